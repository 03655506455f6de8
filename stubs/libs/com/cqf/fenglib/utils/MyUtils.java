// Stand-in for fenglib's MyUtils: toast and app version helpers.
package com.cqf.fenglib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public final class MyUtils {

    private MyUtils() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The app's versionName, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
