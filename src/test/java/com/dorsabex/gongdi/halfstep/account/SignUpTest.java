/*
 * Robolectric tests for SMS sign-up and sign-in through SignUpActivity. askCode types a mobile,
 * requests a code and reads it from the backend's record of sent codes. Each test then submits
 * that code and checks where the app goes, which depends on the account. A new mobile goes through
 * SetPasswordActivity and then to OrganizationActivity. A registered user with no organization
 * goes straight to OrganizationActivity, and a member of an organization goes to HomeActivity.
 */
package com.dorsabex.gongdi.halfstep.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.OrganizationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SetPasswordActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SignUpActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /** Types the mobile, asks for a code and waits until the backend has sent it. */
    private static String askCode(Activity signUp, String mobile) throws Exception {
        ((EditText) signUp.findViewById(R.id.etAccountNumber)).setText(mobile);
        AppHost.click(signUp.findViewById(R.id.btnGetCode));
        // Waits until the backend has recorded a code for this mobile before reading it; an
        // earlier read would return null.
        AppHost.waitFor(() -> AppHost.backend().sentSmsCode(mobile) != null);
        return AppHost.backend().sentSmsCode(mobile);
    }

    @Test
    public void newMobileRegistersBySmsThenSetsNameAndPassword() throws Exception {
        AppHost.backend();
        String mobile = Backend.newMobile();
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String code = askCode(signUp, mobile);
        Button getCode = signUp.findViewById(R.id.btnGetCode);
        // After a code is requested, the button is disabled and shows a countdown whose text ends
        // in s.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s"));

        ((EditText) signUp.findViewById(R.id.edPassword)).setText(code);
        AppHost.click(signUp.findViewById(R.id.tvSubmit));
        // Only a new mobile reaches SetPasswordActivity; a registered one skips it, as the next
        // test shows.
        Activity setPassword = AppHost.next(signUp);
        assertTrue(setPassword instanceof SetPasswordActivity);

        ((EditText) setPassword.findViewById(R.id.etName)).setText("新注册用户");
        ((EditText) setPassword.findViewById(R.id.etPassword)).setText("pw-" + mobile);
        AppHost.click(setPassword.findViewById(R.id.tvLogin));
        Intent next = Backend.nextIntent(setPassword);

        assertEquals(OrganizationActivity.class.getName(), next.getComponent().getClassName());
        // SetPasswordActivity finishes as it hands over to OrganizationActivity.
        assertTrue(setPassword.isFinishing());
        // The stored login carries the name typed on SetPasswordActivity and an access token.
        LoginEntity login = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        assertEquals("新注册用户", login.getName());
        assertNotNull(login.getAccess());
        assertEquals(200, Accounts.passwordLogin(mobile, "pw-" + mobile));
    }

    @Test
    public void registeredMobileSignsInBySmsWithoutSettingAPassword() throws Exception {
        String mobile = Backend.newMobile();
        // The mobile is registered beforehand, so the SMS code signs the user in without the
        // set-password step.
        Backend.register(mobile, "老用户", "old-pass");
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.edPassword)).setText(askCode(signUp, mobile));
        AppHost.click(signUp.findViewById(R.id.tvSubmit));

        Intent next = Backend.nextIntent(signUp);
        assertEquals(OrganizationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(signUp.isFinishing());
        // The stored login keeps the name given at registration.
        assertEquals("老用户", PreferencesUtil.getObject("LOGIN", LoginEntity.class).getName());
    }

    @Test
    public void memberOfAnOrganizationSignsInBySmsToTheHomeScreen() throws Exception {
        // This user is made a member of an organization; its mobile is read from the returned
        // JSON.
        JsonObject user = Backend.newUser("老成员");
        Backend.newOrganization(user);
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.edPassword)).setText(askCode(signUp, user.get("mobile").getAsString()));
        AppHost.click(signUp.findViewById(R.id.tvSubmit));

        Intent next = Backend.nextIntent(signUp);
        // Membership sends the user to HomeActivity instead of OrganizationActivity.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }
}
