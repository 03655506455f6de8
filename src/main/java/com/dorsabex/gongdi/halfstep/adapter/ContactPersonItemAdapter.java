/*
 * Lists DepartmentFirstEntity entries on the contact home row layout, with each row showing only
 * the entry's name. The list passed to the constructor becomes the adapter's data.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.DepartmentFirstEntity;

import java.util.List;

public class ContactPersonItemAdapter extends BaseQuickAdapter<DepartmentFirstEntity, BaseViewHolder> {

    private Context context;

    public ContactPersonItemAdapter(Context context, @Nullable List<DepartmentFirstEntity> data) {
        super(R.layout.adapter_contactperson_home, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DepartmentFirstEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        // The name is the only thing bound, and this adapter registers no child-click views.
        tvName.setText(item.getName());

    }
}
