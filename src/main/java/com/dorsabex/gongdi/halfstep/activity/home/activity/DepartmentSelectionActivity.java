/*
 * Shows one level of a department tree and returns the department the user picks. initView reads
 * the parent id, project id and level flag from the launch intent and reads the saved login.
 * initData then asks the presenter for either project or organization departments. The matching
 * callback keeps only the children of that parent, or the roots when no parent id is given, in
 * orgDepartmentsEntityList. Tapping a row's name opens another instance one level deeper for a
 * result. Whichever level the user confirms on returns department_id and department_name with
 * result code 2, and each parent level passes that upward and closes itself.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.DepartmentSelectionAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class DepartmentSelectionActivity extends MvpBaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {

    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDepartments)
    RecyclerView rvDepartments;

    /**
     * Holds the filtered departments for this level. The callbacks append to it, and both the
     * check toggle and the tvAdd scan read from it, so it is where the returned choice comes from.
     */
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();

    private DepartmentSelectionAdapter departmentSelectionAdapter;
    /**
     * Parent department id from the launch intent. When it is empty or absent this is the root
     * level, which keeps departments whose parent has no name.
     */
    private String id;
    private LoginEntity loginEntity;
    private String projectId;
    private String type;
    /**
     * Only the value "2" makes initData request project departments; any other value, including
     * null, requests organization departments. It is forwarded unchanged to deeper levels.
     */
    private String LevelState;
    private String name;

    /**
     * Passes only the id extra, so with no LevelState or projectId the opened screen requests
     * organization departments.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, DepartmentSelectionActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_selection;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择部门");
        tvAdd.setText("完成");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        projectId = getIntent().getStringExtra("projectId");
        LevelState = getIntent().getStringExtra("LevelState");
        // Read before initData runs, because loginEntity supplies the organization and access
        // value that are passed to the presenter.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        departmentSelectionAdapter = new DepartmentSelectionAdapter(orgDepartmentsEntityList);
        rvDepartments.setLayoutManager(new LinearLayoutManager(this));
        rvDepartments.setAdapter(departmentSelectionAdapter);
    }

    @Override
    protected void initData() {
        // The answer arrives later in getProjectDepartments or getOrgDepartments, which do the
        // parent filtering; nothing is shown until then.
        if ("2".equals(LevelState)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }

        departmentSelectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView ivCheck = view.findViewById(R.id.ivCheck);
                switch (view.getId()) {
                    case R.id.ivCheck:
                        // Keeps a single selection by unchecking the previously toggled row before
                        // the tapped one flips. For example, with intPosition 0, tapping row 3
                        // unchecks row 0, checks row 3 and sets intPosition to 3. Tapping row 3
                        // again skips the uncheck and flips it back off.
                        if (intPosition != position) {
                            orgDepartmentsEntityList.get(intPosition).setCheck(false);
                        }
                        departmentSelectionAdapter.getData().get(position).setCheck(!departmentSelectionAdapter.getData().get(position).isCheck());
                        if (departmentSelectionAdapter.getData().get(position).isCheck()) {
                            // The icon on the tapped view changes at once. notifyDataSetChanged
                            // below then asks the list to redraw, so the previously checked row
                            // can update too.
                            ivCheck.setImageResource(R.mipmap.icon_yes);
                        } else {
                            ivCheck.setImageResource(R.mipmap.icon_no);
                        }
                        intPosition = position;
                        departmentSelectionAdapter.notifyDataSetChanged();
                        break;
                        case R.id.tvConstructionUnit:
                            // Drills into the tapped department. The child screen gets this row's
                            // id as its parent filter, type "1", and the same projectId and
                            // LevelState. Request code 1 lets onActivityResult forward the child's
                            // choice.
                            startActivityForResult(new Intent(mContext, DepartmentSelectionActivity.class).putExtra("id",
                                    String.valueOf(departmentSelectionAdapter.getData().get(position).getId())).putExtra("type","1")
                                    .putExtra("projectId", projectId).putExtra("LevelState", LevelState), 1);
                        break;

                }
            }
        });
    }

    @Override
    protected DepartmentContract.Presenter getPresenter() {
        return new DepartmentPresenter();
    }

    @Override
    public void orgDepartments(Object object) {

    }

    @Override
    public void postProjectDepartments(Object object) {

    }

    /**
     * Index of the last toggled row, starting at 0. Only the check handler uses it, to keep one
     * row checked, and it is never reset when data arrives.
     */
    private int intPosition = 0;

    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        // Root level keeps only departments whose parent has a null name. Each kept entry is
        // copied into a fresh object with id, name, hasNext and the parent's id and name; the
        // check flag is not among the copied fields.
        if (TextUtils.isEmpty(id)) {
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
        } else if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
                // Child level keeps departments with a named parent whose id, as a string, equals
                // the id extra. For example, id "12" keeps an entry whose parent has id 12 and a
                // name, and drops one whose parent id is 7.
                if ((orgDepartmentsEntities.get(i).getParent().getName() != null) && id.equals(String.valueOf(orgDepartmentsEntities.get(i).getParent().getId()))) {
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

        // Entries are appended to what the list already holds rather than replacing it, and the
        // whole list is then handed to the adapter.
        departmentSelectionAdapter.setNewData(orgDepartmentsEntityList);
        departmentSelectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getProjectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        if (TextUtils.isEmpty(id)) {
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
        } else if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
                if ((orgDepartmentsEntities.get(i).getParent().getName() != null) && id.equals(String.valueOf(orgDepartmentsEntities.get(i).getParent().getId()))) {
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

        departmentSelectionAdapter.setNewData(orgDepartmentsEntityList);
        departmentSelectionAdapter.notifyDataSetChanged();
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

    /**
     * Hold the chosen department between the scan and the result. If no row is checked they keep 0
     * and null, and those values are returned.
     */
    private int department_id;
    private String department_name;

    /**
     * ivBack closes without setting a result, while tvAdd returns the checked department.
     */
    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd:
                // Every row is scanned, so if several rows were checked the last one in list order
                // wins.
                for (int i = 0; i < orgDepartmentsEntityList.size(); i++) {
                    if (orgDepartmentsEntityList.get(i).isCheck()) {
                        department_id = orgDepartmentsEntityList.get(i).getId();
                        department_name = orgDepartmentsEntityList.get(i).getName();
                        Log.i("HJDSKJSK:", "FJDKJ:" + orgDepartmentsEntityList.get(i).getId() + " " + orgDepartmentsEntityList.get(i).getName());
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("department_id", department_id);
                intent.putExtra("department_name", department_name);
                // Result code 2 is the value this class's onActivityResult checks for when a
                // deeper level returns, so a choice made deep in the tree closes every level above
                // it.
                setResult(2, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A choice made in a child level closes this level too, passing it up the chain. Both
        // department_id and department_name are forwarded. A child always sets an intent with
        // code 2, so data is present here.
        if (requestCode == 1 && resultCode == 2) {
            int department_id = data.getIntExtra("department_id", 0);
            String department_name = data.getStringExtra("department_name");
            Intent intent = new Intent();
            intent.putExtra("department_id", department_id);
            intent.putExtra("department_name", department_name);
            setResult(2, intent);
            finish();
        }
    }
}
