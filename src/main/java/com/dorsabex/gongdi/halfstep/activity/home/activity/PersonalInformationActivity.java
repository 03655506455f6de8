/*
 * Shows the user's name, mobile and company name, fetched through the presenter with the stored
 * access token, and lets the user edit the name or company name in AddActivity. Each edit returns
 * in onActivityResult, is shown at once and is sent as a partial update carrying only that field.
 * Of the view callbacks, only getUserInfo does anything.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PublicEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.MeContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.MePresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

/*
 *个人信息
 */
public class PersonalInformationActivity extends MvpBaseActivity<MeContract.Presenter> implements MeContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    /**
     * Read once in initView from the "LOGIN" preference and reused for every request on this
     * screen.
     */
    private LoginEntity loginEntity;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initView() {
        tvTitle.setText("个人信息");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
    }

    @Override
    protected void initData() {
        // No request is made when nothing is stored or the access token is empty, so the fields
        // keep their layout text.
        if (loginEntity != null && !TextUtils.isEmpty(loginEntity.getAccess())) {
            mPresenter.getUserInfo(loginEntity.getAccess());
        }
    }

    @Override
    protected MeContract.Presenter getPresenter() {
        return new MePresenter();
    }

    @Override
    public void authorizations(LoginEntity loginEntity) {

    }

    /**
     * The response fills the three text views, and these texts are what the edit screens receive
     * as their starting value.
     */
    @Override
    public void getUserInfo(TokenEntity loginEntity) {
        tvName.setText(loginEntity.getName());
        tvMobile.setText(loginEntity.getMobile());
        tvCompanyName.setText(loginEntity.getCompany_name());
    }

    @Override
    public void patchUserInfo(Object object) {

    }

    @Override
    public void smscode(Object object) {

    }

    @Override
    public void update(UpdateEntity updateEntity) {

    }

    @Override
    public void putChangePassword(Object object) {

    }

    @Override
    public void postResetPasswrodBySms(Object object) {

    }

    @OnClick({R.id.ivBack, R.id.rlCompanyName, R.id.rlName, R.id.rlPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlCompanyName:
                // Request code 2 marks a company-name edit and 1 a name edit; the current text is
                // passed in the "name" extra.
                startActivityForResult(new Intent(mContext, AddActivity.class).putExtra("title", "公司名称").putExtra("name", tvCompanyName.getText().toString()), 2);
                break;
            case R.id.rlName:
                startActivityForResult(new Intent(mContext, AddActivity.class).putExtra("title", "姓名").putExtra("name", tvName.getText().toString()), 1);
                break;
            case R.id.rlPassword:
                ChangePasswordActivity.start(mContext);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both edits expect result code 2 and read the new text from the "name" extra; the two
        // checks are separate ifs, but a request code matches at most one.
        if (requestCode == 1 && resultCode == 2) {
            tvName.setText(data.getStringExtra("name"));
            PublicEntity publicEntity = new PublicEntity();
            // The view is set first and then read back, so the request sends exactly what is
            // displayed; only the name is set on this PublicEntity.
            publicEntity.setName(tvName.getText().toString());
            mPresenter.patchUserInfo(publicEntity, loginEntity.getAccess());
        }
        if (requestCode == 2 && resultCode == 2) {
            tvCompanyName.setText(data.getStringExtra("name"));
            PublicEntity publicEntity = new PublicEntity();
            publicEntity.setCompany_name(tvCompanyName.getText().toString());
            mPresenter.patchUserInfo(publicEntity, loginEntity.getAccess());
        }
    }
}
