/*
 * Shows each OrgDepartmentsEntity as a row with its name. The edit, delete and name views are all
 * reported to the owning screen as child clicks, so one listener handles every row action by view
 * id.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;

import java.util.List;

public class DepartmentAdapter extends BaseQuickAdapter<OrgDepartmentsEntity, BaseViewHolder> {

    public DepartmentAdapter(@Nullable List<OrgDepartmentsEntity> data) {
        super(R.layout.adapter_department, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, OrgDepartmentsEntity item) {
        TextView tvConstructionUnit = helper.getView(R.id.tvConstructionUnit);
        tvConstructionUnit.setText(item.getName());
        // Registration is repeated on each bind because the row's views may be reused for another
        // department.
        helper.addOnClickListener(R.id.tvEdit);   //添加每一个button的点击事件
        helper.addOnClickListener(R.id.tvDelete);   //添加每一个button的点击事件
        helper.addOnClickListener(R.id.tvConstructionUnit);   //添加每一个button的点击事件
    }

}
