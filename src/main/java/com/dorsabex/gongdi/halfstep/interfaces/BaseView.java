/*
 * View contract covering the setup steps, a delayed lazyInit, short and long toasts, debug output,
 * and showing or dismissing loading indicators with or without a message.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

import android.app.Activity;

public interface BaseView {
    void init();

    void initData();

    void initListener();

    void initView();

    void lazyInit(long delayTimes);

    void showToast(String message);

    void showLongToast(String message);

    void showDebug(String TAG, String debug);

    void showMsgLoading(Activity activity, String message);

    void dismissMsgLoading(String message);

    void showLoading(Activity activity);

    void dismissLoading();
}
