/*
 * Lets the user create an organization. At startup the title is set and the stored login is read.
 * The create button sends the trimmed name and access token through the presenter, and a
 * successful reply sets result code 1 and closes the screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.organizationEnity;
import com.dorsabex.gongdi.halfstep.mvp.contract.OrganizationContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.OrganizationPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

//创建组织
public class CreateAnOrganizationActivity extends MvpBaseActivity<OrganizationContract.Presenter> implements OrganizationContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etOrganization)
    EditText etOrganization;
    private LoginEntity loginEntity;

    /**
     * Uses plain startActivity, so a caller using this helper gets no result back; setResult
     * matters only to a caller that started the screen for a result.
     */
    public static void start(Context context) {
        Intent intent=new Intent(context, CreateAnOrganizationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_an_organization;
    }

    @Override
    protected void initView() {
        tvTitle.setText("创建组织");
        loginEntity = PreferencesUtil.getObject("LOGIN",LoginEntity.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected OrganizationContract.Presenter getPresenter() {
        return new OrganizationPresenter();
    }

    /*
   *
   * 创建组织的点击事件
   *
   * */
    @OnClick({R.id.tvCreateAnOrganization,R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCreateAnOrganization:
                // The text is trimmed before sending, and the token comes from the login read in
                // initView.
                mPresenter.postOrganization(etOrganization.getText().toString().trim(),loginEntity.getAccess());
                break;

            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * This screen only calls postOrganization, so this and the other empty callbacks do nothing
     * here.
     */
    @Override
    public void getOrganization(organizationEnity organizationEnity) {

    }

    @Override
    public void postOrganization(Object object) {
        // Result code 1 tells a caller waiting for a result that creation succeeded; finish then
        // returns to that caller.
        setResult(1);
        finish();
    }

    @Override
    public void postOrganizationLeave(Object object) {

    }

    @Override
    public void postOrganizationJoin(Object object) {

    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void putOrganization(Object object) {

    }
}
