/*
 * Generic RecyclerView adapter that inflates the subclass's layout for each view type and wraps it
 * in a RecyclerViewHolder. On bind it hands the holder, the position and the item at that position
 * to bindData. Row clicks go to one listener, attached to each inflated row when its holder is
 * created. The list is held by reference: newData shares the caller's list, while updateList keeps
 * a private copy.
 */
package com.dorsabex.gongdi.halfstep.recycleviewutils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of T. Subclasses give the row layout and fill each row in bindData.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context ctx) {
        this(ctx, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context ctx, List<T> list) {
        mContext = ctx;
        // The list is stored, not copied, so the caller's later changes to it appear after the
        // next notify call.
        mData = list;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // The click listener is attached once per holder, not on every bind, so it reads the
        // position at click time instead of keeping a stale one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION comes up while a row is being removed or before a pending data
                // change is laid out. Such clicks are dropped, as are all clicks while no listener
                // is set.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The position must be inside mData, so a list changed without a notify call can fail
        // here.
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The given list becomes the adapter's data.
     */
    public void newData(List<T> list) {
        mData = list;
        // notifyDataSetChanged rebinds every visible row and plays no item animations.
        notifyDataSetChanged();
    }

    /**
     * The adapter shows a copy of the given list's items.
     */
    public void updateList(List<T> list) {
        mData = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }
}
