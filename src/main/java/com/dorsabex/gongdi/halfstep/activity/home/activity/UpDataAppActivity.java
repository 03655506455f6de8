/*
 * Shows an app-update screen. Tapping the update row calls the LoginPresenter's update(), and the
 * result comes back through update(UpdateEntity). There the installed version code is compared
 * with the server's versionNum. If the server's is larger, the entity is saved to preferences
 * under "promptText" and CheckUpdateLayout shows its update dialog; otherwise a toast says the app
 * is current. The other LoginContract.View callbacks are left empty.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.LoginPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.SystemUtil;

import java.util.List;

public class UpDataAppActivity extends MvpBaseActivity<LoginContract.Presenter> implements LoginContract.View {
    /**
     * Created in initView with the activity context and used only when update() finds a newer
     * version.
     */
    private CheckUpdateLayout checkUpdateLayout;

    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, UpDataAppActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_data_app;
    }

    @Override
    protected void initView() {
        checkUpdateLayout = new CheckUpdateLayout(mContext);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void authorizations(LoginEntity loginEntity) {

    }

    @Override
    public void checkitems(List<CheckDetailsEntity> loginEntity) {

    }

    @Override
    public void password(Object object) {

    }

    @Override
    public void update(UpdateEntity updateEntity) {
        // versionNum is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. Only a strictly larger number triggers the dialog: installed 12
        // with server "13" shows it, while "12" shows the up-to-date toast.
        if (SystemUtil.getVersionCode(MyApplication.getmApplication()) < Integer.valueOf(updateEntity.getVersionNum())) {
            showToast("正在更新APP");
            // The entity is persisted before the dialog is shown, so the saved prompt exists
            // whether or not the dialog is completed.
            PreferencesUtil.saveObject("promptText", updateEntity);
            checkUpdateLayout.setData(updateEntity);
            checkUpdateLayout.showUpdateCheckDialog(UpDataAppActivity.this);
        } else {
            showToast("当前已是最新APP");
        }
    }

    @Override
    public void smscode(Object object) {

    }

    @Override
    public void sms_registerLogin(TokenEntity tokenEntity) {

    }

    @Override
    public void getOrganization(TokenEntity tokenEntity) {

    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void postOrganizationJoin(Object object) {

    }

    @Override
    public void postLocation(Object object) {

    }

    @Override
    public void set_namePassword(Object object) {

    }

    @OnClick({R.id.rl_back, R.id.relate_up_data_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.relate_up_data_app:
                // No result is handled here; the response is delivered asynchronously to
                // update(UpdateEntity).
                mPresenter.update();
                break;
        }
    }


}
