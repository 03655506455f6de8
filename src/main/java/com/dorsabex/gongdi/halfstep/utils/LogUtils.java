/*
 * Thin wrappers over android.util.Log at info and debug level; the one-argument form logs under
 * the fixed tag "LogUtils".
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
