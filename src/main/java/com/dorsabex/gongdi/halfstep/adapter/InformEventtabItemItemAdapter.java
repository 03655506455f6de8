/*
 * Shows the name of each next entry of a DangersisEntity question. It uses the same row layout as
 * InformCompanyItemItemAdapter but is bound to the DangersisEntity model.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;

import java.util.List;

public class InformEventtabItemItemAdapter extends BaseQuickAdapter<DangersisEntity.questions_set.next, BaseViewHolder> {
    private Context context;
    /**
     * Declared for the deeper nexts level; this class never assigns it.
     */
    private InformEventtabItemItemItemAdapter informEventtabItemItemItemAdapter;


    public InformEventtabItemItemAdapter(Context context, @Nullable List<DangersisEntity.questions_set.next> data) {
        super(R.layout.item_inform_company_item_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DangersisEntity.questions_set.next item) {
        RecyclerView view = helper.getView(R.id.rvItemInfo);
        TextView tvName = helper.getView(R.id.tvName);
        // The nested rvItemInfo view fetched above gets no adapter, so only the name line is
        // filled.
        tvName.setText(item.getName());
    }
}
