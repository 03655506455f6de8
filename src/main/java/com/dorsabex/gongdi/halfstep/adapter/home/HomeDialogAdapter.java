/*
 * Renders the category chips of a filter dialog and marks which are selected. The state and
 * inspection strings given to the constructor hold the ids of the current choices. A chip whose id
 * equals either one gets the blue outline and its entity check flag set. Any other chip that was
 * checked, or whose view still looks selected, is reset to gray and unchecked, so binding rewrites
 * the entities' check flags.
 */
package com.dorsabex.gongdi.halfstep.adapter.home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.home.CheckpointcategoryEntity;

import java.util.List;

public class HomeDialogAdapter extends BaseQuickAdapter<CheckpointcategoryEntity, BaseViewHolder> {

    private String state;
    private String inspection;

    /**
     * state and inspection are compared with equals on every bind, so both must be non-null
     * strings.
     */
    public HomeDialogAdapter(@Nullable List<CheckpointcategoryEntity> data, String state, String inspection) {
        super(R.layout.adapter_home_dialog, data);
        this.state=state;
        this.inspection=inspection;
    }


    @Override
    protected void convert(BaseViewHolder helper, CheckpointcategoryEntity item) {
        TextView tvName = helper.getView(R.id.tvNames);
        tvName.setText(item.getName());
        Log.i("FJOEJIFJE","AFJLKEJFILE"+state+"  "+inspection);
        // A state match is ignored for the item named "由低到高" (low to high), so that item can be
        // selected only through the inspection branch below.
        if (state.equals(String.valueOf(item.getId())) && !"由低到高".equals(item.getName())){
            tvName.setTextColor(Color.parseColor("#4072EE"));
            tvName.setBackgroundResource(R.drawable.bg_blue_line_360dp);
            tvName.setSelected(true);
            item.setCheck(true);

        }else if (inspection.equals(String.valueOf(item.getId())) && !"未开工".equals(item.getName()) && !"在建".equals(item.getName())){
            tvName.setTextColor(Color.parseColor("#4072EE"));
            tvName.setBackgroundResource(R.drawable.bg_blue_line_360dp);
            tvName.setSelected(true);
            item.setCheck(true);

        }else {
            // The gray style is applied when the entity's check flag is set or when the (possibly
            // recycled) view still shows the selected style.
            if (item.isCheck() || tvName.isSelected()) {
                tvName.setTextColor(Color.parseColor("#333333"));
                tvName.setBackgroundResource(R.drawable.bg_gray_line_360dp);
                tvName.setSelected(false);
                item.setCheck(false);
            }
        }
    }
}
