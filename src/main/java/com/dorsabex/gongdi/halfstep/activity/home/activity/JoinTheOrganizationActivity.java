/*
 * Joins either a project or an organization by a typed ID, chosen by the int "type" extra: 1 means
 * project and any other value means organization. initView sets the labels for that mode and loads
 * the saved login for its access token. Tapping submit sends the ID through the presenter, and its
 * postProjectsJoin or postOrganizationJoin callback swaps the form for the waiting panel. The
 * other OrganizationContract.View callbacks do nothing here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * @Describe 加入组织
 */
public class JoinTheOrganizationActivity extends MvpBaseActivity<OrganizationContract.Presenter> implements OrganizationContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvCreateAnOrganization)
    TextView tvCreateAnOrganization;

    @BindView(R.id.tvIdName)
    TextView tvIdName;

    @BindView(R.id.etOrganization)
    EditText etOrganization;

    @BindView(R.id.llJoinIn)
    LinearLayout llJoinIn;

    @BindView(R.id.llPassThrough)
    LinearLayout llPassThrough;

    @BindView(R.id.tvProjectName)
    TextView tvProjectName;

    private int type;

    private LoginEntity loginEntity;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, JoinTheOrganizationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_the_organization;
    }

    @Override
    protected void initView() {
        // A missing extra yields 0, which selects organization mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            tvTitle.setText("加入项目");
            tvCreateAnOrganization.setText("加入项目");
            tvIdName.setText("项目ID");
            tvProjectName.setText("申请加入项目成功\n等待管理通过");
        } else {
            tvTitle.setText("加入组织");
            tvCreateAnOrganization.setText("加入组织");
            tvIdName.setText("组织ID");
            tvProjectName.setText("申请加入组织成功\n等待管理通过");
        }
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected OrganizationContract.Presenter getPresenter() {
        return new OrganizationPresenter();
    }


    @OnClick({R.id.ivBack, R.id.tvCreateAnOrganization, R.id.tvPassThrough})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvCreateAnOrganization:
                if (type == 1) {
                    // The raw field text is sent as entered, with no trimming or empty check here,
                    // together with the token loaded in initView.
                    mPresenter.postProjectsJoin(etOrganization.getText().toString(), loginEntity.getAccess());
                } else {
                    mPresenter.postOrganizationJoin(etOrganization.getText().toString(), loginEntity.getAccess());
                }

                break;

            // Button on the waiting panel; it only closes the screen.
            case R.id.tvPassThrough:
                finish();
                break;
        }
    }

    /**
     * No-ops: this screen only triggers join requests, so the other contract results are ignored.
     */
    @Override
    public void getOrganization(organizationEnity organizationEntity) {

    }

    @Override
    public void postOrganization(Object s) {

    }

    @Override
    public void putOrganization(Object s) {

    }

    @Override
    public void postOrganizationLeave(Object s) {

    }

    @Override
    public void postOrganizationJoin(Object s) {

        // On success the input form is hidden and the "waiting for approval" panel shown; the same
        // swap happens for projects.
        llJoinIn.setVisibility(View.GONE);
        llPassThrough.setVisibility(View.VISIBLE);
    }

    @Override
    public void postProjectsJoin(Object s) {
        llJoinIn.setVisibility(View.GONE);
        llPassThrough.setVisibility(View.VISIBLE);
    }
}
