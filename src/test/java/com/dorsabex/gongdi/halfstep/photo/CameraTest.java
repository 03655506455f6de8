/*
 * Covers the camera screen in two ways. First, through the project overview and the feedback form,
 * where a photo taken on VideoCameraActivity comes back as a result and is uploaded. Second, on
 * its own, where a long press records a video. The photo tests replace the file the camera wrote
 * with a JPEG from PhotoKit. They then check the uploaded bytes, exact for the project and decoded
 * pixel by pixel for the feedback. tap and hold build the touch sequences, with hold advancing the
 * main looper past the point where recording starts.
 */
package com.dorsabex.gongdi.halfstep.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.FeedbackActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectOverviewActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.VideoCameraActivity;
import com.dorsabex.gongdi.halfstep.entity.FilemanagerEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode gives real Bitmap encoding and decoding. The pixel checks on the
 * recompressed feedback photo depend on this.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    @Test
    public void photoTakenWithTheCameraIsSavedWithTheProject() throws Exception {
        JsonObject owner = Backend.newUser("拍照人");
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("项目"));
        Backend.logIn(owner);
        // Both calls must come before the activity is built, so the camera and media store are
        // ready when the screen uses them.
        PhotoKit.grantCameraAndStorage();
        PhotoKit.legacyMediaStore();
        Activity overview = Robolectric.buildActivity(ProjectOverviewActivity.class,
                new Intent().putExtra("projectId", project.get("id").getAsString())).setup().get();
        AppHost.click(overview.findViewById(R.id.rlFinish));
        TextView edit = overview.findViewById(R.id.tvAdd);
        // The edit button is clicked only once the activity's BtnEdit field holds 2.
        AppHost.waitFor(() -> (int) ReflectionHelpers.getField(overview, "BtnEdit") == 2);
        AppHost.click(edit);
        RecyclerView photos = overview.findViewById(R.id.rvPhoto);
        // The photo grid starts with a single cell, and clicking it opens the chooser dialog.
        AppHost.waitFor(() -> photos.getChildCount() == 1);

        AppHost.click(photos.getChildAt(0));
        Dialog chooser = ShadowDialog.getLatestDialog();
        AppHost.click(chooser.findViewById(R.id.take_photo));
        Activity camera = Backend.nextForResult(overview);
        assertTrue(camera instanceof VideoCameraActivity);
        tap(camera.findViewById(R.id.tvCapture));
        // A plain tap must take a photo and finish the camera at once.
        assertTrue(camera.isFinishing());
        // Robolectric's camera hands over an empty JPEG: the test puts a picture in its place.
        byte[] picture = PhotoKit.jpeg(320, 240, Color.rgb(200, 120, 40));
        // The path in the "imageUrl" extra is where the camera saved its photo, so overwriting
        // that file changes what the screen then uploads.
        Files.write(new File(shadowOf(camera).getResultIntent().getStringExtra("imageUrl")).toPath(), picture);
        Backend.returnResult(overview, camera);
        // filemanagerEntities is read by reflection. It fills in when the upload finishes, and one
        // entry raises the grid from one item to two.
        List<?> uploaded = ReflectionHelpers.getField(overview, "filemanagerEntities");
        AppHost.waitFor(() -> uploaded.size() == 1);
        assertEquals(2, photos.getAdapter().getItemCount());

        // The details tab saves its areas along with the photos: a new project has none yet.
        for (int area : new int[]{R.id.etTotalArea, R.id.etAboveGroundArea, R.id.etUndergroundArea}) {
            ((EditText) overview.findViewById(area)).setText("100");
        }
        // The second click on the edit button saves the project together with its photos.
        AppHost.click(edit);
        AppHost.waitFor(() -> images(project, owner).size() == 1);
        // On the project path the served bytes must equal the written JPEG byte for byte. The
        // feedback test, by contrast, compares only size and pixels.
        assertArrayEquals(picture, Backend.served(images(project, owner).get(0).getAsString()));
    }

    @Test
    public void photoForFeedbackIsUploadedAsARecompressedCopyOfThePicture() throws Exception {
        Backend.logIn(Backend.newUser("反馈拍照人"));
        PhotoKit.grantCameraAndStorage();
        PhotoKit.legacyMediaStore();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView photos = feedback.findViewById(R.id.rvPhoto);
        AppHost.waitFor(() -> photos.getChildCount() == 1);

        AppHost.click(photos.getChildAt(0));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.take_photo));
        Activity camera = Backend.nextForResult(feedback);
        tap(camera.findViewById(R.id.tvCapture));
        Files.write(new File(shadowOf(camera).getResultIntent().getStringExtra("imageUrl")).toPath(),
                PhotoKit.jpeg(320, 240, Color.rgb(30, 90, 200))); // in place of the empty JPEG
        Backend.returnResult(feedback, camera);
        List<FilemanagerEntity> uploaded = ReflectionHelpers.getField(feedback, "filemanagerEntities");
        AppHost.waitFor(() -> uploaded.size() == 1);

        // The uploaded entry's path is fetched back from the backend, and the copy is checked by
        // decoding it rather than byte for byte.
        byte[] sent = Backend.served(uploaded.get(0).getPath());
        Bitmap copy = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // The recompressed copy keeps the 320x240 size.
        assertEquals(320, copy.getWidth());
        assertEquals(240, copy.getHeight());
        // Pixel (2, 2) lies in the border, which keeps the base colour.
        PhotoKit.assertNear(Color.rgb(30, 90, 200), copy.getPixel(2, 2));
        // Pixel (160, 120) is the centre, inside the dark square PhotoKit draws from (80, 60) to
        // (239, 179).
        PhotoKit.assertNear(0xFF202020, copy.getPixel(160, 120));
    }

    @Test
    public void holdingTheButtonRecordsAVideo_andAHoldUnderOneAndAHalfSecondsIsDropped() throws Exception {
        // A back camera that films 1280x720, which Robolectric only knows of when told.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_HIGH, 2, 2, 10000000, 30, 1280, 720, 3, 96000, 44100, 2));
        Activity camera = Robolectric.buildActivity(VideoCameraActivity.class).setup().get();
        TextView button = camera.findViewById(R.id.tvCapture);

        // A hold with 0 ms of recording is too short. It must raise the toast, leave the screen
        // open and put the button's prompt back.
        hold(button, 0);
        assertEquals("录制时间过短", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.isFinishing());
        assertEquals("轻触拍照，长按摄像", button.getText().toString());

        // 1600 ms is past the one-and-a-half-second limit named in the test's name, so the video
        // is kept and the screen finishes.
        hold(button, 1600);
        assertTrue(camera.isFinishing());
        Intent video = shadowOf(camera).getResultIntent();
        assertFalse(video.getBooleanExtra("isPhoto", true));
        assertTrue(video.getStringExtra("videoPath").endsWith(".mp4"));
        // totalTime must be at least as long as the time slept during recording.
        assertTrue(video.getLongExtra("totalTime", 0) >= 1600);
        assertEquals(1280, video.getIntExtra("videoWidth", 0));
        assertEquals(720, video.getIntExtra("videoHeight", 0));
    }

    private static JsonArray images(JsonObject project, JsonObject owner) throws Exception {
        JsonObject stored = Backend.get("api/v1/projects/" + project.get("id").getAsInt() + "/", owner).getAsJsonObject();
        return stored.has("images") ? stored.getAsJsonArray("images") : new JsonArray();
    }

    /** A finger on the button lifted at once: a photo. */
    private static void tap(View button) {
        // Down and up share the same event time, so the press has no duration.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling the looper runs the work queued by the tap before the caller checks whether the
        // camera is finishing.
        ShadowLooper.idleMainLooper();
    }

    /** A finger held on the button: filming starts after half a second and goes on for recordingMs. */
    private static void hold(View button, long recordingMs) throws Exception {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing 600 ms runs the callbacks queued for the first half second, after which the
        // button must already read "松开结束".
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("松开结束", ((TextView) button).getText().toString());
        // Real time passes with the finger still down; the up event then carries the current
        // uptime as its event time.
        Thread.sleep(recordingMs);
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
    }
}
