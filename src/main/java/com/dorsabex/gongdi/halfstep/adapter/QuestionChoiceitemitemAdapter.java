/*
 * Binds one leaf question per row, where an item whose id is -1 is shown as an "add custom
 * question" entry instead of a named question. Tapping a named question hands the choice back to
 * the host activity as result code 1 and closes it. Tapping the custom entry opens
 * CustomQuestionActivity for a result with request code 1, passing the item's parent id. Either
 * path also carries nameOne and nameTwo, the two higher-level names given to the constructor.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CustomQuestionActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;

import java.util.List;

public class QuestionChoiceitemitemAdapter extends BaseQuickAdapter<CheckTablesEntity.subs.subss, BaseViewHolder> {

    private Activity activity;
    private String nameOne, nameTwo;
    private int id;

    public QuestionChoiceitemitemAdapter(Activity activity, @Nullable List<CheckTablesEntity.subs.subss> data, String nameOne, String nameTwo,int id) {
        super(R.layout.adapter_questionchoice_item_item, data);
        this.activity = activity;
        this.nameOne = nameOne;
        this.nameTwo = nameTwo;
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckTablesEntity.subs.subss item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvCustomize = helper.getView(R.id.tvCustomize);
        // The id -1 sentinel selects the custom-entry layout. Both views get a click listener on
        // every bind, but only the visible one can be tapped, because a GONE view receives no
        // clicks.
        if (item.getId() == - 1) {
            tvCustomize.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvCustomize.setText("添加自定义问题");
        } else {
            tvCustomize.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.getName());
        }

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are added to the activity's own launch intent, so any extras it was
                // started with are returned as well. The id becomes a string by concatenation (42
                // gives "42"), and type "1" marks a pick from this list, while
                // SearchQuestionAdapter sends "2".
                activity.setResult(1, activity.getIntent().putExtra("id", item.getId()+"").putExtra("name", item.getName()).putExtra("nameOne", nameOne)
                        .putExtra("nameTwo", nameTwo).putExtra("type", "1"));
                activity.finish();
            }
        });

        tvCustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only parent_id and the two names are passed, so the custom question screen
                // learns where to attach the new question but not the sentinel item itself.
                activity.startActivityForResult(new Intent(activity, CustomQuestionActivity.class)
                        .putExtra("parent_id", item.getParent_id()).putExtra("nameOne", nameOne).putExtra("nameTwo", nameTwo),1);
            }
        });
    }
}
