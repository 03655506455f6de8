/*
 * Lists project users, showing the user's name, mobile number and a logo text taken from the same
 * name.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

public class ProjectManagerAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {
    public ProjectManagerAdapter() {
        super(R.layout.adapter_project_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvNameLogo = helper.getView(R.id.tvNameLogo);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        // getUser() must return non-null. Unlike the leave adapters, the logo shows the whole
        // name, not just its last two characters.
        tvName.setText(item.getUser().getName());
        tvNameLogo.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());
    }
}
