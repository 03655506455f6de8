/*
 * Shows archived inspection points from InspectpointGetEntity, one row each. A row holds the point
 * name, inspection count, hazard count and a coloured label for the project state code. The list
 * is passed to the constructor and may be null, as annotated. Taps on the unsubscribe icon are
 * registered as child clicks, so the hosting screen handles them through the adapter's item-child
 * click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter.home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

public class ArchivedActivityAdapter extends BaseQuickAdapter<InspectpointGetEntity.lists, BaseViewHolder> {
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Map<View, Runnable> mTaskManager = new HashMap<>();

    public ArchivedActivityAdapter(@Nullable List<InspectpointGetEntity.lists> data) {
        super(R.layout.item_archived_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectpointGetEntity.lists item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvChecknum = helper.getView(R.id.tvChecknum);
        TextView tvHdnum = helper.getView(R.id.tvHdnum);
        tvTitle.setText(item.getName());
        // Registering the child view here routes its taps, with this row's position, to the
        // adapter's child click listener.
        helper.addOnClickListener(R.id.ivUnsubscribe);
        tvChecknum.setText("巡检 ：" + item.getCheck_num() + "次");
        tvHdnum.setText("隐患 ：" + item.getHd_num() + "个");

        // State codes 1 to 6 map to not started, under construction, stopped, suspended, finished
        // and completed, each with its own text colour. Any other code sets nothing.
        if (item.getState() == 1) {
            tvState.setText("未开工");
            tvState.setTextColor(Color.parseColor("#F7BA1E"));
        } else if (item.getState() == 2) {
            tvState.setText("在建");
            tvState.setTextColor(Color.parseColor("#00A700"));
        } else if (item.getState() == 3) {
            tvState.setText("停工");
            tvState.setTextColor(Color.parseColor("#F53F3F"));
        } else if (item.getState() == 4) {
            tvState.setText("中止");
            tvState.setTextColor(Color.parseColor("#F77234"));
        } else if (item.getState() == 5) {
            tvState.setText("完工");
            tvState.setTextColor(Color.parseColor("#606266"));
        } else if (item.getState() == 6) {
            tvState.setText("竣工");
            tvState.setTextColor(Color.parseColor("#165DFF"));
        }

    }
}
