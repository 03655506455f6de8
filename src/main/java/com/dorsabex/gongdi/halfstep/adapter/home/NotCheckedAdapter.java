/*
 * Lists projects from UncheckEntity's uncheck_projects, showing each name and a coloured state
 * label. Taps on the unsubscribe icon are registered as child clicks for the host to handle.
 */
package com.dorsabex.gongdi.halfstep.adapter.home;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.UncheckEntity;

import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

public class NotCheckedAdapter extends BaseQuickAdapter<UncheckEntity.uncheck_projects, BaseViewHolder> {
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Map<View, Runnable> mTaskManager = new HashMap<>();

    /**
     * Only the row layout is given, so the list starts empty until data is supplied through the
     * adapter.
     */
    public NotCheckedAdapter() {
        super(R.layout.item_notchecked_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, UncheckEntity.uncheck_projects item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvChecknum = helper.getView(R.id.tvChecknum);
        TextView tvHdnum = helper.getView(R.id.tvHdnum);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        tvTitle.setText(item.getName());
        helper.addOnClickListener(R.id.ivUnsubscribe);
        // State codes 1 to 6 map to not started, under construction, stopped, suspended, finished
        // and completed, with the same colours as the other project lists. Any other code sets
        // nothing.
        if (item.getState() == 1) {
            tvState.setText("未开工");
            tvState.setTextColor(Color.parseColor("#F7BA1E"));
        } else if (item.getState() == 2) {
            tvState.setText("在建");
            tvState.setTextColor(Color.parseColor("#00A700"));
        } else if (item.getState() == 3) {
            tvState.setText("停工");
            tvState.setTextColor(Color.parseColor("#F53F3F"));
        } else if (item.getState() == 4) {
            tvState.setText("中止");
            tvState.setTextColor(Color.parseColor("#F77234"));
        } else if (item.getState() == 5) {
            tvState.setText("完工");
            tvState.setTextColor(Color.parseColor("#606266"));
        } else if (item.getState() == 6) {
            tvState.setText("竣工");
            tvState.setTextColor(Color.parseColor("#165DFF"));
        }

    }
}
