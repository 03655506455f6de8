/*
 * Gives each hidden-danger entry a row that hosts a nested vertical list of its questions,
 * rendered by InformCompanyItemAdapter. HiddenDangerAdapter creates one of these with a
 * one-element list, holding the row being bound.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;

import java.util.List;

public class InformCompanyAdapter extends BaseQuickAdapter<NoticeNewEntity.hiddendanger_set, BaseViewHolder> {
    private Context context;
    private InformCompanyItemAdapter informCompanyItemAdapter;

    public InformCompanyAdapter(Context context, @Nullable List<NoticeNewEntity.hiddendanger_set> data) {
        super(R.layout.item_inform_company_layout, data);
        // Kept because the nested layout manager and child adapter need a context at bind time.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.hiddendanger_set item) {
        RecyclerView rvItemInfo = helper.getView(R.id.rvItemInfo);
        // A new child adapter is made per bind, so the field refers only to the one made for the
        // row bound last.
        informCompanyItemAdapter = new InformCompanyItemAdapter(context, item.getQuestions_set());
        rvItemInfo.setLayoutManager(new LinearLayoutManager(context));
        rvItemInfo.setAdapter(informCompanyItemAdapter);
        informCompanyItemAdapter.notifyDataSetChanged();
    }
}
