/*
 * Binds the home screen's inspection point list, one row per entity. A row shows the name,
 * inspection count, hazard count, a follow icon and a coloured state label. The follow icon is
 * chosen from the entity's isChart flag, and the same value is copied into the entity's check flag
 * during binding. As a result, check matches isChart for every row bound so far. Taps on the
 * llUnsubscribe container reach the host through the adapter's child click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter.home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

public class HomeFragmentAdapter extends BaseQuickAdapter<InspectpointGetEntity.lists, BaseViewHolder> {
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Map<View, Runnable> mTaskManager = new HashMap<>();

    public HomeFragmentAdapter(@Nullable List<InspectpointGetEntity.lists> data) {
        super(R.layout.item_home_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectpointGetEntity.lists item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvChecknum = helper.getView(R.id.tvChecknum);
        TextView tvHdnum = helper.getView(R.id.tvHdnum);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ImageView ivUnsubscribe = helper.getView(R.id.ivUnsubscribe);
        LinearLayout llUnsubscribe = helper.getView(R.id.llUnsubscribe);
        tvTitle.setText(item.getName());
        // The whole llUnsubscribe container is registered, not only the icon, so a tap anywhere
        // inside it counts as a child click.
        helper.addOnClickListener(R.id.llUnsubscribe);
        tvChecknum.setText("巡检 ：" + item.getCheck_num() + "次");
        tvHdnum.setText("隐患 ：" + item.getHd_num() + "个");

        // isChart drives both the icon and the check flag, so after isChart changes the row has to
        // be rebound before either follows.
        if (item.isChart()) {
            ivUnsubscribe.setBackgroundResource(R.mipmap.icon_focus_on);
            item.setCheck(true);
        } else {
            ivUnsubscribe.setBackgroundResource(R.mipmap.icon_unsubscribe);
            item.setCheck(false);
        }


        // The state codes 1 to 6 use the same texts and colours as the other project lists in this
        // package. Any other code sets nothing.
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
