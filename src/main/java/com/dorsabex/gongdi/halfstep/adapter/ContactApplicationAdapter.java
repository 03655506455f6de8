/*
 * Lists join requests. Each row shows the applicant's name and a request-to-join line ending in
 * the name given at construction. Refuse and agree taps are routed to the owner's child-click
 * listener.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;

import java.util.List;

public class ContactApplicationAdapter extends BaseQuickAdapter<UniversalListEntity, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime and shared by all rows, not taken from any item.
     */
    private String name;

    public ContactApplicationAdapter(@Nullable List<UniversalListEntity> data, String name) {
        super(R.layout.adapter_contactperson_item);
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, UniversalListEntity item) {

        TextView tvName = helper.getView(R.id.tvName);
        TextView tvAddName = helper.getView(R.id.tvAddName);

        // Accepting or rejecting is left to the owner, which receives the button's view id and the
        // row position through the child-click listener.
        helper.addOnClickListener(R.id.tvRefuse);
        helper.addOnClickListener(R.id.tvAgree);


        tvName.setText(item.getName());
        tvAddName.setText("请求加入 " + name );
    }
}
