/*
 * Robolectric tests for the photo and video grid on the feedback screen. Before each test a
 * fixture account signs in and storage and camera permissions are granted; the screen and its
 * rvPhoto grid are then kept in fields. pick walks from the add tile through the choice dialog to
 * ImagePickerActivity and feeds the chosen files back as its result. Tests check the grid's item
 * count, the activity's private filemanagerEntities list of uploads, and the bytes the backend
 * serves. The grid holds the picked items plus one trailing add tile, until nine items fill it and
 * the add tile goes.
 */
package com.dorsabex.gongdi.halfstep.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.FeedbackActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.xzh.imagepicker.ImagePickerActivity;
import com.xzh.imagepicker.bean.MediaFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Both fields are rebuilt by openFeedback before every test.
     */
    private Activity feedback;
    private RecyclerView grid;

    @Before
    public void openFeedback() throws Exception {
        // Uploads made after a pick go out as this signed-in user.
        Backend.logIn("demo", "demo1234");
        // Without these grants the picker path would not open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        grid = feedback.findViewById(R.id.rvPhoto);
    }

    @Test
    public void pickedVideoIsUploadedShownAndRemovable() throws Exception {
        byte[] clip = new byte[4096];
        // A fixed seed gives the same 4096 bytes on every run, so the served file can be compared
        // byte for byte.
        new Random(3).nextBytes(clip);
        File video = file("site.mp4", clip);
        pick(video);
        // One picked video plus the add tile gives 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());

        // The private list is read by reflection, and the same object is then watched, so its size
        // follows both uploads and deletions.
        List<?> uploaded = ReflectionHelpers.getField(feedback, "filemanagerEntities");
        AppHost.waitFor(() -> uploaded.size() == 1);
        // Both tiles must be laid out before the first can be clicked.
        AppHost.waitFor(() -> grid.getChildCount() == 2);
        AppHost.click(grid.getChildAt(0));
        Intent viewer = shadowOf(feedback).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the uploaded path, and the backend serves exactly the bytes that
        // were picked.
        String path = viewer.getStringArrayListExtra("urls").get(0);
        assertArrayEquals(clip, Backend.served(path));

        // Deleting the tile removes the item, leaving only the add tile, and also removes its
        // entry from the upload list.
        AppHost.click(grid.getChildAt(0).findViewById(R.id.ivDelete));
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(uploaded.isEmpty());
    }

    @Test
    public void videoOverFifteenMegabytesIsRefused() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "long.mp4");
        try (RandomAccessFile big = new RandomAccessFile(video, "rw")) {
            // setLength makes a file of 16 × 1024 × 1024 = 16,777,216 bytes without writing any
            // data, which is over fifteen megabytes.
            big.setLength(16L * 1024 * 1024);
        }
        pick(video);
        assertEquals("视频太大，无法上传", ShadowToast.getTextOfLatestToast());
        // Only the add tile is left, so the video was never added.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void gridHoldsAtMostNineAndThenDropsTheAddTile() throws Exception {
        File[] videos = new File[9];
        for (int i = 0; i < videos.length; i++) {
            // Each file holds one byte that differs from the others, so the nine picks are
            // distinct files.
            videos[i] = file("clip" + i + ".mp4", new byte[]{(byte) i});
        }
        pick(videos);
        // Nine picks fill the grid, so there are 9 items and no add tile.
        assertEquals(9, grid.getAdapter().getItemCount());
        AppHost.waitFor(() -> grid.getChildCount() == 9);
        // The ninth tile is a picked item, not an add tile, as its visible delete icon shows.
        assertEquals(android.view.View.VISIBLE, grid.getChildAt(8).findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void deletingFromEightTilesKeepsOneAddTile() throws Exception {
        File[] videos = new File[8];
        for (int i = 0; i < videos.length; i++) {
            videos[i] = file("part" + i + ".mp4", new byte[]{(byte) i});
        }
        pick(videos);
        // Eight picks plus the add tile make 9 items.
        assertEquals(9, grid.getAdapter().getItemCount());
        List<?> uploaded = ReflectionHelpers.getField(feedback, "filemanagerEntities");
        AppHost.waitFor(() -> uploaded.size() == 8 && grid.getChildCount() == 9);

        // After one deletion, 7 items plus the add tile make 8, and the upload list drops to 7.
        AppHost.click(grid.getChildAt(0).findViewById(R.id.ivDelete));
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(7, uploaded.size());
    }

    /** Taps the add tile, chooses the album, and the picker hands back these files. */
    private void pick(File... files) throws Exception {
        // The add tile is the last child, so the grid must be laid out before it can be found.
        AppHost.waitFor(() -> grid.getChildCount() > 0);
        AppHost.click(grid.getChildAt(grid.getChildCount() - 1));
        // The tap raises a choice dialog, and select_photo is the option that opens the picker.
        Dialog choose = ShadowDialog.getLatestDialog();
        AppHost.click(choose.findViewById(R.id.select_photo));
        // The picker was started for a result; its own intent is answered below with RESULT_OK.
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<MediaFile> picked = new ArrayList<>();
        for (File file : files) {
            // Each MediaFile is built from a path only; the list goes back under selectItems.
            picked.add(new MediaFile(file.getPath()));
        }
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selectItems", picked));
    }

    private static File file(String name, byte[] data) throws Exception {
        // The files are written to the app's cache directory so the screen can open them by path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), data);
        return file;
    }
}
