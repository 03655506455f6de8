/*
 * Lists city entries for area selection through the project's BaseRecyclerAdapter, which asks
 * getItemLayoutId for the row layout and bindData to fill each row. An item's isSelect() flag
 * alone decides the row's background colour and text colour.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.recycleviewutils.BaseRecyclerAdapter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.RecyclerViewHolder;

import java.util.List;

public class AreaSelectAdapter extends BaseRecyclerAdapter<AreaCityListEntity.ChildrenBeanX.ChildrenBean> {

    public AreaSelectAdapter(Context ctx, List<AreaCityListEntity.ChildrenBeanX.ChildrenBean> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.select_service_area_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AreaCityListEntity.ChildrenBeanX.ChildrenBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getCity());
        // Both the selected and unselected colours are assigned on every bind, so a recycled row
        // never keeps the previous item's look; changing a selection means updating the item's
        // flag and rebinding the row.
        holder.itemView.setBackgroundColor(item.isSelect() ? mContext.getResources().getColor(R.color.app_details_no_service_site) : mContext.getResources().getColor(R.color.app_search_frame_bg));
        tvName.setTextColor(item.isSelect() ? mContext.getResources().getColor(R.color.app_orange) : mContext.getResources().getColor(R.color.app_significance_describe));

    }

}
