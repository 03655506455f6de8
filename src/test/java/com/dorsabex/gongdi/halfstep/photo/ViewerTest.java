/*
 * Tests the photo and video viewer against files stored on the test server. One test uploads a
 * generated JPEG, attaches it to a project, opens the project overview, and taps the photo to
 * reach the viewer, then samples pixels of the large image. The other opens the viewer directly on
 * an uploaded clip and checks that a video view shows it instead of an image. Users, projects and
 * uploads are created through Backend before any screen is built, and AppHost.waitFor polls until
 * the screens finish loading.
 */
package com.dorsabex.gongdi.halfstep.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectOverviewActivity;
import com.dorsabex.gongdi.halfstep.activity.home.photo.ImageViewerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {

    @Test
    public void projectPhotoTappedOnTheOverviewOpensLargeFromTheServer() throws Exception {
        JsonObject owner = Backend.newUser("看图人");
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("项目"));
        // The upload returns the stored path; that path is what the project's image list and the
        // viewer's URLs refer to.
        String photo = Backend.upload(Backend.access(owner), "site.jpg", PhotoKit.jpeg(320, 240, Color.rgb(40, 160, 60)));
        JsonObject images = new JsonObject();
        JsonArray paths = new JsonArray();
        paths.add(photo);
        images.add("images", paths);
        // The PUT sets the project's "images" field to a one-element array holding that stored
        // path.
        Backend.call("PUT", "api/v1/projects/" + project.get("id").getAsInt() + "/", images, Backend.access(owner));
        Backend.logIn(owner);
        Activity overview = Robolectric.buildActivity(ProjectOverviewActivity.class,
                new Intent().putExtra("projectId", project.get("id").getAsString())).setup().get();
        AppHost.click(overview.findViewById(R.id.rlFinish));
        RecyclerView photos = overview.findViewById(R.id.rvPhoto);
        // The overview lists the attached photo as the single row of rvPhoto once loading
        // completes.
        AppHost.waitFor(() -> photos.getChildCount() == 1);

        AppHost.click(photos.getChildAt(0));
        Activity viewer = AppHost.next(overview);
        assertTrue(viewer instanceof ImageViewerActivity);
        ImageView large = viewer.findViewById(R.id.ivPhoto);
        // Waits for a BitmapDrawable specifically, so a drawable of any other type does not end
        // the wait.
        AppHost.waitFor(() -> large.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) large.getDrawable()).getBitmap();
        // JPEG is lossy, so colors are compared with PhotoKit.assertNear rather than for equality.
        // A corner pixel is sampled at (2,2) and compared with the upload's color.
        PhotoKit.assertNear(Color.rgb(40, 160, 60), shown.getPixel(2, 2));
        // The center pixel is checked against a different, dark value, so a view that only showed
        // a flat fill of the upload's color would fail.
        PhotoKit.assertNear(0xFF202020, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // For a picture the video view stays hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.video_play).getVisibility());
    }

    @Test
    public void videoIsPlayedFromTheServerInsteadOfAPicture() throws Exception {
        JsonObject user = Backend.newUser("看视频人");
        // Only the stored name and path matter below; the checks look at the URI handed to the
        // video view, not at playback.
        String clip = Backend.upload(Backend.access(user), "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Backend.logIn(user);
        Activity viewer = Robolectric.buildActivity(ImageViewerActivity.class, new Intent()
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList(clip)))).setup().get();
        ViewPager pages = viewer.findViewById(R.id.vp_images);
        // The pager's adapter is set after setup returns, so the checks wait for it.
        AppHost.waitFor(() -> pages.getAdapter() != null);

        VideoView video = viewer.findViewById(R.id.video_play);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.ivPhoto).getVisibility());
        // The video URI is the backend base URL plus "media/" plus the stored path; for a stored
        // path "a/clip.mp4" it ends in "media/a/clip.mp4".
        assertEquals(AppHost.backend().getBaseUrl() + "media/" + clip, shadowOf(video).getVideoURIString());
        // One URL gives exactly one page.
        assertEquals(1, pages.getAdapter().getCount());
    }
}
