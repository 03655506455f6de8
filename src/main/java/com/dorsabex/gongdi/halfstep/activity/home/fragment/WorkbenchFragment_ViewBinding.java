/*
 * Connects WorkbenchFragment's four RecyclerView fields to the views with matching ids in an
 * inflated layout, and releases them again. The constructor looks up and casts each required view,
 * and unbind nulls the same four fields so the fragment no longer refers to the layout.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
    private WorkbenchFragment target;

    @UiThread
    public WorkbenchFragment_ViewBinding(WorkbenchFragment target, View source) {
        this.target = target;

        target.rvOne = Utils.findRequiredViewAsType(source, R.id.rvOne, "field 'rvOne'", RecyclerView.class);
        target.rvTwo = Utils.findRequiredViewAsType(source, R.id.rvTwo, "field 'rvTwo'", RecyclerView.class);
        target.rvThree = Utils.findRequiredViewAsType(source, R.id.rvThree, "field 'rvThree'", RecyclerView.class);
        target.rvFour = Utils.findRequiredViewAsType(source, R.id.rvFour, "field 'rvFour'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkbenchFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOne = null;
        target.rvTwo = null;
        target.rvThree = null;
        target.rvFour = null;
    }
}
