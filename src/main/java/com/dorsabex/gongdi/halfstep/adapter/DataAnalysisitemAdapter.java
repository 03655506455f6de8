/*
 * Draws one progress-bar row for each monthly entry, with an optional month number, a name and the
 * count as the bar's progress. The bar's scale comes from the max passed in by the parent adapter,
 * so bars in different groups stay comparable.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.entity.MonthlyAnalysisEntity;
import com.dorsabex.gongdi.halfstep.utils.progressbar.CustomHorizontalProgresWithNum;

import java.util.List;

public class DataAnalysisitemAdapter extends BaseQuickAdapter<MonthlyAnalysisEntity.first, BaseViewHolder> {
    /**
     * This is the largest count across all groups at the time the parent built this adapter. It is
     * fixed for the adapter's lifetime.
     */
    private int max;

    public DataAnalysisitemAdapter(@Nullable List<MonthlyAnalysisEntity.first> data, int max) {
        super(R.layout.adapter_dataanalysis_item, data);
        this.max = max;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MonthlyAnalysisEntity.first item) {
        TextView tvMonth = helper.getView(R.id.tvMonth);
        TextView tvName = helper.getView(R.id.tvName);
        CustomHorizontalProgresWithNum horizontalProgress2 = helper.getView(R.id.horizontalProgress2);
        // A month of -1 means the entry has none, and the month label is hidden. Any other value
        // is shown as a number.
        if (item.getMonth() != -1) {
            tvMonth.setVisibility(View.VISIBLE);
            tvMonth.setText("" + item.getMonth());
        } else {
            tvMonth.setVisibility(View.GONE);
        }
        tvName.setText(item.getName());
        horizontalProgress2.setProgress(item.getCount());
        // The bar's maximum is the shared max plus 50, so even the largest count leaves room.
        // Example: with max 8, a count of 8 fills 8/58 of the bar and a count of 4 fills 4/58.
        horizontalProgress2.setMax(max + 50);

    }

}
