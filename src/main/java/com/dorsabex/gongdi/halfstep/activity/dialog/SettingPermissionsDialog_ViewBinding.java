/*
 * Connects SettingPermissionsDialog's rvSettingPermissions field to the RecyclerView with that id
 * and clears it again on unbind, following ButterKnife's binding pattern.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class SettingPermissionsDialog_ViewBinding implements Unbinder {
    private SettingPermissionsDialog target;

    @UiThread
    public SettingPermissionsDialog_ViewBinding(SettingPermissionsDialog target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingPermissionsDialog_ViewBinding(SettingPermissionsDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view isn't a RecyclerView.
        target.rvSettingPermissions = Utils.findRequiredViewAsType(source, R.id.rvSettingPermissions, "field 'rvSettingPermissions'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPermissionsDialog target = this.target;
        // A second unbind fails here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSettingPermissions = null;
    }
}
