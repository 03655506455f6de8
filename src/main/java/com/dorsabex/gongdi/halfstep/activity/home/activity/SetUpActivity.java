/*
 * Shows the settings screen, which opens the feedback or account-logout screens and performs
 * sign-out. Sign-out overwrites the stored login, organization and StaticData.JIGUANG preferences
 * and saves a one-item list under "home". It then opens the login screen and closes both the home
 * screen and this one.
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
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:设置界面
 * PackageName : com.dorsabex.gongdi.halfstep.activity.home.activity
 */
public class SetUpActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Only sign-out adds to this list, so after one sign-out it is the one-element list [""].
     */
    private List<String> homeList = new ArrayList<>();
    public ListDataSave dataSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置");
        // Reads and writes the list store named "home"; it is created in initView so it exists
        // before any click.
        dataSave = new ListDataSave(mContext, "home");
    }

    @Override
    protected void initData() {

    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SetUpActivity.class);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.ivBack, R.id.rlFeedback, R.id.rlLogout, R.id.tvOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlFeedback:
                FeedbackActivity.start(mContext);
                break;
            case R.id.rlLogout:
                LogoutActivity.start(mContext);
                break;
            case R.id.tvOut:
                // Empty objects replace the saved login and organization, so later reads get
                // objects with no token rather than the old session.
                PreferencesUtil.saveObject("LOGIN", new LoginEntity());
                PreferencesUtil.saveObject("orgamization", new TokenEntity());
                PreferencesUtil.saveObject(StaticData.JIGUANG, "1");
                homeList.add("");
                dataSave.setDataList("home", homeList);
                // The login screen is started before the home screen and this one finish, so a
                // screen stays open; HomeActivity.activitys is dereferenced here, so it must refer
                // to an activity when sign-out runs.
                LoginActivity.start(mContext);
                HomeActivity.activitys.finish();
                finish();

                break;
        }
    }

}
