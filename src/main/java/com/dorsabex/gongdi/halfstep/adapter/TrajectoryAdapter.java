/*
 * Binds a timeline of actions for one person. Each row shows the action's creation time and picks
 * an icon, line image and sentence from the action code, prefixed with the name given at
 * construction.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.TeammanagerLocusEntity;
import com.dorsabex.gongdi.halfstep.recycleviewutils.BaseRecyclerAdapter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.RecyclerViewHolder;

public class TrajectoryAdapter extends BaseRecyclerAdapter<TeammanagerLocusEntity.action> {
    private String name;

    /**
     * name is put before the text of every row, so one adapter serves a single person's timeline.
     */
    public TrajectoryAdapter(Context ctx,  String name) {
        super(ctx);

        this.name = name;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_trajectory;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, TeammanagerLocusEntity.action item) {
        ImageView ivStatus = holder.getView(R.id.ivStatus);
        TextView tvTime = holder.getView(R.id.tvTime);
        TextView tvName = holder.getView(R.id.tvName);
        ImageView ivLine = holder.getView(R.id.ivLine);
        //截取时间
        String year = item.getCreate_time().substring(0, item.getCreate_time().lastIndexOf("T"));
        String day = item.getCreate_time().substring(item.getCreate_time().lastIndexOf("T") + 1, item.getCreate_time().lastIndexOf("."));
        tvTime.setText(year + "  " + day);

        //1创建 2整改 3驳回 4复查 5验收
        if (item.getAction() == 1) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_create);
            tvName.setText(name+" 发现了一个隐患");
            ivLine.setImageResource(R.mipmap.iocn_line_blue);
        } else if (item.getAction() == 2) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_rectify);
            tvName.setText(name+" 整改了隐患");
            ivLine.setImageResource(R.mipmap.iocn_line_blue);
        } else if (item.getAction() == 3) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.iocn_dynamic_turn_down);
            tvName.setText(name+" 驳回整改");
            ivLine.setImageResource(R.mipmap.icon_line_red);
        } else if (item.getAction() == 4) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_review);
            tvName.setText(name+" 复查通过");
            ivLine.setImageResource(R.mipmap.icon_line_green);
        } else if (item.getAction() == 5) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_acceptance);
            tvName.setText(name+" 验收通过");
            ivLine.setImageResource(R.mipmap.icon_line_green);
        }
        //100上线  101结束
        else if (item.getAction() == 100) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_online);
            tvName.setText(name+" 上线了工作");
            ivLine.setImageResource(R.mipmap.icon_line_gray);
        } else if (item.getAction() == 101) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_closs);
            tvName.setText(name+" 结束");
            ivLine.setImageResource(R.mipmap.icon_line_red);
        }

    }

}
