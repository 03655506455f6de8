/*
 * Adapter for the next level of a question entry. It inflates
 * item_inform_company_item_item_layout, the same layout used by InformEventtabItemItemAdapter. It
 * keeps the context passed to its constructor.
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

public class InformCompanyItemItemAdapter extends BaseQuickAdapter<NoticeNewEntity.hiddendanger_set.questions_set.next, BaseViewHolder> {
    private Context context;
    private InformCompanyItemItemItemAdapter informCompanyItemItemItemAdapter;


    public InformCompanyItemItemAdapter(Context context, @Nullable List<NoticeNewEntity.hiddendanger_set.questions_set.next> data) {
        super(R.layout.item_inform_company_item_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.hiddendanger_set.questions_set.next item) {
        RecyclerView view = helper.getView(R.id.rvItemInfo);
        // Both views are looked up, but this method writes no data into them.
        TextView view1 = helper.getView(R.id.tvName);
    }
}
