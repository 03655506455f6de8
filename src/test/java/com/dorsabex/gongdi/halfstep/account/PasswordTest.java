/*
 * Robolectric tests for the forgot-password and change-password screens, run against the test
 * backend reached through Backend, AppHost and Accounts. Each test registers an account, drives a
 * screen by typing into its fields and clicking submit, then checks two things: what the screen
 * did (toast, next screen, finishing) and what the server now accepts, by trying password logins.
 * The helpers type, forgotPassword and submit are shared by all four tests. submit clears toasts
 * first, so each toast assertion reads only what that click raised.
 */
package com.dorsabex.gongdi.halfstep.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ChangePasswordActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ForgotPasswordActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Replaces the whole text of the view with this id; the cast throws if the id names a view
     * that is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity forgotPassword() {
        // The name extra becomes the screen title, which the first test reads back from tvTitle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class).putExtra("name", "忘记密码");
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    /** Clicks the screen's submit button, with the toasts cleared before. */
    private static void submit(Activity activity) throws Exception {
        // Clearing first makes getTextOfLatestToast reflect this click only. Without it, a click
        // that shows no toast would pass on a stale toast from an earlier submit.
        ShadowToast.reset();
        AppHost.click(activity.findViewById(R.id.tvSubmit));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndSignsIn() throws Exception {
        String mobile = Backend.newMobile();
        // The account starts with old-pass, so the later logins can tell whether the reset
        // replaced it.
        Backend.register(mobile, "忘密用户", "old-pass");
        Activity forgot = forgotPassword();
        assertEquals("忘记密码", ((TextView) forgot.findViewById(R.id.tvTitle)).getText().toString());

        type(forgot, R.id.etAccountNumber, mobile);
        AppHost.click(forgot.findViewById(R.id.btnGetCode));
        // The code is read from the backend's record of sent SMS. Waiting until it is non-null
        // keeps the test from reading it before the request from btnGetCode has arrived.
        AppHost.waitFor(() -> AppHost.backend().sentSmsCode(mobile) != null);
        // On this screen edPassword holds the SMS code and etPasswrod the new password; the ids
        // are used as the layout names them.
        type(forgot, R.id.edPassword, AppHost.backend().sentSmsCode(mobile));
        type(forgot, R.id.etPasswrod, "new-pass");
        submit(forgot);

        // A successful reset signs the user in: HomeActivity is started and a login with an access
        // token is stored under LOGIN.
        Intent next = Backend.nextIntent(forgot);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(PreferencesUtil.getObject("LOGIN", LoginEntity.class).getAccess());
        // Server-side proof: the new password logs in (200) and the old one is refused (400).
        assertEquals(200, Accounts.passwordLogin(mobile, "new-pass"));
        assertEquals(400, Accounts.passwordLogin(mobile, "old-pass"));
    }

    @Test
    public void resetRefusesEmptyFieldsAndShowsAWrongCode() throws Exception {
        String mobile = Backend.newMobile();
        Backend.register(mobile, "忘密用户", "old-pass");
        Activity forgot = forgotPassword();
        // The checks run in the order mobile, code, new password. Each submit fills one more field
        // and expects the next prompt, so every empty-field refusal happens before any request is
        // sent.
        submit(forgot);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.etAccountNumber, mobile);
        submit(forgot);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // This code passes the local empty check but was never sent, so only the server can reject
        // it.
        type(forgot, R.id.edPassword, "000000");
        submit(forgot);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.etPasswrod, "new-pass");
        submit(forgot);
        // The refusal arrives as a toast after the request returns. The screen stays open and the
        // old password still logs in, which shows nothing changed.
        AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());
        assertEquals(200, Accounts.passwordLogin(mobile, "old-pass"));
    }

    @Test
    public void signedInUserChangesPassword() throws Exception {
        String mobile = Backend.newMobile();
        // storeLogin puts the registered user's login into preferences, so ChangePasswordActivity
        // acts for a signed-in user.
        Backend.storeLogin(Backend.register(mobile, "改密用户", "old-pass"), null);
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The three fields are old password, new password and confirmation; both new fields get
        // the same value.
        type(change, R.id.etOldAccountNumber, "old-pass");
        type(change, R.id.etNewAccountNumber, "new-pass");
        type(change, R.id.etAccountNumber, "new-pass");
        submit(change);

        // On this screen, finishing is the success signal; the logins after it prove the server
        // changed the password.
        AppHost.waitFor(change::isFinishing);
        assertEquals(200, Accounts.passwordLogin(mobile, "new-pass"));
        assertEquals(400, Accounts.passwordLogin(mobile, "old-pass"));
    }

    @Test
    public void changeRefusesEmptyFieldsAndShowsTheServersRefusal() throws Exception {
        String mobile = Backend.newMobile();
        Backend.storeLogin(Backend.register(mobile, "改密用户", "old-pass"), null);
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The prompts come in the order original password, new password, confirmation.
        submit(change);
        assertEquals("请输入原始密码", ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the local check and is refused only by the server further
        // down.
        type(change, R.id.etOldAccountNumber, "wrong-pass");
        submit(change);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etNewAccountNumber, "new-pass");
        submit(change);
        assertEquals("请再次确认密码", ShadowToast.getTextOfLatestToast());

        type(change, R.id.etAccountNumber, "new-pass");
        submit(change);
        // The server's refusal is shown as a toast. The screen stays open and the old password
        // still logs in.
        AppHost.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals(200, Accounts.passwordLogin(mobile, "old-pass"));
    }
}
