/*
 * Draws one progress-bar row for each weekly entry. It shows the entry's time text, its name and
 * its count as progress, scaled against the max that the parent weekly adapter passes in.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.MonthlyAnalysisEntity;
import com.dorsabex.gongdi.halfstep.utils.progressbar.CustomHorizontalProgresWithNum;

import java.util.List;

/**
 * 周报
 */

public class DataAnalysisitemWeekAdapter extends BaseQuickAdapter<MonthlyAnalysisEntity.first, BaseViewHolder> {

    private int max;

    public DataAnalysisitemWeekAdapter(@Nullable List<MonthlyAnalysisEntity.first> data, int max) {
        super(R.layout.adapter_dataanalysis_item, data);
        this.max=max;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MonthlyAnalysisEntity.first item) {
        TextView tvMonth = helper.getView(R.id.tvMonth);
        TextView tvName = helper.getView(R.id.tvName);
        CustomHorizontalProgresWithNum horizontalProgress2 = helper.getView(R.id.horizontalProgress2);
        // The time string is shown as given, and unlike the monthly rows there is no hidden case.
        tvMonth.setText(item.getTime());
        tvName.setText(item.getName());
        horizontalProgress2.setProgress(item.getCount());
        // The scale is the shared max plus 50. Example: with max 9, a count of 9 fills 9/59 of the
        // bar.
        horizontalProgress2.setMax(max+50);

    }

}
