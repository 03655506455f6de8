// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the draggable adapter; drag and swipe are never switched on here, so it binds like BaseQuickAdapter.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
