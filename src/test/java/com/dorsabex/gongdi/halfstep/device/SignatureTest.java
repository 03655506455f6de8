/*
 * Exercises ElectronicSignatureActivity with native graphics, so that drawn strokes become real
 * pixels. Each test builds the activity, optionally grants write-storage permission, draws a
 * horizontal stroke on the pad found inside flContent and taps tvRight to save. Saving needs both
 * a drawn stroke and the permission. With no stroke, or after ivReset, a toast refuses; without
 * the permission a request is made and the activity stays open. On success the result intent
 * carries an ItemBean whose url names a Sign_*.jpg file, which the test decodes and samples.
 */
package com.dorsabex.gongdi.halfstep.device;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ElectronicSignatureActivity;
import com.dorsabex.gongdi.halfstep.entity.ItemBean;
import com.dorsabex.gongdi.halfstep.utils.signature.ElectronicSignatureView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes canvas drawing and JPEG decoding produce real pixel colours; the
 * pixel assertions rely on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

    @Test
    public void signatureIsSavedAsAnImageAndHandedBack() throws Exception {
        grantStorage();
        Activity sign = Robolectric.buildActivity(ElectronicSignatureActivity.class).setup().get();
        stroke(pad(sign));
        AppHost.click(sign.findViewById(R.id.tvRight));

        assertTrue(sign.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        ItemBean signature = (ItemBean) shadowOf(sign).getResultIntent().getSerializableExtra("newBean");
        File file = new File(signature.getUrl());
        assertTrue(file.getName().startsWith("Sign_") && file.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The stroke runs along y 100 from x 50 to 250, so (150, 100) is expected dark in red;
        // (150, 300) lies 200 px below the stroke and is expected near white.
        assertTrue("the stroke is in the image", Color.red(saved.getPixel(150, 100)) < 100);
        assertTrue("the rest stays white", Color.red(saved.getPixel(150, 300)) > 200);
    }

    @Test
    public void emptyOrResetPadIsRefused() throws Exception {
        grantStorage();
        Activity sign = Robolectric.buildActivity(ElectronicSignatureActivity.class).setup().get();
        AppHost.click(sign.findViewById(R.id.tvRight));
        assertEquals("尚未签名", ShadowToast.getTextOfLatestToast());

        stroke(pad(sign));
        AppHost.click(sign.findViewById(R.id.ivReset));
        // Clearing the earlier toast makes the second refusal a fresh toast, not the one left from
        // the empty-pad tap.
        ShadowToast.reset();
        AppHost.click(sign.findViewById(R.id.tvRight));
        assertEquals("尚未签名", ShadowToast.getTextOfLatestToast());
        // After both refusals the activity must still be open, so no result was handed back.
        assertFalse(sign.isFinishing());
    }

    @Test
    public void withoutStoragePermissionItAsksAndSavesNothing() throws Exception {
        // No grantStorage here, so the write permission is absent when saving.
        Activity sign = Robolectric.buildActivity(ElectronicSignatureActivity.class).setup().get();
        stroke(pad(sign));
        AppHost.click(sign.findViewById(R.id.tvRight));

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(sign).getLastRequestedPermission().requestedPermissions);
        assertFalse(sign.isFinishing());
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static View pad(Activity sign) {
        ViewGroup content = sign.findViewById(R.id.flContent);
        // Only direct children of flContent are searched; a pad nested deeper is not found, and
        // the test fails with an AssertionError.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ElectronicSignatureView) {
                return content.getChildAt(i);
            }
        }
        throw new AssertionError("no signature pad");
    }

    /** A finger stroke across the pad at y 100, from x 50 to x 250. */
    private static void stroke(View pad) {
        // All events share one downTime, and their event times rise from t through t + x to t +
        // 300, so they stay in order.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // Ten moves, at x 70, 90 and so on up to 250, in steps of 20 px along y 100.
        for (int x = 70; x <= 250; x += 20) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 250, 100, 0));
    }
}
