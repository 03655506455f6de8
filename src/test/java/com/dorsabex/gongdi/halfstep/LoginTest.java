/*
 * Signs a known account in through the login screen and notes which screen the login opens. It
 * then checks that the splash screen, built afterwards with the first-run flag stored, routes to
 * the same screen. The sign-in the login stored is what the splash has to go on.
 */
package com.dorsabex.gongdi.halfstep;

import android.app.Activity;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.activity.home.WelcomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredUserSignsInAndReachesWelcomeRouting() throws Exception {
        AppHost.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText("demo");
        ((EditText) login.findViewById(R.id.edPassword)).setText("demo1234");
        AppHost.click(login.findViewById(R.id.tvSubmit));
        Activity signedIn = AppHost.next(login);

        // Clears activities started through the application, so AppHost.next on the splash cannot
        // return the screen left over from the login.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // StaticData.FIRST is stored before the splash is built, so the splash's routing runs with
        // that flag present.
        PreferencesUtil.saveObject(StaticData.FIRST, "1");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(signedIn.getClass(), AppHost.next(welcome).getClass());
    }
}
