/*
 * Static screen for inspection rules, with four buttons that each open
 * InspectionSpecificationItemActivity for a different pair of type codes. The back button closes
 * it, and initData loads nothing.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

/**
 * 类描述：巡查规范
 */

public class InspectionSpecificationActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * No extras are needed; the screen's content comes from its layout.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InspectionSpecificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_specification;
    }

    @Override
    protected void initView() {
        tvTitle.setText("巡查规范");
    }

    @Override
    protected void initData() {

    }

    /**
     * The first start argument picks the group (1 for the housing-construction buttons, 2 for the
     * municipal ones). The second picks the button's position (1 for One, 2 for Two). For example,
     * tvMunicipalTwo sends (2, 2).
     */
    private static final int VIEW_TYPE1 = 1;
    private static final int VIEW_TYPE2 = 2;

    @OnClick({R.id.ivBack, R.id.tvHousingConstructionOne, R.id.tvHousingConstructionTwo, R.id.tvMunicipalOne, R.id.tvMunicipalTwo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvHousingConstructionOne:
                // The trailing 0, "" and 1 are identical for all four buttons; only the two type
                // codes vary between entries.
                InspectionSpecificationItemActivity.start(mContext, VIEW_TYPE1, VIEW_TYPE1, 0, "", 1);
                break;
            case R.id.tvHousingConstructionTwo:
                InspectionSpecificationItemActivity.start(mContext, VIEW_TYPE1, VIEW_TYPE2, 0, "", 1);
                break;
            case R.id.tvMunicipalOne:
                InspectionSpecificationItemActivity.start(mContext, VIEW_TYPE2, VIEW_TYPE1, 0, "", 1);
                break;
            case R.id.tvMunicipalTwo:
                InspectionSpecificationItemActivity.start(mContext, VIEW_TYPE2, VIEW_TYPE2, 0, "", 1);
                break;
        }
    }
}
