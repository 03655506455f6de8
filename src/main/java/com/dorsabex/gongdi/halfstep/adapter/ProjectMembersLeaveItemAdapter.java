/*
 * Lists project members with name, mobile number and a short logo text, and reports taps on both
 * the edit view and the button area through the adapter's child-click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

import java.util.List;

public class ProjectMembersLeaveItemAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {
    public ProjectMembersLeaveItemAdapter(@Nullable List<ProjectUsersEntity> data) {
        super(R.layout.adapter_projectmembers_leave_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNameLogo = helper.getView(R.id.tvNameLogo);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        // Logo rule: a name longer than two characters shows its last two ("ABCD" gives "CD"), a
        // shorter one is shown whole. getUser() and getName() must be non-null.
        if (item.getUser().getName().length() > 2) {
            String name = item.getUser().getName().substring(item.getUser().getName().length() - 2, item.getUser().getName().length());
            tvNameLogo.setText(name);
        } else {
            tvNameLogo.setText(item.getUser().getName());
        }
        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());
        // Two click targets are registered, so the caller's child-click listener has to tell
        // tvEdit and llBtn apart by view id.
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.llBtn);
    }
}
