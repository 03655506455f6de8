/*
 * Binds project members to rows that show each member's position, name and mobile number as plain
 * text. The adapter uses the member-row layout and reads only the three getters. Each bind
 * overwrites all three texts, so a recycled row never shows an earlier member's data.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.membersEntity;
import com.dorsabex.gongdi.halfstep.utils.RoundImageView;

import java.util.List;

/**
 * 项目成员列表页面
 */
public class MemberAdapter extends BaseQuickAdapter<membersEntity, BaseViewHolder> {

    private Context context;

    public MemberAdapter(Context context, @Nullable List<membersEntity> data) {
        super(R.layout.adapter_member);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, membersEntity item) {

        TextView tvPosition = helper.getView(R.id.tvPosition);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvName = helper.getView(R.id.tvName);
        RoundImageView view = helper.getView(R.id.ivIcon);

        // Values are set as returned by the entity, so a null getter result is passed directly to
        // setText.
        tvPosition.setText(item.getPosition());
        tvName.setText(item.getName());
        tvPhone.setText(item.getMobile());

    }
}
