/*
 * Three button-click callbacks, each given only the item position.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnThreeBtnClickListener {
    void onOneBtnClick(int position);
    void onTwoBtnClick(int position);
    void onThreeBtnClick(int position);
}
