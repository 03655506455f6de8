/*
 * Checks the login screen's input handling. An empty account or an empty password is refused with
 * a toast. A wrong password brings the backend's error toast, while the screen stays open and
 * starts nothing.
 */
package com.dorsabex.gongdi.halfstep.account;

import android.app.Activity;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest {

    private static void signIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText(account);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        // Resets recorded toasts so each check reads only the toast from this click.
        ShadowToast.reset();
        AppHost.click(login.findViewById(R.id.tvSubmit));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsAWrongPassword() throws Exception {
        AppHost.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "", "demo1234");
        // Read right after the click with no wait, so the empty-field checks must finish during
        // the click itself.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        signIn(login, "demo", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        signIn(login, "demo", "not-the-password");
        // The backend answers the wrong password later, so the test waits for the toast.
        AppHost.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
