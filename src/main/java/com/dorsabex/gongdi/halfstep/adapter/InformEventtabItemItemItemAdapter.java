/*
 * Shows the name of each nexts entry under a DangersisEntity question's next, in the same layout
 * as InformCompanyItemItemItemAdapter.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.DangersisEntity;

import java.util.List;

public class InformEventtabItemItemItemAdapter extends BaseQuickAdapter<DangersisEntity.questions_set.next.nexts, BaseViewHolder> {
    /**
     * Stored by the constructor; convert does not read it.
     */
    private Context context;
    public InformEventtabItemItemItemAdapter(Context context,@Nullable List<DangersisEntity.questions_set.next.nexts> data) {
        super(R.layout.item_inform_company_item_item_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DangersisEntity.questions_set.next.nexts item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
    }
}
