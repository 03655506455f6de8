/*
 * Shows each question-set entry's name beside its two parent-level names. The row's tvDelete is
 * registered as a child click, so the host removes entries through the adapter's item-child-click
 * listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.QuestionSetEntity;

import java.util.List;

public class QuestionSetAdapter extends BaseQuickAdapter<QuestionSetEntity, BaseViewHolder> {

    public QuestionSetAdapter(@Nullable List<QuestionSetEntity> data) {
        super(R.layout.adapter_questionset, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionSetEntity item) {

        TextView tvName=helper.getView(R.id.tvName);
        TextView tvNameOne=helper.getView(R.id.tvNameOne);
        TextView tvNameTwo=helper.getView(R.id.tvNameTwo);
        tvName.setText(item.getName());
        tvNameOne.setText(item.getNameOne());
        tvNameTwo.setText(item.getNameTwo());
        // Registering tvDelete here routes its taps to the host's child-click listener with the
        // row position, instead of to the whole-item click.
        helper.addOnClickListener(R.id.tvDelete);
    }
}
