/*
 * Switches between a list and an empty-state view by swapping them in the same parent slot. Index
 * and layout params are kept, so siblings keep their order. The empty view is inflated once and
 * reused, and tapping it calls the retry action.
 */
package com.dorsabex.gongdi.halfstep.utils.viewreplacer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.http.rxhttp.rxbinding.RxBindingViewClickHelper;

/**
 * Swaps a list's view in its parent for an empty-state view and back. Tapping the empty view runs
 * the retry action.
 */
public class CommonListReplacer {

    private final View originalView;
    private final View emptyView;

    public CommonListReplacer(Context context, View originalView, final RxBindingViewClickHelper.Action retryAction) {
        this.originalView = originalView;
        // Inflated with no parent, so it takes the replaced view's layout params when inserted.
        this.emptyView = LayoutInflater.from(context).inflate(R.layout.layout_common_list_empty, null);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryAction.onClick();
            }
        });
    }

    /**
     * Puts the empty view where the list is.
     */
    public void showEmptyView() {
        replace(originalView, emptyView);
    }

    /**
     * Puts the list back where the empty view is.
     */
    public void showOriginalLayout() {
        replace(emptyView, originalView);
    }

    /**
     * Moves "to" into the parent slot of "from", with the same layout params. Does nothing
     * when "from" is not in a parent, i.e. is already replaced.
     */
    private void replace(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        // Makes repeated calls harmless: a second showEmptyView finds the list already detached
        // and stops.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(from);
        ViewGroup.LayoutParams params = from.getLayoutParams();
        // Removing first frees the slot, so the new view lands at the same index.
        parent.removeViewAt(index);
        parent.addView(to, index, params);
    }
}
