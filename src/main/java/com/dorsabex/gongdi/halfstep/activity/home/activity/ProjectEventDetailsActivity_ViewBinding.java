/*
 * Connects the views of the project event details screen to fields on the activity and sends
 * clicks on four of them to its single onViewClicked handler. Every lookup goes through
 * ButterKnife's required-view helpers, so a missing id or wrong widget type fails at bind time,
 * not later. The four clickable views are also kept in this binding so that unbind can detach
 * their listeners. The binding can be cleared only once, and a second unbind throws.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class ProjectEventDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the fields on the activity; null here means the bindings were
   * already cleared.
   */
  private ProjectEventDetailsActivity target;

  /**
   * Needed because the activity's own tvOne field is nulled in unbind, while the listener must
   * still be removed from the same view afterwards.
   */
  private View tvOneView;
  private View tvTwoView;
  private View tvAddView;
  private View ivBackView;

  @UiThread
  public ProjectEventDetailsActivity_ViewBinding(ProjectEventDetailsActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectEventDetailsActivity_ViewBinding(final ProjectEventDetailsActivity target,
      View source) {
    this.target = target;

    // If the id is absent, or the view is not a TextView, the helper throws IllegalStateException,
    // and the quoted text names the field in the message.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rvTable, "field 'rvTable'", RecyclerView.class);
    target.rvHiddenDanger = Utils.findRequiredViewAsType(source, R.id.rvHiddenDanger, "field 'rvHiddenDanger'", RecyclerView.class);
    target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rvProblem, "field 'rvProblem'", RecyclerView.class);
    target.rvEventExpand = Utils.findRequiredViewAsType(source, R.id.rvEventExpand, "field 'rvEventExpand'", RecyclerView.class);
    View view;
    // Here the lookup and cast are split because one view both fills a field and gets a listener,
    // and the description names both so the error points at each use.
    view = Utils.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tvOne, "field 'tvOne'", TextView.class);
    tvOneView = view;
    // The debouncing listener drops a repeat click that arrives before its reset is posted to the
    // main thread, so quick double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked must tell the views apart by
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwo, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvHiddenDescribe = Utils.findRequiredViewAsType(source, R.id.tvHiddenDescribe, "field 'tvHiddenDescribe'", TextView.class);
    target.tvFine = Utils.findRequiredViewAsType(source, R.id.tvFine, "field 'tvFine'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llFine = Utils.findRequiredViewAsType(source, R.id.llFine, "field 'llFine'", LinearLayout.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.llScore, "field 'llScore'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.ivDynamic = Utils.findRequiredViewAsType(source, R.id.ivDynamic, "field 'ivDynamic'", ImageButton.class);
    target.tvInspectionPoint = Utils.findRequiredViewAsType(source, R.id.tvInspectionPoint, "field 'tvInspectionPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPatrolNavigation = Utils.findRequiredViewAsType(source, R.id.llPatrolNavigation, "field 'llPatrolNavigation'", LinearLayout.class);
    // ivBack has a handler but no field on the activity, so this binding holds the only reference
    // it needs for unbind.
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
    // Copied to a local and cleared before any other work, so a second unbind sees null and throws
    // rather than nulling fields twice.
    ProjectEventDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views of a layout that has been torn
    // down.
    target.tvAddress = null;
    target.tvRemark = null;
    target.rvTable = null;
    target.rvHiddenDanger = null;
    target.rvProblem = null;
    target.rvEventExpand = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.llBottom = null;
    target.tvLocation = null;
    target.tvLevel = null;
    target.tvProjectName = null;
    target.tvScore = null;
    target.tvHiddenDescribe = null;
    target.tvFine = null;
    target.tvTitle = null;
    target.llFine = null;
    target.llScore = null;
    target.llLocation = null;
    target.ivDynamic = null;
    target.tvInspectionPoint = null;
    target.tvAdd = null;
    target.llPatrolNavigation = null;

    // The anonymous listeners capture the final target, so removing them drops the views' path
    // back to the activity.
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
