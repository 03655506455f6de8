/*
 * Binds each UniversalListEntity to the contact-message row layout and shows its name. The refuse
 * and agree views in the row are registered as child-click targets, so the screen that owns the
 * adapter handles those taps by view id.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;

import java.util.List;

public class ContactApplicationMessAdapter extends BaseQuickAdapter<UniversalListEntity, BaseViewHolder> {

    public ContactApplicationMessAdapter(@Nullable List<UniversalListEntity> data) {
        super(R.layout.adapter_contactperson_message_item);

    }

    @Override
    protected void convert(final BaseViewHolder helper, UniversalListEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        // These are registered again on every bind because a recycled row view can be reused for a
        // different item.
        helper.addOnClickListener(R.id.tvRefuse);
        helper.addOnClickListener(R.id.tvAgree);
        tvName.setText(item.getName());

    }


}
