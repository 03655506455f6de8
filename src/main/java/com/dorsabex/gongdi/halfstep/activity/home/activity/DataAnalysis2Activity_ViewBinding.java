/*
 * Connects DataAnalysis2Activity's fields to the views of its layout and forwards their clicks to
 * the activity's onViewClicked. The constructor looks up each view by id in the source view, casts
 * it to the field's type and stores it on the target. Views with click handling are also held in
 * private fields so unbind can detach their listeners. unbind nulls every bound field, clears the
 * listeners and drops the target, and a second call throws IllegalStateException. The one-argument
 * constructor uses the activity's window decor view as the source, so the content view must be set
 * before binding.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.utils.chart.MyLineChart;
import com.dorsabex.gongdi.halfstep.utils.mytablayout.TabLayout;
import com.dorsabex.gongdi.halfstep.utils.times.WeekCalendarView;

public class DataAnalysis2Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DataAnalysis2Activity target;

  /**
   * These nine views are the ones given click listeners, kept so unbind can call
   * setOnClickListener(null) on each.
   */
  private View tvDigitalWeekView;
  private View tvChartWeekView;
  private View tvDigitalMoonView;
  private View tvChartMoonView;
  private View tvDigitalRightnowView;
  private View tvCharRightnowView;
  private View ivBackView;
  private View tv1View;
  private View tv2View;

  @UiThread
  public DataAnalysis2Activity_ViewBinding(DataAnalysis2Activity target) {
    // Searches the whole window, so any view in the activity's content can be bound.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the given description string when its id is absent from source, so a
   * layout missing any listed id breaks binding here rather than later.
   */
  @UiThread
  public DataAnalysis2Activity_ViewBinding(final DataAnalysis2Activity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // The lookup is by layout id, not by field name, e.g. id myTablayout fills tabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.myTablayout, "field 'tabLayout'", TabLayout.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.llDay, "field 'llDay'", LinearLayout.class);
    target.mLineChartDay = Utils.findRequiredViewAsType(source, R.id.chartDay, "field 'mLineChartDay'", MyLineChart.class);
    target.llWeek = Utils.findRequiredViewAsType(source, R.id.llWeek, "field 'llWeek'", LinearLayout.class);
    // Clickable fields are first found as plain views, then cast, so the same reference can be
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvDigitalWeek, "field 'tvDigitalWeek' and method 'onViewClicked'");
    target.tvDigitalWeek = Utils.castView(view, R.id.tvDigitalWeek, "field 'tvDigitalWeek'", TextView.class);
    tvDigitalWeekView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view on, so the
    // activity's onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChartWeek, "field 'tvChartWeek' and method 'onViewClicked'");
    target.tvChartWeek = Utils.castView(view, R.id.tvChartWeek, "field 'tvChartWeek'", TextView.class);
    tvChartWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without click handling need only the typed lookup.
    target.rvProgressWeek = Utils.findRequiredViewAsType(source, R.id.rvProgressWeek, "field 'rvProgressWeek'", RecyclerView.class);
    target.llMoon = Utils.findRequiredViewAsType(source, R.id.llMoon, "field 'llMoon'", LinearLayout.class);
    // Two separate MyLineChart fields are bound in the month section, from chartMoon and
    // chartMoon2.
    target.mLineChartMoon = Utils.findRequiredViewAsType(source, R.id.chartMoon, "field 'mLineChartMoon'", MyLineChart.class);
    target.mLineChartMoon2 = Utils.findRequiredViewAsType(source, R.id.chartMoon2, "field 'mLineChartMoon2'", MyLineChart.class);
    view = Utils.findRequiredView(source, R.id.tvDigitalMoon, "field 'tvDigitalMoon' and method 'onViewClicked'");
    target.tvDigitalMoon = Utils.castView(view, R.id.tvDigitalMoon, "field 'tvDigitalMoon'", TextView.class);
    tvDigitalMoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChartMoon, "field 'tvChartMoon' and method 'onViewClicked'");
    target.tvChartMoon = Utils.castView(view, R.id.tvChartMoon, "field 'tvChartMoon'", TextView.class);
    tvChartMoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProgressMoon = Utils.findRequiredViewAsType(source, R.id.rvProgressMoon, "field 'rvProgressMoon'", RecyclerView.class);
    // Cast to NestedScrollView; if the view with this id is of another class, binding fails here.
    target.llRightnow = Utils.findRequiredViewAsType(source, R.id.llRightnow, "field 'llRightnow'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvDigitalRightnow, "field 'tvDigitalRightnow' and method 'onViewClicked'");
    target.tvDigitalRightnow = Utils.castView(view, R.id.tvDigitalRightnow, "field 'tvDigitalRightnow'", TextView.class);
    tvDigitalRightnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCharRightnow, "field 'tvCharRightnow' and method 'onViewClicked'");
    target.tvCharRightnow = Utils.castView(view, R.id.tvCharRightnow, "field 'tvCharRightnow'", TextView.class);
    tvCharRightnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A run of TextView fields bound one after another; each must exist in the layout as a
    // TextView.
    target.tvHdnum = Utils.findRequiredViewAsType(source, R.id.tvHdnum, "field 'tvHdnum'", TextView.class);
    target.tvHdCount = Utils.findRequiredViewAsType(source, R.id.tvHdCount, "field 'tvHdCount'", TextView.class);
    target.rvProgressRightnow = Utils.findRequiredViewAsType(source, R.id.rvProgressRightnow, "field 'rvProgressRightnow'", RecyclerView.class);
    target.tvjc_count = Utils.findRequiredViewAsType(source, R.id.tvjc_count, "field 'tvjc_count'", TextView.class);
    target.tvxc_count = Utils.findRequiredViewAsType(source, R.id.tvxc_count, "field 'tvxc_count'", TextView.class);
    target.tvdelay_zg_count = Utils.findRequiredViewAsType(source, R.id.tvdelay_zg_count, "field 'tvdelay_zg_count'", TextView.class);
    target.tvdelay_fc_count = Utils.findRequiredViewAsType(source, R.id.tvdelay_fc_count, "field 'tvdelay_fc_count'", TextView.class);
    target.tvbig_hd_count = Utils.findRequiredViewAsType(source, R.id.tvbig_hd_count, "field 'tvbig_hd_count'", TextView.class);
    target.tvnormal_hd_count = Utils.findRequiredViewAsType(source, R.id.tvnormal_hd_count, "field 'tvnormal_hd_count'", TextView.class);
    target.tvhd_all_count = Utils.findRequiredViewAsType(source, R.id.tvhd_all_count, "field 'tvhd_all_count'", TextView.class);
    target.tvhd_xc_count = Utils.findRequiredViewAsType(source, R.id.tvhd_xc_count, "field 'tvhd_xc_count'", TextView.class);
    target.llRightNowOne = Utils.findRequiredViewAsType(source, R.id.llRightNowOne, "field 'llRightNowOne'", LinearLayout.class);
    // Field mChart is filled from id bc_re as a HorizontalBarChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bc_re, "field 'mChart'", HorizontalBarChart.class);
    target.tvCheckCount = Utils.findRequiredViewAsType(source, R.id.tvCheckCount, "field 'tvCheckCount'", TextView.class);
    target.tvMoonCheckCount = Utils.findRequiredViewAsType(source, R.id.tvMoonCheckCount, "field 'tvMoonCheckCount'", TextView.class);
    target.tvMoonHdCount = Utils.findRequiredViewAsType(source, R.id.tvMoonHdCount, "field 'tvMoonHdCount'", TextView.class);
    target.tvTotalXunCount = Utils.findRequiredViewAsType(source, R.id.tvTotalXunCount, "field 'tvTotalXunCount'", TextView.class);
    target.tvTotalHdCount = Utils.findRequiredViewAsType(source, R.id.tvTotalHdCount, "field 'tvTotalHdCount'", TextView.class);
    target.tvHdCounts = Utils.findRequiredViewAsType(source, R.id.tvHdCounts, "field 'tvHdCounts'", TextView.class);
    target.tvMajorProportion = Utils.findRequiredViewAsType(source, R.id.tvMajorProportion, "field 'tvMajorProportion'", TextView.class);
    target.tvCheckPercentage = Utils.findRequiredViewAsType(source, R.id.tvCheckPercentage, "field 'tvCheckPercentage'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // Last field binding; the three lookups after it bind only clicks.
    target.weekCalendarView = Utils.findRequiredViewAsType(source, R.id.weekCalendarView, "field 'weekCalendarView'", WeekCalendarView.class);
    // ivBack, tv1 and tv2 have no field on the activity; only their listener is set and the view
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any override of unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataAnalysis2Activity target = this.target;
    // After the first unbind target is null, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the check above already holds during the rest of this
    // call.
    this.target = null;

    // Each bound field is nulled so the activity no longer holds views after unbinding; the order
    // matches the binding order.
    target.tabLayout = null;
    target.llDay = null;
    target.mLineChartDay = null;
    target.llWeek = null;
    target.tvDigitalWeek = null;
    target.tvChartWeek = null;
    target.rvProgressWeek = null;
    target.llMoon = null;
    target.mLineChartMoon = null;
    target.mLineChartMoon2 = null;
    target.tvDigitalMoon = null;
    target.tvChartMoon = null;
    target.rvProgressMoon = null;
    target.llRightnow = null;
    target.tvDigitalRightnow = null;
    target.tvCharRightnow = null;
    target.tvHdnum = null;
    target.tvHdCount = null;
    target.rvProgressRightnow = null;
    target.tvjc_count = null;
    target.tvxc_count = null;
    target.tvdelay_zg_count = null;
    target.tvdelay_fc_count = null;
    target.tvbig_hd_count = null;
    target.tvnormal_hd_count = null;
    target.tvhd_all_count = null;
    target.tvhd_xc_count = null;
    target.llRightNowOne = null;
    target.mChart = null;
    target.tvCheckCount = null;
    target.tvMoonCheckCount = null;
    target.tvMoonHdCount = null;
    target.tvTotalXunCount = null;
    target.tvTotalHdCount = null;
    target.tvHdCounts = null;
    target.tvMajorProportion = null;
    target.tvCheckPercentage = null;
    target.tvNumber = null;
    target.weekCalendarView = null;

    // Listeners are removed before the stored view is dropped, so the views stop calling into the
    // activity; each of these was set in the constructor.
    tvDigitalWeekView.setOnClickListener(null);
    tvDigitalWeekView = null;
    tvChartWeekView.setOnClickListener(null);
    tvChartWeekView = null;
    tvDigitalMoonView.setOnClickListener(null);
    tvDigitalMoonView = null;
    tvChartMoonView.setOnClickListener(null);
    tvChartMoonView = null;
    tvDigitalRightnowView.setOnClickListener(null);
    tvDigitalRightnowView = null;
    tvCharRightnowView.setOnClickListener(null);
    tvCharRightnowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
