/*
 * A single Robolectric test opens a project's home page and taps the add icon, which launches
 * ProjectZxingActivity. It checks the name and code labels on that screen. It also decodes the QR
 * image with ZXing, whose text must be "pro-" followed by the project's code. Last, it taps save
 * and expects the success toast.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectHomeDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectZxingActivity;
import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProjectQrTest {

    /**
     * Assumes the ImageView holds a BitmapDrawable and throws ClassCastException otherwise. The
     * ARGB pixels are copied row by row into one width×height array, with the stride equal to the
     * width. HybridBinarizer turns them black and white, and QRCodeReader decodes the result,
     * throwing if no code is found.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void projectPageOpensTheProjectsQrCodeWhichCarriesItsJoinCode() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("二维码项目"));
        Backend.logIn(owner);
        Activity page = Robolectric.buildActivity(ProjectHomeDetailsActivity.class, new Intent()
                .putExtra("name", project.get("name").getAsString())
                .putExtra("projectId", project.get("id").getAsString())).setup().get();
        // The test waits until the page has stored the "projects" preference, and only then taps
        // the add icon.
        AppHost.waitFor(() -> PreferencesUtil.getObject("projects", HomeProjectsEntity.class) != null);

        ProjectKit.tap(page, R.id.ivAdd);
        // AppHost.next returns the activity that the tap started, which is checked to be the QR
        // screen.
        Activity qr = AppHost.next(page);
        assertEquals(ProjectZxingActivity.class, qr.getClass());
        assertEquals(project.get("name").getAsString(), ((TextView) qr.findViewById(R.id.tvProjectName)).getText().toString());
        assertEquals(project.get("code").getAsString(), ((TextView) qr.findViewById(R.id.tvProjectId)).getText().toString());
        // The decoded text is compared with the project's code plus the "pro-" prefix, so the
        // image must carry exactly this project.
        assertEquals("pro-" + project.get("code").getAsString(), decode(qr.findViewById(R.id.ivZxing)));

        ProjectKit.tap(qr, R.id.tvSave);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
