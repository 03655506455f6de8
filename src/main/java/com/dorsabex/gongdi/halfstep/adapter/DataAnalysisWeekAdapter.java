/*
 * Renders weekly analysis groups on the same row layout as the monthly view. Each row has an
 * optional month heading and a nested list of counts shown as progress bars. On each bind it finds
 * the largest count across all groups and passes it, with the group's entries, to a new
 * DataAnalysisitemWeekAdapter. All weekly bars therefore share one scale.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.MonthlyAnalysisEntity;

import java.util.List;

public class DataAnalysisWeekAdapter extends BaseQuickAdapter<MonthlyAnalysisEntity, BaseViewHolder> {
    private Activity activity;
    private int max;
    /**
     * This field is replaced on every bind and holds the adapter for the row that was bound most
     * recently.
     */
    private DataAnalysisitemWeekAdapter dataAnalysisitemAdapter;
    private String month = "";

    public DataAnalysisWeekAdapter(Activity activity, @Nullable List<MonthlyAnalysisEntity> data) {
        super(R.layout.adapter_dataanalysis, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyAnalysisEntity item) {

        RecyclerView rvOnes = helper.getView(R.id.rvOnes);
        TextView tvYear = helper.getView(R.id.tvYear);
        // When month text is present, it is shown followed by the character 月. A null or empty
        // value hides the heading.
        if (!TextUtils.isEmpty(item.getMonthData())) {
            tvYear.setVisibility(View.VISIBLE);
            tvYear.setText(item.getMonthData() + "月");
            Log.i("GIOPRKOGKOR", "ASJKLDJF:" + item.getMonthData());
        } else {
            tvYear.setVisibility(View.GONE);
        }
        // The max is recomputed over all groups on every bind, so each child gets the largest
        // count in the current data.
        max = 0;
        for (MonthlyAnalysisEntity group : getData()) {
            // A group with a null or empty list is skipped and does not change the maximum.
            if (group.getFirst() != null && group.getFirst().size() > 0) {
                for (int i = 0; i < group.getFirst().size(); i++) {
                    if (max < group.getFirst().get(i).getCount()) {
                        max = group.getFirst().get(i).getCount();
                    }
                }
            }
        }

        // Example: groups with counts [2, 6] and [9, 1] give max 9, and every child list is scaled
        // against that 9.
        dataAnalysisitemAdapter = new DataAnalysisitemWeekAdapter(item.getFirst(), max);
        // The layout manager and adapter are rebuilt here, so a reused row view shows only the
        // current group.
        rvOnes.setLayoutManager(new LinearLayoutManager(mContext));
        rvOnes.setAdapter(dataAnalysisitemAdapter);
        dataAnalysisitemAdapter.notifyDataSetChanged();
    }
}
