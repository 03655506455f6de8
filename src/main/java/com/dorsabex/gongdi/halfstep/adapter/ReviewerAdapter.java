/*
 * Shows each project user's name and mobile number, read from the nested user object, so getUser()
 * must be non-null for every item.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

public class ReviewerAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {
    /**
     * No data list is passed, so the adapter starts empty and the host fills it later.
     */
    public ReviewerAdapter() {
        super(R.layout.adapter_reviewer);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());
        // llBtn taps go to the host's item-child-click listener, which acts on the reviewer at
        // that position.
        helper.addOnClickListener(R.id.llBtn);

    }
}
