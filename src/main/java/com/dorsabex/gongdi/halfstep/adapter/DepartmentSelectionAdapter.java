/*
 * Shows OrgDepartmentsEntity rows for picking departments, with a yes or no icon that reflects
 * each entry's check flag. The check icon, edit, delete and name views are child-click targets, so
 * the owning screen handles the selection.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;

import java.util.List;

public class DepartmentSelectionAdapter extends BaseQuickAdapter<OrgDepartmentsEntity, BaseViewHolder> {

    public DepartmentSelectionAdapter(@Nullable List<OrgDepartmentsEntity> data) {
        super(R.layout.adapter_department_selection, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, OrgDepartmentsEntity item) {
        TextView tvConstructionUnit = helper.getView(R.id.tvConstructionUnit);
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        tvConstructionUnit.setText(item.getName());
        // The icon is set in both branches. Otherwise a recycled row could keep the previous
        // item's mark.
        if (item.isCheck()){
            ivCheck.setImageResource(R.mipmap.icon_yes);
        }else {
            ivCheck.setImageResource(R.mipmap.icon_no);
        }
        helper.addOnClickListener(R.id.tvEdit);   //添加每一个button的点击事件
        // A tap on the icon arrives as a child click. The icon changes only when the item's flag
        // changes and the row is bound again.
        helper.addOnClickListener(R.id.ivCheck);   //添加每一个button的点击事件
        helper.addOnClickListener(R.id.tvDelete);   //添加每一个button的点击事件
        helper.addOnClickListener(R.id.tvConstructionUnit);   //添加每一个button的点击事件
    }

}
