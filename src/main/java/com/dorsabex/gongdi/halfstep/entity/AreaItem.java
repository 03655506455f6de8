/*
 * Draws one leaf row of a tree RecyclerView from CheckTablesEntity.subs.subss data and turns taps
 * into results for QuestionChoiceTwoActivity. onBindViewHolder shows either the name text or a
 * customize label, picked by whether the id is -1. Tapping the name returns the choice to the
 * activity's caller and finishes it; tapping the customize label starts CustomQuestionActivity for
 * a result instead. Both taps reach the activity through its static questionChoiceTwoActivity
 * field.
 */
package com.dorsabex.gongdi.halfstep.entity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CustomQuestionActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.QuestionChoiceTwoActivity;

public class AreaItem extends TreeItem<CheckTablesEntity.subs.subss> {

    @Override
    public int getLayoutId() {
        return R.layout.item_three;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder) {
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tvCustomize = (TextView) holder.getView(R.id.tvCustomize);
        // An id of -1 shows only the customize label; any other id shows only the name. Each
        // branch sets both views' visibility because a recycled holder keeps the previous row's
        // state.
        if(getData().getId() == -1){
            tv_content.setVisibility(View.GONE);
            tvCustomize.setVisibility(View.VISIBLE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
            tvCustomize.setVisibility(View.GONE);
            holder.setText(R.id.tv_content, getData().getName());
        }
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("JFOIERJFIOEJ", "AJFLDJKLFA:" + getData().getId()
                        +"   " + getData().getParent_id()
                        +"   " + getData().getName());
                // Puts the choice on the activity's own starting intent and sets result code 1: id
                // as a string, name, nameOne from getNameTwo, nameTwo from getNameThree, and type
                // "1".
                QuestionChoiceTwoActivity.questionChoiceTwoActivity.setResult(1,
                        QuestionChoiceTwoActivity.questionChoiceTwoActivity.getIntent()
                                .putExtra("id",String.valueOf(getData().getId()))
                                .putExtra("name",getData().getName())
                                .putExtra("nameOne",getData().getNameTwo())
                                .putExtra("nameTwo",getData().getNameThree())
                                .putExtra("type","1"));
                QuestionChoiceTwoActivity.questionChoiceTwoActivity.finish();
            }
        });
        tvCustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("JFOIERJFIOEJ", "AJFLDJKLFB:" + getData().getId()
                        +"   " + getData().getParent_id()
                        +"   " + getData().getName());
                // Uses request code 1, passes parent_id and the same two name levels, and leaves
                // the activity open.
                QuestionChoiceTwoActivity.questionChoiceTwoActivity.
                        startActivityForResult(new Intent(QuestionChoiceTwoActivity.questionChoiceTwoActivity,CustomQuestionActivity.class)
                                .putExtra("parent_id",getData().getParent_id())
                                .putExtra("nameOne",getData().getNameTwo())
                                .putExtra("nameTwo",getData().getNameThree()),1);
            }
        });
    }

    @Override
    public int getSpanSize(int maxSpan) {
        // Dividing by 1 returns maxSpan, so the row fills the grid width: with maxSpan 4 it spans
        // 4.
        return maxSpan / 1;
    }
}
