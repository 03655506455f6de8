/*
 * Binds followed inspection points from NspectpointFollowPointsEntity into the attention layout,
 * one row each. The star background and the focused follow icon are fixed for every row, and only
 * the name comes from the data. Taps on the llName and rlHome views are registered as child clicks
 * for the host to handle by position.
 */
package com.dorsabex.gongdi.halfstep.adapter.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

public class HomeFragmentItemAdapter extends BaseQuickAdapter<NspectpointFollowPointsEntity, BaseViewHolder> {
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Map<View, Runnable> mTaskManager = new HashMap<>();

    public HomeFragmentItemAdapter(@Nullable List<NspectpointFollowPointsEntity> data) {
        super(R.layout.adapter_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NspectpointFollowPointsEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ImageView ivUnsubscribe = helper.getView(R.id.ivUnsubscribe);


        // Both icons are fixed resources rather than values from the entity, so every row shows as
        // followed.
        ivIcon.setBackgroundResource(R.mipmap.icon_bg_star_home);
        ivUnsubscribe.setBackgroundResource(R.mipmap.icon_focus_on);
        tvName.setText(item.getName());
        // Two child views are registered, and the host's child click listener tells them apart by
        // the clicked view's id.
        helper.addOnClickListener(R.id.llName);
        helper.addOnClickListener(R.id.rlHome);


        ivUnsubscribe.setBackgroundResource(R.mipmap.icon_focus_on);

        tvName.setText(item.getName());
        helper.addOnClickListener(R.id.llName);
        helper.addOnClickListener(R.id.rlHome);

    }
}
