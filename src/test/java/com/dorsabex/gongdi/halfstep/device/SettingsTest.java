/*
 * Drives the cache entry of the home screen's "me" tab under Robolectric. Each test first writes a
 * 1536-byte file under the app cache directory, then signs in and opens that tab through meTab,
 * taps the cache row and answers the CacheDialog it raises. Confirming must close the dialog,
 * delete the file and set the size label to 0B; cancelling must close it and keep the file.
 * cachedPicture runs before meTab so the size shown when the tab opens already counts the file.
 */
package com.dorsabex.gongdi.halfstep.device;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.CacheDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void clearingTheCacheEmptiesItAndShowsWhatIsLeft() throws Exception {
        // Written before the tab opens, so the size the tab computes includes it; the first
        // assertion below depends on that.
        File cached = cachedPicture();
        Activity home = meTab();
        TextView size = home.findViewById(R.id.tvCache);
        // Without a non-empty cache the label could already read 0B, and the final 0B check would
        // then prove nothing.
        assertFalse("0B".equals(size.getText().toString()));

        AppHost.click(home.findViewById(R.id.rlCache));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Checks both the dialog's type and its question text, so a different dialog raised by the
        // tap fails here.
        assertTrue(ask instanceof CacheDialog && AppHost.texts(ask.getWindow().getDecorView()).contains("是否清理缓存？"));
        AppHost.click(ask.findViewById(R.id.tvSure));

        assertFalse(ask.isShowing());
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void cancellingKeepsTheCache() throws Exception {
        // Cancelling must leave this file on disk; the size label is not checked in this test.
        File cached = cachedPicture();
        Activity home = meTab();
        AppHost.click(home.findViewById(R.id.rlCache));
        Dialog ask = ShadowDialog.getLatestDialog();
        AppHost.click(ask.findViewById(R.id.tvCancel));

        assertFalse(ask.isShowing());
        assertTrue(cached.exists());
    }

    private static File cachedPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/site.jpg");
        // mkdirs creates the pictures folder on first use; its result is ignored, since it is also
        // false when the folder already exists.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1536]);
        return file;
    }

    /** Signs in and opens the "me" tab of the home screen. */
    private static Activity meTab() throws Exception {
        Activity home = AppHost.next(Backend.logIn("demo", "demo1234"));
        // The home screen counts as loaded once a known text from the signed-in account's data
        // appears among its views.
        AppHost.waitFor(() -> AppHost.texts(home.getWindow().getDecorView()).contains("示例住宅项目一期"));
        AppHost.click(home.findViewById(R.id.rlFive));
        // Tapping rlFive switches tabs; waiting for tvCache ensures the tab's views exist before
        // the tests look them up.
        AppHost.waitFor(() -> home.findViewById(R.id.tvCache) != null);
        return home;
    }
}
