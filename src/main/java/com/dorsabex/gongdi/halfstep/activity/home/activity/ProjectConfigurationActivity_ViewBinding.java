/*
 * Butter Knife binding for ProjectConfigurationActivity. The constructor looks up each annotated
 * view under the given root, stores it in the activity's fields, and routes clicks on tvAdd,
 * rlWait, rlFinish and ivBack to onViewClicked. Each clickable view is also kept here so that
 * unbind can detach its listener. unbind then clears the fields and may run only once.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class ProjectConfigurationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private ProjectConfigurationActivity target;

  private View view2131297034;

  private View view2131296859;

  private View view2131296835;

  private View view2131296543;

  @UiThread
  public ProjectConfigurationActivity_ViewBinding(ProjectConfigurationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectConfigurationActivity_ViewBinding(final ProjectConfigurationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException naming the field if the layout lacks
    // that id, so a missing view fails at bind time.
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.lineWait = Utils.findRequiredView(source, R.id.lineWait, "field 'lineWait'");
    target.lineFinish = Utils.findRequiredView(source, R.id.lineFinish, "field 'lineFinish'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvAdd is both a field and a click target, so one lookup serves both: the view is cast for
    // the field and kept in view2131297034 for unbind.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    view2131297034 = view;
    // DebouncingOnClickListener ignores further clicks on any view bound this way until the main
    // thread has run the re-enable it posts after the first click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCreateproject1 = Utils.findRequiredViewAsType(source, R.id.rvCreateproject1, "field 'rvCreateproject1'", RecyclerView.class);
    target.rvCreateproject2 = Utils.findRequiredViewAsType(source, R.id.rvCreateproject2, "field 'rvCreateproject2'", RecyclerView.class);
    target.cbPassword1 = Utils.findRequiredViewAsType(source, R.id.cbPassword1, "field 'cbPassword1'", CheckBox.class);
    target.cbPassword2 = Utils.findRequiredViewAsType(source, R.id.cbPassword2, "field 'cbPassword2'", CheckBox.class);
    target.llProject1 = Utils.findRequiredViewAsType(source, R.id.llProject1, "field 'llProject1'", LinearLayout.class);
    target.llProject2 = Utils.findRequiredViewAsType(source, R.id.llProject2, "field 'llProject2'", LinearLayout.class);
    // rlWait, rlFinish and ivBack have no field in the activity. They are looked up only for the
    // click and stored so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rlWait, "method 'onViewClicked'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFinish, "method 'onViewClicked'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296543 = view;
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
    ProjectConfigurationActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWait = null;
    target.tvFinish = null;
    target.lineWait = null;
    target.lineFinish = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.rvCreateproject1 = null;
    target.rvCreateproject2 = null;
    target.cbPassword1 = null;
    target.cbPassword2 = null;
    target.llProject1 = null;
    target.llProject2 = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity captured by the constructor.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
