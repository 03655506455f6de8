/*
 * Lists project members with name, mobile number and a short logo text, and routes taps on the
 * edit view to the adapter's child-click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

import java.util.List;

public class ProjectMembersLeaveAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {
    public ProjectMembersLeaveAdapter(@Nullable List<ProjectUsersEntity> data) {
        super(R.layout.adapter_projectmembers_leave, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNameLogo = helper.getView(R.id.tvNameLogo);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        // Names longer than two characters show only their last two in the logo: "ABCD" gives
        // "CD". Names of one or two characters are shown whole. getUser() and getName() must be
        // non-null.
        if (item.getUser().getName().length() > 2) {
            String name = item.getUser().getName().substring(item.getUser().getName().length() - 2, item.getUser().getName().length());
            tvNameLogo.setText(name);
        } else {
            tvNameLogo.setText(item.getUser().getName());
        }
        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());
        // Clicks on tvEdit go to whatever child-click listener the caller sets on this adapter.
        helper.addOnClickListener(R.id.tvEdit);
    }
}
