/*
 * Tests two account flows for a user registered directly with the backend and stored as the
 * signed-in user. Signing out goes from the home screen's fifth tab to the settings screen, whose
 * button opens the login screen, clears the stored access and finishes both screens. Account
 * cancellation only asks for confirmation in a CacheDialog, and confirming closes the dialog while
 * the stored access stays the same.
 */
package com.dorsabex.gongdi.halfstep.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.CacheDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LogoutActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SetUpActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void signOutFromSettingsForgetsTheLoginAndLeavesHome() throws Exception {
        // No organization is stored, so the home screen starts for a user without one.
        Backend.storeLogin(Backend.register(Backend.newMobile(), "退出用户", "pass-1"), null);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops whatever home started during setup, so nextIntent below sees only the settings
        // screen.
        Shadows.shadowOf(home).clearNextStartedActivities();
        AppHost.click(home.findViewById(R.id.rlFive));
        // The settings icon may appear only after the click returns, so the test waits for it.
        AppHost.waitFor(() -> home.findViewById(R.id.ivSetup) != null);
        AppHost.click(home.findViewById(R.id.ivSetup));
        Intent settings = Backend.nextIntent(home);
        assertEquals(SetUpActivity.class.getName(), settings.getComponent().getClassName());

        // The settings screen is built from the intent home started, as Android would build it.
        Activity setUp = Robolectric.buildActivity(SetUpActivity.class, settings).setup().get();
        AppHost.click(setUp.findViewById(R.id.tvOut));

        assertEquals(LoginActivity.class.getName(), Backend.nextIntent(setUp).getComponent().getClassName());
        // The "LOGIN" entry still exists after sign-out with its access cleared, so getObject does
        // not return null here.
        assertNull(PreferencesUtil.getObject("LOGIN", LoginEntity.class).getAccess());
        assertTrue(home.isFinishing() && setUp.isFinishing());
    }

    @Test
    public void accountCancellationOnlyAsksAndCloses() throws Exception {
        LoginEntity login = Backend.storeLogin(Backend.register(Backend.newMobile(), "注销用户", "pass-1"), null);
        Activity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        AppHost.click(logout.findViewById(R.id.tvLogout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CacheDialog && confirm.isShowing());
        assertTrue(AppHost.texts(confirm.getWindow().getDecorView()).contains("是否确定注销该账号?"));

        AppHost.click(confirm.findViewById(R.id.tvSure));
        assertFalse(confirm.isShowing());
        // The stored access is unchanged, so confirming did not sign the user out.
        assertEquals(login.getAccess(), PreferencesUtil.getObject("LOGIN", LoginEntity.class).getAccess());
    }
}
