/*
 * Shows each permission item with its name and an on/off switch image. The state is display-only:
 * no click handling is set here, so the switch changes only when the item's check string changes
 * and the row is bound again.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectPermissionsEntity;

import java.util.List;

public class ProjectPermissionsAdapter extends BaseQuickAdapter<ProjectPermissionsEntity.item, BaseViewHolder> {
    public ProjectPermissionsAdapter(@Nullable List<ProjectPermissionsEntity.item> data) {
        super(R.layout.adapter_globalauthor_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectPermissionsEntity.item item) {
        ImageView ivFinish = helper.getView(R.id.ivFinish);
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
        // A non-empty check string means on. Null and "" both show the closed switch.
        if (!TextUtils.isEmpty(item.getCheck())){
            ivFinish.setImageResource(R.mipmap.switch_open);
        }else{
            ivFinish.setImageResource(R.mipmap.switch_close);
        }
    }
}
