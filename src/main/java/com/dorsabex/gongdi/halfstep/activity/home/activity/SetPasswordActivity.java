/*
 * Lets a user who has just registered by SMS set a name and password, then logs in with them and
 * stores the session. Tapping the login button sends the name, the password and the stored access
 * token to the presenter. Its set_namePassword callback then asks the presenter to log in with the
 * phone number from the launching intent and the same password. The authorizations callback saves
 * the returned account under the "LOGIN" preference key and opens the organization screen or the
 * home screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginResult;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.SetPasswordContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.SetPasswordPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

/**
 * Description:设置密码与用户名
 * PackageName : com.dorsabex.gongdi.halfstep.activity.home.activity
 */
public class SetPasswordActivity extends MvpBaseActivity<SetPasswordContract.Presenter>implements SetPasswordContract.View {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPassword)
    EditText etPassword;
    private String phone;
    private LoginEntity loginEntity;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initView() {
        tvTitle.setText("登录");
        // SignUpActivity puts this number on the intent as the "phone" extra; set_namePassword
        // needs it later for the login call.
        phone = getIntent().getStringExtra("phone");
        // Reads the partial account that SignUpActivity saved before starting this screen; its
        // access token authorizes the name and password request, so that entry must be stored
        // before launch.
        loginEntity = PreferencesUtil.getObject("LOGIN" ,LoginEntity.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected SetPasswordContract.Presenter getPresenter() {
        return new SetPasswordPresenter();
    }

    @OnClick({R.id.ivBack, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLogin:
                mPresenter.set_namePassword(etName.getText().toString(), etPassword.getText().toString(), loginEntity.getAccess());
                break;
        }
    }

    @Override
    public void organizationId(TokenEntity tokenEntity) {

    }

    @Override
    public void authorizations(LoginEntity loginEntity) {
        LoginEntity loginEntitys = new LoginEntity();
        loginEntitys.setOrganization(loginEntity.getOrganization());
        // The id is stored as text, so a numeric id such as 42 becomes "42".
        loginEntitys.setId(String.valueOf(loginEntity.getId()));
        loginEntitys.setAccess(loginEntity.getAccess());
        loginEntitys.setName(loginEntity.getName());
        loginEntitys.setRefresh(loginEntity.getRefresh());
        PreferencesUtil.saveObject("LOGIN", loginEntitys);
        // A null organization means the account belongs to none yet, so the user is sent to the
        // organization screen; finish() removes this screen from the back stack in both branches.
        if (loginEntity.getOrganization()==null){
            OrganizationActivity.start(mContext);
            finish();
        }else {
            HomeActivity.start(mContext);
            finish();
        }
    }


    @Override
    public void set_namePassword(Object object) {
        // Runs only after the name and password were accepted, and logs in with the phone as
        // account and the password field read again at this moment.
        mPresenter.authorizations(phone, etPassword.getText().toString());
    }

    @Override
    public void getToken(LoginResult loginResult) {

        PreferencesUtil.saveObject("LOGIN", new LoginResult());
        LoginEntity loginEntitys = new LoginEntity();
        loginEntitys.setOrganization(loginResult.getOrganization());
        loginEntitys.setId(String.valueOf(loginResult.getId()));
        loginEntitys.setAccess(loginResult.getAccess());
        loginEntitys.setName(loginResult.getName());
        loginEntitys.setRefresh(loginResult.getRefresh());
        PreferencesUtil.saveObject("LOGIN", loginEntitys);
        // Here the organization is numeric, and 0 plays the role that null plays in
        // authorizations.
        if (loginResult.getOrganization()==0){
            OrganizationActivity.start(mContext);
            finish();
        }else {
            HomeActivity.start(mContext);
            finish();
        }
    }
}
