/*
 * Shows the name of each nexts entry, the deepest level under a question's next, in
 * item_inform_company_item_item_item_layout.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;

import java.util.List;

public class InformCompanyItemItemItemAdapter extends BaseQuickAdapter<NoticeNewEntity.hiddendanger_set.questions_set.next.nexts, BaseViewHolder> {
    public InformCompanyItemItemItemAdapter(@Nullable List<NoticeNewEntity.hiddendanger_set.questions_set.next.nexts> data) {
        super(R.layout.item_inform_company_item_item_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.hiddendanger_set.questions_set.next.nexts item) {
        TextView tvName = helper.getView(R.id.tvName);
        // One text view per entry; the nested views are fetched with helper.getView, which
        // resolves views through the view holder.
        tvName.setText(item.getName());
    }
}
