/*
 * Two button-click callbacks, each passing a position and a which value.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnTwoBtnClickListener {
    /**
     * one
     */
    void onOneOnlyBtnClick(int position, int which);

    /**
     * two
     */
    void onTwoOnlyBtnClick(int position, int which);

}
