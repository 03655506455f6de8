/*
 * Binds nearby inspection points to rows that show the point's name, its distance in metres and a
 * category label. The category label is chosen from a numeric category code.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;

import java.util.List;

/**
 * 我的检测点
 */
public class NearbyProjectAdapter extends BaseQuickAdapter<InspectpointGetEntity.lists, BaseViewHolder> {

    public NearbyProjectAdapter(@Nullable List<InspectpointGetEntity.lists> data) {
        // The superclass starts with no list, so rows come from items added later through the
        // adapter's data methods.
        super(R.layout.item_near_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectpointGetEntity.lists item) {

        ImageView view = helper.getView(R.id.ivIcon);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvPark = helper.getView(R.id.tvPark);
        TextView tvCountdownFraction = helper.getView(R.id.tvCountdownFraction);

        tvTitle.setText(item.getName());
        // The distance is shown as returned, followed by " m", so a value of 120 displays as "120
        // m".
        tvCountdownFraction.setText(item.getDistance() + " m");


        // Code 1 maps to 房屋建筑 and code 2 to 市政工程. Any other value, including 0, falls through to
        // 其他.
        if (item.getCheckpointcategory() == 1) {
            tvPark.setText("房屋建筑");
        } else if (item.getCheckpointcategory() == 2) {
            tvPark.setText("市政工程");
        } else {
            tvPark.setText("其他");
        }

    }
}
