/*
 * Binds PermissionsEntity rows with a name plus edit and delete icons, both routed to the host
 * through the child-click callback. One row, matched by both its name and its id, has the two
 * icons hidden.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;

public class AuthorityAdapter extends BaseQuickAdapter<PermissionsEntity, BaseViewHolder> {
    /**
     * Starts with no list; data must be supplied later through the base adapter's data setters.
     */
    public AuthorityAdapter() {
        super(R.layout.adapter_authority);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionsEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivEdit = helper.getView(R.id.ivEdit);
        ImageView ivDelete = helper.getView(R.id.ivDelete);
        tvName.setText(item.getName());
        // Icons are hidden only when the name equals this fixed string and the id is 0; a row with
        // that name and id 5 still shows both icons.
        if ("管理员".equals(item.getName()) && item.getId() == 0){
            ivEdit.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        }else{
            ivEdit.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        // Registered even when the icons are GONE; hidden views receive no taps, so that row
        // offers neither action.
        helper.addOnClickListener(R.id.ivDelete);
        helper.addOnClickListener(R.id.ivEdit);
    }
}
