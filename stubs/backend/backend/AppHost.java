/*
 * Runs the app in its host, Robolectric, against the backend stand-in: shared by the start (StartApp)
 * and the tests. Not part of the app.
 */
package backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.http.common.HttpUrlManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class AppHost {

    private static BackendServer backend;
    private static int shots;

    private AppHost() {
    }

    /**
     * The backend stand-in, started once for the JVM with stubs/backend/seed.json; the app is pointed
     * at it before its first request (the HTTP clients keep the address they are built with).
     */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = new BackendServer(Paths.get("stubs/backend/seed.json"));
            backend.start();
            HttpUrlManager.URL_BASE = backend.getBaseUrl();
        }
        return backend;
    }

    /**
     * Runs the main looper, its clock 20 ms further each turn, until the condition holds: for the
     * app's delayed messages and its requests on other threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Waits for the next activity of the app to be started (intents for other apps, such as the
     * system settings, are passed over) and starts it as Android would.
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(() -> {
            intent[0] = Shadows.shadowOf(from).getNextStartedActivity();
            while (intent[0] != null && intent[0].getComponent() == null) {
                intent[0] = Shadows.shadowOf(from).getNextStartedActivity();
            }
            return intent[0] != null;
        });
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /**
     * Clicks the view as a user would, some time after any earlier click: ButterKnife's click
     * listeners take one click at a time and are switched on again by a message on the main looper,
     * which Robolectric drops at the end of a test.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the visible views under root, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the activity's name and visible texts, and writes a PNG of its screen under target/screens. */
    public static void show(Activity activity) throws IOException {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    public static void show(Dialog dialog) throws IOException {
        show(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws IOException {
        System.out.println("== " + name);
        System.out.print(texts(root));
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream png = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
