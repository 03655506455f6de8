/*
 * Shows a fixed title and the app's version name from MyUtils, and the back button closes the
 * screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cqf.fenglib.utils.MyUtils;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * No flags are added, so the context should be an Activity; Android requires a new-task flag
     * when an activity is started from other contexts.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        tvTitle.setText("关于我们");
        tvVersion.setText("版本 v" + MyUtils.getVersionName(this));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
