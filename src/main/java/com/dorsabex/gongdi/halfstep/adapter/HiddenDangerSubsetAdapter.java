/*
 * Fills each row of hiddendanger_subset_adapter with a question entry's parent name.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;

import java.util.List;

public class HiddenDangerSubsetAdapter extends BaseQuickAdapter<NoticeNewEntity.hiddendanger_set.questions_set, BaseViewHolder> {
    public HiddenDangerSubsetAdapter(List<NoticeNewEntity.hiddendanger_set.questions_set> questions_sets) {
        super(R.layout.hiddendanger_subset_adapter, questions_sets);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.hiddendanger_set.questions_set item) {
    // The view named tvEndtime shows the parent name here, not a time.
    TextView tvEndtime = helper.getView(R.id.tvEndtime);
    tvEndtime.setText(item.getParent_name());

    }
}
