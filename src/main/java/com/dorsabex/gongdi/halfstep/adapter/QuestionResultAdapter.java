/*
 * Renders a draggable list of table entries as a three-level tree, where getStringLevel picks each
 * row's icon, indent and text style. Each row sits in a swipe menu whose tvDelete button is
 * registered as a child click, so the hosting screen performs deletion through the adapter's
 * item-child-click listener. The delete flag decides whether rows can be swiped open. It is read
 * only while binding, so after setDelete the caller must refresh the list before existing rows
 * change.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cqf.fenglib.utils.UiUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;

import java.util.List;

public class QuestionResultAdapter extends BaseItemDraggableAdapter<AllTableBean, BaseViewHolder> {
    /**
     * Starts true, so swipe-to-delete is available until a caller turns it off.
     */
    boolean delete = true;

    public QuestionResultAdapter(@Nullable List<AllTableBean> data) {
        super(R.layout.item_event_result, data);
    }


    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTableBean item) {
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvName = helper.getView(R.id.tvName);
        View viewLine = helper.getView(R.id.viewLine);
        SwipeMenuLayout swipe=helper.getView(R.id.swipe);
        helper.addOnClickListener(R.id.tvDelete);
        // Levels other than "1", "2" or "3" match no case, and such a row keeps the icon, margins
        // and text it had when the recycled holder was last bound.
        switch (item.getStringLevel()) {
            case "1":
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.mipmap.event_table_icon);
                // Each level builds fresh LayoutParams with a left margin that grows with depth
                // (20dp, 30dp, then 45dp), so deeper entries appear further indented.
                RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                l1.setMargins(UiUtils.Dp2Px(mContext, 20), UiUtils.Dp2Px(mContext, 10), 0, 0);
                ivIcon.setLayoutParams(l1);
                tvName.setTextColor(Color.parseColor("#222222"));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                tvName.setText(item.getName());
                break;
            case "2":
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                // level-two indent still comes from the icon's margin.
                ivIcon.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                l2.setMargins(UiUtils.Dp2Px(mContext, 30), 0, 0, 0);
                ivIcon.setLayoutParams(l2);
                tvName.setTextColor(Color.parseColor("#525252"));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                tvName.setText(item.getName());
                break;
            case "3":
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(R.mipmap.event_gray_circle);
                RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                l3.setMargins(UiUtils.Dp2Px(mContext, 45), UiUtils.Dp2Px(mContext, 10), 0, 0);
                ivIcon.setLayoutParams(l3);
                tvName.setTextColor(Color.parseColor("#525252"));
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Level three drops the bold typeface set by the other levels. It is set
                // explicitly so that a recycled bold row does not keep that style.
                tvName.setTypeface(Typeface.DEFAULT);
                tvName.setText(item.getName());
                Log.i("FDSFSD","FDF"+item.getMark());
                break;
        }

        // Both branches are set because holders are reused, so a row last bound with a different
        // flag value is corrected here.
        if (delete) {
            swipe.setSwipeEnable(true);
        } else {
            swipe.setSwipeEnable(false);
        }

    }
}
