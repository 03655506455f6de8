/*
 * Shows users with name, mobile, a short avatar text and a switch image reflecting is_location.
 * Taps on the switch are sent to the child-click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.UserLotionEntity;

public class TrackSettingsAdapter extends BaseQuickAdapter<UserLotionEntity, BaseViewHolder> {
    public TrackSettingsAdapter() {
        super(R.layout.adapter_track_settings);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLotionEntity item) {
        TextView tvNameLogo = helper.getView(R.id.tvNameLogo);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        ImageView ivOpen = helper.getView(R.id.ivOpen);
        // The avatar text is the last two characters of the name. Example: "ABCD" gives "CD", and
        // names of one or two characters are shown whole. A null name throws.
        if (item.getName().length()>2){
            String substring = item.getName().substring(item.getName().length() - 2, item.getName().length());
            tvNameLogo.setText(substring);
        }else {
            tvNameLogo.setText(item.getName());
        }


        tvName.setText(item.getName());
        tvMobile.setText(item.getMobile());

        // The image only reflects is_location; changing it is left to the child-click listener
        // registered below.
        if (item.isIs_location()){
            ivOpen.setImageResource(R.mipmap.switch_open);
        }else {
            ivOpen.setImageResource(R.mipmap.switch_close);
        }

        // Taps on ivOpen reach setOnItemChildClickListener with the row position.
        helper.addOnClickListener(R.id.ivOpen);

    }
}
