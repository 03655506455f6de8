/*
 * Callback reporting a click with its position, a string value and a boolean flag.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface AnexaminationListener {
    void onOneOnlyBtnClick(int position, String now,boolean isTestResult);
}
