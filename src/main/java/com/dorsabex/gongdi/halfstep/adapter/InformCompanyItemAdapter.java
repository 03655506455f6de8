/*
 * Lists the question entries of one hidden-danger entry and shows each entry's name. It is the
 * child list that InformCompanyAdapter attaches for every row.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;

import java.util.List;

public class InformCompanyItemAdapter extends BaseQuickAdapter<NoticeNewEntity.hiddendanger_set.questions_set, BaseViewHolder> {
    private Context context;
    /**
     * Declared for a further nesting level; convert here assigns it nothing.
     */
    private InformCompanyItemItemAdapter informCompanyItemItemAdapter;

    public InformCompanyItemAdapter(Context context, @Nullable List<NoticeNewEntity.hiddendanger_set.questions_set> data) {
        super(R.layout.item_inform_company_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.hiddendanger_set.questions_set item) {
        TextView tvName = helper.getView(R.id.tvName);
        RecyclerView view = helper.getView(R.id.rvItemInfo);
        // Only the name is bound. The rvItemInfo view fetched above is given no adapter in this
        // method.
        tvName.setText(item.getName());
    }
}
