/*
 * Binds ContactApplicationActivity's views with Butter Knife. The constructor finds each annotated
 * view under the given root and stores it in the activity's fields. It then attaches debounced
 * click listeners that forward rlWait, rlFinish and ivBack clicks to onViewClicked. unbind nulls
 * those fields and detaches the listeners, and it may run only once per binding.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactApplicationActivity_ViewBinding implements Unbinder {
  private ContactApplicationActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View rlWaitView;
  private View rlFinishView;
  private View ivBackView;

  @UiThread
  public ContactApplicationActivity_ViewBinding(ContactApplicationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactApplicationActivity_ViewBinding(final ContactApplicationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it names
    // the quoted field in the error.
    target.rvOrganization = Utils.findRequiredViewAsType(source, R.id.rvOrganization, "field 'rvOrganization'", RecyclerView.class);
    target.rvOrganizationMess = Utils.findRequiredViewAsType(source, R.id.rvOrganizationMess, "field 'rvOrganizationMess'", RecyclerView.class);
    target.smartHiddenDanger = Utils.findRequiredViewAsType(source, R.id.smartHiddenDanger, "field 'smartHiddenDanger'", SmartRefreshLayout.class);
    target.smartHiddenDangerMess = Utils.findRequiredViewAsType(source, R.id.smartHiddenDangerMess, "field 'smartHiddenDangerMess'", SmartRefreshLayout.class);
    target.lineWait = Utils.findRequiredView(source, R.id.lineWait, "field 'lineWait'");
    target.lineFinish = Utils.findRequiredView(source, R.id.lineFinish, "field 'lineFinish'");
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlWait, "method 'onViewClicked'");
    rlWaitView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap on a tab runs change only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFinish, "method 'onViewClicked'");
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactApplicationActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrganization = null;
    target.rvOrganizationMess = null;
    target.smartHiddenDanger = null;
    target.smartHiddenDangerMess = null;
    target.lineWait = null;
    target.lineFinish = null;
    target.tvWait = null;
    target.tvFinish = null;
    target.tvTitle = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to the activity.
    rlWaitView.setOnClickListener(null);
    rlWaitView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
