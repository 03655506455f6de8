/*
 * Binds each inspection record of an UpcomingEntity list into the check-list row layout. Each bind
 * maps the check_type and time_type codes to Chinese labels and picks blue or red side images by
 * whether the record has any major hazards. It also builds three spans that recolour only the
 * numbers in the hazard, major-hazard and deduction texts. The typeState field decides whether the
 * first row shows the new badge, and two click listeners open the print-out and notice screens for
 * the row's id.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.NoticeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.PrintOutActivity;
import com.dorsabex.gongdi.halfstep.entity.home.UpcomingEntity;

public class UpcominListAdapter extends BaseQuickAdapter<UpcomingEntity.lists, BaseViewHolder> {
    int type;
    /**
     * typeState starts at 0, so no row shows the new badge until setTypeState(1) is called.
     */
    int typeState=0;
    public UpcominListAdapter() {
        super(R.layout.item_check_list_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, final UpcomingEntity.lists item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvId = helper.getView(R.id.tvId);
        TextView tvBill = helper.getView(R.id.tvBill);
        TextView tvMiddle = helper.getView(R.id.tvMiddle);
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvDanger = helper.getView(R.id.tvDanger);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvForm = helper.getView(R.id.tvForm);
        TextView tvFint = helper.getView(R.id.tvFint);//隐患
        ImageView ivNew = helper.getView(R.id.ivNew);
        TextView tvCountdownTime = helper.getView(R.id.tvCountdownTime);
        TextView tvTimeType = helper.getView(R.id.tvTimeType);
        TextView tvCheckType = helper.getView(R.id.tvCheckType);
        ImageView ivLeft = helper.getView(R.id.ivLeft);
        ImageView ivRight = helper.getView(R.id.ivRight);
        // Check type codes: 2 is an owner check, 1 a supervisor check, 3 a third-party check.
        if (item.getCheck_type() == 2) {
            tvCheckType.setText("业主检查");
        } else if (item.getCheck_type() == 1) {
            tvCheckType.setText("监理检查");
        } else if (item.getCheck_type() == 3) {
            tvCheckType.setText("第三方检查");
        }
        // The daily/weekly label applies only to supervisor checks (type 1). time_type is a
        // nullable wrapper, so the null test must run before the comparisons below unbox it. Every
        // other check type clears the label.
        if (item.getCheck_type() == 1 && item.getTime_type() != null) {
            if (item.getTime_type() == 1) {
                tvTimeType.setText("日检");
            } else if (item.getTime_type() == 2) {
                tvTimeType.setText("周检");
            }

        } else {
            tvTimeType.setText("");
        }

        // The badge shows only on the row at layout position 0 and only while typeState is 1. The
        // else branch hides it again when a recycled view is bound at another position.
        if (typeState == 1 && helper.getLayoutPosition()==0) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);

        }
        tvName.setText(item.getProject_name());
        tvCountdownTime.setText(item.getCreate_time());
        tvId.setText(item.getId() + "");
        // Any major hazard (big_count above 0) switches both side images to the red backgrounds,
        // and zero uses the blue ones.
        if (item.getBig_count() == 0) {
            ivLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_blue_left_bg));
            ivRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_blue_right_bg));
        } else {
            ivLeft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_red_left_bg));
            ivRight.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_red_right_bg));
        }

        String scorenum = "共" + item.getHd_num() + "个隐患 | ";
        SpannableStringBuilder scorestyle = new SpannableStringBuilder(scorenum);
        // The span starts after the one-char prefix and stops before the six-char suffix "个隐患 | ",
        // so it covers only the count. For example, hd_num 12 gives "共12个隐患 | " of length 9 and a
        // span over [1,3), which is "12". Changing the literal text means changing these offsets.
        scorestyle.setSpan(new ForegroundColorSpan(Color.parseColor("#F15656")), 1, scorenum.toCharArray().length - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDanger.setText(scorestyle);

        String scorenum2 = item.getBig_count() + "个重大隐患";
        SpannableStringBuilder scorestyle2 = new SpannableStringBuilder(scorenum2);
        // The suffix "个重大隐患" is five chars, so [0, length-5) is the number alone. For example,
        // big_count 3 gives "3个重大隐患" of length 6 and a span over [0,1).
        scorestyle2.setSpan(new ForegroundColorSpan(Color.parseColor("#F15656")), 0, scorenum2.toCharArray().length - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFint.setText(scorestyle2);

        String scorenum3 = "扣" + item.getScore() + "分";
        SpannableStringBuilder scorestyle3 = new SpannableStringBuilder(scorenum3);
        // The span skips the leading "扣" and the trailing "分". For example, a score of 5 gives
        // "扣5分" of length 3 and a span over [1,2).
        scorestyle3.setSpan(new ForegroundColorSpan(Color.parseColor("#F15656")), 1, scorenum3.toCharArray().length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScore.setText(scorestyle3);

        // Listeners are reattached on every bind, so the lambda captures this row's item rather
        // than one from an earlier binding of the recycled view. The print-out screen gets the
        // record id and its inspection point name.
        tvBill.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, PrintOutActivity.class).putExtra("id", item.getId()).putExtra("name", item.getInspection_point())));

        tvForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice screen receives only the record id.
                mContext.startActivity(new Intent(mContext, NoticeActivity.class).putExtra("id", item.getId()));

            }
        });
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeState() {
        return typeState;
    }

    /**
     * The value is only stored here; convert reads it at bind time, so rows already on screen
     * change only after the caller refreshes the list.
     */
    public void setTypeState(int typeState) {
        this.typeState = typeState;
    }
}
