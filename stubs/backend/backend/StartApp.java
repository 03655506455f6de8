/*
 * The start: runs the app in Robolectric as Android would (MyApplication, then the LAUNCHER activity
 * of the manifest) against the backend stand-in seeded from stubs/backend/seed.json, accepts the
 * privacy terms, signs in as the seed's demo user and prints each screen shown with its texts
 * (PNGs under target/screens), Home once the seed project is listed. Run with the README's start
 * command; not part of the tests.
 */
package backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        AppHost.backend();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        AppHost.show(welcome);

        Dialog privacy = ShadowDialog.getLatestDialog();
        AppHost.show(privacy);
        AppHost.click(privacy.findViewById(R.id.tv_ok));

        Activity login = AppHost.next(welcome);
        AppHost.show(login);
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText("demo");
        ((EditText) login.findViewById(R.id.edPassword)).setText("demo1234");
        AppHost.click(login.findViewById(R.id.tvSubmit));

        Activity home = AppHost.next(login);
        AppHost.waitFor(() -> AppHost.texts(home.getWindow().getDecorView()).contains("示例住宅项目一期"));
        AppHost.show(home);
    }
}
