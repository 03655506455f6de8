/*
 * Caches child views by id in a SparseArray, so findViewById runs once per id and holder.
 */
package com.dorsabex.gongdi.halfstep.recycleviewutils;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder that looks child views up by id once and keeps them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id that is not found is cached as null, so the next call looks it up again.
            views.put(id, view);
        }
        // Unchecked cast: a wrong type argument surfaces as a ClassCastException in the caller.
        return (T) view;
    }
}
