/*
 * Lists pending requests to join a project and lets the user accept or refuse each one. initView
 * reads the project id from the Intent and the stored login, and initData asks the
 * DepartmentContract presenter for the project's join requests. getJoinProjectInfo then shows
 * either the list or the empty-state view. Agreeing or refusing calls putJoinProjectInfo with "1"
 * or "0", and its callback fetches the requests again, so the list is rebuilt from each reply. Of
 * the other contract callbacks, only the organization join pair has a body here; the rest are
 * empty.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ContactApplicationAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DepartmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectMembersContactPersonActivity extends MvpBaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.smartHiddenDanger)
    SmartRefreshLayout smartHiddenDanger;
    @BindView(R.id.rvOrganization)
    RecyclerView rvOrganization;
    private ContactApplicationAdapter contactApplicationAdapter;
    /**
     * The adapter is built around this empty list; later replies replace the adapter's data
     * through setNewData.
     */
    private List<UniversalListEntity> joinOrganizationEntityList;
    private LoginEntity loginEntity;
    private String projectId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_members_contact_person;
    }

    @Override
    protected void initView() {
        tvTitle.setText("新的联系人");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        joinOrganizationEntityList = new ArrayList<>();
        projectId = getIntent().getStringExtra("projectId");
        contactApplicationAdapter = new ContactApplicationAdapter(joinOrganizationEntityList, " 项目");
        contactApplicationAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        rvOrganization.setAdapter(contactApplicationAdapter);
    }

    @Override
    protected void initData() {
        // The initial fetch; its reply arrives in getJoinProjectInfo.
        mPresenter.getJoinProjectInfo(projectId,loginEntity.getAccess());
        contactApplicationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvAgree:
                        // The tapped request's numeric id is sent as a String, with "1" meaning
                        // agree.
                        mPresenter.putJoinProjectInfo(String.valueOf(contactApplicationAdapter.getData().get(position).getId()), "1",loginEntity.getAccess());
                        break;
                    case R.id.tvRefuse:
                        // Same request as agree, but with "0" for refuse.
                        mPresenter.putJoinProjectInfo(String.valueOf(contactApplicationAdapter.getData().get(position).getId()), "0",loginEntity.getAccess());
                        break;
                }
            }
        });
    }

    @Override
    protected DepartmentContract.Presenter getPresenter() {
        return new DepartmentPresenter();
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void orgDepartments(Object object) {

    }

    @Override
    public void postProjectDepartments(Object object) {

    }

    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {

    }

    @Override
    public void getProjectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {

    }

    @Override
    public void deleteOrgDepartments(Object object) {

    }

    @Override
    public void deleteProjectDepartments(Object object) {

    }

    @Override
    public void putOrgDepartments(Object object) {

    }

    @Override
    public void putProjectDepartments(Object object) {

    }

    /**
     * Fills the same adapter, but unlike getJoinProjectInfo it does not switch between the list
     * and the empty view.
     */
    @Override
    public void getJoinOrgInfo(List<UniversalListEntity> universalListEntity) {
        contactApplicationAdapter.setNewData(universalListEntity);
        contactApplicationAdapter.notifyDataSetChanged();
    }

    @Override
    public void putJoinOrgInfo(Object object) {
        // Fetches organization join requests using the organization id from the stored login,
        // turned into a String.
        mPresenter.getJoinOrgInfo(String.valueOf(loginEntity.getOrganization()),loginEntity.getAccess());
    }

    @Override
    public void putJoinProjectInfo(Object object) {
        // Called after an agree or refuse finishes; fetching again makes the list match the
        // server's current pending requests.
        mPresenter.getJoinProjectInfo(projectId,loginEntity.getAccess());
    }

    @Override
    public void getOrgDepartmentUsers(List<ProjectUsersEntity> projectUsersEntityList) {

    }

    @Override
    public void getOrgDepartmentUsersOne(ProjectUsersEntity projectUsersEntityList) {

    }

    @Override
    public void postAllocationProjects(Object object) {

    }

    @Override
    public void getAllocationProjects(GetAllocationProjectsEntity getAllocationProjectsEntity) {

    }

    @Override
    public void putOrgDepartmentUsers(Object object) {

    }

    @Override
    public void putMoveToDepartment(Object object) {

    }

    @Override
    public void getProjectUsers(ProjectUsersEntity projectUsersEntityList) {

    }

    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void putRoleSetorguserRole(Object object) {

    }

    @Override
    public void deleteOrgDepartmentUsersOne(Object object) {

    }

    /**
     * A null or empty reply hides the refresh layout and shows llNoData, but it leaves the
     * adapter's old data in place. For example, after the last request is refused, the reply is
     * empty, so the hidden list still holds that row and the empty view is shown.
     */
    @Override
    public void getJoinProjectInfo(List<UniversalListEntity> universalListEntityList) {
        if (universalListEntityList != null && universalListEntityList.size() > 0) {
            smartHiddenDanger.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            contactApplicationAdapter.setNewData(universalListEntityList);
            contactApplicationAdapter.notifyDataSetChanged();
        } else {
            smartHiddenDanger.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }
}
