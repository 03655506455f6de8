/*
 * Resets a forgotten password with an SMS code and then signs in with the new password. The
 * get-code button starts a 60-second countdown and asks the presenter for a code, and submit
 * checks the fields and sends the reset. When the presenter reports the reset through
 * postResetPasswrodBySms, a login follows. authorizations then stores the result under LOGIN and
 * opens the home screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ResetPasswrodBySmsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.MeContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.MePresenter;
import com.dorsabex.gongdi.halfstep.utils.MyCountDownTimer;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

public class ForgotPasswordActivity extends MvpBaseActivity<MeContract.Presenter> implements MeContract.View {

    /**
     * Countdown length in milliseconds; with 1000 ms ticks the button counts down in whole seconds
     * from about 60s.
     */
    private static final int TIME = 60000;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etAccountNumber)
    EditText etAccountNumber;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    private MyCountDownTimer countDownTimer;

    /**
     * Holds the new password; edPassword holds the SMS code, as the submit checks show.
     */
    @BindView(R.id.etPasswrod)
    EditText etPasswrod;
    private String name;

    public static void start(Context context, String name) {
        Intent starter = new Intent(context, ForgotPasswordActivity.class);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void initView() {
        // The title comes from the name extra passed to start.
        name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        countDownTimer = new MyCountDownTimer(TIME, 1000);
        countDownTimer.setOnCountDownTimerListener(new MyCountDownTimer.OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button stays disabled while ticks arrive and is enabled again in onFinish.
                btnGetCode.setEnabled(false);
                btnGetCode.setText((millisUntilFinished / 1000) + "s");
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

    @OnClick({R.id.ivClose, R.id.tvSubmit, R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvSubmit:
                // Phone, code and new password are checked in that order. The first empty one
                // shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(etAccountNumber.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPasswrod.getText().toString())) {
                    showToast("请输入新密码");
                    return;
                }
                ResetPasswrodBySmsEntity post = new ResetPasswrodBySmsEntity();
                post.setCode(edPassword.getText().toString());
                post.setMobile(etAccountNumber.getText().toString());
                post.setNew_password(etPasswrod.getText().toString());
                mPresenter.postResetPasswrodBySms(post);
                break;
            case R.id.btnGetCode:
                // The countdown starts before the request and without checking the phone field, so
                // an empty number still locks the button for a minute.
                countDownTimer.start();
                mPresenter.smscode(etAccountNumber.getText().toString());
                break;
        }
    }

    @Override
    protected MeContract.Presenter getPresenter() {
        return new MePresenter();
    }

    @Override
    public void update(UpdateEntity entity) {

    }

    @Override
    public void patchUserInfo(Object entity) {

    }

    @Override
    public void smscode(Object entity) {

    }

    @Override
    public void putChangePassword(Object entity) {

    }

    @Override
    public void postResetPasswrodBySms(Object entity) {
        // Logs in with the phone number and the new password still in the fields.
        mPresenter.authorizations(etAccountNumber.getText().toString(), etPasswrod.getText().toString());
    }

    @Override
    public void authorizations(LoginEntity entity) {
        // The empty entity is written first, then replaced by the reply under the same key.
        PreferencesUtil.saveObject("LOGIN", new LoginEntity());
        PreferencesUtil.saveObject("LOGIN", entity);
        HomeActivity.start(mContext);
        finish();
    }

    @Override
    public void getUserInfo(TokenEntity entity) {


    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from reaching the button after the screen is gone.
        countDownTimer.cancel();
        countDownTimer = null;
        super.onDestroy();
    }
}
