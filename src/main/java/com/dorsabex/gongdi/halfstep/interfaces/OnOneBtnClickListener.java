/*
 * Three button callbacks keyed by position; the second also passes a string value and a
 * halfStepId.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

public interface OnOneBtnClickListener {

    /**
     * one
     */
    void onOneOnlyBtnClick(int position);

    void onTwoOnluBtnClick(int position, String now, String halfStepId);

    void onThreeOnluBtnClick(int position);
}
