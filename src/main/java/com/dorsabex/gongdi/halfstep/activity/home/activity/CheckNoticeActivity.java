/*
 * A screen that only supplies its layout resource to BaseActivity; its view and data
 * initialization hooks do nothing.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

public class CheckNoticeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_notice;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
