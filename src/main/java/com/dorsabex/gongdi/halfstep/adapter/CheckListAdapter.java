/*
 * Renders each check record as a card showing the deducted score, project name, creation time and
 * id. Check type 1 adds a daily or weekly label. Red or blue side images depend on whether there
 * are major hazards, and two count lines colour only their numbers. The bill and form links open
 * PrintOutActivity and NoticeActivity with the record's id. A new badge appears on the first row
 * only when typeState is 1, so the screen sets that flag before the list binds.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.FormDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.NoticeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.PrintOutActivity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;

import java.util.List;

public class CheckListAdapter extends BaseQuickAdapter<ChecksgetEntity.lists, BaseViewHolder> {
    private Context context;
    private FormDialog formDialog;
    private int typesOf;
    /**
     * Set by the owning screen. Only the value 1 has an effect here, enabling the badge on the top
     * row.
     */
    int typeState = 0;

    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeState() {
        return typeState;
    }

    public void setTypeState(int typeState) {
        this.typeState = typeState;
    }

    public CheckListAdapter(Context context,int typesOf,@Nullable List<ChecksgetEntity.lists> data) {
        super(R.layout.item_check_list_layout, data);
        this.context = context;
        this.typesOf=typesOf;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChecksgetEntity.lists item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvId = helper.getView(R.id.tvId);
        TextView tvBill = helper.getView(R.id.tvBill);
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvDanger = helper.getView(R.id.tvDanger);
        TextView tvForm = helper.getView(R.id.tvForm);
        TextView tvFint = helper.getView(R.id.tvFint);
        ImageView ivNew = helper.getView(R.id.ivNew);
        TextView tvCountdownTime = helper.getView(R.id.tvCountdownTime);
        TextView tvTimeType = helper.getView(R.id.tvTimeType);
        ImageView ivLeft = helper.getView(R.id.ivLeft);
        ImageView ivRight = helper.getView(R.id.ivRight);

        ImageView view = helper.getView(R.id.ivIcon);
        tvScore.setText("扣 "+item.getScore()+" 分");
       // Cleared before the conditional because rows are recycled, and a row outside check type 1
       // would otherwise show another row's label.
       tvTimeType.setText("");
       // The null test comes first because the comparisons below unbox the value, and unboxing a
       // null would throw.
       if (item.getCheck_type() == 1 && item.getTime_type() != null) {
            if (item.getTime_type() == 1) {
                tvTimeType.setText("日检");
            } else if (item.getTime_type() == 2) {
                tvTimeType.setText("周检");
            }
        }
        // The layout position of the top row is 0, so with typeState 1 exactly one card, the
        // first, shows the badge.
        if (typeState == 1&& helper.getLayoutPosition() == 0) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }
        tvName.setText(item.getProject_name());
        tvCountdownTime.setText(item.getCreate_time());
        tvId.setText(item.getId() + "");
        // A major-hazard count of zero picks the blue pair of side images, and any other count
        // picks the red pair.
        if(item.getBig_count()==0){
            ivLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_blue_left_bg));
            ivRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_blue_right_bg));
        }else{
            ivLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_red_left_bg));
            ivRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_red_right_bg));
        }


        String scorenum = "共" + item.getHd_num() + "个隐患 | ";
        SpannableStringBuilder scorestyle = new SpannableStringBuilder(scorenum);
        // The fixed text after the number is six characters long, so the span from index 1 to
        // length minus 6 covers just the number. For 12 hazards the string has 9 characters and
        // the span is [1, 3).
        scorestyle.setSpan(new ForegroundColorSpan(Color.parseColor("#F15656")), 1, scorenum.toCharArray().length - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDanger.setText(scorestyle);

        String scorenum2 = item.getBig_count() + "个重大隐患";
        SpannableStringBuilder scorestyle2 = new SpannableStringBuilder(scorenum2);
        // Here the fixed suffix is five characters, so [0, length minus 5) again isolates the
        // number. For 3 major hazards the string has 6 characters and the span is [0, 1).
        scorestyle2.setSpan(new ForegroundColorSpan(Color.parseColor("#F15656")), 0, scorenum2.toCharArray().length - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFint.setText(scorestyle2);
        tvBill.setOnClickListener(view1 -> {
            // Sends the inspection point as "name", not the project name shown on the card.
            mContext.startActivity(new Intent(mContext, PrintOutActivity.class)
                    .putExtra("id", item.getId())
                    .putExtra("name", item.getInspection_point()));
        });
        tvForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, NoticeActivity.class)
                        .putExtra("id", item.getId()));
            }
        });
    }
}
