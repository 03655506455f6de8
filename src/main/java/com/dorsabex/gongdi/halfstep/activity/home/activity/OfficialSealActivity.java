/*
 * Shows a fixed seal screen: it sets the title and closes when the back button is tapped, and
 * initData does nothing.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

/**
 * Describe:公章界面
 */
public class OfficialSealActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_seal;
    }

    @Override
    protected void initView() {
        tvTitle.setText("公章");

    }

    @Override
    protected void initData() {

    }

    /**
     * The handler is bound only to ivBack, so the switch has one real case, which closes the
     * screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }
}
