/*
 * Implements the shared BaseView plumbing for AppCompat screens: toasts, debug logging, and
 * loading indicators passed to the MyApplication singleton. init fixes the setup order, and
 * lazyInit runs that same sequence later through a Handler.
 */
package com.dorsabex.gongdi.halfstep.common.activity;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.interfaces.BaseView;

/**
 * Base of the Bluetooth screens. The subclass sets its own content and binds its views in onCreate,
 * then calls init(), which runs initView, initData and initListener in that order.
 */
public abstract class BasetoolthActivity extends AppCompatActivity implements BaseView {

    @Override
    public void init() {
        // initData runs after initView, so it can fill views that initView prepared, and listeners
        // are attached last.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initData() {
    }

    /**
     * Runs init() after the given delay in milliseconds.
     */
    @Override
    public void lazyInit(long delayTimes) {
        // The Handler uses the calling thread's Looper, so this must be called from a thread that
        // has one. Nothing here cancels the post if the activity finishes first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, delayTimes);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDebug(String TAG, String debug) {
        Log.d(TAG, debug);
    }

    @Override
    public void showMsgLoading(Activity activity, String message) {
        MyApplication.mApplication.showLoading(activity, message);
    }

    @Override
    public void dismissMsgLoading(String message) {
        // The message argument is ignored; this hides the same loading indicator as
        // dismissLoading.
        MyApplication.mApplication.dismissLoading();
    }

    @Override
    public void showLoading(Activity activity) {
        MyApplication.mApplication.showLoading(activity);
    }

    @Override
    public void dismissLoading() {
        MyApplication.mApplication.dismissLoading();
    }
}
