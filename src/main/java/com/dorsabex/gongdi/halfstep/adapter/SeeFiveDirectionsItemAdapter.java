/*
 * Shows each contact under an entry with its project name, person name and mobile number. Both the
 * delete icon and the title row are registered as child clicks, so one host listener receives both
 * kinds of tap and must tell them apart by view id. The constructor also stores type, the
 * ListDataSave instance and the activity, none of which convert reads.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.FiveInfoHomeEntity;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;

import java.util.ArrayList;
import java.util.List;

public class SeeFiveDirectionsItemAdapter extends BaseQuickAdapter<FiveInfoHomeEntity.seeside, BaseViewHolder> {
    private List<FiveInfoHomeEntity.seeside> seesideList = new ArrayList<>();
    private int type;
    private ListDataSave dataSave;
    private Activity activity;

    public SeeFiveDirectionsItemAdapter(Activity activity, @Nullable List<FiveInfoHomeEntity.seeside> data, int type, ListDataSave dataSave) {
        super(R.layout.adapter_seefivedirections_item, data);
        this.type = type;
        this.dataSave = dataSave;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FiveInfoHomeEntity.seeside item) {

        TextView tvPhone = helper.getView(R.id.tvPhone);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvProjectname = helper.getView(R.id.tvProjectname);
        tvProjectname.setText(item.getProjectname());
        tvName.setText(item.getName());
        tvPhone.setText(item.getMobile());
        // ivDelete and llTtitle share the adapter's single item-child-click listener. Switching on
        // the clicked view's id is the only way to separate removing an entry from opening it.
        helper.addOnClickListener(R.id.ivDelete);
        helper.addOnClickListener(R.id.llTtitle);
    }
}
