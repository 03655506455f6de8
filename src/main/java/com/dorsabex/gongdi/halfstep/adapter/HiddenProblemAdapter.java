/*
 * Shows each question entry as a three-column row: its own name, the name of its next entry, and
 * the name of that entry's next. It is used as the nested list inside each card of
 * HiddenDangerAdapter.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;

import java.util.List;

public class HiddenProblemAdapter extends BaseQuickAdapter<NoticeNewEntity.hiddendanger_set.questions_set, BaseViewHolder> {

    public HiddenProblemAdapter(@Nullable List<NoticeNewEntity.hiddendanger_set.questions_set> data) {
        super(R.layout.item_project_event_table_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.hiddendanger_set.questions_set item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvName2 = helper.getView(R.id.tvName2);
        TextView tvName3 = helper.getView(R.id.tvName3);
        tvName.setText(item.getName());
        // Follows the chain two levels deep, so getNext() and getNext().getNext() must both be
        // non-null for every item.
        tvName2.setText(item.getNext().getName());
        tvName3.setText(item.getNext().getNext().getName());

    }
}
