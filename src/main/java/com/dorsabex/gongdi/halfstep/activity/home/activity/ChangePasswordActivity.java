/*
 * Lets the logged-in user change their password. On submit the three fields are checked in order
 * for emptiness, and each failure shows a toast and stops. Otherwise the old password and both new
 * entries are sent through the presenter with the stored access value. The putChangePassword
 * callback closes the screen, and the other contract callbacks do nothing here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.post.ChangePasswordEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.MeContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.MePresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends MvpBaseActivity<MeContract.Presenter> implements MeContract.View {

    @BindView(R.id.etOldAccountNumber)
    EditText etOldAccountNumber;
    @BindView(R.id.etNewAccountNumber)
    EditText etNewAccountNumber;
    @BindView(R.id.etAccountNumber)
    EditText etAccountNumber;
    private LoginEntity loginEntity;
    /**
     * Starts this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        // Loaded once at startup; submit calls getAccess on it, so a stored login must be present
        // before submitting.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MeContract.Presenter getPresenter() {
        return new MePresenter();
    }


    @Override
    public void update(UpdateEntity updateEntity) {

    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void patchUserInfo(Object object) {

    }

    @Override
    public void smscode(Object object) {

    }

    @Override
    public void putChangePassword(Object object) {
        // The screen closes only in this callback, so it stays open while the request runs and
        // until the presenter calls back.
        finish();
    }

    @Override
    public void postResetPasswrodBySms(Object object) {

    }

    @Override
    public void authorizations(LoginEntity loginEntity) {

    }

    @OnClick({R.id.ivClose, R.id.tvForgetPassword, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvForgetPassword:
                // Opens the forgot-password screen with its title text; this screen is not
                // finished and stays beneath it.
                ForgotPasswordActivity.start(mContext,"忘记密码");
                break;
            case R.id.tvSubmit:
                if (TextUtils.isEmpty(etOldAccountNumber.getText().toString())){
                    showToast("请输入原始密码");
                    return;
                }
                if (TextUtils.isEmpty(etNewAccountNumber.getText().toString())){
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etAccountNumber.getText().toString())){
                    showToast("请再次确认密码");
                    return;
                }
                // The new password and its confirmation go out as password1 and password2; this
                // method does not compare them.
                ChangePasswordEntity changePasswordEntity=new ChangePasswordEntity();
                changePasswordEntity.setOldpassword(etOldAccountNumber.getText().toString());
                changePasswordEntity.setPassword1(etNewAccountNumber.getText().toString());
                changePasswordEntity.setPassword2(etAccountNumber.getText().toString());
              mPresenter.putChangePassword(changePasswordEntity,loginEntity.getAccess());

                break;
        }
    }
}
