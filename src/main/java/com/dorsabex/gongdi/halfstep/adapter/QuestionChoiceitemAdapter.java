/*
 * Renders the second level of the checklist. Each sub-item row shows its name and a nested list of
 * its own sub-items. Each bind builds a new QuestionChoiceitemitemAdapter and passes it the
 * top-level table name, this row's name and its id.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;

import java.util.ArrayList;
import java.util.List;

public class QuestionChoiceitemAdapter extends BaseQuickAdapter<CheckTablesEntity.subs, BaseViewHolder> {
    private Activity activity;
    private QuestionChoiceitemitemAdapter questionChoiceitemitemAdapter;
    private List<CheckTablesEntity.subs.subss> subssList = new ArrayList<>();
    /**
     * The parent table's name, fixed at construction and passed unchanged to every third-level
     * adapter this one creates.
     */
    private String nameOne;
    public QuestionChoiceitemAdapter(Activity activity, @Nullable List<CheckTablesEntity.subs> data,String name) {
        super(R.layout.adapter_questionchoice_item, data);
        this.activity = activity;
        nameOne = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTablesEntity.subs item) {
        // A fresh list is built and filled on every bind. getSubs() must be non-null
        // because size() is called on it.
        subssList = new ArrayList<>();
        if (item.getSubs().size()>0){
            subssList.addAll(item.getSubs());
        }
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
        RecyclerView rvQuestionsSetItemItem = helper.getView(R.id.rvQuestionsSetItemItem);
        // The child receives the parent name, this item's name and its id, so third-level rows
        // know both levels above them.
        questionChoiceitemitemAdapter = new QuestionChoiceitemitemAdapter(activity,subssList,nameOne,item.getName(),item.getId());
        // Uses the adapter's context for the layout manager, while the child adapter itself gets
        // the activity.
        rvQuestionsSetItemItem.setLayoutManager(new LinearLayoutManager(mContext));
        rvQuestionsSetItemItem.setAdapter(questionChoiceitemitemAdapter);
        questionChoiceitemitemAdapter.setNewData(subssList);
        questionChoiceitemitemAdapter.notifyDataSetChanged();
    }
}
