/*
 * Shows the users of one project in a list and returns the one that is tapped to the calling
 * screen. initView reads the project id from the intent and the saved login, then sets up the
 * adapter. initData asks the presenter for the project's users using the login's access value, and
 * the presenter answers through getProjectUsers, which fills the adapter. A tap sends back the
 * user's id and name as result code 1 and closes the screen. The other callbacks of the members
 * contract do nothing here.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectManagerAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectMembersPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectManagerActivity extends MvpBaseActivity<ProjectMembersContract.Presenter> implements ProjectMembersContract.View {
    @BindView(R.id.rvProjectManager)
    RecyclerView rvProjectManager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    private ProjectManagerAdapter projectManagerAdapter;
    private LoginEntity loginEntity;
    private String projectId;
    /**
     * Backing list handed to the adapter; every delivery appends to it rather than replacing it.
     */
    private List<ProjectUsersEntity> projectUsersEntityList= new ArrayList<>();
    private List<String> createUserList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_manager;
    }

    @Override
    protected void initView() {
        // Taken as is from the caller's intent, so it is null if the extra was not passed, and it
        // goes straight to the presenter.
        projectId = getIntent().getStringExtra("projectId");
        // A saved LOGIN object is needed, because initData calls getAccess on it without a check.
        loginEntity = PreferencesUtil.getObject("LOGIN",LoginEntity.class);
        tvTitle.setText("项目管理员");
        projectManagerAdapter =new ProjectManagerAdapter();
        rvProjectManager.setLayoutManager(new LinearLayoutManager(this));
        rvProjectManager.setAdapter(projectManagerAdapter);

    }

    @Override
    protected void initData() {
        // Depends on initView having already set projectId and loginEntity; the two empty strings
        // are passed as the call's middle arguments.
        mPresenter.getProjectUsers(projectId, "", "", loginEntity.getAccess());
        projectManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reuses the incoming intent as the result, so the caller's extras travel back
                // with "id" and "name". The result code is 1, not RESULT_OK, and the id is sent as
                // a String through String.valueOf.
                setResult(1,getIntent().putExtra("id", String.valueOf(projectManagerAdapter.getData().get(position).getUser().getId())).putExtra("name",projectManagerAdapter.getData().get(position).getUser().getName()));
                finish();
            }
        });
    }
    @Override
    protected ProjectMembersContract.Presenter getPresenter() {
        return new ProjectMembersPresenter();
    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntityLists) {
        // Appends, so a second call to this callback adds the same users again.
        projectUsersEntityList.addAll(projectUsersEntityLists);

        // The same list object is given to the adapter each time, and notifyDataSetChanged redraws
        // it after the append.
        projectManagerAdapter.setNewData(projectUsersEntityList);
        projectManagerAdapter.notifyDataSetChanged();

    }
    /**
     * Only ivBack is handled here, so any other id that reaches this switch is ignored.
     */
    @OnClick({ R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Part of the members contract but not used by this screen.
     */
    @Override
    public void getProjectDectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntityList) {

    }

    @Override
    public void getProjectUsersOffline(List<ProjectUsersEntity> projectUsersEntityList) {

    }

    @Override
    public void postProjectUsers(Object object) {

    }

    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {

    }
}
