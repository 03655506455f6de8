/*
 * Plain RecyclerView holder around a view the caller has already inflated; createViewHolder is a
 * static shortcut to the constructor.
 */
package com.dorsabex.gongdi.halfstep.recycleviewutils.wrapper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the wrapper's own rows (the load-more footer), built around a ready view.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder createViewHolder(Context context, View itemView) {
        return new ViewHolder(itemView);
    }
}
