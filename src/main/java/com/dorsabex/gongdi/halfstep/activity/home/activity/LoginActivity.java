/*
 * Login screen that restores the remembered account and password from PreferencesUtil under
 * "password" and lets the user show or hide the password and turn remembering on or off. On submit
 * it passes the typed credentials to the presenter through mPresenter.authorizations. The
 * presenter answers through the LoginContract.View callback authorizations(LoginEntity), which
 * stores the login result, writes the "home" list through ListDataSave, and moves on to
 * OrganizationActivity or HomeActivity. Any edit to either input field overwrites the remembered
 * credentials with empty strings, so remembering only keeps values saved after the last edit. Of
 * the View callbacks, only authorizations does anything here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.PrivacyDialog;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckDetailsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PasswrodEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.LoginContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.LoginPresenter;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:登录
 */
public class LoginActivity extends MvpBaseActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.etAccountNumber)
    EditText etAccountNumber;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.cbPassword)
    CheckBox cbPassword;
    /**
     * Holds whatever PreferencesUtil returned for "password" at start-up; it can be null when
     * nothing was ever saved.
     */
    private PasswrodEntity passwrodEntity;
    private PrivacyDialog privacyDialog;
    @BindView(R.id.ivRememberPassword)
    ImageView ivRememberPassword;
    @BindView(R.id.tvRememberPassword)
    TextView tvRememberPassword;
    /**
     * Gets one empty string appended on each successful login while this activity instance lives,
     * and is saved whole under "home" each time.
     */
    private List<String> homeList = new ArrayList<>();
    public ListDataSave dataSave;
    private CheckUpdateLayout checkUpdateLayout;
    private String first;

    /**
     * Opens this screen from any Context with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {
        checkUpdateLayout = new CheckUpdateLayout(mContext);
        dataSave = new ListDataSave(mContext, "home");

        // Checked shows the password as plain text, and unchecked masks it again; only the display
        // changes, never the text itself.
        cbPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //文字可见
                    edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //文字不可见
                    edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }


            }
        });
        //缓存，初始化赋值
        passwrodEntity = PreferencesUtil.getObject("password", PasswrodEntity.class);
        // Clearing the saved credentials stores empty strings rather than removing the entry, so
        // the remember icon checks both values for emptiness as well as for null.
        if (passwrodEntity != null) {
            if (!TextUtils.isEmpty(passwrodEntity.getUsername()) && !TextUtils.isEmpty(passwrodEntity.getPassword())) {
                // Only the icon is set here; tvRememberPassword stays unselected, so after a
                // restore the first tap on the remember row takes the "remember" branch and saves
                // the current fields again.
                ivRememberPassword.setImageResource(R.mipmap.icon_password_yes);
            }
            etAccountNumber.setText(passwrodEntity.getUsername());
            // The saved values are restored before the watchers below are attached, so these
            // setText calls do not trigger the watchers' clearing logic.
            edPassword.setText(passwrodEntity.getPassword());
        }
        //监听输入框的变化
        etAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入变化时清空记住的密码
                ivRememberPassword.setImageResource(R.mipmap.icon_password_no);
                // Runs after every change, including the ibClose reset, and turns remembering off
                // so a saved pair never differs from what was last remembered.
                tvRememberPassword.setSelected(false);
                PasswrodEntity passwrodEntity = new PasswrodEntity();
                passwrodEntity.setUsername("");
                passwrodEntity.setPassword("");
                // Saves an empty pair over the stored credentials instead of deleting them; the
                // check in initView depends on this.
                PreferencesUtil.saveObject("password", passwrodEntity);

            }
        });
        // Same clearing as the account watcher, so editing either field forgets the saved pair.
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivRememberPassword.setImageResource(R.mipmap.icon_password_no);
                tvRememberPassword.setSelected(false);
                PasswrodEntity passwrodEntity = new PasswrodEntity();
                passwrodEntity.setUsername("");
                passwrodEntity.setPassword("");
                PreferencesUtil.saveObject("password", passwrodEntity);

            }
        });


    }

    @Override
    protected void initData() {
            // Marks StaticData.JIGUANG with "1" on entry; authorizations changes it to "2" after a
            // successful login.
            PreferencesUtil.saveObject(StaticData.JIGUANG, "1");

    }

    @Override
    protected void onResume() {
        // Only calls the superclass; there is no work of its own on resume.
        super.onResume();

    }


    /**
     * One handler dispatches every bound click by view id.
     */
    @SuppressLint("MissingPermission")
    @OnClick({R.id.ibClose, R.id.tvSubmit, R.id.tvSignUp, R.id.llRememberPassword, R.id.tvForetPasswrod})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tvForetPasswrod:
                //忘记密码
                ForgotPasswordActivity.start(mContext, "忘记密码");

                break;
            case R.id.ibClose:
                // Clearing both fields also fires the watchers, so the remembered credentials are
                // wiped too.
                etAccountNumber.setText("");
                edPassword.setText("");
                break;
            case R.id.tvSignUp:
                //注册
                SignUpActivity.start(mContext);


                break;
            case R.id.tvSubmit:
                //登录
                if (TextUtils.isEmpty(etAccountNumber.getText().toString())) {
                    showToast("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(edPassword.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                // Sends the untrimmed text, while the remember branch saves trimmed text.
                mPresenter.authorizations(etAccountNumber.getText().toString(), edPassword.getText().toString());
                break;
            case R.id.llRememberPassword:
                //记住密码
                if (tvRememberPassword.isSelected()) {
                    // tvRememberPassword's selected state is the remember flag, so the row toggles
                    // between the two branches.
                    ivRememberPassword.setImageResource(R.mipmap.icon_password_no);
                    tvRememberPassword.setSelected(false);
                    PasswrodEntity passwrodEntity = new PasswrodEntity();
                    passwrodEntity.setUsername("");
                    passwrodEntity.setPassword("");
                    PreferencesUtil.saveObject("password", passwrodEntity);
                } else {
                    ivRememberPassword.setImageResource(R.mipmap.icon_password_yes);
                    tvRememberPassword.setSelected(true);

                    PasswrodEntity passwrodEntity = new PasswrodEntity();
                    // Saves the fields as they are at the time of the tap; a later edit empties
                    // them again through the watchers.
                    passwrodEntity.setUsername(etAccountNumber.getText().toString().trim());
                    passwrodEntity.setPassword(edPassword.getText().toString().trim());
                    PreferencesUtil.saveObject("password", passwrodEntity);
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected LoginContract.Presenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void authorizations(LoginEntity loginEntity) {
        // A null result does nothing, so the user stays on the login screen.
        if (loginEntity != null) {
            PreferencesUtil.saveObject("LOGIN", loginEntity);
            TokenEntity tokenEntity = new TokenEntity();
            // Stores a newly built TokenEntity under "orgamization", replacing whatever was saved
            // there before.
            PreferencesUtil.saveObject("orgamization", tokenEntity);
            homeList.add("");
            dataSave.setDataList("home", homeList);
            Log.i("DFJOEJIFE", "AFJLDJFKD:  " + loginEntity.getOrganization());
            // A null organization sends the user to OrganizationActivity, and any other value
            // sends them to HomeActivity; both paths call finish so Back does not return to login.
            if (loginEntity.getOrganization() == null) {
                OrganizationActivity.start(mContext);
                finish();
            } else {

                HomeActivity.start(mContext);
                finish();
            }
            // finish() does not end this method, so the flag is still set to "2" after navigation
            // starts.
            PreferencesUtil.saveObject(StaticData.JIGUANG, "2");


        }
    }

    /**
     * The remaining contract callbacks are left empty; this screen only reacts to authorizations.
     */
    @Override
    public void smscode(Object object) {

    }

    @Override
    public void sms_registerLogin(TokenEntity tokenEntity) {

    }

    @Override
    public void set_namePassword(Object object) {

    }

    @Override
    public void getOrganization(TokenEntity tokenEntity) {

    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void password(Object object) {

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
    public void update(UpdateEntity updateEntity) {

    }

    @Override
    public void checkitems(List<CheckDetailsEntity> loginEntity) {

    }


}
