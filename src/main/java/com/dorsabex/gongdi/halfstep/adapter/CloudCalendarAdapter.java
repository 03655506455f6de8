/*
 * Binds a timeline of calendar events, showing for each row the time-of-day part of the event's
 * timestamp and its action text. Action codes 1 to 5 each pick a status icon and hide the
 * initial-state icon. Every view type uses the same layout.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.YunCalendarEntity;
import com.dorsabex.gongdi.halfstep.recycleviewutils.BaseRecyclerAdapter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.RecyclerViewHolder;

public class CloudCalendarAdapter extends BaseRecyclerAdapter<YunCalendarEntity> {

    public CloudCalendarAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_cloudcalendar;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, YunCalendarEntity item) {
        ImageView ivStatus = holder.getView(R.id.ivStatus);
        ImageView ivStatusInitial = holder.getView(R.id.ivStatusInitial);
        TextView tvTime = holder.getView(R.id.tvTime);
        TextView tvName = holder.getView(R.id.tvName);
        View viewTop = holder.getView(R.id.viewTop);
        View viewBottom = holder.getView(R.id.viewBottom);

        // time of day between the "T" separator and the fractional seconds
        String t = item.getTime().substring(item.getTime().lastIndexOf("T") + 1, item.getTime().lastIndexOf("."));

        tvTime.setText(t);
        tvName.setText(item.getAction_str());

        // Each recognised code shows ivStatus with its own icon and hides ivStatusInitial. Any
        // other code leaves both views untouched.
        if(item.getAction()==1){
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_create);
        }else if(item.getAction()==2){
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_rectify);
        }else if(item.getAction()==3){
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.iocn_dynamic_turn_down);
        } else if(item.getAction()==4){
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_review);
        } else if(item.getAction()==5){
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_acceptance);
        }
    }
}
