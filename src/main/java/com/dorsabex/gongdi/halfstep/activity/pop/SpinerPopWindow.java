/*
 * Builds a PopupWindow whose content is a ListView backed by the inner SpinerAdapter, sized to its
 * content on a white background. The adapter reads the shared mList, inflates rows from layoutId,
 * and recycles them through SpinerHolder tags. It then hands each holder and position to the
 * abstract setData. Subclasses decide how a row looks; the list and the row layout are fixed at
 * construction.
 */
package com.dorsabex.gongdi.halfstep.activity.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorsabex.gongdi.halfstep.R;

import java.util.List;

/**
 * A drop-down list in a pop-up window. Each row is inflated from the given layout and filled by
 * the subclass in setData.
 */
public abstract class SpinerPopWindow<T> extends PopupWindow {

    protected Context mContext;
    /**
     * Stored as given; nothing in this class calls notifyDataSetChanged after construction.
     */
    protected List<T> mList;
    private final int layoutId;

    public SpinerPopWindow(Context context, List<T> list, int layoutId) {
        super(context);
        this.mContext = context;
        this.mList = list;
        this.layoutId = layoutId;

        ListView listView = new ListView(context);
        listView.setAdapter(new SpinerAdapter());
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        // Focusable lets the list take touches and the back key, and outside-touchable lets a tap
        // outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Fills the row at position.
     */
    public abstract void setData(SpinerAdapter.SpinerHolder holder, int position);

    public class SpinerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list shows zero rows instead of failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Unlike getCount, this needs mList to be non-null and position to be in range.
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinerHolder holder;
            if (convertView == null) {
                // Inflating with the parent and false gives the row the parent's layout params
                // without adding it. The holder is kept in the view's tag, so recycled rows skip
                // inflation.
                convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
                holder = new SpinerHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SpinerHolder) convertView.getTag();
            }
            // Called for both new and recycled rows, so setData must set every field it uses, or
            // it will show values left over from another position.
            setData(holder, position);
            return convertView;
        }

        /**
         * Only wraps the row view; subclasses find their child views from itemView.
         */
        public class SpinerHolder {
            public final View itemView;

            public SpinerHolder(View itemView) {
                this.itemView = itemView;
            }
        }
    }
}
