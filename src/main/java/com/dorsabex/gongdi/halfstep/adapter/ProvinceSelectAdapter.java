/*
 * Lists cities for a selection screen. Each row's background and text color are chosen from the
 * item's select flag, so a selection change shows up only after the rows are bound again.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.recycleviewutils.BaseRecyclerAdapter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.RecyclerViewHolder;

import java.util.List;

public class ProvinceSelectAdapter extends BaseRecyclerAdapter<AreaCityListEntity> {

    public ProvinceSelectAdapter(Context ctx, List<AreaCityListEntity> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.select_service_province_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AreaCityListEntity item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView textView =  holder.getView(R.id.tv_message);
        // Selected rows get one background and orange text, all others the divider background and
        // the describe text color. Both values are read from the resources on every bind.
        holder .itemView.setBackgroundColor(item.isSelect()?mContext.getResources().getColor(R.color.app_details_no_service_site):mContext.getResources().getColor(R.color.app_divider_color));
        tvName.setTextColor(item.isSelect()?mContext.getResources().getColor(R.color.app_orange):mContext.getResources().getColor(R.color.app_significance_describe));
        tvName.setText(item.getCity());
    }
}
