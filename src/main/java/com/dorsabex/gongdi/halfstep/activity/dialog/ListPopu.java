/*
 * Specializes SpinerPopWindow for a list of strings, passing the context, the names and the layout
 * resource straight to the parent constructor. Its setData override has an empty body, so this
 * class changes nothing on a holder for any position.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.content.Context;

import com.dorsabex.gongdi.halfstep.activity.pop.SpinerPopWindow;
import com.dorsabex.gongdi.halfstep.interfaces.FilterBtnClickListener;

import java.util.List;

public class ListPopu extends SpinerPopWindow<String> {
    private FilterBtnClickListener filterBtnClickListener;

    public void setOnOneBtnClickListener(FilterBtnClickListener filterBtnClickListener) {
        this.filterBtnClickListener = filterBtnClickListener;
    }

   

    public ListPopu(Context mContext, List<String> nameList, int layoutId) {
        super(mContext, nameList, layoutId);
    }

    private  int status=0;


    @Override
    public void setData(SpinerAdapter.SpinerHolder holder, final int position) {
    }
}
