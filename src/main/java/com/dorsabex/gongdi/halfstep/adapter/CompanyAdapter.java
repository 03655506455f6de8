/*
 * Lists units by name, with one text row per NoticeNewEntity.property_unit.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;

public class CompanyAdapter extends BaseQuickAdapter<NoticeNewEntity.property_unit, BaseViewHolder> {
    public CompanyAdapter(Context context) {
        // No data list is passed, so the adapter starts empty until the owning screen supplies
        // rows.
        super(R.layout.adapter_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeNewEntity.property_unit item) {

        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
    }
}
