/*
 * Binds a HomeActivity's views to its fields and click handling, and later undoes that binding.
 * The constructor looks up each required view under a root view, casts it to the field's type and
 * stores it on the target. Nine views also get a debouncing click listener that forwards to
 * target.onViewClicked. Those nine are kept in private fields so unbind can detach their
 * listeners. unbind clears the target's fields and listeners and works once; a second call throws.
 * Lookups run against an already inflated layout on the UI thread.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared and makes a second unbind
     * throw.
     */
    private HomeActivity target;

    /**
     * References kept only so unbind can remove click listeners. rlFour gets no listener, so it
     * has no entry here.
     */
    private View rlOneView;
    private View rlTwoView;
    private View rlThreeView;
    private View rlFiveView;
    private View rlWorkbenchView;
    private View llScanItView;
    private View llZxingView;
    private View llHomeView;
    private View llSwitchOrganizationView;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set; a
        // missing id makes the required lookup throw instead of leaving a field null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: looked up once, then cast into the
        // target field and copied into the matching private View field.
        View view;
        target.home_activity_framelayout = Utils.findRequiredViewAsType(source, R.id.home_activity_framelayout, "field 'home_activity_framelayout'", FrameLayout.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.ivOne, "field 'ivOne'", ImageView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
        // rlOne is both a field and a click target, so it is found once and cast separately rather
        // than looked up twice. The description string only feeds the error message if the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.rlOne, "field 'rlOne' and method 'onViewClicked'");
        target.rlOne = Utils.castView(view, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
        rlOneView = view;
        // The debouncing listener drops rapid repeat clicks before calling doClick, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this one handler, so onViewClicked must tell them
                // apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlTwo, "field 'rlTwo' and method 'onViewClicked'");
        target.rlTwo = Utils.castView(view, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
        rlTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.ivThree, "field 'ivThree'", ImageView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlThree, "field 'rlThree' and method 'onViewClicked'");
        target.rlThree = Utils.castView(view, R.id.rlThree, "field 'rlThree'", RelativeLayout.class);
        rlThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFour = Utils.findRequiredViewAsType(source, R.id.ivFour, "field 'ivFour'", ImageView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
        // rlFour is bound as a plain field with no click listener, unlike the other tab
        // containers.
        target.rlFour = Utils.findRequiredViewAsType(source, R.id.rlFour, "field 'rlFour'", RelativeLayout.class);
        target.ivFive = Utils.findRequiredViewAsType(source, R.id.ivFive, "field 'ivFive'", ImageView.class);
        target.tvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'tvFive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlFive, "field 'rlFive' and method 'onViewClicked'");
        target.rlFive = Utils.castView(view, R.id.rlFive, "field 'rlFive'", RelativeLayout.class);
        rlFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivWorkbench = Utils.findRequiredViewAsType(source, R.id.ivWorkbench, "field 'ivWorkbench'", ImageView.class);
        target.tvTWorkbench = Utils.findRequiredViewAsType(source, R.id.tvTWorkbench, "field 'tvTWorkbench'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlWorkbench, "field 'rlWorkbench' and method 'onViewClicked'");
        target.rlWorkbench = Utils.castView(view, R.id.rlWorkbench, "field 'rlWorkbench'", RelativeLayout.class);
        rlWorkbenchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id drawer_layout maps to the camel-case field drawerLayout.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
        target.tvCodeId = Utils.findRequiredViewAsType(source, R.id.tvCodeId, "field 'tvCodeId'", TextView.class);
        // The next four views are bound only for clicks; the target has no field for them, so the
        // private View fields are the sole references unbind can use.
        view = Utils.findRequiredView(source, R.id.llScanIt, "method 'onViewClicked'");
        llScanItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llZxing, "method 'onViewClicked'");
        llZxingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHome, "method 'onViewClicked'");
        llHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSwitchOrganization, "method 'onViewClicked'");
        llSwitchOrganizationView = view;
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
        // Copied to a local before this.target is nulled, so the rest of the method can still
        // clear the activity's fields.
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from keeping views alive after unbind.
        target.home_activity_framelayout = null;
        target.ivOne = null;
        target.tvOne = null;
        target.rlOne = null;
        target.ivTwo = null;
        target.tvTwo = null;
        target.rlTwo = null;
        target.ivThree = null;
        target.tvThree = null;
        target.rlThree = null;
        target.ivFour = null;
        target.tvFour = null;
        target.rlFour = null;
        target.ivFive = null;
        target.tvFive = null;
        target.rlFive = null;
        target.ivWorkbench = null;
        target.tvTWorkbench = null;
        target.rlWorkbench = null;
        target.drawerLayout = null;
        target.tvProject = null;
        target.tvCodeId = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer point back at the activity.
        rlOneView.setOnClickListener(null);
        rlOneView = null;
        rlTwoView.setOnClickListener(null);
        rlTwoView = null;
        rlThreeView.setOnClickListener(null);
        rlThreeView = null;
        rlFiveView.setOnClickListener(null);
        rlFiveView = null;
        rlWorkbenchView.setOnClickListener(null);
        rlWorkbenchView = null;
        llScanItView.setOnClickListener(null);
        llScanItView = null;
        llZxingView.setOnClickListener(null);
        llZxingView = null;
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        llSwitchOrganizationView.setOnClickListener(null);
        llSwitchOrganizationView = null;
    }
}
