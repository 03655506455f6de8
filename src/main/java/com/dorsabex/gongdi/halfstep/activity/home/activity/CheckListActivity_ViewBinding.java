/*
 * Binds CheckListActivity's view fields and click handling to its layout, and later releases them.
 * The constructor looks up each required view by id from a root view and casts it into the
 * matching activity field. For eleven clickable views it also installs a debouncing listener that
 * forwards to the activity's single onViewClicked. Those clickable views are kept in this object's
 * own fields so unbind can detach their listeners. unbind may run only once after construction; it
 * clears every activity field and listener and marks the binding as spent.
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
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

public class CheckListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CheckListActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners; ivLeftView is
   * the only one with no matching activity field.
   */
  private View rlWaitView;
  private View rlFinishView;
  private View ivAddView;
  private View rlPoolView;
  private View tvTitleView;
  private View rlToBeRectifiedView;
  private View rlToBeReviewedView;
  private View rlToacceptanceView;
  private View rlCompletedView;
  private View tvNotCheckedView;
  private View ivLeftView;

  @UiThread
  public CheckListActivity_ViewBinding(CheckListActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // can be found; the activity's content must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckListActivity_ViewBinding(final CheckListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent
    // from the root, so a layout missing any bound id fails at bind time rather than later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.rlWait, "field 'rlWait' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with the field
    // description if it is not.
    target.rlWait = Utils.castView(view, R.id.rlWait, "field 'rlWait'", RelativeLayout.class);
    rlWaitView = view;
    // Every clickable view forwards to the same onViewClicked, so the activity must tell them
    // apart by the clicked view's id; the debouncing base drops repeated clicks that arrive before
    // it re-enables on the next main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFinish, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = Utils.castView(view, R.id.rlFinish, "field 'rlFinish'", RelativeLayout.class);
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in one call and are not retained here,
    // since there is no listener to remove later.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.tvEventNum = Utils.findRequiredViewAsType(source, R.id.tvEventNum, "field 'tvEventNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPool, "field 'rlPool' and method 'onViewClicked'");
    target.rlPool = Utils.castView(view, R.id.rlPool, "field 'rlPool'", RelativeLayout.class);
    rlPoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llanExamination = Utils.findRequiredViewAsType(source, R.id.llanExamination, "field 'llanExamination'", LinearLayout.class);
    target.llHiddenDanger = Utils.findRequiredViewAsType(source, R.id.llHiddenDanger, "field 'llHiddenDanger'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlToBeRectified, "field 'rlToBeRectified' and method 'onViewClicked'");
    target.rlToBeRectified = Utils.castView(view, R.id.rlToBeRectified, "field 'rlToBeRectified'", RelativeLayout.class);
    rlToBeRectifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToBeReviewed, "field 'rlToBeReviewed' and method 'onViewClicked'");
    target.rlToBeReviewed = Utils.castView(view, R.id.rlToBeReviewed, "field 'rlToBeReviewed'", RelativeLayout.class);
    rlToBeReviewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlToacceptance, "field 'rlToacceptance' and method 'onViewClicked'");
    target.rlToacceptance = Utils.castView(view, R.id.rlToacceptance, "field 'rlToacceptance'", RelativeLayout.class);
    rlToacceptanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCompleted, "field 'rlCompleted' and method 'onViewClicked'");
    target.rlCompleted = Utils.castView(view, R.id.rlCompleted, "field 'rlCompleted'", RelativeLayout.class);
    rlCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToBeRectified = Utils.findRequiredViewAsType(source, R.id.tvToBeRectified, "field 'tvToBeRectified'", TextView.class);
    target.tvToBeReviewed = Utils.findRequiredViewAsType(source, R.id.tvToBeReviewed, "field 'tvToBeReviewed'", TextView.class);
    target.tvTacceptance = Utils.findRequiredViewAsType(source, R.id.tvTacceptance, "field 'tvTacceptance'", TextView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", TextView.class);
    target.rvListHiddenDanger = Utils.findRequiredViewAsType(source, R.id.rvListHiddenDanger, "field 'rvListHiddenDanger'", RecyclerView.class);
    // The line views are bound as plain View, so any view type in the layout satisfies them and no
    // cast check applies.
    target.lineWait = Utils.findRequiredView(source, R.id.lineWait, "field 'lineWait'");
    target.lineFinish = Utils.findRequiredView(source, R.id.lineFinish, "field 'lineFinish'");
    target.lineToBeRectified = Utils.findRequiredView(source, R.id.lineToBeRectified, "field 'lineToBeRectified'");
    target.lineToBeReviewed = Utils.findRequiredView(source, R.id.lineToBeReviewed, "field 'lineToBeReviewed'");
    target.lineacceptance = Utils.findRequiredView(source, R.id.lineacceptance, "field 'lineacceptance'");
    target.lineCompleted = Utils.findRequiredView(source, R.id.lineCompleted, "field 'lineCompleted'");
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.tvToBeRectifiedCount = Utils.findRequiredViewAsType(source, R.id.tvToBeRectifiedCount, "field 'tvToBeRectifiedCount'", TextView.class);
    target.tvToBeReviewedCount = Utils.findRequiredViewAsType(source, R.id.tvToBeReviewedCount, "field 'tvToBeReviewedCount'", TextView.class);
    target.tvTacceptanceCount = Utils.findRequiredViewAsType(source, R.id.tvTacceptanceCount, "field 'tvTacceptanceCount'", TextView.class);
    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tvCompletedCount, "field 'tvCompletedCount'", TextView.class);
    target.pullToRefreshViewTwo = Utils.findRequiredViewAsType(source, R.id.pullToRefreshViewTwo, "field 'pullToRefreshViewTwo'", PullToRefreshView.class);
    target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshView, "field 'pullToRefreshView'", PullToRefreshView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNotChecked, "field 'tvNotChecked' and method 'onViewClicked'");
    target.tvNotChecked = Utils.castView(view, R.id.tvNotChecked, "field 'tvNotChecked'", TextView.class);
    tvNotCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivLeft gets only a click listener and is not assigned to any activity field, so unbind
    // clears only its listener.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckListActivity target = this.target;
    // A second unbind fails here instead of dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a repeated call is caught by the check above.
    this.target = null;

    // Nulling each activity field releases the activity's references into the view hierarchy; the
    // activity must not use these fields after unbind.
    target.rlWait = null;
    target.rlFinish = null;
    target.rvList = null;
    target.ivAdd = null;
    target.tvWait = null;
    target.tvFinish = null;
    target.tvEventNum = null;
    target.rlPool = null;
    target.tvTitle = null;
    target.llanExamination = null;
    target.llHiddenDanger = null;
    target.rlToBeRectified = null;
    target.rlToBeReviewed = null;
    target.rlToacceptance = null;
    target.rlCompleted = null;
    target.tvToBeRectified = null;
    target.tvToBeReviewed = null;
    target.tvTacceptance = null;
    target.tvCompleted = null;
    target.rvListHiddenDanger = null;
    target.lineWait = null;
    target.lineFinish = null;
    target.lineToBeRectified = null;
    target.lineToBeReviewed = null;
    target.lineacceptance = null;
    target.lineCompleted = null;
    target.tvFilter = null;
    target.tvToBeRectifiedCount = null;
    target.tvToBeReviewedCount = null;
    target.tvTacceptanceCount = null;
    target.tvCompletedCount = null;
    target.pullToRefreshViewTwo = null;
    target.pullToRefreshView = null;
    target.llNoData = null;
    target.tvNotChecked = null;

    // Each listener is an anonymous class holding the activity, so removing it from the view
    // breaks that reference; the stored view is then cleared too.
    rlWaitView.setOnClickListener(null);
    rlWaitView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    rlPoolView.setOnClickListener(null);
    rlPoolView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    rlToBeRectifiedView.setOnClickListener(null);
    rlToBeRectifiedView = null;
    rlToBeReviewedView.setOnClickListener(null);
    rlToBeReviewedView = null;
    rlToacceptanceView.setOnClickListener(null);
    rlToacceptanceView = null;
    rlCompletedView.setOnClickListener(null);
    rlCompletedView = null;
    tvNotCheckedView.setOnClickListener(null);
    tvNotCheckedView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
