/*
 * Callback pair around a print job: start, then finish with a boolean status.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface PrintListener {
    void onStart();

    void onFinish(boolean status);
}
