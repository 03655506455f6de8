/*
 * Binds each ProjectIiconEntity to the adapter_workbench row layout. Each row shows the entity's
 * name and an icon chosen from its numeric status, and taps on the row's llHome view are reported
 * as child clicks. BaseQuickAdapter calls convert once for each row it shows, and it reuses view
 * holders as the list scrolls.
 */
package com.dorsabex.gongdi.halfstep.adapter.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ProjectIiconEntity;

import java.util.List;

public class WorkbenchFragmentAdapter extends BaseQuickAdapter<ProjectIiconEntity, BaseViewHolder> {

    private Context context;
    private InspectpointGetEntity.lists listsBean;


    /**
     * The layout id passed to super is inflated for every row. The data list may be null. context
     * and listsBean are kept in fields for the life of the adapter.
     */
    public WorkbenchFragmentAdapter(Context context, @Nullable List<ProjectIiconEntity> data,InspectpointGetEntity.lists listsBean) {
        super(R.layout.adapter_workbench, data);
        this.context = context;
        this.listsBean=listsBean;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectIiconEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivHand = helper.getView(R.id.ivHand);
        tvName.setText(item.getName());
        if (1 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_basic_nformation);
        } else if (2 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_see_side);
        } else if (3 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_phone);
        } else if (4 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_an_examination);
        } else if (5 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_inspection);
        } else if (6 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_third_party_inspection);
        } else if (7 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_data_analysis);
        } else if (8 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_project_report);
        } else if (9 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_team_management);
        } else if (10 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_project_members);
        } else if (11 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_department_management);
        } else if (12 == item.getStatus()) {
            ivHand.setImageResource(R.mipmap.icon_home_permission_settings);
        }else if (13 == item.getStatus()){
            ivHand.setImageResource(R.mipmap.icon_home_official_seal);
        }
        else if (14 == item.getStatus()){
            ivHand.setImageResource(R.mipmap.icon_home_contactperson);
        }
        else if (15 == item.getStatus()){
            ivHand.setImageResource(R.mipmap.icon_home_phone);
        }
        else if (16 == item.getStatus()){
            ivHand.setImageResource(R.mipmap.icon_home_specification);
        }
        else if (17 == item.getStatus()){
            ivHand.setImageResource(R.mipmap.icon_home_map);
        }
        else if (18 == item.getStatus()){
            ivHand.setImageResource(R.mipmap.icon_home_cloudcalender);
        }

        // Registers llHome for child clicks. Taps on it then reach the listener set with
        // setOnItemChildClickListener, together with the row position, instead of the whole-item
        // click listener.
        helper.addOnClickListener(R.id.llHome);

    }
}
