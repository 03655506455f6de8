/*
 * Lists entries by name, one text row each, from the list given at construction.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;

import java.util.List;

public class UniversalListAdapter extends BaseQuickAdapter<UniversalListEntity, BaseViewHolder> {
    public UniversalListAdapter(@Nullable List<UniversalListEntity> data) {
        // The list passed here becomes the adapter's data, and each row uses the
        // adapter_universa_list layout.
        super(R.layout.adapter_universa_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UniversalListEntity item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
    }
}
