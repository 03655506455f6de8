// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview): one row of a tree list, holding its data and binding its own layout.
package com.baozi.treerecyclerview.item;

import android.support.annotation.NonNull;

import com.baozi.treerecyclerview.base.ViewHolder;

public abstract class TreeItem<D> {

    private D data;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ViewHolder holder);

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /** Columns taken in a grid of maxSpan columns; the whole row unless overridden. */
    public int getSpanSize(int maxSpan) {
        return maxSpan;
    }
}
