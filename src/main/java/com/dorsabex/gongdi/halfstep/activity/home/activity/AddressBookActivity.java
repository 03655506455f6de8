/*
 * Lists a project's top-level departments and opens a department or the unassigned-staff view on
 * tap. initView reads the login object and the "projectId" extra, and binds the adapter to
 * orgDepartmentsEntityList. initData then asks the presenter for the project's departments, using
 * state that initView set up. The result comes back through getProjectDectDepartments, which keeps
 * only root entries and refreshes the adapter. Both kinds of tap start AddressBookItemActivity,
 * with type "1" for a department and type "2" for unassigned staff.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectMembersPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通信录界面
 */
public class AddressBookActivity extends MvpBaseActivity<ProjectMembersContract.Presenter> implements ProjectMembersContract.View {
    @BindView(R.id.rvOrganizationMess)
    RecyclerView rvOrganizationMess;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    /**
     * Read from preferences under "LOGIN"; its getAccess() value goes with every presenter request
     * this screen makes.
     */
    private LoginEntity loginEntity;
    /**
     * The adapter is built around this list, and both department callbacks append filtered copies
     * to it before handing it back through setNewData.
     */
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();//部门人员list
    private ProjectMembersAdapter projectMembersAdapter;//部门人员adapter
    /**
     * Taken from the launching intent and forwarded unchanged to the presenter and to every
     * activity started from here.
     */
    private String projectId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initView() {
        tvTitle.setText("通讯录");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        projectId = getIntent().getStringExtra("projectId");
        projectMembersAdapter = new ProjectMembersAdapter(orgDepartmentsEntityList);
        rvOrganizationMess.setLayoutManager(new LinearLayoutManager(this));//部门人员recyclerview
        rvOrganizationMess.setAdapter(projectMembersAdapter);

    }

    /**
     * The department request is asynchronous. The click listener reads adapter data at the tapped
     * position, so it uses whatever the last callback loaded.
     */
    @Override
    protected void initData() {
        /**
         * 获取部门的接口
         */
        mPresenter.getProjectDectDepartments(projectId,loginEntity.getAccess());//获取部门
        projectMembersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" makes the item screen load sub-departments and staff of this
                // department. The id is passed as a String because that screen compares it with
                // String.valueOf of each parent id.
                startActivity(new Intent(AddressBookActivity.this,AddressBookItemActivity.class).
                        putExtra("projectId",projectId).
                        putExtra("name",projectMembersAdapter.getData().get(position).getName()).
                        putExtra("id",String.valueOf(projectMembersAdapter.getData().get(position).getId())).
                        putExtra("type","1"));
            }
        });
    }

    @Override
    protected ProjectMembersContract.Presenter getPresenter() {
        return new ProjectMembersPresenter();
    }

    /**
     * Left empty because this screen shows departments only and never requests users.
     */
    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntityList) {
    }

    /**
     * Applies the same root-only filter and copying as getProjectDectDepartments, so either
     * callback yields the same rows.
     */
    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
            // A department counts as top level when its parent's name is null. For example, A with
            // a null parent name is kept, while B whose parent name is "A" is skipped.
            if (orgDepartmentsEntities.get(i).getParent().getName() == null) {
                // Builds a fresh entity with id, name, hasNext and a new parent copy, rather than
                // storing the received object.
                OrgDepartmentsEntity orgDepartmentsEntity = new OrgDepartmentsEntity();
                orgDepartmentsEntity.setId(orgDepartmentsEntities.get(i).getId());
                orgDepartmentsEntity.setName(orgDepartmentsEntities.get(i).getName());
                orgDepartmentsEntity.setHasNext(orgDepartmentsEntities.get(i).isHasNext());
                OrgDepartmentsEntity.parent parent = new OrgDepartmentsEntity.parent();
                parent.setId(orgDepartmentsEntities.get(i).getParent().getId());
                parent.setName(orgDepartmentsEntities.get(i).getParent().getName());
                orgDepartmentsEntity.setParent(parent);
                orgDepartmentsEntityList.add(orgDepartmentsEntity);
            }
        }
        projectMembersAdapter.setNewData(orgDepartmentsEntityList);
        projectMembersAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProjectUsersOffline(List<ProjectUsersEntity> projectUsersEntityList) {
    }

    @Override
    public void postProjectUsers(Object object) {

    }

    /**
     * Receives the result of the request made in initData.
     */
    @Override
    public void getProjectDectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
            if (orgDepartmentsEntities.get(i).getParent().getName() == null) {
                OrgDepartmentsEntity orgDepartmentsEntity = new OrgDepartmentsEntity();
                orgDepartmentsEntity.setId(orgDepartmentsEntities.get(i).getId());
                orgDepartmentsEntity.setName(orgDepartmentsEntities.get(i).getName());
                orgDepartmentsEntity.setHasNext(orgDepartmentsEntities.get(i).isHasNext());
                OrgDepartmentsEntity.parent parent = new OrgDepartmentsEntity.parent();
                parent.setId(orgDepartmentsEntities.get(i).getParent().getId());
                parent.setName(orgDepartmentsEntities.get(i).getParent().getName());
                orgDepartmentsEntity.setParent(parent);
                orgDepartmentsEntityList.add(orgDepartmentsEntity);
            }
        }
        projectMembersAdapter.setNewData(orgDepartmentsEntityList);
        projectMembersAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ivBack,R.id.ivAdd,R.id.tvUnassigned})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivAdd:
                startActivity(new Intent(mContext,InternalAddPeopleActivity.class).putExtra("projectId", projectId));
                break;
            // Type "2" with an empty id makes the item screen skip the department request and ask
            // for users of department "0".
            case R.id.tvUnassigned:
                startActivity(new Intent(this,AddressBookItemActivity.class).
                        putExtra("projectId",projectId).
                        putExtra("name","未分配").
                        putExtra("id","").
                        putExtra("type","2"));
                break;
            default:
                break;
        }
    }
}
