/*
 * Connects UpcomingFragment's annotated view fields to views in its inflated layout, looking each
 * one up by id and casting it to the field's type. Clicks on tvSwitch are routed to onViewClicked.
 * unbind releases these links.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

public class UpcomingFragment_ViewBinding implements Unbinder {
    private UpcomingFragment target;
    private View tvSwitchView;

    @UiThread
    public UpcomingFragment_ViewBinding(final UpcomingFragment target, View source) {
        this.target = target;
        target.rvUpComin = Utils.findRequiredViewAsType(source, R.id.rvUpComin,"field 'rvUpComin'",RecyclerView.class);
        target.rvListHiddenDanger = Utils.findRequiredViewAsType(source,R.id.rvListHiddenDanger,"field 'rvListHiddenDanger'",RecyclerView.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source,R.id.pullToRefreshView,"field 'pullToRefreshView'",PullToRefreshView.class);
        target.pullToRefreshViewTwo = Utils.findRequiredViewAsType(source,R.id.pullToRefreshViewTwo,"field 'pullToRefreshViewTwo'",PullToRefreshView.class);
        View view = Utils.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch' and method 'onViewClicked'");
        target.tvSwitch = Utils.castView(view, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
        tvSwitchView = view;
        // The debouncing listener passes the click to onViewClicked, which drops quick repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpcomingFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvUpComin = null;
        target.rvListHiddenDanger = null;
        target.pullToRefreshView = null;
        target.pullToRefreshViewTwo = null;
        target.tvSwitch = null;
        target.llNoData =null;

        // Removing the listener keeps the view from holding on to the fragment after unbinding.
        tvSwitchView.setOnClickListener(null);
        tvSwitchView = null;
    }
}
