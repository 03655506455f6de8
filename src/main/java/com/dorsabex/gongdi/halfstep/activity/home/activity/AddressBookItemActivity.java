/*
 * Shows one level of a project's address book: either the sub-departments and staff of the
 * department named by the "id" extra, or, for type "2", the project's unassigned staff. initView
 * reads the extras and binds two adapters, one for departments and one for people. initData starts
 * requests chosen by type, and the view callbacks fill the matching adapter. Tapping a
 * sub-department opens another instance of this activity one level deeper. A person row can dial
 * the user's mobile number or post a toggle. After the toggle, postProjectUsers repeats the
 * initData requests so both lists reload.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.AddressBookItemAdapter;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectMembersPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressBookItemActivity extends MvpBaseActivity<ProjectMembersContract.Presenter> implements ProjectMembersContract.View {
    @BindView(R.id.rvLeave)
    RecyclerView rvLeave;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvOrganizationMess)
    RecyclerView rvOrganizationMess;
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();//部门人员list
    /**
     * The people adapter starts with this empty list. getProjectUsers then gives the adapter the
     * received list directly instead of filling this one.
     */
    private List<ProjectUsersEntity> projectUsersEntityList = new ArrayList<>();//在离职人员list
    private ProjectMembersAdapter projectMembersAdapter;//部门人员adapter
    private AddressBookItemAdapter addressBookItemAdapter;
    /**
     * For type "2" the id is the empty string and the name is "未分配". Each value is read once in
     * initView from the intent extras.
     */
    private String projectId, name, id, type;//type: 1.查询部门及部门人员, 2.查询未分配人员
    private LoginEntity loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_book_item;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        tvTitle.setText(name);
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        projectMembersAdapter = new ProjectMembersAdapter(orgDepartmentsEntityList);
        rvOrganizationMess.setLayoutManager(new LinearLayoutManager(this));//部门人员recyclerview
        rvOrganizationMess.setAdapter(projectMembersAdapter);

        addressBookItemAdapter = new AddressBookItemAdapter(projectUsersEntityList);
        rvLeave.setLayoutManager(new LinearLayoutManager(this));//在离职人员recyclerview
        rvLeave.setAdapter(addressBookItemAdapter);

    }

    @Override
    protected void initData() {
        /**
         * 获取部门人员信息和在离职人员信息是同时获取的
         */
        if ("1".equals(type)) {//如果1自己部门的人
            mPresenter.getProjectDectDepartments(projectId, loginEntity.getAccess());//获取部门

            mPresenter.getProjectUsers(projectId, id, "", loginEntity.getAccess());//获取部门人员
        } else {//如果2就是当前项目未分配人员
            mPresenter.getProjectUsers(projectId, "0", "", loginEntity.getAccess());//获取部门人员
        }
        projectMembersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts a new instance of this same activity on top of the back stack. The tapped
                // department's id becomes the parent filter there, so each tap goes one level down
                // the tree.
                startActivity(new Intent(AddressBookItemActivity.this, AddressBookItemActivity.class)
                        .putExtra("projectId", projectId)
                        .putExtra("name", projectMembersAdapter.getData().get(position).getName())
                        .putExtra("id", String.valueOf(projectMembersAdapter.getData().get(position).getId()))
                        .putExtra("type", "1"));
            }
        });
        addressBookItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llBtn:
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call. The number is built as "tel:" followed by the row user's
                        // mobile.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + addressBookItemAdapter.getData().get(position).getUser().getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case R.id.tvEdit:
                        // Sends the tapped row's id with act set to 0. The server's reply arrives
                        // in postProjectUsers, which reloads the lists.
                        ToggleOfflineEntity toggleOfflineEntity = new ToggleOfflineEntity();
                        toggleOfflineEntity.setId(addressBookItemAdapter.getData().get(position).getId());
                        toggleOfflineEntity.setAct(0);
                        mPresenter.postProjectUsers(toggleOfflineEntity, loginEntity.getAccess());
                        break;
                }
            }
        });
    }


    @Override
    protected ProjectMembersContract.Presenter getPresenter() {
        return new ProjectMembersPresenter();
    }

    /**
     * Replaces the adapter's data wholesale, so repeated reloads after a toggle never duplicate
     * rows.
     */
    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntityList) {
        addressBookItemAdapter.setNewData(projectUsersEntityList);
        addressBookItemAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only entries that have a parent and whose parent id, turned into a String, equals this
     * screen's id. Unlike getProjectDectDepartments, it appends without clearing first.
     */
    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
            if (orgDepartmentsEntities.get(i).getParent().getName() != null) {//判断是否有父级别
                if (id.equals(String.valueOf(orgDepartmentsEntities.get(i).getParent().getId()))) {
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
        }
        projectMembersAdapter.setNewData(orgDepartmentsEntityList);
        projectMembersAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProjectUsersOffline(List<ProjectUsersEntity> projectUsersEntityList) {
    }

    /**
     * Uses the same type branch as initData, so after a toggle the screen shows fresh data for the
     * same department or for the unassigned group.
     */
    @Override
    public void postProjectUsers(Object object) {
        if ("1".equals(type)) {//如果1自己部门的人
            mPresenter.getProjectDectDepartments(projectId, loginEntity.getAccess());//获取部门

            mPresenter.getProjectUsers(projectId, id, "", loginEntity.getAccess());//获取部门人员
        } else {//如果2就是当前项目未分配人员
            mPresenter.getProjectUsers(projectId, "0", "", loginEntity.getAccess());//获取部门人员
        }
    }

    @Override
    public void getProjectDectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntityLists) {
        // the departments are reloaded after each postProjectUsers, so start from an empty list
        orgDepartmentsEntityList.clear();
        for (int i = 0; i < orgDepartmentsEntityLists.size(); i++) {
            if (orgDepartmentsEntityLists.get(i).getParent().getName() != null) {//判断是否有父级别
                // Matching is by string form. With id "12", an entry whose parent id is 12 gives
                // "12" and is kept, while parent id 5 gives "5" and is dropped, so only direct
                // children of this department are listed.
                if (id.equals(String.valueOf(orgDepartmentsEntityLists.get(i).getParent().getId()))) {
                    // Copies id, name, hasNext and the parent's id and name into new objects, the
                    // same way as in getOrgDepartments.
                    OrgDepartmentsEntity orgDepartmentsEntity = new OrgDepartmentsEntity();
                    orgDepartmentsEntity.setId(orgDepartmentsEntityLists.get(i).getId());
                    orgDepartmentsEntity.setName(orgDepartmentsEntityLists.get(i).getName());
                    orgDepartmentsEntity.setHasNext(orgDepartmentsEntityLists.get(i).isHasNext());
                    OrgDepartmentsEntity.parent parent = new OrgDepartmentsEntity.parent();
                    parent.setId(orgDepartmentsEntityLists.get(i).getParent().getId());
                    parent.setName(orgDepartmentsEntityLists.get(i).getParent().getName());
                    orgDepartmentsEntity.setParent(parent);
                    orgDepartmentsEntityList.add(orgDepartmentsEntity);
                }
            }
        }
        projectMembersAdapter.setNewData(orgDepartmentsEntityList);
        projectMembersAdapter.notifyDataSetChanged();
    }

    /**
     * Only the back button is bound here, and it closes just this level of the department tree.
     */
    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
