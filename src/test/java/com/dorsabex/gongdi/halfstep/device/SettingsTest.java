package com.dorsabex.gongdi.halfstep.device;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.CacheDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SetUpActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void signingOutForgetsTheLoginAndReturnsToTheLoginScreen() throws Exception {
        Activity home = meTab();
        Session.tap(home.findViewById(R.id.ivSetup));
        Activity setUp = AppHost.next(home);
        assertTrue(setUp instanceof SetUpActivity);

        Session.tap(setUp.findViewById(R.id.tvOut));
        assertNull(PreferencesUtil.getObject("LOGIN", LoginEntity.class).getAccess());
        assertTrue(AppHost.next(setUp) instanceof LoginActivity);
        assertTrue(setUp.isFinishing() && home.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsWhatIsLeft() throws Exception {
        File cached = cachedPicture();
        Activity home = meTab();
        TextView size = home.findViewById(R.id.tvCache);
        assertFalse("0B".equals(size.getText().toString()));

        Session.tap(home.findViewById(R.id.rlCache));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CacheDialog && AppHost.texts(ask.getWindow().getDecorView()).contains("是否清理缓存？"));
        Session.tap(ask.findViewById(R.id.tvSure));

        assertFalse(ask.isShowing());
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void cancellingKeepsTheCache() throws Exception {
        File cached = cachedPicture();
        Activity home = meTab();
        Session.tap(home.findViewById(R.id.rlCache));
        Dialog ask = ShadowDialog.getLatestDialog();
        Session.tap(ask.findViewById(R.id.tvCancel));

        assertFalse(ask.isShowing());
        assertTrue(cached.exists());
    }

    private static File cachedPicture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/site.jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1536]);
        return file;
    }

    /** Signs in and opens the "me" tab of the home screen. */
    private static Activity meTab() throws Exception {
        Activity home = AppHost.next(Session.signIn());
        Session.tap(home.findViewById(R.id.rlFive));
        AppHost.waitFor(() -> home.findViewById(R.id.tvCache) != null);
        return home;
    }
}
