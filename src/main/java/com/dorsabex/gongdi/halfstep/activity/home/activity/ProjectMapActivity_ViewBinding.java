/*
 * Connects the project map screen's summary and detail views to fields on the activity and routes
 * clicks on three views, back and the two zoom controls, to its onViewClicked. Fourteen text or
 * layout fields are found with required-view lookups that throw if an id is missing or has the
 * wrong type. The three clickable views have no activity fields and are kept only in this binding
 * so unbind can remove their listeners. unbind nulls all fields and listeners and may run only
 * once.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class ProjectMapActivity_ViewBinding implements Unbinder {
  private ProjectMapActivity target;

  /**
   * These views exist only here, since the activity declares no fields for them.
   */
  private View ivBackView;
  private View ivZoomLargeView;
  private View ivZoomSmallView;

  @UiThread
  public ProjectMapActivity_ViewBinding(ProjectMapActivity target) {
    // The lookup root is the decor view, so the content view has to be in place before binding or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectMapActivity_ViewBinding(final ProjectMapActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInspetionPoints = Utils.findRequiredViewAsType(source, R.id.tvInspetionPoints, "field 'tvInspetionPoints'", TextView.class);
    target.tvNumberOfInspections = Utils.findRequiredViewAsType(source, R.id.tvNumberOfInspections, "field 'tvNumberOfInspections'", TextView.class);
    target.tvHiddenDanger = Utils.findRequiredViewAsType(source, R.id.tvHiddenDanger, "field 'tvHiddenDanger'", TextView.class);
    target.tvMajorHiddenDanger = Utils.findRequiredViewAsType(source, R.id.tvMajorHiddenDanger, "field 'tvMajorHiddenDanger'", TextView.class);
    // Found as a LinearLayout, so changing it to another container type in the layout would fail
    // this cast at bind time.
    target.llDetailsBottom = Utils.findRequiredViewAsType(source, R.id.llDetailsBottom, "field 'llDetailsBottom'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tvProjectType, "field 'tvProjectType'", TextView.class);
    target.tvCreateUser = Utils.findRequiredViewAsType(source, R.id.tvCreateUser, "field 'tvCreateUser'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvChckinfoCount = Utils.findRequiredViewAsType(source, R.id.tvChckinfoCount, "field 'tvChckinfoCount'", TextView.class);
    target.tvHdCount = Utils.findRequiredViewAsType(source, R.id.tvHdCount, "field 'tvHdCount'", TextView.class);
    View view;
    // The description mentions only the method because no field is assigned from this view.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so a quick second tap is dropped until the reset posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both zoom views call the same handler as back, so onViewClicked must branch on p0.getId().
    view = Utils.findRequiredView(source, R.id.iv_zoom_large, "method 'onViewClicked'");
    ivZoomLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_small, "method 'onViewClicked'");
    ivZoomSmallView = view;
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
    ProjectMapActivity target = this.target;
    // Guards against a second unbind; the target is cleared right after, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views of a destroyed layout.
    target.tvTitle = null;
    target.tvInspetionPoints = null;
    target.tvNumberOfInspections = null;
    target.tvHiddenDanger = null;
    target.tvMajorHiddenDanger = null;
    target.llDetailsBottom = null;
    target.tvName = null;
    target.tvId = null;
    target.tvProjectType = null;
    target.tvCreateUser = null;
    target.tvAddressName = null;
    target.tvState = null;
    target.tvChckinfoCount = null;
    target.tvHdCount = null;

    // Each anonymous listener holds the final target, so removing it breaks the reference from the
    // views back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivZoomLargeView.setOnClickListener(null);
    ivZoomLargeView = null;
    ivZoomSmallView.setOnClickListener(null);
    ivZoomSmallView = null;
  }
}
