/*
 * Shows a project's members in two tabs: the organization's top-level departments and the
 * project's offline users. Each tab's list is held by a field and shown through its own quick
 * adapter, both built in initView. initData and the tab clicks ask the presenter for data, and the
 * presenter answers through getOrgDepartments and getProjectUsersOffline, which fill the adapters.
 * The project id comes from the launching Intent, and the stored "LOGIN" entity supplies the
 * organization and access token for every request, so initView has to run before initData. Tapping
 * a department opens the member item screen with type "1", and the unassigned entry opens it with
 * type "2".
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersAdapter;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersLeaveAdapter;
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

public class ProjectMembersActivity extends MvpBaseActivity<ProjectMembersContract.Presenter> implements ProjectMembersContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.lineWait)
    View lineWait;
    @BindView(R.id.llPresent)
    LinearLayout llPresent;
    @BindView(R.id.rvOrganizationMess)
    RecyclerView rvOrganizationMess;

    @BindView(R.id.rvLeave)
    RecyclerView rvLeave;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.lineFinish)
    View lineFinish;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    private ProjectMembersAdapter projectMembersAdapter;
    private ProjectMembersLeaveAdapter projectMembersLeaveAdapter;
    /**
     * Shared with projectMembersAdapter. getOrgDepartments only appends to it, so the rlWait click
     * clears it before it asks for the departments again.
     */
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();
    /**
     * The leave adapter starts on this empty list; getProjectUsersOffline then hands the adapter
     * the list from the callback through setNewData.
     */
    private List<ProjectUsersEntity> projectUsersEntityList = new ArrayList<>();
    private String projectId;
    private LoginEntity loginEntity;
    /**
     * Puts the project id under the "projectId" key, the same key initView reads it back from.
     */
    public static void start(Context context,String projectId){
        Intent intent = new Intent(context,ProjectMembersActivity.class);
        intent.putExtra("projectId",projectId);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_members;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目成员");
        projectId = getIntent().getStringExtra("projectId");
        // Its organization id and access token are passed to every presenter call and click
        // handler below.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        ivAdd.setVisibility(View.VISIBLE);
        projectMembersAdapter = new ProjectMembersAdapter(orgDepartmentsEntityList);
        rvOrganizationMess.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationMess.setAdapter(projectMembersAdapter);

        projectMembersLeaveAdapter = new ProjectMembersLeaveAdapter(projectUsersEntityList);
        rvLeave.setLayoutManager(new LinearLayoutManager(this));
        rvLeave.setAdapter(projectMembersLeaveAdapter);
    }

    @Override
    protected void initData() {
        // First load of the department tab; the reply comes back in getOrgDepartments.
        mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        projectMembersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the tapped department's name, its numeric id turned into a String, and
                // type "1", which tells this entry apart from the unassigned entry's type "2".
                ProjectMembersActivity.this.startActivity(new Intent(ProjectMembersActivity.this, ProjectMembersItemActivity.class).putExtra("projectId", projectId).putExtra("name",projectMembersAdapter.getData().get(position).getName()).putExtra("id",String.valueOf(projectMembersAdapter.getData().get(position).getId())).putExtra("type","1"));
            }
        });
        // In the offline list, only the tvEdit child reacts. It posts a ToggleOfflineEntity
        // holding that user's id and act 1. The postProjectUsers callback is empty, so the list
        // stays as it is until the tab is chosen again.
        projectMembersLeaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvEdit:

                        ToggleOfflineEntity toggleOfflineEntity = new ToggleOfflineEntity();
                        toggleOfflineEntity.setId(projectMembersLeaveAdapter.getData().get(position).getId());
                        toggleOfflineEntity.setAct(1);
                        mPresenter.postProjectUsers(toggleOfflineEntity,loginEntity.getAccess());
                        break;
                    default:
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
     * The tab handlers run change() first for the visuals, then clear their list and fetch it
     * again.
     */
    @OnClick({R.id.ivBack, R.id.rlWait, R.id.rlFinish, R.id.tvUnassigned,R.id.ivAdd,R.id.tvContactPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlWait:
                change(0);
                orgDepartmentsEntityList.clear();
                mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
                break;
            case R.id.rlFinish:
                change(1);
                projectUsersEntityList.clear();
                mPresenter.getProjectUsersOffline(projectId, loginEntity.getAccess());
                break;
            case R.id.tvUnassigned:
                // The unassigned entry has no department, so it sends an empty id with type "2".
                startActivity(new Intent(this, ProjectMembersItemActivity.class).putExtra("projectId", projectId).putExtra("name", "未分配").putExtra("id","").putExtra("type","2"));
                break;
            case R.id.ivAdd:
                AddMemberActivity.start(mContext,projectId);
                break;
            case R.id.tvContactPerson:
                startActivity(new Intent(this,ProjectMembersContactPersonActivity.class).putExtra("projectId", projectId));
                break;
        }
    }

    /**
     * 0 shows the department container (llPresent) and the wait underline and colours tvWait
     * color_4072EE. 1 shows rvLeave and the finish underline and colours tvFinish the same way.
     * The other label gets color_5B5E63, and any other value changes nothing.
     */
    private void change(int position) {
        switch (position) {
            case 0:
                llPresent.setVisibility(View.VISIBLE);
                rvLeave.setVisibility(View.GONE);

                tvFinish.setSelected(true);
                tvFinish.setTextColor(mContext.getResources().getColor(R.color.color_5B5E63));

                tvWait.setSelected(false);
                tvWait.setTextColor(mContext.getResources().getColor(R.color.color_4072EE));

                lineWait.setVisibility(View.VISIBLE);
                lineFinish.setVisibility(View.GONE);
                break;
            case 1:
                llPresent.setVisibility(View.GONE);
                rvLeave.setVisibility(View.VISIBLE);

                tvWait.setSelected(true);
                tvWait.setTextColor(mContext.getResources().getColor(R.color.color_5B5E63));

                tvFinish.setSelected(false);
                tvFinish.setTextColor(mContext.getResources().getColor(R.color.color_4072EE));

                lineWait.setVisibility(View.GONE);
                lineFinish.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each kept entry is copied field by field (id, name, hasNext, parent id and name) into a new
     * object and appended to the shared list. For example, input [A with parent name null, B with
     * parent name "A"] appends only a copy of A. Every entry must have a non-null parent, because
     * getParent().getName() is called on each one.
     */
    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        // Keep only top-level departments (those without a named parent)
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
        // The field list is passed back in as the adapter's data, so the adapter shows exactly
        // what was appended.
        projectMembersAdapter.setNewData(orgDepartmentsEntityList);
        projectMembersAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProjectDectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntityList) {

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntityList) {

    }

    /**
     * The adapter takes the received list in place of its current data; projectUsersEntityList is
     * not filled here.
     */
    @Override
    public void getProjectUsersOffline(List<ProjectUsersEntity> projectUsersEntityLists) {
        projectMembersLeaveAdapter.setNewData(projectUsersEntityLists);
        projectMembersLeaveAdapter.notifyDataSetChanged();
    }

    @Override
    public void postProjectUsers(Object object) {

    }
}
