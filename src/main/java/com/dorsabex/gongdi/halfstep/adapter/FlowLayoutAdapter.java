/*
 * Adapts a list to a FlowLayout, which asks for getItemCount and getView. Each getView call
 * inflates a fresh view, binds it through the subclass, and wires its click to onItemClick. attach
 * stores the layout so notifyDataSetChanged can ask it to refresh; before attach, notifying does
 * nothing.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.utils.FlowLayout;

import java.util.List;

/**
 * Feeds a FlowLayout: one view per list item, inflated from getItemLayoutID and filled by
 * bindDataToView. A tap on an item calls onItemClick.
 */
public abstract class FlowLayoutAdapter<T> {

    private final List<T> list;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(int position, T bean);

    public abstract int getItemLayoutID(int position, T bean);

    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public View getView(ViewGroup parent, final int position) {
        final T bean = list.get(position);
        // Views are never recycled: each call inflates anew, and the layout id can differ from
        // item to item.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(position, bean), parent, false);
        bindDataToView(new ViewHolder(view), position, bean);
        // position and bean are captured when the view is built, so a click reports the item as it
        // was at that time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, bean);
            }
        });
        return view;
    }

    /**
     * Called by FlowLayout.setAdapter, so notifyDataSetChanged knows which layout to rebuild.
     */
    public void attach(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public void notifyDataSetChanged() {
        if (flowLayout != null) {
            flowLayout.refresh();
        }
    }

    public static class ViewHolder {

        private final View itemView;
        /**
         * Caches findViewById results by id. A miss is stored as null, and the next get treats it
         * as absent and looks it up again.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong View subtype throws
            // ClassCastException at the caller's assignment, not here.
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
            return this;
        }
    }
}
