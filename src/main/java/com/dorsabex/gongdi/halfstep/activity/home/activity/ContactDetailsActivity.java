/*
 * Shows one organization member's contact card and, when the viewer is permitted, lets them edit
 * the member's name, company, job title, department, role and project allocation. On start it runs
 * four fetches: the viewer's own authorization, the member via the presenter, the organization's
 * role list, and the member's current role name. The authorization reply sets role_id and
 * dataList, and 200 ms later the runnable turns them into the BtnEdit gate that every edit tap
 * checks. Edits go out through the presenter, and its success callbacks reload the member so the
 * card shows the server's values.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.ConfigurationDialog;
import com.dorsabex.gongdi.halfstep.activity.dialog.SettingPermissionsDialog;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.FileSignpicsEntity;
import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.interfaces.ConfigurationListener;
import com.dorsabex.gongdi.halfstep.interfaces.HomeDialogBtnClickListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DepartmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements the DepartmentContract view, but only the member, role-list, allocation and update
 * callbacks do anything here; the department and join callbacks are left empty.
 */
public class ContactDetailsActivity extends MvpBaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAuthorityName)
    TextView tvAuthorityName;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvJobTitle)
    TextView tvJobTitle;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;

    /**
     * Member id taken from the launching intent (0 when absent). It is the key for every fetch and
     * update on this screen.
     */
    private int id;
    private int userId;
    /**
     * Whether the member is allocated to all projects. It presets ConfigurationDialog and is
     * refreshed on each member reload.
     */
    private boolean is_all;
    private LoginEntity loginEntity;
    /**
     * Stays null until the authorization reply is parsed, then becomes "0", "1" or "3". Only "0"
     * and "3" can unlock editing.
     */
    private String role_id;
    private ListDataSave dataHome;
    private ConfigurationDialog configurationDialog;
    private SettingPermissionsDialog settingPermissionsDialog;
    /**
     * Project ids chosen in ProjectConfigurationActivity. They are reused when the dialog later
     * posts an all-projects allocation, so they may be empty or left over from an earlier choice.
     */
    private List<Integer> projectList = new ArrayList<>();
    /**
     * Roles offered by SettingPermissionsDialog, filled by getRole2org/getRole2project.
     */
    private List<PermissionsEntity> permissionsEntityList = new ArrayList<>();
    /**
     * Permission codes of the viewer, copied from listitem after parsing; the runnable scans it
     * for "2-408-300".
     */
    private List<Object> dataList = new ArrayList<>();
    private AlphaAnimation mShowAnim;
    private AlphaAnimation mHiddenAmin;

    /**
     * Edit gate: 1 keeps every edit locked behind the "暂未授权" toast, 2 unlocks them. Only the
     * runnable sets it to 2.
     */
    private int BtnEdit = 1;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructed the
     * activity.
     */
    Handler handler = new Handler();
    // Enables editing for full-access users ("0") or users holding the "2-408-300" permission.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i("JSDKFJDKLSJFKD", "LFKJJDKJFK:" + role_id);
            if ("0".equals(role_id)) {
                BtnEdit = 2;
            } else if ("3".equals(role_id)) {
                // Compares each stored code exactly, so any single matching entry is enough to
                // unlock editing.
                for (int i1 = 0; i1 < dataList.size(); i1++) {
                    if ("2-408-300".equals(dataList.get(i1))) {
                        BtnEdit = 2;
                    }
                }
            }
        }
    };
    /**
     * Permission codes left after getMyauthorg strips each split piece's first character.
     */
    private List<String> listitem = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_details;
    }

    @Override
    protected void initView() {
        tvTitle.setText("联系人");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Defaults to 0 if the intent carries no "id" extra; initData then uses this id and
        // loginEntity's access token.
        id = getIntent().getIntExtra("id", 0);

    }

    @Override
    protected void initData() {

        // Starts the authorization request first, but all four requests here run independently, so
        // their replies can arrive in any order.
        Myauthorg();
        mPresenter.getOrgDepartmentUsersOne(id, loginEntity.getAccess());
        mPresenter.getRole2org(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
        // Fetches the member's current role so filemanager can show its name in tvAuthorityName.
        OkUtils.getInstance().getRoleSetOrgUserRole(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", "" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp also calls onResponse for HTTP error statuses, so the body reaches
                // filemanager whatever the status. The body can be read only once.
                String data = response.body().string();
                filemanager(data);
            }
        });
    }

    private void Myauthorg() {

        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());

        // Asks for the viewer's own permissions in the logged-in organization; the reply drives
        // role_id and BtnEdit.
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure nothing is posted to handler, so role_id stays null and BtnEdit stays
                // 1.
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

    // Parses the authorization data: "0..." means full access, "n..." none, otherwise a list of permission codes.
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA1:  " + data);
        Gson gson = new Gson();
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        Log.i("JGIRJIJGIR", "AJFLKDJKFA2:  " + authEntity.getData());

        Log.i("JGIRJIJGIR", "AJFLKDJKFA6666:  " + authEntity.getCode());
        // With any other code role_id is left unchanged, but the runnable is still posted below
        // and leaves BtnEdit as it is.
        if (authEntity.getCode() == 200) {


            String dates = String.valueOf(authEntity.getData());
            // Drops the last character of the data text; only the comma-separated branch below
            // uses it.
            String substring2 = dates.substring(0, dates.length() - 1);
            Log.i("JGIRJIJGIR", "ddddddddd:  " + dates);
            // The first character picks the branch. "0" means full access and skips list parsing;
            // "n" adds listitem as it stands to dataList.
            String substring = dates.substring(0, 1);
            if ("0".equals(substring)) {
                role_id = "0";
            } else if ("n".equals(substring)) {
                dataList.addAll(listitem);
                role_id = "1";
            } else {

                List<String> list = new ArrayList<String>();
                // Example: if the data text is "[2-408-300, 2-100-1]", substring2 is "[2-408-300,
                // 2-100-1", which splits into "[2-408-300" and " 2-100-1".
                String[] split = substring2.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                    Log.i("JGIRJIJGIR", "JGLRJKLGJKRGJKRG:  " + split[i]);

                    String s = String.valueOf(split[i]);
                    // Removes the leading "[" or space left by the split, so the example yields
                    // "2-408-300" and "2-100-1". The runnable's exact comparison depends on this.
                    String substring1 = s.substring(1, s.length());
                    listitem.add(substring1);
                    Log.i("JGIRJIJGIR", "FEFEFEFJGLRJKLGJKRGJKRG:  " + split[i]);
                }
                // Each call appends, so a repeated authorization reply would add the codes again.
                dataList.addAll(listitem);
                role_id = "3";
            }
        }

        // Runs the runnable 200 ms after parsing, whatever the response code, so BtnEdit is
        // decided on the handler's thread.
        handler.postDelayed(runnable, 200);

    }

    /**
     * Parses the role reply and shows its name. The label update goes through runOnUiThread
     * because this is reached from OkHttp callbacks.
     */
    private void filemanager(String data1) {
        Gson gson = new Gson();
        final FileSignpicsEntity fileSignpicsEntity = gson.fromJson(data1, FileSignpicsEntity.class);
        Log.i("fjdkfjkdf", "ajfkldjkf:" + data1);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvAuthorityName.setText(fileSignpicsEntity.getData().getName());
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

    /**
     * Fills the card from the presenter's member reply and keeps is_all for the configuration
     * dialog and the member's user id.
     */
    @Override
    public void getOrgDepartmentUsersOne(ProjectUsersEntity retult) {
        tvName.setText(retult.getUser().getName());
        tvMobile.setText(retult.getUser().getMobile());
        tvCompany.setText(retult.getUser().getCompany_name());
        tvJobTitle.setText(retult.getPosition());
        tvDepartment.setText(retult.getDepartment_name());
        is_all = retult.isIs_all();
        userId = retult.getUser().getId();

    }

    /**
     * After a successful allocation the member is reloaded, so is_all and the card reflect the
     * server.
     */
    @Override
    public void postAllocationProjects(Object object) {
        showToast("分配成功");
        mPresenter.getOrgDepartmentUsersOne(id, loginEntity.getAccess());
    }

    @Override
    public void getAllocationProjects(GetAllocationProjectsEntity getAllocationProjectsEntity) {

    }

    /**
     * Reloads the member so the edited name, company or position shows the server's stored value.
     */
    @Override
    public void putOrgDepartmentUsers(Object object) {
        mPresenter.getOrgDepartmentUsersOne(id, loginEntity.getAccess());
    }

    @Override
    public void putMoveToDepartment(Object object) {
        mPresenter.getOrgDepartmentUsersOne(id, loginEntity.getAccess());
    }

    /**
     * Shows the same fields as getOrgDepartmentUsersOne but does not update userId.
     */
    @Override
    public void getProjectUsers(ProjectUsersEntity retult) {
        tvName.setText(retult.getUser().getName());
        tvMobile.setText(retult.getUser().getMobile());
        tvCompany.setText(retult.getUser().getCompany_name());
        tvJobTitle.setText(retult.getPosition());
        tvDepartment.setText(retult.getDepartment_name());
        is_all = retult.isIs_all();
    }

    /**
     * Appends rather than replaces, so role entries accumulate if this reply arrives more than
     * once.
     */
    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntityLists) {
        permissionsEntityList.addAll(permissionsEntityLists);
    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityLists) {
        permissionsEntityList.addAll(permissionsEntityLists);
    }

    /**
     * The role change succeeded, so the role name is fetched again and tvAuthorityName shows the
     * new role.
     */
    @Override
    public void putRoleSetorguserRole(Object object) {
        OkUtils.getInstance().getRoleSetOrgUserRole(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("onFailure", "" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                filemanager(data);
            }
        });
    }

    @Override
    public void getJoinProjectInfo(List<UniversalListEntity> universalListEntityList) {

    }

    @Override
    public void deleteOrgDepartmentUsersOne(Object object) {

    }

    /**
     * Every target except ivBack and tvMobile is gated on BtnEdit == 2. Tapping before the
     * runnable has run, or without permission, only shows "暂未授权".
     */
    @OnClick({R.id.ivBack, R.id.tvAuthority, R.id.tvName, R.id.tvCompany, R.id.tvJobTitle, R.id.tvDepartment, R.id.tvProjectConfiguration, R.id.tvMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAuthority:

                if (BtnEdit == 2) {

                    // The dialog receives the shared permissionsEntityList, so it shows whatever
                    // role replies have arrived by the time it is tapped.
                    settingPermissionsDialog = new SettingPermissionsDialog(this, permissionsEntityList);
                    settingPermissionsDialog.setHomeDialogBtnClickListener(new HomeDialogBtnClickListener() {
                        @Override
                        public void onOneOnlyBtnClick(int position, String name, String state) {

                        }

                        @Override
                        public void onTwoOnlyBtnClick(int groupPosition, String id, int childPosition) {
                            RoleSetorguserRoleEntity roleSetorguserRoleEntity = new RoleSetorguserRoleEntity();
                            // The listener's String parameter named id shadows the field, so the
                            // member id is read through ContactDetailsActivity.this.
                            roleSetorguserRoleEntity.setId(ContactDetailsActivity.this.id);
                            // Sends childPosition from the dialog as the role id;
                            // putRoleSetorguserRole then refreshes the displayed role name.
                            roleSetorguserRoleEntity.setRole_id(childPosition);
                            mPresenter.putRoleSetorguserRole(roleSetorguserRoleEntity, loginEntity.getAccess());
                        }
                    });
                    settingPermissionsDialog.show();

                } else {
                    showToast("暂未授权");
                }
                break;
            case R.id.tvName:
                if (BtnEdit == 2) {

                    startActivityForResult(new Intent(this, AddActivity.class)
                            .putExtra("title", "姓名")
                            .putExtra("name", tvName.getText().toString()), 3);
                } else {
                    showToast("暂未授权");
                }
                break;
            case R.id.tvCompany:
                if (BtnEdit == 2) {

                    startActivityForResult(new Intent(this, AddActivity.class)
                            .putExtra("title", "公司名称")
                            .putExtra("name", tvCompany.getText().toString()), 2);

                } else {
                    showToast("暂未授权");
                }
                break;
            case R.id.tvJobTitle:
                if (BtnEdit == 2) {

                    startActivityForResult(new Intent(this, AddActivity.class)
                            .putExtra("title", "职务")
                            .putExtra("name", tvJobTitle.getText().toString()), 4);
                } else {
                    showToast("暂未授权");
                }
                break;
            case R.id.tvDepartment:
                if (BtnEdit == 2) {

                    startActivityForResult(new Intent(this, DepartmentSelectionActivity.class), 5);

                } else {
                    showToast("暂未授权");
                }
                break;
            case R.id.tvProjectConfiguration:
                if (BtnEdit == 2) {

                    // Opens with the member's current is_all so the dialog reflects the present
                    // allocation.
                    configurationDialog = new ConfigurationDialog(this, is_all);
                    configurationDialog.setConfigurationListener(new ConfigurationListener() {
                        @Override
                        public void onConfigurationBtnClick(boolean is_all) {
                            // Here is_all is the dialog's choice, not the field. Choosing specific
                            // projects defers the request until ProjectConfigurationActivity
                            // returns with request code 1.
                            if (!is_all) {

                                startActivityForResult(new Intent(ContactDetailsActivity.this, ProjectConfigurationActivity.class)
                                        .putExtra("id", id), 1);

                            } else {
                                // The all-projects choice posts at once with the current
                                // projectList.
                                PostAllocationProjectsEntity postAllocationProjectsEntity = new PostAllocationProjectsEntity();
                                postAllocationProjectsEntity.setId(id);
                                postAllocationProjectsEntity.setIs_all(true);
                                postAllocationProjectsEntity.setProject_list(projectList);
                                mPresenter.postAllocationProjects(postAllocationProjectsEntity, loginEntity.getAccess());
                            }
                        }
                    });
                    configurationDialog.show();

                } else {
                    showToast("暂未授权");
                }
                break;
            case R.id.tvMobile:
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvMobile.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * Request codes are 1 for projects, 2 for company, 3 for name, 4 for job title and 5 for
     * department. The project screen reports success with result 1, the others with result 2.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1 && resultCode == 1) {
            projectList.clear();
            // Replaces the allocation with the ids returned under "id", then posts is_all false
            // with exactly those projects.
            List<ProjectIdEntity> projectIdEntityList = data.getParcelableArrayListExtra("id");
            for (int i = 0; i < projectIdEntityList.size(); i++) {
                projectList.add(projectIdEntityList.get(i).getId());
            }
            PostAllocationProjectsEntity postAllocationProjectsEntity = new PostAllocationProjectsEntity();

            postAllocationProjectsEntity.setId(id);
            postAllocationProjectsEntity.setIs_all(false);
            postAllocationProjectsEntity.setProject_list(projectList);
            mPresenter.postAllocationProjects(postAllocationProjectsEntity, loginEntity.getAccess());
        }

        if (requestCode == 2 && resultCode == 2) {
            String name = data.getStringExtra("name");
            PutOrgdepartmentEntity putOrgdepartmentEntity = new PutOrgdepartmentEntity();
            // The update always carries name, company and position together. The edited value
            // comes from the result and the other two come from the current labels.
            putOrgdepartmentEntity.setName(tvName.getText().toString());
            putOrgdepartmentEntity.setCompany_name(name);
            putOrgdepartmentEntity.setPosition(tvJobTitle.getText().toString());
            mPresenter.putOrgDepartmentUsers(id, putOrgdepartmentEntity, loginEntity.getAccess());
        }

        // Example: renaming sends the returned name with the company and job title currently
        // shown, so those two are resent unchanged.
        if (requestCode == 3 && resultCode == 2) {
            String name = data.getStringExtra("name");
            PutOrgdepartmentEntity putOrgdepartmentEntity = new PutOrgdepartmentEntity();
            putOrgdepartmentEntity.setName(name);
            putOrgdepartmentEntity.setCompany_name(tvCompany.getText().toString());
            putOrgdepartmentEntity.setPosition(tvJobTitle.getText().toString());
            mPresenter.putOrgDepartmentUsers(id, putOrgdepartmentEntity, loginEntity.getAccess());
        }
        if (requestCode == 4 && resultCode == 2) {
            String name = data.getStringExtra("name");
            PutOrgdepartmentEntity putOrgdepartmentEntity = new PutOrgdepartmentEntity();
            putOrgdepartmentEntity.setName(tvName.getText().toString());
            putOrgdepartmentEntity.setCompany_name(tvCompany.getText().toString());
            putOrgdepartmentEntity.setPosition(name);
            mPresenter.putOrgDepartmentUsers(id, putOrgdepartmentEntity, loginEntity.getAccess());
        }
        if (requestCode == 5 && resultCode == 2) {
            // A result without "department_id" falls back to 0, which is what gets sent.
            int department_id = data.getIntExtra("department_id", 0);
            MoveToDepartmentEntity moveToDepartmentEntity = new MoveToDepartmentEntity();
            moveToDepartmentEntity.setId(id);
            moveToDepartmentEntity.setDepartment_id(department_id);
            mPresenter.putMoveToDepartment(moveToDepartmentEntity, loginEntity.getAccess());
        }

    }


    @Override
    protected void onDestroy() {
        // Drops a still-pending runnable so it does not run against a destroyed activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
