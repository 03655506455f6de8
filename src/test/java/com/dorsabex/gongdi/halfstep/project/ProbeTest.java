package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.AppHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        AppHost.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText("demo");
        ((EditText) login.findViewById(R.id.edPassword)).setText("demo1234");
        login.findViewById(R.id.tvSubmit).performClick();
        Activity signedIn = AppHost.next(login);
        System.out.println("signedIn " + signedIn);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 50; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20); }
        AppHost.show(home);
    }
}
