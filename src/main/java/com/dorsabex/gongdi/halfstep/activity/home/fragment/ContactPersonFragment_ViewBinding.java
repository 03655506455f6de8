/*
 * Binds the ContactPersonFragment layout to the fragment's view fields and wires four views'
 * clicks to the fragment, then undoes both on request. The constructor looks up each id in the
 * source view through ButterKnife's Utils, which fails with an exception naming the field or
 * method when a view is missing or has the wrong type. The four clickable views each get a
 * debouncing listener that forwards to target.onViewClicked, so the fragment tells them apart by
 * view id. The binding keeps the target and those four views so unbind can null every bound field
 * and detach the listeners. Unbind works once per binding; a second call throws.
 */
package com.dorsabex.gongdi.halfstep.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.utils.ClearEditText;
import com.xp.wavesidebar.WaveSideBar;

public class ContactPersonFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released, which is what the guard in unbind checks.
   */
  private ContactPersonFragment target;

  /**
   * This and the next three View fields exist only so unbind can detach the click listeners set in
   * the constructor.
   */
  private View viewTvUnassigned;

  private View viewIvNotice;

  private View viewRlWait;

  private View viewRlFinish;

  @UiThread
  public ContactPersonFragment_ViewBinding(final ContactPersonFragment target, View source) {
    this.target = target;

    target.ivNoNetDataStatus = Utils.findRequiredViewAsType(source, R.id.ivNoNetDataStatus, "field 'ivNoNetDataStatus'", ImageView.class);
    target.tvNoNetDataError = Utils.findRequiredViewAsType(source, R.id.tvNoNetDataError, "field 'tvNoNetDataError'", TextView.class);
    target.tvNoNetDataTips = Utils.findRequiredViewAsType(source, R.id.tvNoNetDataTips, "field 'tvNoNetDataTips'", TextView.class);
    target.tvNoNetDataUpdate = Utils.findRequiredViewAsType(source, R.id.tvNoNetDataUpdate, "field 'tvNoNetDataUpdate'", TextView.class);
    target.llNoNetDataStatus = Utils.findRequiredViewAsType(source, R.id.llNoNetDataStatus, "field 'llNoNetDataStatus'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rvDanger = Utils.findRequiredViewAsType(source, R.id.rvDanger, "field 'rvDanger'", RecyclerView.class);
    target.rvDangerTwo = Utils.findRequiredViewAsType(source, R.id.rvDangerTwo, "field 'rvDangerTwo'", RecyclerView.class);
    target.llPeople = Utils.findRequiredViewAsType(source, R.id.llPeople, "field 'llPeople'", NestedScrollView.class);
    target.ivDeletes = Utils.findRequiredViewAsType(source, R.id.ivDeletes, "field 'ivDeletes'", ImageView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    // lineWait, lineFinish and vw are bound as plain View, so no cast or type check is applied to
    // them.
    target.lineWait = Utils.findRequiredView(source, R.id.lineWait, "field 'lineWait'");
    target.lineFinish = Utils.findRequiredView(source, R.id.lineFinish, "field 'lineFinish'");
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.vw = Utils.findRequiredView(source, R.id.vw, "field 'vw'");
    target.flSmart = Utils.findRequiredViewAsType(source, R.id.flSmart, "field 'flSmart'", FrameLayout.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tvIcon, "field 'tvIcon'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    // tvUnassigned is both a field and a click target. It is found once, cast for the field, and
    // the uncast view is kept for unbind. The description string names both uses so a lookup
    // failure reports both.
    View view = Utils.findRequiredView(source, R.id.tvUnassigned, "field 'tvUnassigned' and method 'onViewClicked'");
    target.tvUnassigned = Utils.castView(view, R.id.tvUnassigned, "field 'tvUnassigned'", TextView.class);
    viewTvUnassigned = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rlNotice, "field 'rlNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivNotice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names differ from the layout ids (sideBar, filter_edit). Error messages use the
    // field name, so search for the id when one is reported.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", WaveSideBar.class);
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", ClearEditText.class);
    // rlWait and rlFinish have no fragment fields. Only their listeners are bound, so
    // onViewClicked must branch on R.id.rlWait and R.id.rlFinish.
    view = Utils.findRequiredView(source, R.id.rlWait, "method 'onViewClicked'");
    viewRlWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFinish, "method 'onViewClicked'");
    viewRlFinish = view;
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
    ContactPersonFragment target = this.target;
    // Reading target into a local and nulling the field before clearing anything means a repeated
    // or re-entrant unbind fails fast instead of half-clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoNetDataStatus = null;
    target.tvNoNetDataError = null;
    target.tvNoNetDataTips = null;
    target.tvNoNetDataUpdate = null;
    target.llNoNetDataStatus = null;
    target.etSearch = null;
    target.rvDanger = null;
    target.rvDangerTwo = null;
    target.llPeople = null;
    target.ivDeletes = null;
    target.tvWait = null;
    target.tvFinish = null;
    target.lineWait = null;
    target.lineFinish = null;
    target.tvFilter = null;
    target.vw = null;
    target.flSmart = null;
    target.tvIcon = null;
    target.llSearch = null;
    target.tvUnassigned = null;
    target.tvOne = null;
    target.rlNotice = null;
    target.ivNotice = null;
    target.mSideBar = null;
    target.mClearEditText = null;

    // The anonymous listeners hold a reference to the fragment. Removing them keeps views that
    // outlive the fragment from keeping it alive.
    viewTvUnassigned.setOnClickListener(null);
    viewTvUnassigned = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewRlWait.setOnClickListener(null);
    viewRlWait = null;
    viewRlFinish.setOnClickListener(null);
    viewRlFinish = null;
  }
}
