/*
 * Binds each ProjectUsersEntity to a row with its user's name and mobile number, and forwards taps
 * on llBtn to the host's child-click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;

import java.util.List;

public class AddressBookItemAdapter extends BaseQuickAdapter<ProjectUsersEntity, BaseViewHolder> {
    public AddressBookItemAdapter(@Nullable List<ProjectUsersEntity> data) {
        super(R.layout.adapter_adressbook_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectUsersEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvMobile = helper.getView(R.id.tvMobile);
        // getUser() is dereferenced directly, so every entity in the list must carry a non-null
        // user.
        tvName.setText(item.getUser().getName());
        tvMobile.setText(item.getUser().getMobile());
        // Only llBtn is wired for clicks; the host tells rows apart by the position passed to its
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.llBtn);

    }
}
