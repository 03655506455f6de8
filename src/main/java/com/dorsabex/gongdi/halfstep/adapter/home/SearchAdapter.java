/*
 * Shows inspection point search results, each row with its name, state label, inspection count and
 * hazard count. Taps on the unsubscribe icon reach the host as child clicks.
 */
package com.dorsabex.gongdi.halfstep.adapter.home;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;

public class SearchAdapter extends BaseQuickAdapter<InspectpointGetEntity.lists, BaseViewHolder> {
    /**
     * Only the row layout is given, so results must be supplied through the adapter's data methods
     * before any row appears.
     */
    public SearchAdapter() {
        super(R.layout.adapter_search_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, InspectpointGetEntity.lists item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvChecknum = helper.getView(R.id.tvChecknum);
        TextView tvHdnum = helper.getView(R.id.tvHdnum);

        tvTitle.setText(item.getName());
        helper.addOnClickListener(R.id.ivUnsubscribe);

        // The state codes 1 to 6 use the same texts and colours as the other project lists. Any
        // other code sets nothing.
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
        // 巡检次数
        tvChecknum.setText("巡查： " + item.getCheck_num() + "次");
        // 隐患
        tvHdnum.setText("隐患： " + item.getHd_num() + "个");
    }
}
