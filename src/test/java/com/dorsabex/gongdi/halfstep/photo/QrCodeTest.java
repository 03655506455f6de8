/*
 * Tests the organization QR code end to end under Robolectric with native graphics. The QR screen
 * draws a bitmap, and the tests turn such bitmaps into a camera preview frame that they pass
 * straight to the scanner's preview callback, because the shadowed camera sends no frames. The
 * camera and its callback are read by field name through reflection, so the helpers depend on the
 * fields "camera" and "previewCallback". showFrame clears the stored callback before calling it,
 * so a non-null callback afterwards means the scanner has asked for another frame.
 */
package com.dorsabex.gongdi.halfstep.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SelectOrganizationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ZxingActivity;
import com.dorsabex.gongdi.halfstep.utils.zxing.android.CaptureActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    @Test
    public void organizationsQrCodeScannedByAnotherUserAsksToJoinIt() throws Exception {
        JsonObject owner = Backend.newUser("组织主人");
        JsonObject org = Backend.newOrganization(owner);
        Backend.logIn(owner);
        Activity qr = organizationQr();
        assertEquals(org.get("code").getAsString(), ((TextView) qr.findViewById(R.id.tvId)).getText().toString());
        // Keeps the drawn code so the second user's camera can be shown exactly what the owner's
        // screen displays.
        Bitmap shown = shownCode(qr);

        // Switches the signed-in user; the org and owner objects stay usable for the server checks
        // at the end.
        Backend.logIn(Backend.newUser("扫码加入人"));
        PhotoKit.grantCameraAndStorage();
        Activity join = Robolectric.buildActivity(SelectOrganizationActivity.class).setup().get();
        AppHost.click(join.findViewById(R.id.llScanIt));
        // The scan button must start the scanner for result, so that returnResult can later
        // deliver the decoded content to the join screen.
        Activity scanner = Backend.nextForResult(join);
        assertTrue(scanner instanceof CaptureActivity);
        showFrame(scanner, frameWith(scanner, shown));
        // The scanner finishes only after it decodes a code from the frame, so this wait is what
        // proves the drawn bitmap scans.
        AppHost.waitFor(scanner::isFinishing);
        Backend.returnResult(join, scanner);

        // Polled until exactly one join request is listed for the owner, then the requester's name
        // is checked.
        AppHost.waitFor(() -> requests(org, owner).size() == 1);
        assertEquals("扫码加入人", requests(org, owner).get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void frameWithoutACodeKeepsScanning_andBackReturnsNoCode() throws Exception {
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();

        // With no picture, the frame is a uniform light gray and contains nothing to decode.
        showFrame(scanner, frameWith(scanner, null));
        // A failed decode should re-register a preview callback; showFrame cleared the old one, so
        // a non-null field means the scanner is waiting again.
        AppHost.waitFor(() -> waitingForAFrame(scanner));
        assertFalse(scanner.isFinishing());

        // Back must end the scan with RESULT_CANCELED and no result intent, so the caller gets no
        // code.
        AppHost.click(scanner.findViewById(R.id.ivBack));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertNull(shadowOf(scanner).getResultIntent());
    }

    @Test
    public void savedOrganizationQrIsAPictureThatScansToItsCode() throws Exception {
        JsonObject owner = Backend.newUser("存码人");
        JsonObject org = Backend.newOrganization(owner);
        Backend.logIn(owner);
        PhotoKit.grantCameraAndStorage();
        Activity qr = organizationQr();

        AppHost.click(qr.findViewById(R.id.tvSave));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving is expected to announce the file with a media-scan broadcast; the newest
        // broadcast is taken, and its data URI locates the saved file.
        List<Intent> told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = told.get(told.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        Bitmap saved = picture(scan.getData());

        Activity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        showFrame(scanner, frameWith(scanner, saved));
        AppHost.waitFor(scanner::isFinishing);
        // The scanned content is "org-" followed by the organization code, in the "codedContent"
        // extra that callers read.
        assertEquals("org-" + org.get("code").getAsString(), shadowOf(scanner).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void sharingSendsTheOrganizationsQrPicture() throws Exception {
        JsonObject owner = Backend.newUser("分享码人");
        Backend.newOrganization(owner);
        Backend.logIn(owner);
        PhotoKit.grantCameraAndStorage();
        Activity qr = organizationQr();

        AppHost.click(qr.findViewById(R.id.tvShare));
        // Share is expected to open a chooser that wraps an ACTION_SEND intent carrying the
        // picture as EXTRA_STREAM.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Bitmap.sameAs compares dimensions, configuration and pixels, so the shared file must
        // decode to exactly the bitmap on screen.
        assertTrue(shownCode(qr).sameAs(picture(picture)));
    }

    /** The organization QR screen of the signed-in user, once its code is drawn. */
    private static Activity organizationQr() throws Exception {
        Activity qr = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        ImageView code = qr.findViewById(R.id.ivZxing);
        // The code image is set after setup returns, so the screen is only handed out once ivZxing
        // has a drawable.
        AppHost.waitFor(() -> code.getDrawable() != null);
        return qr;
    }

    /**
     * Assumes the code is shown as a BitmapDrawable; any other drawable type throws a
     * ClassCastException here.
     */
    private static Bitmap shownCode(Activity qr) {
        return ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivZxing)).getDrawable()).getBitmap();
    }

    /**
     * Reads the file at the URI's path, so it only works for URIs that carry a local file path;
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    private static Bitmap picture(Uri file) throws Exception {
        byte[] png = Files.readAllBytes(new File(file.getPath()).toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    private static JsonArray requests(JsonObject org, JsonObject owner) throws Exception {
        // Join requests for the organization, fetched as the owner; the reply must be a JSON
        // array.
        return Backend.get("api/v1/joinOrgInfo/?organization_id=" + org.get("id").getAsInt(), owner).getAsJsonArray();
    }

    /**
     * A preview frame (NV21) of a light scene with the picture, if any, in its middle: the camera
     * under Robolectric sends no frames of its own.
     */
    private static byte[] frameWith(Activity scanner, Bitmap picture) {
        // The frame has the camera's preview size, so the scanner reads it with the dimensions it
        // expects.
        Camera.Size size = camera(scanner).getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes followed by width*height/2 interleaved chroma bytes;
        // for 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 210);
        // Chroma 128 is neutral in YUV, so the frame carries no color and only the luma plane
        // matters.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        if (picture != null) {
            // Centers the picture: for a 640x480 preview and a 300x300 picture, left is 170 and
            // top is 90. The picture must fit inside the preview, or the offsets go negative and
            // the write index leaves the array.
            int left = (size.width - picture.getWidth()) / 2;
            int top = (size.height - picture.getHeight()) / 2;
            for (int y = 0; y < picture.getHeight(); y++) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    int c = picture.getPixel(x, y);
                    // BT.601 luma weights in thousandths; white gives 255 and black gives 0, so
                    // dark modules stand out against the 210 background.
                    int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    frame[(top + y) * size.width + left + x] = (byte) luma;
                }
            }
        }
        return frame;
    }

    /** Hands the frame to the preview callback once, as a one-shot callback is. */
    private static void showFrame(Activity scanner, byte[] frame) {
        Camera camera = camera(scanner);
        ShadowCamera shadow = shadowOf(camera);
        // ShadowCamera keeps the registered callback in a private field, which is read by name.
        Camera.PreviewCallback callback = ReflectionHelpers.getField(shadow, "previewCallback");
        // Cleared before the call, as a one-shot callback is; a callback the scanner registers
        // during onPreviewFrame is therefore left in place.
        ReflectionHelpers.setField(shadow, "previewCallback", null);
        callback.onPreviewFrame(frame, camera);
    }

    /**
     * True when the scanner has registered a new preview callback since the last showFrame.
     */
    private static boolean waitingForAFrame(Activity scanner) {
        return ReflectionHelpers.getField(shadowOf(camera(scanner)), "previewCallback") != null;
    }

    private static Camera camera(Activity scanner) {
        // The scanner's private "camera" field, read by name.
        return ReflectionHelpers.getField(scanner, "camera");
    }
}
