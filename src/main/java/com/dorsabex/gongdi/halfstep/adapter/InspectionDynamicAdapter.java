/*
 * Binds each dynamic entry to one row of a timeline list. convert shortens the entry's date to
 * month-day plus hour-minute and shows the entry's description. It then picks a title, a "name:
 * verb" tip and a status icon from the action code. Action codes 1 to 4 use the title, tip and
 * status icon views. Code 5 hides those views and shows a single "name: 验收通过" line with its own
 * icon. The row at layout position 0 takes the "_yes" icon variants, and every other row takes the
 * "_no" variants.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查动态
 */
public class InspectionDynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {


    /**
     * Reassigned in the constructor to the data argument, so this initial empty list is replaced,
     * even by null when data is null.
     */
    private List<DynamicEntity> list = new ArrayList<>();

    public InspectionDynamicAdapter(@Nullable List<DynamicEntity> data) {
        // The layout id is the row template inflated by BaseQuickAdapter for every item in data.
        super(R.layout.item_inspectiondynamic_adapter, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicEntity item) {

        TextView tvStatu = holder.getView(R.id.tvStatu);
        TextView tvStatusInitial = holder.getView(R.id.tvStatusInitial);
        TextView view = holder.getView(R.id.tvStatus);
        TextView tvTime = holder.getView(R.id.tvTime);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvNameNo = holder.getView(R.id.tvNameNo);
        View viewTop = holder.getView(R.id.viewTop);
        View viewBottom = holder.getView(R.id.viewBottom);
        TextView tvTips = holder.getView(R.id.tvTips);
        TextView tvLeaveAmessage = holder.getView(R.id.tvLeaveAmessage);

        // 显示为 "MM-dd HH:mm"
        String timeOne = item.getDate().substring(5, 10);
        // For a date laid out as yyyy-MM-dd?HH:mm..., indexes 5 to 9 give "MM-dd" and indexes 11
        // to 15 give "HH:mm", and the separator at index 10 is skipped. A date shorter than 16
        // characters throws StringIndexOutOfBoundsException, and a null date throws
        // NullPointerException.
        String timeTwo = item.getDate().substring(11, 16);
        tvTime.setText(timeOne + " " + timeTwo);
        // A null or empty description clears the text explicitly, because a recycled row would
        // otherwise keep the previous item's message.
        if (!TextUtils.isEmpty(item.getDesc())) {
            tvLeaveAmessage.setText(item.getDesc());
        } else {
            tvLeaveAmessage.setText("");
        }

        // Restores the views that action 5 hides, since a recycled holder may last have shown an
        // action 5 row. Action 5 sets the opposite visibility itself, so codes 1 to 5 each end
        // with a consistent layout.
        if (item.getAction() >= 1 && item.getAction() <= 4) {
            tvName.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.VISIBLE);
            tvNameNo.setVisibility(View.GONE);
            tvStatu.setVisibility(View.VISIBLE);
            tvStatusInitial.setVisibility(View.GONE);
        }

        int i = 0;
        // Only the item at layout position 0 takes the highlighted "_yes" icons. The texts are the
        // same in both branches.
        if (holder.getLayoutPosition() == i) {
            if (1 == item.getAction()) {
                tvName.setText("创建检查");
                tvTips.setText(item.getName() + ": 发现了隐患");
                tvStatu.setBackgroundResource(R.mipmap.icon_create_yes);
            } else if (2 == item.getAction()) {
                tvName.setText("提交整改");
                tvTips.setText(item.getName() + ": 整改了隐患");
                tvStatu.setBackgroundResource(R.mipmap.icon_submit_yes);
            } else if (3 == item.getAction()) {
                tvName.setText("驳回");
                tvTips.setText(item.getName() + ": 驳回了整改");
                tvStatu.setBackgroundResource(R.mipmap.icon_turn_down_yes);
            } else if (4 == item.getAction()) {
                tvName.setText("复查通过");
                tvTips.setText(item.getName() + ": 验收隐患");
                tvStatu.setBackgroundResource(R.mipmap.icon_acceptance_passed_yes);
            } else if (5 == item.getAction()) {
                // Swaps the two-line layout for a single line: the title, tip and status icon are
                // hidden, and the plain name line and initial-status icon are shown.
                tvName.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                tvNameNo.setVisibility(View.VISIBLE);
                tvStatu.setVisibility(View.GONE);
                tvStatusInitial.setVisibility(View.VISIBLE);
                tvNameNo.setText(item.getName() + ": 验收通过");
                tvStatusInitial.setBackgroundResource(R.mipmap.icon_leave_a_message_yes);
            }

        } else {
            // Same texts as the first-row branch, but with the "_no" icon variants.
            if (1 == item.getAction()) {
                tvName.setText("创建检查");
                tvTips.setText(item.getName() + ": 发现了隐患");
                tvStatu.setBackgroundResource(R.mipmap.icon_create_no);
            } else if (2 == item.getAction()) {
                tvName.setText("提交整改");
                tvTips.setText(item.getName() + ": 整改了隐患");
                tvStatu.setBackgroundResource(R.mipmap.icon_submit_no);
            } else if (3 == item.getAction()) {
                tvName.setText("驳回");
                tvTips.setText(item.getName() + ": 驳回了整改");
                tvStatu.setBackgroundResource(R.mipmap.icon_turn_down_no);
            } else if (4 == item.getAction()) {
                tvName.setText("复查通过");
                tvTips.setText(item.getName() + ": 验收隐患");
                tvStatu.setBackgroundResource(R.mipmap.icon_acceptance_passed_no);
            } else if (5 == item.getAction()) {
                tvName.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                tvNameNo.setVisibility(View.VISIBLE);
                tvStatu.setVisibility(View.GONE);
                tvStatusInitial.setVisibility(View.VISIBLE);
                tvNameNo.setText(item.getName() + ": 验收通过");
                tvStatusInitial.setBackgroundResource(R.mipmap.icon_leave_a_message_no);
            }

        }
    }
}
