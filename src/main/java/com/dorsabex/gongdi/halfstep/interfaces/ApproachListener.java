/*
 * Two item-click callbacks: one passes a RecyclerView, the other an ImageView plus an integer
 * type.
 */
package com.dorsabex.gongdi.halfstep.interfaces;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

public interface ApproachListener {
    void onOneBtnClick(int position, RecyclerView rv);


    /**
     * @param type 审核状态判断
     */
    void onTwoBtnClick(int position, ImageView now,int type);
}
