/*
 * Registers or logs in with a phone number through an SMS request. The code button starts a
 * 60-second countdown that disables the button and requests a code; submit sends the phone number
 * and the second field's text to the presenter. The sms_registerLogin callback picks the next
 * step. An account without a name is saved partially and handed to SetPasswordActivity; otherwise
 * the session is saved and the user goes to the organization or home screen. The other
 * LoginContract callbacks do nothing on this screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.LoginPresenter;
import com.dorsabex.gongdi.halfstep.utils.MyCountDownTimer;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.List;

/**
 * Description:注册界面
 * PackageName : com.dorsabex.gongdi.halfstep.activity.home.activity
 */
public class SignUpActivity extends MvpBaseActivity<LoginContract.Presenter> implements LoginContract.View {


    @BindView(R.id.etAccountNumber)
    EditText etAccountNumber;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.edPassword)
    EditText edPassword;

    private MyCountDownTimer countDownTimer;
    //获取时间
    private static final int TIME = 1000 * 60;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SignUpActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initView() {
        // Created in initView so it exists before the code button can be pressed and before
        // onDestroy cancels it.
        countDownTimer = new MyCountDownTimer(TIME, 1000);
        countDownTimer.setOnCountDownTimerListener(new MyCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                btnGetCode.setEnabled(false);
                // Integer division gives whole seconds; for example 42,700 ms left shows "42s".
                btnGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {

                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter();
    }

    @OnClick({R.id.ibClose, R.id.btnGetCode, R.id.tvSubmit, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ibClose:
                etAccountNumber.setText("");
                break;
            case R.id.btnGetCode:
                // The countdown starts before the request and does not depend on its result, so
                // the button stays locked for the full minute.
                countDownTimer.start();
                mPresenter.smscode(etAccountNumber.getText().toString());
                break;
            case R.id.tvSubmit:
                // The presenter's answer arrives in sms_registerLogin.
                mPresenter.sms_registerLogin(etAccountNumber.getText().toString(), edPassword.getText().toString());
                break;
        }
    }

    @Override
    public void authorizations(LoginEntity loginEntity) {

    }

    @Override
    public void password(Object object) {

    }

    @Override
    public void checkitems(List<CheckDetailsEntity> loginEntity) {

    }

    @Override
    public void smscode(Object object) {

    }

    @Override
    public void sms_registerLogin(final TokenEntity loginEntity) {
        // A null name marks an account with no name set yet, which goes on to SetPasswordActivity.
        if (loginEntity.getName() == null) {
            PreferencesUtil.saveObject("LOGIN", new LoginEntity());
            LoginEntity loginEntitys = new LoginEntity();
            loginEntitys.setUsername(loginEntity.getUsername());
            loginEntitys.setId(String.valueOf(loginEntity.getId()));
            loginEntitys.setName(loginEntity.getName());
            loginEntitys.setAccess(loginEntity.getAccess());
            loginEntitys.setOrganization(loginEntity.getOrganization());
            loginEntitys.setRefresh(loginEntity.getRefresh());
            loginEntitys.setFile_path(loginEntity.getFile_path());
            loginEntitys.setCode(loginEntity.getCode());
            // Saved before SetPasswordActivity starts, because that screen reads its access token
            // from "LOGIN" in initView; unlike loginSuccess, the username and code are copied as
            // well.
            PreferencesUtil.saveObject("LOGIN", loginEntitys);
            // The typed phone number goes along as the "phone" extra, which SetPasswordActivity
            // uses to log in once the name and password are set; this screen stays open beneath
            // it.
            startActivityForResult(new Intent(this, SetPasswordActivity.class).putExtra("phone", etAccountNumber.getText().toString()), 1);
        } else {
            loginSuccess(loginEntity);
        }
    }

    @Override
    public void getOrganization(TokenEntity tokenEntity) {

    }


    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }


    @Override
    public void onDestroy() {

        // Cancels pending ticks so none touch the button after the screen is gone.
        countDownTimer.cancel();
        countDownTimer = null;

        super.onDestroy();
    }

    @Override
    public void postProjectsJoin(Object tokenEntity) {

    }

    @Override
    public void postOrganizationJoin(Object tokenEntity) {

    }

    @Override
    public void update(UpdateEntity updateEntity) {

    }

    @Override
    public void postLocation(Object object) {

    }

    @Override
    public void set_namePassword(Object object) {

    }

    //登录成功后保存登录信息并跳转
    private void loginSuccess(TokenEntity tokenEntity) {
        // Fields are then copied one by one into a new LoginEntity, with the id turned into text,
        // and stored under "LOGIN", replacing what this first save wrote.
        PreferencesUtil.saveObject("LOGIN", new LoginEntity());
        LoginEntity loginEntitys = new LoginEntity();
        loginEntitys.setOrganization(tokenEntity.getOrganization());
        loginEntitys.setId(String.valueOf(tokenEntity.getId()));
        loginEntitys.setAccess(tokenEntity.getAccess());
        loginEntitys.setName(tokenEntity.getName());
        loginEntitys.setRefresh(tokenEntity.getRefresh());
        loginEntitys.setFile_path(tokenEntity.getFile_path());
        PreferencesUtil.saveObject("LOGIN", loginEntitys);
        // A user without an organization opens OrganizationActivity; otherwise HomeActivity.
        if (tokenEntity.getOrganization() == null) {
            OrganizationActivity.start(mContext);
            finish();
        } else {
            HomeActivity.start(mContext);
            finish();
        }
    }
}
