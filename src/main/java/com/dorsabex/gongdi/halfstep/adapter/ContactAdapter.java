/*
 * Lists departments by name. Taps on the edit, delete and name views are routed to the owner's
 * child-click listener, which decides what each one does.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<OrgDepartmentsEntity, BaseViewHolder> {

    public ContactAdapter(@Nullable List<OrgDepartmentsEntity> data) {
        super(R.layout.adapter_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgDepartmentsEntity item) {

        TextView tvConstructionUnit = helper.getView(R.id.tvConstructionUnit);
        tvConstructionUnit.setText(item.getName());
        // The row itself binds no click handlers. Each registered child id reaches the owner's
        // listener together with the row position, so the owner tells the actions apart by view
        // id.
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.tvConstructionUnit);
    }
}
