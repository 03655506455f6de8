/*
 * Binds each check table entry to a row of the department layout, showing its name. The row
 * registers its edit, delete and name views for child clicks, which the host handles through the
 * adapter's child-click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.GetChecktablesEntity;

import java.util.List;

public class InspectionSpecificationAdapter extends BaseQuickAdapter<GetChecktablesEntity, BaseViewHolder> {


    public InspectionSpecificationAdapter(@Nullable List<GetChecktablesEntity> data) {
        super(R.layout.adapter_department, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, GetChecktablesEntity item) {
        TextView tvConstructionUnit = helper.getView(R.id.tvConstructionUnit);
        tvConstructionUnit.setText(item.getName());
        // addOnClickListener registers these view ids with BaseQuickAdapter, so a tap on any of
        // them reaches the adapter's OnItemChildClickListener together with the row position.
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.tvConstructionUnit);
    }
}
