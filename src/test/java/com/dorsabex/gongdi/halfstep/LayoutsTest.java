/*
 * Checks the app's layouts under Robolectric without any backend. One test inflates every XML file
 * in the layout folder on the app theme. The other builds each declared activity that has a
 * generated ButterKnife binding and its own getLayoutId, inflates that layout and runs the binding
 * constructor on it. Both tests collect failures and compare them to an empty list, so one run
 * reports every broken layout at once.
 */
package com.dorsabex.gongdi.halfstep;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates on the app's theme, its custom views and stand-ins included. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // The folder path is relative to the working directory, so the test must run from the
        // module directory. Each file name without .xml is the name of its R.layout field.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // A file with no matching R.layout field throws NoSuchFieldException, which is not
                // caught and fails the whole test.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                // Inflation errors are recorded here instead of stopping the loop.
                failed.add(name + ": " + e);
            }
        }
        // Comparing whole lists makes the failure message show every broken layout.
        assertEquals(new ArrayList<String>(), failed);
    }

    /** Every screen's layout holds the views, of the types, that its ButterKnife bindings look up. */
    @Test
    public void everyScreenBindsItsLayout() throws Exception {
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<?> screen = Class.forName(info.name);
            Class<?> binding;
            Method layoutId;
            try {
                // getDeclaredMethod finds only a getLayoutId declared on the class itself, so an
                // activity that inherits it is skipped, as is one with no generated binding.
                binding = Class.forName(info.name + "_ViewBinding");
                layoutId = screen.getDeclaredMethod("getLayoutId");
            } catch (ClassNotFoundException | NoSuchMethodException setsItsOwnContent) {
                continue;
            }
            // The activity is created but not set up, so its onCreate does not run; the theme is
            // set by hand instead.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).get();
            activity.setTheme(R.style.AppTheme);
            layoutId.setAccessible(true);
            View layout = LayoutInflater.from(activity).inflate((Integer) layoutId.invoke(activity), new FrameLayout(activity), false);
            try {
                // The binding constructor looks up each bound view and throws, wrapped in
                // InvocationTargetException, when a view is missing or has the wrong type.
                binding.getConstructor(screen, View.class).newInstance(activity, layout);
            } catch (InvocationTargetException e) {
                failed.add(info.name + ": " + e.getCause());
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
