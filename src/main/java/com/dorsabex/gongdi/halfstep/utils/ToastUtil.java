/*
 * Short toasts. The shared instance is created on the first getInstance, under a lock, and holds
 * the application context, so it outlives any activity.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;
import android.widget.Toast;

import com.dorsabex.gongdi.halfstep.common.MyApplication;

/**
 * Short toasts, either through the shared instance (application context) or with a given context.
 */
public class ToastUtil {

    private static ToastUtil instance;

    private final Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    public static synchronized ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil(MyApplication.getContext());
        }
        return instance;
    }

    public void showToast(String msg) {
        // Toasts must be shown from a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
