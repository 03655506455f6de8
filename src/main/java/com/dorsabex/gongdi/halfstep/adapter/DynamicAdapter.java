/*
 * Draws a timeline of DynamicEntity records. Each row shows a short time, a name, an optional tip,
 * and a status icon and text chosen from the record's state string. Each bind first makes the
 * connecting lines above and below visible, then the state decides which icon view shows and which
 * line is hidden. The row at statePosition is then overwritten with icons and text taken from the
 * last record of the list given to the constructor.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.DynamicEntity;
import com.dorsabex.gongdi.halfstep.recycleviewutils.BaseRecyclerAdapter;
import com.dorsabex.gongdi.halfstep.recycleviewutils.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicEntity> {
    /**
     * This holds the list given to the constructor. The position-0 override reads it, not the item
     * passed to bindData.
     */
    private List<DynamicEntity> dynamicEntityLists = new ArrayList<>();
    /**
     * This field stays 0 in this class, so the last-record override applies only to the first row.
     */
    private int statePosition = 0;

    public DynamicAdapter(Context ctx, List<DynamicEntity> dynamicEntityList) {
        super(ctx);
        dynamicEntityLists = dynamicEntityList;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_dynamic;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, DynamicEntity item) {
        ImageView ivStatus = (ImageView) holder.getView(R.id.ivStatus);
        ImageView ivStatusInitial = (ImageView) holder.getView(R.id.ivStatusInitial);
        TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        View viewTop = holder.getView(R.id.viewTop);
        View viewBottom = holder.getView(R.id.viewBottom);
        TextView tvTips = (TextView) holder.getView(R.id.tvTips);
        // c_time must have at least 16 characters, or substring throws. For a value shaped like
        // YYYY-MM-DD hh:mm:ss, the label becomes "MM-DD hh:mm".
        String timeOne = item.c_time.substring(5, 10);
        String timeTwo = item.c_time.substring(11, 16);
        tvTime.setText(timeOne + " " + timeTwo);
        tvName.setText(item.getName());
        Log.i("FJEOIJFIE", "AJKLFDJK:" + item.getDesc());
        // A null or empty description clears the tip text.
        if (!TextUtils.isEmpty(item.getDesc())) {
            tvTips.setText(item.getDesc());
        } else {
            tvTips.setText("");
        }
        // Both lines are made visible again on each bind because an earlier state may have hidden
        // one of them in this recycled view.
        viewTop.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);

        // State 3 hides the line above the icon. It is tested on its own, and the chain below
        // never matches it.
        if ("3".equals(item.getState())) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_five);
            tvStatus.setText("审核通过");
            viewTop.setVisibility(View.INVISIBLE);
        }

        // State 1 hides the line below the icon. States other than 1 to 4 leave the icons and
        // status text as they were.
        if ("1".equals(item.getState())) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_one);
            tvStatus.setText("创建检查");
            viewBottom.setVisibility(View.GONE);
        } else if ("2".equals(item.getState())) {
            ivStatus.setVisibility(View.GONE);
            ivStatusInitial.setVisibility(View.VISIBLE);
            ivStatusInitial.setImageResource(R.mipmap.icon_dynamic_six);
            tvStatus.setText("提交整改");
        } else if ("4".equals(item.getState())) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatusInitial.setVisibility(View.GONE);
            ivStatus.setImageResource(R.mipmap.icon_dynamic_four);
            tvStatus.setText("驳回操作");
        }

        // 第一项显示列表中最后一条记录的状态
        if (statePosition == position) {
            // The element whose indexOf equals size - 1 is taken as the last record. An empty list
            // leaves the row as the state chain set it.
            for (DynamicEntity dynamicEntity : dynamicEntityLists) {
                if (dynamicEntityLists.size() - 1 == dynamicEntityLists.indexOf(dynamicEntity)) {
                    int index = dynamicEntityLists.indexOf(dynamicEntity);
                    // This chain changes only icons, icon visibility and text, so line visibility
                    // from the per-item state remains. Example: if the first item is in state 1
                    // and the last record is in state 4, the row ends with icon_dynamic_three and
                    // 驳回操作, and the bottom line is still hidden. A last record in state 3 makes no
                    // change here.
                    if ("1".equals(dynamicEntityLists.get(index).getState())) {
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatusInitial.setVisibility(View.GONE);
                        ivStatus.setImageResource(R.mipmap.icon_dynamic_two);
                        tvStatus.setText("创建检查");
                    } else if ("2".equals(dynamicEntityLists.get(index).getState())) {
                        ivStatus.setVisibility(View.GONE);
                        ivStatusInitial.setVisibility(View.VISIBLE);
                        ivStatusInitial.setImageResource(R.mipmap.icon_dynamic_serven);
                        tvStatus.setText("提交整改");
                    } else if ("4".equals(dynamicEntityLists.get(index).getState())) {
                        ivStatus.setVisibility(View.VISIBLE);
                        ivStatusInitial.setVisibility(View.GONE);
                        ivStatus.setImageResource(R.mipmap.icon_dynamic_three);
                        tvStatus.setText("驳回操作");
                    }

                }
            }
        }

    }

}
