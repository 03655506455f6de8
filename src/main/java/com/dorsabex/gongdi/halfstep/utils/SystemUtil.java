/*
 * Device and app queries: network connectivity, through the application context, and this app's
 * own version code.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorsabex.gongdi.halfstep.common.MyApplication;

public class SystemUtil {

    /**
     * Whether the device has an active, connected network.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * The installed version code of this app, or 0 if the package is not found.
     */
    public static int getVersionCode(Context context) {
        try {
            // Looks up this app's own package; flag 0 asks for no extra info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
