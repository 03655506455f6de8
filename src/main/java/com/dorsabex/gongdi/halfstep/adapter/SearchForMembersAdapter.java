/*
 * Binds each search result's mobile number into its row and wires no clicks itself, so any
 * reaction to a tap is left to listeners the host sets on the adapter.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;

import java.util.List;

public class SearchForMembersAdapter extends BaseQuickAdapter<UniversalListEntity, BaseViewHolder> {


    public SearchForMembersAdapter(@Nullable List<UniversalListEntity> data) {
        super(R.layout.adapter_search_formembers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UniversalListEntity item) {


        TextView tvMobile=helper.getView(R.id.tvMobile);
        // Only the mobile field is shown, so results with the same number look identical in the
        // list.
        tvMobile.setText(item.getMobile());
    }
}
