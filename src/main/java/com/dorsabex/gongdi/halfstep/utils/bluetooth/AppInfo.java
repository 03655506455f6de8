/*
 * Keeps the application context of whatever init is given, so the static reference does not keep
 * an Activity alive.
 */
package com.dorsabex.gongdi.halfstep.utils.bluetooth;

import android.content.Context;

/**
 * Holds the application context for the printer code; set once from the Application.
 */
public class AppInfo {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
