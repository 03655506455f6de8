/*
 * Binds the print screen's views into a PrintOutActivity and releases them again. A constructor
 * looks up each view by its resource id under a root view and stores it in the matching activity
 * field. unbind() later sets every one of those fields to null. The binding keeps the activity in
 * a field between the two calls, and clearing that field is what stops unbind from running twice.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

/**
 * 打印页面
 */

public class PrintOutActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which marks the bindings as
   * cleared.
   */
  private PrintOutActivity target;

  @UiThread
  public PrintOutActivity_ViewBinding(PrintOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintOutActivity_ViewBinding(PrintOutActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not of the given class; the quoted
    // field name is used in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'tvStreet'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
    target.tvProblemTag = Utils.findRequiredViewAsType(source, R.id.tvProblemTag, "field 'tvProblemTag'", TextView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rvResult, "field 'rvResult'", RecyclerView.class);
    target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tvNowTime, "field 'tvNowTime'", TextView.class);
    target.tvNowNum = Utils.findRequiredViewAsType(source, R.id.tvNowNum, "field 'tvNowNum'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rvSign, "field 'rvSign'", RecyclerView.class);
    target.ivSeal = Utils.findRequiredViewAsType(source, R.id.ivSeal, "field 'ivSeal'", ImageView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.ivInform = Utils.findRequiredViewAsType(source, R.id.ivInform, "field 'ivInform'", ImageView.class);
    target.nestPrint = Utils.findRequiredViewAsType(source, R.id.nestPrint, "field 'nestPrint'", NestedScrollView.class);
    target.rlConnect = Utils.findRequiredViewAsType(source, R.id.rlConnect, "field 'rlConnect'", RelativeLayout.class);
    target.ivDisconnect = Utils.findRequiredViewAsType(source, R.id.ivDisconnect, "field 'ivDisconnect'", ImageView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
    target.tvProjectNames = Utils.findRequiredViewAsType(source, R.id.tvProjectNames, "field 'tvProjectNames'", TextView.class);
    target.tvHdCount = Utils.findRequiredViewAsType(source, R.id.tvHdCount, "field 'tvHdCount'", TextView.class);
    target.rvCompanyToo = Utils.findRequiredViewAsType(source, R.id.rvCompanyToo, "field 'rvCompanyToo'", RecyclerView.class);
    target.tvInspectionPoint = Utils.findRequiredViewAsType(source, R.id.tvInspectionPoint, "field 'tvInspectionPoint'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tvPrint, "field 'tvPrint'", TextView.class);
  }

  /**
   * Subclasses overriding this must call it, since it is what clears the target reference and the
   * view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrintOutActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the view fields, so the guard above trips on any later
    // call.
    this.target = null;

    // Drops the activity's references to the bound views so they are not kept alive after unbind.
    target.scrollView = null;
    target.tvProjectName = null;
    target.tvStreet = null;
    target.tvId = null;
    target.rvCompany = null;
    target.tvProblemTag = null;
    target.rvResult = null;
    target.tvNowTime = null;
    target.tvNowNum = null;
    target.rvSign = null;
    target.ivSeal = null;
    target.ivQRCode = null;
    target.ivInform = null;
    target.nestPrint = null;
    target.rlConnect = null;
    target.ivDisconnect = null;
    target.tvCheckTime = null;
    target.tvProjectNames = null;
    target.tvHdCount = null;
    target.rvCompanyToo = null;
    target.tvInspectionPoint = null;
    target.iv_back = null;
    target.tvPrint = null;
  }
}
