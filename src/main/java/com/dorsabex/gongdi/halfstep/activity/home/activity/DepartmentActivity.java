/*
 * Shows one level of a department tree, for a project or for the organization, and lets the user
 * open child departments and add, edit or delete them when permitted. The extras passed to start()
 * fix the level: an empty id means top level, otherwise only departments whose parent id equals id
 * are listed. Type "1" selects the project-department presenter calls, and other values mostly
 * select the organization ones. initData requests a permission text, which getMyauthorg hands to a
 * delayed runnable that sets the BtnAdd, BtnEnit and BtnDelete flags, and it asks the presenter
 * for the list, which returns through getOrgDepartments or getProjectDepartments. Each add, edit
 * or delete result callback clears the shared list and reloads it the same way.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.AddDialog;
import com.dorsabex.gongdi.halfstep.adapter.DepartmentAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.interfaces.UniversalListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DepartmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the view side of the department contract: user actions call mPresenter, and the
 * presenter's results come back through the overridden view methods below.
 */
public class DepartmentActivity extends MvpBaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rvDepartments)
    RecyclerView rvDepartments;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * These are filled from the launching intent in initView and stay fixed for the life of this
     * screen; nested levels get a new instance with their own values.
     */
    private String name;
    private String id;
    private String projectId;
    private String type;

    /**
     * Backing list shared with departmentAdapter; the list callbacks only append to it, so every
     * reload path clears it first to avoid duplicated rows.
     */
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();
    private DepartmentAdapter departmentAdapter;

    private AddDialog addDialog;

    /**
     * Parent used when adding a department: null at top level, otherwise the numeric form of id,
     * so a new department is created under the level being shown.
     */
    private Integer parent_id;

    private LoginEntity loginEntity;

    /**
     * Permission flags where 1 means not allowed and 2 means allowed; the permission runnable only
     * ever raises them to 2 and nothing resets them.
     */
    private int BtnAdd = 1;
    private int BtnEnit = 1;
    private int BtnDelete = 1;

    /**
     * Launches this screen for one tree level; item clicks reuse it to open a child level with the
     * child's name and id and the same projectId and type.
     */
    public static void start(Context mContext, String name, String id, String projectId, String type) {
        Intent intent = new Intent(mContext, DepartmentActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("projectId", projectId);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_department;
    }

    /**
     * Reads the extras, derives parent_id, loads the stored login (its access token and
     * organization feed every request) and wires the list's child-view clicks.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        projectId = intent.getStringExtra("projectId");
        type = intent.getStringExtra("type");

        // Integer.valueOf throws NumberFormatException on non-numeric text, so id must be digits
        // whenever it is non-empty.
        if (!TextUtils.isEmpty(id)) {
            parent_id = Integer.valueOf(id);
        } else {
            parent_id = null;
        }

        tvTitle.setText(name);

        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        departmentAdapter = new DepartmentAdapter(orgDepartmentsEntityList);
        rvDepartments.setLayoutManager(new LinearLayoutManager(this));
        rvDepartments.setAdapter(departmentAdapter);

        // Row actions read the row through departmentAdapter.getData().get(position), so they act
        // on the list as currently displayed, after reversal.
        departmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the next level down: the child's id becomes the new screen's id, so
                    // that screen filters for the children of this row.
                    case R.id.tvConstructionUnit:
                        DepartmentActivity.start(mContext, departmentAdapter.getData().get(position).getName(), String.valueOf(departmentAdapter.getData().get(position).getId()), projectId, type);
                        break;
                    case R.id.tvEdit:
                        // Edit needs BtnEnit raised by the permission runnable; until the delayed
                        // runnable has run, a toast is shown instead.
                        if (BtnEnit == 2) {
                            addDialog = new AddDialog(mContext, "编辑部门", departmentAdapter.getData().get(position).getName(), type);
                            addDialog.setUniversalListener(new UniversalListener() {
                                @Override
                                public void onUniversalBtnClick(int position1, int id, String name, String types) {

                                    Log.i("JFOEJIFJE", "FJKLEDJFKL" + departmentAdapter.getData().get(position).getId());
                                    // The dialog reports back the type it was created with, so
                                    // only "1" and "2" trigger a request; any other type just
                                    // closes the dialog.
                                    if ("1".equals(types)) {
                                        mPresenter.putProjectDepartments(departmentAdapter.getData().get(position).getId(), name, loginEntity.getAccess());
                                    } else if ("2".equals(types)) {
                                        mPresenter.putOrgDepartments(departmentAdapter.getData().get(position).getId(), name, loginEntity.getAccess());
                                    }
                                    addDialog.dismiss();
                                }

                                @Override
                                public void onUniversalTwoBtnClick(int position1, int id, String name) {

                                }
                            });
                            addDialog.show();
                        } else {
                            showToast("暂未开放权限");
                        }

                        break;
                    // Delete runs at once with no confirmation when BtnDelete is 2; unlike edit,
                    // any type other than "1" goes to the organization call.
                    case R.id.tvDelete:
                        if (BtnDelete == 2) {
                            if ("1".equals(type)) {
                                mPresenter.deleteProjectDepartments(departmentAdapter.getData().get(position).getId(), loginEntity.getAccess());
                            } else {
                                mPresenter.deleteOrgDepartments(departmentAdapter.getData().get(position).getId(), loginEntity.getAccess());
                            }
                        } else {
                            showToast("暂未开放权限");
                        }

                        break;
                }
            }
        });

    }

    /**
     * Starts the permission request and the list request together; they finish independently, so
     * the list can show before the add, edit and delete permissions apply.
     */
    @Override
    protected void initData() {
        // The permission source depends on whether projectId is set, while the list source below
        // depends on type, so the two choices can disagree.
        if (!TextUtils.isEmpty(projectId)) {
            //获取项目部门权限
            Myauthproject();
        } else {
            //获取企业部门权限
            Myauthorg();
        }
        if ("1".equals(type)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
    }

    /**
     * Requests the caller's permissions for the project; projectId must parse as an integer or
     * Integer.parseInt throws before any request is sent.
     */
    private void Myauthproject() {
        //项目鉴权
        OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new okhttp3.Callback() {
            // Failures are swallowed: the posted runnable is empty, so the flags stay at 1 and
            // add, edit and delete remain unavailable.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            // Reads the whole body as text and passes it on without touching views; view changes
            // happen only later through handler.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                getMyauthorg(data);
            }
        });
    }

    /**
     * Set once the fallback to the organization permission request has been made, so a second code
     * 500 is applied rather than retried forever.
     */
    private boolean authOrgRequested;

    /**
     * Requests the caller's permissions for the organization in the login record; it runs directly
     * when there is no projectId and also as the fallback after a 500.
     */
    private void Myauthorg() {
        //鉴权企业
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                getMyauthorg(data);
            }
        });
    }

    /**
     * Parses either permission response. The first code 500 requests the organization permissions,
     * whichever request produced the response. Any other code, or a second 500, stores getData() as
     * text and applies it on the main thread 200 ms later.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson = new Gson();
        // If getData() is null, String.valueOf yields the text "null", which the runnable
        // recognises by its leading "n".
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        if (authEntity.getCode() == 500 && !authOrgRequested) {
            authOrgRequested = true;
            Myauthorg();
        } else {
            Log.i("JGIRJIJGIR", "AJFLKDJKFA:  " + String.valueOf(authEntity.getData()));
            dates = String.valueOf(authEntity.getData());
            handler.postDelayed(runnable, 200);
        }
    }


    /**
     * Permission text written by getMyauthorg and read by runnable; the 200 ms delay separates the
     * write from the read.
     */
    private String dates;
    /**
     * Created during construction of the activity, so it posts to the main thread and the runnable
     * may touch views.
     */
    Handler handler = new Handler();
    /**
     * Decides the flags from dates by its first character: "0" allows all three actions, "n" (from
     * "null") allows none, and anything else is read as a list of codes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // substring(0, 1) throws on an empty string, so this relies on dates having at least
            // one character.
            String substring = dates.substring(0, 1);
            Log.i("JGIRJIJGIR", "AJFLKDJKFDATBdeoatmentactivity:  " + substring);
            if ("0".equals(substring)) {
                tvAdd.setText("新增");
                BtnAdd = 2;
                BtnEnit = 2;
                BtnDelete = 2;
            } else if ("n".equals(substring)) {
                Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  2");
            } else {
                // The last character is dropped, the rest split on commas and the first character
                // of each piece removed, stripping a bracket or a leading space.
                String str = dates.substring(0, dates.length() - 1);
                // Example: "[1-308-100, 1-308-200]" becomes "[1-308-100, 1-308-200", splits into
                // "[1-308-100" and " 1-308-200", and trims to "1-308-100" and "1-308-200", which
                // allows add and edit but not delete.
                String[] strings = str.split(",");

                // Type "1" matches the 1-308 codes and type "2" the 2-406 codes; in both, suffix
                // 100 allows add, 200 edit and 300 delete, and any other type allows nothing here.
                if ("1".equals(type)) {
                    for (int i = 0; i < strings.length; i++) {
                        String statEnd = String.valueOf(strings[i]);
                        String statRed = statEnd.substring(1, statEnd.length());
                        if ("1-308-100".equals(statRed)) {
                            tvAdd.setText("新增");
                            BtnAdd = 2;
                        } else if ("1-308-200".equals(statRed)) {
                            BtnEnit = 2;
                        } else if ("1-308-300".equals(statRed)) {
                            BtnDelete = 2;
                        }
                    }
                } else if ("2".equals(type)) {
                    for (int i = 0; i < strings.length; i++) {
                        String statEnd = String.valueOf(strings[i]);
                        String statRed = statEnd.substring(1, statEnd.length());
                        if ("2-406-100".equals(statRed)) {
                            tvAdd.setText("新增");
                            BtnAdd = 2;
                        } else if ("2-406-200".equals(statRed)) {
                            BtnEnit = 2;
                        } else if ("2-406-300".equals(statRed)) {
                            BtnDelete = 2;
                        }
                    }
                }
            }
        }
    };

    @Override
    protected DepartmentContract.Presenter getPresenter() {
        return new DepartmentPresenter();
    }

    /**
     * Result of adding an organization department: the list is cleared and reloaded for the
     * current type so the new row appears.
     */
    @Override
    public void orgDepartments(Object data) {
        //新增企业部门
        orgDepartmentsEntityList.clear();
        if ("1".equals(type)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
    }

    @Override
    public void putOrgDepartments(Object data) {
        //编辑企业部门
        orgDepartmentsEntityList.clear();
        if ("1".equals(type)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
    }

    @Override
    public void deleteOrgDepartments(Object data) {
        //删除企业部门
        orgDepartmentsEntityList.clear();
        if ("1".equals(type)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
    }

    @Override
    public void postProjectDepartments(Object data) {
        orgDepartmentsEntityList.clear();
        if ("1".equals(type)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
    }

    /**
     * Builds the rows for this level from the full flat list: at top level only entries whose
     * parent name is null, otherwise entries whose parent id, as text, equals id.
     */
    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        if (TextUtils.isEmpty(id)) {
            for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
                // getParent() is dereferenced for every entry, so each entry must carry a parent
                // object even when it is a root.
                if (orgDepartmentsEntities.get(i).getParent().getName() == null) {
                    // Each kept entry is copied field by field with id, name, hasNext and a fresh
                    // parent, so the rows do not share parent objects with the response.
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
        } else {
            if (!TextUtils.isEmpty(id)) {
                for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
                    // A parent with a null name is treated as no parent, so such entries never
                    // appear under any id even if their parent id matches.
                    if (orgDepartmentsEntities.get(i).getParent().getName() != null) {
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
            }
        }

        // With nothing kept the list is hidden and the empty view shown; the adapter is not
        // updated in this branch.
        if (orgDepartmentsEntityList == null || orgDepartmentsEntityList.size() <= 0) {
            rvDepartments.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            rvDepartments.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

            // Reverses in place, so rows show in the opposite order to the response; this is safe
            // to repeat because each reload starts from a cleared list.
            Collections.reverse(orgDepartmentsEntityList);
            departmentAdapter.setNewData(orgDepartmentsEntityList);
            departmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void putProjectDepartments(Object data) {
        orgDepartmentsEntityList.clear();
        if ("1".equals(type)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
    }

    /**
     * Same filtering, copying, reversing and empty-view handling as getOrgDepartments, applied to
     * the project-department response.
     */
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
        } else {
            if (!TextUtils.isEmpty(id)) {
                for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
                    if (orgDepartmentsEntities.get(i).getParent().getName() != null) {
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
            }
        }


        if (orgDepartmentsEntityList == null || orgDepartmentsEntityList.size() <= 0) {
            rvDepartments.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        } else {
            rvDepartments.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

            Collections.reverse(orgDepartmentsEntityList);
            departmentAdapter.setNewData(orgDepartmentsEntityList);
            departmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Result of deleting a project department; like the other change callbacks it clears the list
     * before reloading, or the old rows would stay.
     */
    @Override
    public void deleteProjectDepartments(Object data) {
        orgDepartmentsEntityList.clear();
        if ("1".equals(type)) {
            mPresenter.getProjectDepartments(projectId, loginEntity.getAccess());
        } else {
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
    }

    /**
     * This screen takes no action when the contract's user, role, join and allocation results
     * arrive, so these overrides are empty.
     */
    @Override
    public void putJoinProjectInfo(Object data) {

    }

    @Override
    public void putOrgDepartmentUsers(Object data) {

    }

    @Override
    public void getOrgDepartmentUsers(List<ProjectUsersEntity> projectUsersEntityList) {

    }

    @Override
    public void deleteOrgDepartmentUsersOne(Object data) {

    }

    @Override
    public void getOrgDepartmentUsersOne(ProjectUsersEntity projectUsersEntity) {

    }

    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void putRoleSetorguserRole(Object data) {

    }

    @Override
    public void putMoveToDepartment(Object data) {

    }

    //项目
    @Override
    public void getProjectUsers(ProjectUsersEntity joingProjectUsersEntity) {

    }

    @Override
    public void getJoinOrgInfo(List<UniversalListEntity> universalListEntity) {

    }

    @Override
    public void putJoinOrgInfo(Object data) {

    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void getJoinProjectInfo(List<UniversalListEntity> universalListEntity) {

    }

    @Override
    public void getAllocationProjects(GetAllocationProjectsEntity getAllocationProjectsEntity) {

    }

    @Override
    public void postAllocationProjects(Object data) {

    }

    /**
     * Back closes only this level, returning to the parent level's screen, which is not reloaded
     * here.
     */
    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd:
                // Without add permission the tap does nothing, with no toast, unlike edit and
                // delete.
                if (BtnAdd == 2) {
                    // Opens the dialog with an empty name; the new department goes under
                    // parent_id, so at top level it is created with a null parent.
                    addDialog = new AddDialog(mContext, "新增部门", "", type);
                    addDialog.setUniversalListener(new UniversalListener() {
                        @Override
                        public void onUniversalBtnClick(int position, int id, String name, String types) {
                            if ("1".equals(types)) {
                                Log.i("FKOIEKFODO", "JFILEJIFJ:" + types);
                                // Project adds need projectId as an integer as well as the
                                // organization and parent; Integer.parseInt throws if projectId is
                                // not numeric.
                                mPresenter.postProjectDepartments(loginEntity.getOrganization(), Integer.parseInt(projectId), name, parent_id, loginEntity.getAccess());
                            } else if ("2".equals(types)) {
                                mPresenter.orgDepartments(loginEntity.getOrganization(), name, parent_id, loginEntity.getAccess());
                            }

                            addDialog.dismiss();
                        }

                        @Override
                        public void onUniversalTwoBtnClick(int position, int id, String name) {

                        }
                    });
                    addDialog.show();
                }
                break;
        }
    }

    /**
     * Removes a pending permission runnable so it cannot change views after the screen is gone; a
     * permission response arriving later can still post one.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
