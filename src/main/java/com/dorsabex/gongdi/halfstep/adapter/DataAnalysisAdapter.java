/*
 * Renders monthly analysis groups. Each row has an optional year heading and a nested vertical
 * list of named counts drawn as progress bars. On each bind it scans all groups in the adapter's
 * data for the largest count and hands that value, with the group's own entries, to a new
 * DataAnalysisitemAdapter. This gives every group's bars one shared scale.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.MonthlyAnalysisEntity;

import java.util.List;

public class DataAnalysisAdapter extends BaseQuickAdapter<MonthlyAnalysisEntity, BaseViewHolder> {
    private Activity activity;
    private DataAnalysisitemAdapter dataAnalysisitemAdapter;
    /**
     * This field only carries the value from the scan into the child adapter built in the same
     * bind.
     */
    private int max;

    public DataAnalysisAdapter(Activity activity, @Nullable List<MonthlyAnalysisEntity> data) {
        super(R.layout.adapter_dataanalysis, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyAnalysisEntity item) {
        RecyclerView rvOnes = helper.getView(R.id.rvOnes);
        TextView tvYear = helper.getView(R.id.tvYear);
        // A null or empty year hides the heading, so the row shows only its bars.
        if (TextUtils.isEmpty(item.getYearsData())) {
            tvYear.setVisibility(View.GONE);
        } else {
            tvYear.setVisibility(View.VISIBLE);
            tvYear.setText(item.getYearsData() + "年");
        }
        // max is a field and is recomputed here on each bind. The value handed on is the largest
        // count across every group currently in the data.
        max = 0;
        for (MonthlyAnalysisEntity entity : getData()) {
            // Groups whose list is null or empty add nothing to the maximum.
            if (entity.getFirst() != null && entity.getFirst().size() > 0) {
                for (int i = 0; i < entity.getFirst().size(); i++) {
                    if (max < entity.getFirst().get(i).getCount()) {
                        max = entity.getFirst().get(i).getCount();
                    }
                }
            }
        }

        // Example: groups with counts [3, 8] and [5] give max 8, and each group's child adapter
        // receives 8.
        dataAnalysisitemAdapter = new DataAnalysisitemAdapter(item.getFirst(), max);
        // A new layout manager and a new adapter are attached on each bind, so a recycled row
        // never keeps the previous group's entries.
        rvOnes.setLayoutManager(new LinearLayoutManager(mContext));
        rvOnes.setAdapter(dataAnalysisitemAdapter);
        dataAnalysisitemAdapter.notifyDataSetChanged();
    }
}
