/*
 * Lets the user pick projects from two lists built from one allocation response and returns the
 * ticked ids to the caller. The first panel holds the getUnadd_projects entries and the second
 * holds the getAdd_projects entries. initView reads the saved login and the int extra "id", then
 * wires one adapter to each list field. initData asks the presenter for the allocation projects
 * and hooks a select-all checkbox to each list. The getAllocationProjects callback rebuilds both
 * lists in place, so the adapters keep showing the same list objects, and saving walks both lists
 * and hands back the ticked ids with result code 1.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectConfigurationAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.GetProjectConfigEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DepartmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/*
项目配置
 */

public class ProjectConfigurationActivity extends MvpBaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {

    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.lineWait)
    View lineWait;
    @BindView(R.id.lineFinish)
    View lineFinish;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    @BindView(R.id.rvCreateproject1)
    RecyclerView rvCreateproject1;
    @BindView(R.id.rvCreateproject2)
    RecyclerView rvCreateproject2;
    @BindView(R.id.cbPassword1)
    CheckBox cbPassword1;
    @BindView(R.id.cbPassword2)
    CheckBox cbPassword2;

    @BindView(R.id.llProject1)
    LinearLayout llProject1;
    @BindView(R.id.llProject2)
    LinearLayout llProject2;

    /**
     * Read from preferences in initView. Its access value goes with the request, so a login object
     * must have been saved under "LOGIN" before this screen opens.
     */
    private LoginEntity loginEntity;
    /**
     * Each adapter is built over the matching list field and is only ever handed that same field
     * again. Rows are updated by changing items in projectList1 or projectList2 and then calling
     * notifyDataSetChanged.
     */
    private ProjectConfigurationAdapter projectConfigurationAdapter1;
    private ProjectConfigurationAdapter projectConfigurationAdapter2;
    private List<GetProjectConfigEntity.project> projectList1 = new ArrayList<>();
    private List<GetProjectConfigEntity.project> projectList2 = new ArrayList<>();

    /**
     * states1 and states2 hold the select-all choice for each list, and getAllocationProjects uses
     * them as the starting tick of every row it builds. states2 starts true, so the
     * getAdd_projects rows arrive ticked while the getUnadd_projects rows arrive unticked.
     */
    private boolean states1 = false;
    private boolean states2 = true;
    /**
     * Comes from the int extra "id" and defaults to 0 when that extra is absent. It is sent as a
     * string, so 12 becomes "12".
     */
    private int id;
    /**
     * Created as an ArrayList so that it can be passed to putParcelableArrayListExtra at save
     * time.
     */
    private List<ProjectIdEntity> idList=new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_configuration;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目配置");
        tvAdd.setText("保存");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        id = getIntent().getIntExtra("id", 0);

        // Adapters and layout managers must exist before initData runs, because both the checkbox
        // listeners and the response callback call notifyDataSetChanged on them.
        projectConfigurationAdapter1 = new ProjectConfigurationAdapter(projectList1);
        rvCreateproject1.setLayoutManager(new LinearLayoutManager(this));
        rvCreateproject1.setAdapter(projectConfigurationAdapter1);

        projectConfigurationAdapter2 = new ProjectConfigurationAdapter(projectList2);
        rvCreateproject2.setLayoutManager(new LinearLayoutManager(this));
        rvCreateproject2.setAdapter(projectConfigurationAdapter2);
    }

    @Override
    protected void initData() {
        // The response comes back through getAllocationProjects below. This call reads
        // loginEntity, which is set in initView, so initView must have run first.
        mPresenter.getAllocationProjects(String.valueOf(id), loginEntity.getAccess());

        // Both branches retick the rows already shown; only the flag differs. Ticking selects
        // every unadded row and unticking clears them all, leaving the other tab as it is.
        cbPassword1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setAllChecked(projectList1, projectConfigurationAdapter1, true);
                    states1 = true;
                } else {
                    setAllChecked(projectList1, projectConfigurationAdapter1, false);
                    states1 = false;
                }
            }
        });
        cbPassword2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setAllChecked(projectList2, projectConfigurationAdapter2, true);
                    states2 = true;
                } else {
                    setAllChecked(projectList2, projectConfigurationAdapter2, false);
                    states2 = false;
                }
            }
        });

    }

    /**
     * Sets the tick on every item of the given list in place and then redraws through its adapter.
     * The other list and the states flags are not touched, and an empty list only triggers the
     * redraw.
     */
    private void setAllChecked(List<GetProjectConfigEntity.project> list, ProjectConfigurationAdapter adapter, boolean check) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(check);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The binding class wires these views to this method with debounced click listeners, and the
     * clicked view's id picks the action.
     */
    @OnClick({R.id.ivBack, R.id.rlWait, R.id.rlFinish, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // rlWait shows panel 1 (llProject1) and rlFinish shows panel 2 (llProject2), both
            // through change.
            case R.id.rlWait:
                change(0);
                break;
            case R.id.rlFinish:
                change(1);
                break;
            case R.id.tvAdd:

                // Cleared first so the result holds only the ticks present at this press, not ids
                // gathered by an earlier one.
                idList.clear();
                // Ticked rows of list 1 come before those of list 2, each in display order. For
                // example, with A and B in list 1 where only B is ticked, and C ticked in list 2,
                // idList holds the ids of B then C.
                for (int i = 0; i < projectList1.size(); i++) {
                    if (projectList1.get(i).isCheck()) {
                        Log.i("FEJFKLEJKFJIE", "SJFKDJK1   :" + projectList1.get(i).getName());
                        ProjectIdEntity projectIdEntity=new ProjectIdEntity();
                        projectIdEntity.setId(projectList1.get(i).getId());
                        idList.add(projectIdEntity);
                    }
                }
                for (int i = 0; i < projectList2.size(); i++) {
                    if (projectList2.get(i).isCheck()) {
                        Log.i("FEJFKLEJKFJIE", "SJFKDJK2   :" + projectList2.get(i).getName());
                        ProjectIdEntity projectIdEntity=new ProjectIdEntity();
                        projectIdEntity.setId(projectList2.get(i).getId());
                        idList.add(projectIdEntity);
                    }
                }
                // The ids go back under the key "id" on the incoming intent, replacing its int
                // extra of the same name, with result code 1. The cast holds because idList was
                // created as an ArrayList.
                setResult(1, getIntent().putParcelableArrayListExtra("id",  (ArrayList< ? extends Parcelable >)idList));
                finish();
                break;
        }
    }

    /**
     * 切换
     *
     * @param position
     */
    private void change(int position) {
        // Position 0 shows llProject1 and position 1 shows llProject2; any other value changes
        // nothing. The shown panel's label is set unselected and coloured color_4072EE, the other
        // label is set selected and coloured color_5B5E63, and only the shown panel's underline is
        // visible.
        switch (position) {
            case 0:
                llProject1.setVisibility(View.VISIBLE);
                llProject2.setVisibility(View.GONE);
                tvFinish.setSelected(true);
                tvFinish.setTextColor(getResources().getColor(R.color.color_5B5E63));
                tvWait.setSelected(false);
                tvWait.setTextColor(getResources().getColor(R.color.color_4072EE));
                lineWait.setVisibility(View.VISIBLE);
                lineFinish.setVisibility(View.GONE);
                break;
            case 1:
                llProject1.setVisibility(View.GONE);
                llProject2.setVisibility(View.VISIBLE);
                tvWait.setSelected(true);
                tvWait.setTextColor(getResources().getColor(R.color.color_5B5E63));
                tvFinish.setSelected(false);
                tvFinish.setTextColor(getResources().getColor(R.color.color_4072EE));
                lineWait.setVisibility(View.GONE);
                lineFinish.setVisibility(View.VISIBLE);
                break;
        }

    }


    @Override
    protected DepartmentContract.Presenter getPresenter() {
        return new DepartmentPresenter();
    }


    /**
     * Only getAllocationProjects below does any work. This screen issues no other presenter
     * request, so the remaining callbacks of the contract are left empty.
     */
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

    @Override
    public void getJoinOrgInfo(List<UniversalListEntity> universalListEntity) {

    }

    @Override
    public void putJoinOrgInfo(Object object) {

    }

    @Override
    public void putJoinProjectInfo(Object object) {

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
        // Both lists are rebuilt from every response, so row ticks are reset to the flags.
        projectList1.clear();
        // The two branches differ only in the tick each row gets: states1 false builds every row
        // unticked and true builds every row ticked. Id, name and state are copied into fresh
        // project objects, so ticks never change the response. The response must carry a non-null
        // getUnadd_projects list, since its size is read without a check.
        if (!states1) {
            for (int i = 0; i < getAllocationProjectsEntity.getUnadd_projects().size(); i++) {
                GetProjectConfigEntity.project projects = new GetProjectConfigEntity.project();
                projects.setId(getAllocationProjectsEntity.getUnadd_projects().get(i).getId());
                projects.setName(getAllocationProjectsEntity.getUnadd_projects().get(i).getName());
                projects.setState(getAllocationProjectsEntity.getUnadd_projects().get(i).getState());
                projects.setCheck(false);
                projectList1.add(projects);
            }
        } else if (states1) {
            for (int i = 0; i < getAllocationProjectsEntity.getUnadd_projects().size(); i++) {
                GetProjectConfigEntity.project projects = new GetProjectConfigEntity.project();
                projects.setId(getAllocationProjectsEntity.getUnadd_projects().get(i).getId());
                projects.setName(getAllocationProjectsEntity.getUnadd_projects().get(i).getName());
                projects.setState(getAllocationProjectsEntity.getUnadd_projects().get(i).getState());
                projects.setCheck(true);
                projectList1.add(projects);
            }
        }

        // Same rebuild for list 2, from getAdd_projects using states2. Because states2 starts
        // true, a first load shows every one of these rows ticked unless the second select-all box
        // was unticked before the response arrived.
        projectList2.clear();
        if (!states2) {
            for (int i = 0; i < getAllocationProjectsEntity.getAdd_projects().size(); i++) {
                GetProjectConfigEntity.project projects = new GetProjectConfigEntity.project();
                projects.setId(getAllocationProjectsEntity.getAdd_projects().get(i).getId());
                projects.setName(getAllocationProjectsEntity.getAdd_projects().get(i).getName());
                projects.setState(getAllocationProjectsEntity.getAdd_projects().get(i).getState());
                projects.setCheck(false);
                projectList2.add(projects);
            }
        } else if (states2) {
            for (int i = 0; i < getAllocationProjectsEntity.getAdd_projects().size(); i++) {
                GetProjectConfigEntity.project projects = new GetProjectConfigEntity.project();
                projects.setId(getAllocationProjectsEntity.getAdd_projects().get(i).getId());
                projects.setName(getAllocationProjectsEntity.getAdd_projects().get(i).getName());
                projects.setState(getAllocationProjectsEntity.getAdd_projects().get(i).getState());
                projects.setCheck(true);
                projectList2.add(projects);
            }
        }


        // Each adapter is handed the same list object it already holds, followed by a full redraw.
        projectConfigurationAdapter1.setNewData(projectList1);
        projectConfigurationAdapter1.notifyDataSetChanged();

        projectConfigurationAdapter2.setNewData(projectList2);
        projectConfigurationAdapter2.notifyDataSetChanged();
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
    public void getJoinProjectInfo(List<UniversalListEntity> universalListEntityList) {

    }

    @Override
    public void deleteOrgDepartmentUsersOne(Object object) {

    }
}
