/*
 * Builds a three-level checklist. Each table row shows its name with an arrow and a collapsible
 * area holding a nested list of its sub-items, which QuestionChoiceitemAdapter renders and which
 * in turn nests QuestionChoiceitemitemAdapter. Tapping the name toggles the area and flips the
 * item's check flag to track whether it is open.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;
import com.dorsabex.gongdi.halfstep.utils.ExpandLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionChoiceAdapter extends BaseQuickAdapter<CheckTablesEntity, BaseViewHolder> {
    private Activity activity;
    private QuestionChoiceitemAdapter questionChoiceitemAdapter;
    private List<CheckTablesEntity.subs> subsList = new ArrayList<>();

    public QuestionChoiceAdapter(Activity activity, @Nullable List<CheckTablesEntity> data) {
        super(R.layout.adapter_questionchoice, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTablesEntity item) {
        // Rebuilt on every bind. Each row's child adapter is given its own list object.
        subsList = new ArrayList<>(item.getSubs());
        TextView tvName = helper.getView(R.id.tvName);
        RecyclerView rvQuestionsSetitem = helper.getView(R.id.rvQuestionsSetitem);
        ExpandLayout mExpandLayout = helper.getView(R.id.setting_about_content);
        // Every bind starts the area collapsed, so a recycled or rebound row never shows a
        // previous row's open state.
        mExpandLayout.initExpand(false);
        tvName.setText(item.getName());
        // Only items that have sub-items get their flag reset to false and the down arrow, which
        // keeps the flag in step with the collapsed area.
        if (item.getSubs().size() > 0) {
            item.setCheck(false);
            tvName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btn_down), null, null, null);
        }
        // The flag decides direction: false means collapsed, so a tap sets it true, shows the
        // right arrow and expands; the next tap reverses all three.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isCheck()) {
                    item.setCheck(true);
                    tvName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btn_right), null, null, null);
                    mExpandLayout.toggleExpand();
                } else {
                    item.setCheck(false);
                    tvName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_btn_down), null, null, null);
                    mExpandLayout.toggleExpand();
                }
            }
        });

        // Nested scrolling is off so the inner list moves with the outer one instead of scrolling
        // on its own.
        rvQuestionsSetitem.setHasFixedSize(true);
        rvQuestionsSetitem.setNestedScrollingEnabled(false);
        rvQuestionsSetitem.setFocusable(false);
        // A new child adapter is created on every bind and given the table's name. The field only
        // keeps the most recent one.
        questionChoiceitemAdapter = new QuestionChoiceitemAdapter(activity, subsList, item.getName());
        rvQuestionsSetitem.setLayoutManager(new LinearLayoutManager(activity));
        rvQuestionsSetitem.setAdapter(questionChoiceitemAdapter);
        // setNewData is given the same list the constructor received, and the notify forces a
        // redraw of the nested rows.
        questionChoiceitemAdapter.setNewData(subsList);
        questionChoiceitemAdapter.notifyDataSetChanged();

    }
}
