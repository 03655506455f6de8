/*
 * Shows the name and address of one project, whose id comes from the starting intent, and lets the
 * user open that project's details. initView reads the id and the saved login, and initData asks
 * the presenter for the project with the login's access value. getProjects fills the two text
 * views. If the details screen returns result code 1, this screen passes 1 back to its own caller
 * and closes. The other presenter callbacks do nothing here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.HomeProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectMainInfoEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectHomeDetailsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectHomeDetailsPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

/**
 * 选择项目
 */
public class SelectItemActivity extends MvpBaseActivity<ProjectHomeDetailsContract.Presenter> implements ProjectHomeDetailsContract.View {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private LoginEntity loginEntity;
    private String id;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_item;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        tvTitle.setText("选择项目");
    }

    @Override
    protected void initData() {
        // Uses the id and loginEntity set in initView, so that method must run first.
        mPresenter.getProjects(id, loginEntity.getAccess());
    }

    @Override
    protected ProjectHomeDetailsContract.Presenter getPresenter() {
        return new ProjectHomeDetailsPresenter();
    }

    @OnClick({R.id.ivBack, R.id.llprojectDetail, R.id.tvAddProject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llprojectDetail:
                // Request code 1 is matched in onActivityResult below.
                startActivityForResult(new Intent(mContext, ProjectDetailsActivity.class).putExtra("id", id), 1);
                break;
            // The add-project row only closes this screen.
            case R.id.tvAddProject:
                finish();
                break;
        }
    }

    @Override
    public void getProjects(HomeProjectsEntity homeProjectsEntity) {
        tvName.setText(homeProjectsEntity.getName());
        tvAddressName.setText("地址：" + homeProjectsEntity.getAddress_name());
    }

    @Override
    public void postProjectsJoin(Object object) {

    }

    @Override
    public void getProjectMainInfo(ProjectMainInfoEntity projectMainInfoEntity) {

    }

    @Override
    public void putProjectMainInfo(Object object) {

    }

    @Override
    public void putProjectsProjectId(Object object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 1 is forwarded. Any other result, such as backing out of the
        // details screen, leaves this screen open.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
