/*
 * Shows each department entity as one row with its name. No click targets are registered here, so
 * taps reach only listeners the caller attaches.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;

import java.util.List;

public class ProjectMembersAdapter extends BaseQuickAdapter<OrgDepartmentsEntity, BaseViewHolder> {
    public ProjectMembersAdapter(@Nullable List<OrgDepartmentsEntity> data) {
        super(R.layout.adapter_projectmembers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgDepartmentsEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        // getName() is shown as-is, with no fallback for a null name.
        tvName.setText(item.getName());
    }
}
