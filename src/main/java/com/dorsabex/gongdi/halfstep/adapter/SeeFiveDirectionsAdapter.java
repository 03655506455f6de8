/*
 * Binds each entry's name into a row and registers the ivAddUnit icon as a child click. The host's
 * item-child-click listener decides what adding means for the entry at that position. The row's
 * rvSeeFive list is looked up but not filled during this bind.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoHomeEntity;

import java.util.List;

public class SeeFiveDirectionsAdapter extends BaseQuickAdapter<FiveInfoHomeEntity, BaseViewHolder> {
    private SeeFiveDirectionsItemAdapter seeFiveDirectionsItemAdapter;
    private Activity activity;

    public SeeFiveDirectionsAdapter(Activity activity, @Nullable List<FiveInfoHomeEntity> data) {
        super(R.layout.adapter_seefivedirections, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FiveInfoHomeEntity item) {

        TextView tvName = helper.getView(R.id.tvName);
        ImageView view = helper.getView(R.id.ivAddUnit);
        tvName.setText(item.getName());
        RecyclerView rv = helper.getView(R.id.rvSeeFive);
        // Child clicks report the position, which the host uses to find the FiveInfoHomeEntity the
        // new unit belongs to.
        helper.addOnClickListener(R.id.ivAddUnit);
    }
}
