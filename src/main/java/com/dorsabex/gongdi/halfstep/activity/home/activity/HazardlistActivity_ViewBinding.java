/*
 * Connects HazardlistActivity's view fields to views in its layout, and sends clicks on five views
 * to the activity's onViewClicked method. The constructor looks up each required view by id under
 * the source view and casts it where a specific type is needed. It also keeps its own references
 * to the clickable views. Later, unbind clears the activity's fields and removes the click
 * listeners through those references. Call unbind once after construction; a second call throws an
 * IllegalStateException.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HazardlistActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings have already been cleared,
   * which is what the guard in unbind checks.
   */
  private HazardlistActivity target;

  /**
   * Clicked views are kept here so unbind can still detach their listeners after the activity's
   * fields are set to null. ivBack has no field on the activity, so this is its only reference.
   */
  private View rlToBeRectifiedView;
  private View rlToBeReviewedView;
  private View rlCompletedView;
  private View rlToacceptanceView;
  private View ivBackView;

  @UiThread
  public HazardlistActivity_ViewBinding(HazardlistActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window. The activity's
    // content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HazardlistActivity_ViewBinding(final HazardlistActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, findRequiredViewAsType throws, and the
    // message names the field from the description string.
    target.rvListHiddenDanger = Utils.findRequiredViewAsType(source, R.id.rvListHiddenDanger, "field 'rvListHiddenDanger'", RecyclerView.class);
    target.lineToBeRectified = Utils.findRequiredView(source, R.id.lineToBeRectified, "field 'lineToBeRectified'");
    target.lineToBeReviewed = Utils.findRequiredView(source, R.id.lineToBeReviewed, "field 'lineToBeReviewed'");
    target.lineCompleted = Utils.findRequiredView(source, R.id.lineCompleted, "field 'lineCompleted'");
    target.lineacceptance = Utils.findRequiredView(source, R.id.lineacceptance, "field 'lineacceptance'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The view is looked up once and used twice: the cast copy goes into the activity's field, and
    // the raw view gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlToBeRectified, "field 'rlToBeRectified' and method 'onViewClicked'");
    target.rlToBeRectified = Utils.castView(view, R.id.rlToBeRectified, "field 'rlToBeRectified'", RelativeLayout.class);
    rlToBeRectifiedView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the activity has to tell them apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToBeReviewed, "field 'rlToBeReviewed' and method 'onViewClicked'");
    target.rlToBeReviewed = Utils.castView(view, R.id.rlToBeReviewed, "field 'rlToBeReviewed'", RelativeLayout.class);
    rlToBeReviewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompleted, "field 'rlCompleted' and method 'onViewClicked'");
    target.rlCompleted = Utils.castView(view, R.id.rlCompleted, "field 'rlCompleted'", RelativeLayout.class);
    rlCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These labels and the counts further down are plain lookups with no listeners, so unbind only
    // sets their fields to null.
    target.tvToBeRectified = Utils.findRequiredViewAsType(source, R.id.tvToBeRectified, "field 'tvToBeRectified'", TextView.class);
    target.tvTacceptance = Utils.findRequiredViewAsType(source, R.id.tvTacceptance, "field 'tvTacceptance'", TextView.class);
    target.tvToBeReviewed = Utils.findRequiredViewAsType(source, R.id.tvToBeReviewed, "field 'tvToBeReviewed'", TextView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", TextView.class);
    target.llTabHiddenDanger = Utils.findRequiredViewAsType(source, R.id.llTabHiddenDanger, "field 'llTabHiddenDanger'", LinearLayout.class);
    target.smartHiddenDanger = Utils.findRequiredViewAsType(source, R.id.smartHiddenDanger, "field 'smartHiddenDanger'", SmartRefreshLayout.class);
    target.llNoNetDataStatus = Utils.findRequiredViewAsType(source, R.id.llNoNetDataStatus, "field 'llNoNetDataStatus'", LinearLayout.class);
    target.ivNoNetDataStatus = Utils.findRequiredViewAsType(source, R.id.ivNoNetDataStatus, "field 'ivNoNetDataStatus'", ImageView.class);
    target.tvNoNetDataTips = Utils.findRequiredViewAsType(source, R.id.tvNoNetDataTips, "field 'tvNoNetDataTips'", TextView.class);
    target.tvNoNetDataUpdate = Utils.findRequiredViewAsType(source, R.id.tvNoNetDataUpdate, "field 'tvNoNetDataUpdate'", TextView.class);
    target.tvNoNetDataError = Utils.findRequiredViewAsType(source, R.id.tvNoNetDataError, "field 'tvNoNetDataError'", TextView.class);
    target.tvToBeRectifiedCount = Utils.findRequiredViewAsType(source, R.id.tvToBeRectifiedCount, "field 'tvToBeRectifiedCount'", TextView.class);
    target.tvToBeReviewedCount = Utils.findRequiredViewAsType(source, R.id.tvToBeReviewedCount, "field 'tvToBeReviewedCount'", TextView.class);
    target.tvTacceptanceCount = Utils.findRequiredViewAsType(source, R.id.tvTacceptanceCount, "field 'tvTacceptanceCount'", TextView.class);
    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tvCompletedCount, "field 'tvCompletedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlToacceptance, "field 'rlToacceptance' and method 'onViewClicked'");
    target.rlToacceptance = Utils.castView(view, R.id.rlToacceptance, "field 'rlToacceptance'", RelativeLayout.class);
    rlToacceptanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack is bound only for its click; no field on the activity receives it.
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
    HazardlistActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the listener-clearing steps below after
    // those references were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the guard instead of partly
    // repeating the work.
    this.target = null;

    // After this, activity code that reads these fields gets null, so it must not touch them once
    // unbinding has happened.
    target.rvListHiddenDanger = null;
    target.lineToBeRectified = null;
    target.lineToBeReviewed = null;
    target.lineCompleted = null;
    target.lineacceptance = null;
    target.tvTitle = null;
    target.rlToBeRectified = null;
    target.rlToBeReviewed = null;
    target.rlCompleted = null;
    target.tvToBeRectified = null;
    target.tvTacceptance = null;
    target.tvToBeReviewed = null;
    target.tvCompleted = null;
    target.llTabHiddenDanger = null;
    target.smartHiddenDanger = null;
    target.llNoNetDataStatus = null;
    target.ivNoNetDataStatus = null;
    target.tvNoNetDataTips = null;
    target.tvNoNetDataUpdate = null;
    target.tvNoNetDataError = null;
    target.tvToBeRectifiedCount = null;
    target.tvToBeReviewedCount = null;
    target.tvTacceptanceCount = null;
    target.tvCompletedCount = null;
    target.rlToacceptance = null;

    // Listeners are removed through this class's own references because the activity fields are
    // already null. This also drops the anonymous listeners, each of which holds the activity.
    rlToBeRectifiedView.setOnClickListener(null);
    rlToBeRectifiedView = null;
    rlToBeReviewedView.setOnClickListener(null);
    rlToBeReviewedView = null;
    rlCompletedView.setOnClickListener(null);
    rlCompletedView = null;
    rlToacceptanceView.setOnClickListener(null);
    rlToacceptanceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
