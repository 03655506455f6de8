/*
 * Connects UniversalListDialog's rvUniver field to the RecyclerView with that id and clears it
 * again on unbind, following ButterKnife's binding pattern.
 */
package com.dorsabex.gongdi.halfstep.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsabex.gongdi.halfstep.R;

public class UniversalListDialog_ViewBinding implements Unbinder {
    private UniversalListDialog target;

    @UiThread
    public UniversalListDialog_ViewBinding(UniversalListDialog target) {
        // Looks up views from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UniversalListDialog_ViewBinding(UniversalListDialog target, View source) {
        this.target = target;

        // Throws if rvUniver is missing from the layout or isn't a RecyclerView.
        target.rvUniver = Utils.findRequiredViewAsType(source, R.id.rvUniver, "field 'rvUniver'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UniversalListDialog target = this.target;
        // target is nulled on the first unbind, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvUniver = null;
    }
}
