/*
 * Binds organizations to rows that show the name, an "ID:" line with the organization code, and a
 * creator line. The edit, delete and whole-row container views are registered so the host can
 * react to each tap separately.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.organizationEnity;

import java.util.List;

public class OrganizationAdapter extends BaseQuickAdapter<organizationEnity.lists,BaseViewHolder> {

    private Context context;

    public OrganizationAdapter(Context context,@Nullable List<organizationEnity.lists> data) {
        super(R.layout.adapter_organization,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, organizationEnity.lists item) {
        TextView tvConstructionUnit = helper.getView(R.id.tvConstructionUnit);
        TextView tvId = helper.getView(R.id.tvId);
        TextView tvName = helper.getView(R.id.tvName);
        tvConstructionUnit.setText(item.getName());
        // The code is shown after "ID:" and two spaces, so a code of 42 displays as "ID:  42".
        tvId.setText("ID"+":  "+item.getCode());
        tvName.setText("创建者"+"： "+item.getCreate_user_name());
        // Each registered id reaches the adapter's child-click listener, so the listener tells
        // edit, delete and row taps apart by view id.
        helper.addOnClickListener(R.id.tvEdit);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.llHome);
    }
}
