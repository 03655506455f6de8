/*
 * Static project-join screen: it sets the title, closes on back, and on submit returns result code
 * 1 to the caller and closes, without sending any data.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;

/**
 * @Describe 加入项目
 * */
public class JoinTheProjectActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_the_project;
    }

    @Override
    protected void initView() {
        tvTitle.setText("加入项目");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ivBack, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvSubmit:
                // Result code 1 carries no intent data; only a caller that used
                // startActivityForResult receives it.
                setResult(1);
                finish();
                break;
        }
    }
}
