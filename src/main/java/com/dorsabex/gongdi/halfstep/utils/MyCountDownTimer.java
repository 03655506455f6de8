/*
 * Passes CountDownTimer callbacks on to an optional listener, so callers can react without
 * subclassing; with no listener set, the callbacks are dropped.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that passes its ticks and its end to a listener.
 */
public class MyCountDownTimer extends CountDownTimer {

    private OnCountDownTimerListener listener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * onTick gets the milliseconds left; onFinish runs once when the countdown ends, unless the
     * timer is cancelled first.
     */
    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
