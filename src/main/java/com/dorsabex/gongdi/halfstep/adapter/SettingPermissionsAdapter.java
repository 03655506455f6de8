/*
 * Lists permission entries by name, one text row each, and reports taps on the name to the
 * adapter's child-click listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;

import java.util.List;

public class SettingPermissionsAdapter extends BaseQuickAdapter<PermissionsEntity, BaseViewHolder> {
    public SettingPermissionsAdapter(@Nullable List<PermissionsEntity> permissionsEntityList) {
        super(R.layout.adapter_setting_permissions);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionsEntity item) {
        TextView tvSettingPermissions = helper.getView(R.id.tvSettingPermissions);
        tvSettingPermissions.setText(item.getName());

        // Taps on the name view go to setOnItemChildClickListener with the row position, not to
        // the item click listener.
        helper.addOnClickListener(R.id.tvSettingPermissions);
    }
}
