/*
 * Lists projects, each with its name and a yes/no check icon. Tapping the icon flips the item's
 * own check flag, so the checked state lives on the data objects and is redrawn correctly on every
 * later bind.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.GetProjectConfigEntity;

import java.util.List;

public class ProjectConfigurationAdapter extends BaseQuickAdapter<GetProjectConfigEntity.project, BaseViewHolder>{
    public ProjectConfigurationAdapter(@Nullable List<GetProjectConfigEntity.project> projects) {
        super(R.layout.adapter_projectconfiguration, projects);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProjectConfigEntity.project item) {
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
        helper.addOnClickListener(R.id.ivCheck);
        if (item.isCheck()){
            ivCheck.setImageResource(R.mipmap.icon_yes);
        }else{
            ivCheck.setImageResource(R.mipmap.icon_no);
        }
        // Flips the model first and then redraws the icon from the new value, so the icon and the
        // item stay in step without notifying the adapter.
        ivCheck.setOnClickListener(v->{
            item.setCheck(!item.isCheck());
            if (item.isCheck()){
                ivCheck.setImageResource(R.mipmap.icon_yes);
            }else{
                ivCheck.setImageResource(R.mipmap.icon_no);
            }
        });
    }
}
