/*
 * On a fresh start the splash shows the privacy dialog, and accepting it leads to the login
 * screen. The dialog is the latest one Robolectric recorded, and its text is searched through
 * AppHost.texts.
 */
package com.dorsabex.gongdi.halfstep;

import android.app.Activity;
import android.app.Dialog;

import com.dorsabex.gongdi.halfstep.activity.dialog.PrivacyDialog;
import com.dorsabex.gongdi.halfstep.activity.home.WelcomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AppHost;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsPrivacyTermsThenLogin() throws Exception {
        AppHost.backend();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Dialog privacy = ShadowDialog.getLatestDialog();
        // The dialog must be a PrivacyDialog and still showing, not merely created.
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        assertTrue(AppHost.texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        // Pressing accept alone must be enough for the splash to start the login screen.
        AppHost.click(privacy.findViewById(R.id.tv_ok));

        assertTrue(AppHost.next(welcome) instanceof LoginActivity);
    }
}
