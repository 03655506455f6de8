/*
 * Lists cities for region selection through the project's BaseRecyclerAdapter, which asks
 * getItemLayoutId for the row layout and calls bindData for each position. Selection lives on each
 * item's isSelect flag rather than in the adapter. To move the highlight, the caller must set the
 * flags and then refresh the affected rows.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.AreaCityListEntity;
import com.dorsabex.gongdi.halfstep.recycleviewutils.BaseRecyclerAdapter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.RecyclerViewHolder;

import java.util.List;

public class RegionSelectAdapter extends BaseRecyclerAdapter<AreaCityListEntity.ChildrenBeanX> {

    public RegionSelectAdapter(Context ctx, List<AreaCityListEntity.ChildrenBeanX> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.select_service_region_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AreaCityListEntity.ChildrenBeanX item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getCity());
        // Both the background and the text color are chosen from the same flag on every bind. This
        // keeps a recycled row from carrying over a highlight from the city it showed before.
        holder.itemView.setBackgroundColor(item.isSelect() ?
                mContext.getResources().getColor(R.color.app_details_no_service_site) :
                mContext.getResources().getColor(R.color.app_divider_color));
        tv_name.setTextColor(item.isSelect() ?
                mContext.getResources().getColor(R.color.app_orange) :
                mContext.getResources().getColor(R.color.app_significance_describe));
        tv_name.setText(item.getCity());
    }
}
