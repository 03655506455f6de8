/*
 * Shows one project member's contact card (name, phone, company, job title, department and role
 * name) and lets the user edit those fields, change the member's role and set which projects the
 * member is allocated to. Editing is allowed only after a permission check raises BtnEdit to 2.
 * Data arrives two ways: through the presenter's View callbacks, and through direct OkUtils calls
 * whose OkHttp callbacks parse JSON with Gson. Edits come back through startActivityForResult and
 * are sent in onActivityResult. Each successful write triggers a refetch of the member, so the
 * card shows what the server stored.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.MoveToDepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.PostAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.PutOrgdepartmentEntity;
import com.dorsabex.gongdi.halfstep.entity.RoleSetorguserRoleEntity;
import com.dorsabex.gongdi.halfstep.interfaces.ConfigurationListener;
import com.dorsabex.gongdi.halfstep.interfaces.HomeDialogBtnClickListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.WithinTheProjectPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WithinTheProjectActivity extends MvpBaseActivity<WithinTheProjectContract.Presenter> implements WithinTheProjectContract.View {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvJobTitle)
    TextView tvJobTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private ConfigurationDialog configurationDialog;
    /**
     * Project ids to allocate. It is cleared and refilled on each request-code-1 result, and it is
     * also sent as it stands, possibly empty, when the configuration dialog chooses the "all"
     * option.
     */
    private List<Integer> projectList = new ArrayList<>();
    /**
     * Member record id from the "id" intent extra, or 0 if that extra is absent; it keys every
     * fetch and write in this screen.
     */
    private int id;
    /**
     * Copied from the latest getProjectUsers result and handed to ConfigurationDialog as its
     * starting state.
     */
    private boolean is_all;
    private String projectId;
    @BindView(R.id.tvAuthorityName)
    TextView tvAuthorityName;
    /**
     * Role choices for SettingPermissionsDialog. Both role callbacks append with addAll, so a
     * repeated delivery adds the same roles again.
     */
    private List<PermissionsEntity> permissionsEntityList = new ArrayList<>();
    private SettingPermissionsDialog settingPermissionsDialog;
    /**
     * Edit gate. At 1 (the start value) every editing click only shows a toast. Only the
     * permission runnable sets it to 2, and nothing sets it back.
     */
    private int BtnEdit = 1;
    /**
     * String form of the auth response data, written by getMyauthorg and read later by runnable.
     */
    String dates;
    private LoginEntity loginEntity;
    private String LevelState;
    /**
     * Limits the organization-level fallback to one request, so a second code-500 answer falls
     * through to the else branch instead of repeating the request.
     */
    private boolean authOrgRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_within_the_project;
    }

    @Override
    protected void initView() {
        tvTitle.setText("联系人");
        // The stored login supplies the access token passed with every presenter call and the
        // organization id used by Myauthorg.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        LevelState = getIntent().getStringExtra("LevelState");
        id = getIntent().getIntExtra("id", 0);
        projectId = getIntent().getStringExtra("projectId");
        // Loads the role choices that the permissions dialog will list.
        mPresenter.getRole2project(projectId, loginEntity.getAccess());
    }

    @Override
    protected void initData() {
        // Three independent requests start here: the member details through the presenter, the
        // permission check chain, and the member's current role name.
        mPresenter.getProjectUsers(id, loginEntity.getAccess());
        Myauthproject();
        OkUtils.getInstance().getRoleSetProUserRole(id, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                // The body is read on the OkHttp worker thread; only the view update is posted to
                // the UI thread.
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filemanager(data);
                    }
                });
            }
        });
    }

    /**
     * 获取项目权限
     */
    private void Myauthproject() {
        // projectId must be a decimal integer string, because Integer.parseInt throws otherwise.
        OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A failure does nothing, so BtnEdit stays 1 and editing stays blocked.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                // This runs on the OkHttp worker thread. getMyauthorg touches no views and hands
                // its UI-facing step to the handler.
                getMyauthorg(data);
            }
        });
    }

    /**
     * 获取组织权限
     */
    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        // Organization-level permission query, used only as a fallback when the project query
        // answers with code 500. Its response goes through the same parser.
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String data = response.body().string();
                getMyauthorg(data);
            }
        });
    }

    /**
     * Parses an auth response. A code of 500 on the first pass switches to the organization query.
     * Any other code, or a 500 from the fallback, stores the data's string form in dates and
     * schedules runnable to run 200 ms later.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson = new Gson();
        AuthEntity authEntity;
        authEntity = gson.fromJson(data, AuthEntity.class);
        if (authEntity.getCode() == 500 && !authOrgRequested) {
            authOrgRequested = true;
            Myauthorg();
        } else {
            Log.i("JGIRJIJGIR", "AJFLKDJKFA:  " + String.valueOf(authEntity.getData()));
            dates = String.valueOf(authEntity.getData());
            // The handler was created when the activity was constructed on the main thread, so
            // runnable runs there rather than on the network thread.
            handler.postDelayed(runnable, 200);
        }
    }

    /**
     * 显示权限名称
     */
    private void filemanager(String data1) {
        Gson gson = new Gson();
        FileSignpicsEntity fileSignpicsEntity;
        fileSignpicsEntity = gson.fromJson(data1, FileSignpicsEntity.class);
        Log.i("fjdkfjkdf", "ajfkldjkf:" + data1);
        tvAuthorityName.setText(fileSignpicsEntity.getData().getName());
    }

    @OnClick({R.id.ivBack, R.id.tvJobTitle, R.id.tvName, R.id.tvCompany, R.id.tvMobile, R.id.tvDepartment,
            R.id.tvAuthority, R.id.tvProjectConfiguration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*返回*/
            case R.id.ivBack:
                finish();
                break;
            /*职务*/
            case R.id.tvJobTitle:
                // Each editable field uses its own request code: 1 for project configuration, 2
                // for company, 3 for name, 4 for job title and 5 for department. onActivityResult
                // uses that code to tell which value came back.
                if (BtnEdit == 2) {
                    startActivityForResult(new Intent(this, AddActivity.class)
                            .putExtra("title", "职务")
                            .putExtra("name", tvJobTitle.getText().toString()), 4);
                } else {
                    showToast("暂未权限");
                }

                break;
            /*姓名*/
            case R.id.tvName:
                if (BtnEdit == 2) {
                    startActivityForResult(new Intent(this, AddActivity.class)
                            .putExtra("title", "姓名")
                            .putExtra("name", tvName.getText().toString()), 3);
                } else {
                    showToast("暂未权限");
                }

                break;
            /*公司名称*/
            case R.id.tvCompany:
                if (BtnEdit == 2) {
                    startActivityForResult(new Intent(this, AddActivity.class)
                            .putExtra("title", "公司名称")
                            .putExtra("name", tvCompany.getText().toString()), 2);
                } else {
                    showToast("暂未权限");
                }

                break;
            /*电话*/
            case R.id.tvMobile:
                // Not gated by BtnEdit. ACTION_DIAL opens the dialer with the number filled in but
                // does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvMobile.getText().toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            /*所属部门*/
            case R.id.tvDepartment:
                if (BtnEdit == 2) {
                    startActivityForResult(new Intent(this, DepartmentSelectionActivity.class)
                            .putExtra("type", "1")
                            .putExtra("projectId", projectId)
                            .putExtra("LevelState", LevelState), 5);
                } else {
                    showToast("暂未权限");
                }

                break;
            /*权限配置*/
            case R.id.tvAuthority:
                if (BtnEdit == 2) {
                    settingPermissionsDialog = new SettingPermissionsDialog(this, permissionsEntityList);
                    settingPermissionsDialog.setHomeDialogBtnClickListener(new HomeDialogBtnClickListener() {
                        @Override
                        public void onOneOnlyBtnClick(int position, String state, String inspection) {

                        }

                        @Override
                        public void onTwoOnlyBtnClick(int position, String name, int ids) {
                            RoleSetorguserRoleEntity roleProjectRoleEntity = new RoleSetorguserRoleEntity();
                            roleProjectRoleEntity.setId(id);
                            roleProjectRoleEntity.setRole_id(ids);
                            mPresenter.putRoleSetProjectUserRole(roleProjectRoleEntity, loginEntity.getAccess());
                        }
                    });
                    settingPermissionsDialog.show();
                } else {
                    showToast("暂未权限");
                }

                break;
            /*项目配置*/
            case R.id.tvProjectConfiguration:
                if (BtnEdit == 2) {
                    configurationDialog = new ConfigurationDialog(this, is_all);
                    configurationDialog.setConfigurationListener(new ConfigurationListener() {
                        @Override
                        public void onConfigurationBtnClick(boolean isall) {
                            // false sends the user to pick specific projects, and the post happens
                            // later in onActivityResult for request code 1. true posts at once
                            // with is_all set and the current projectList.
                            if (isall == false) {
                                startActivityForResult(new Intent(WithinTheProjectActivity.this, ProjectConfigurationActivity.class)
                                        .putExtra("id", id), 1);
                            } else {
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
                    showToast("暂未权限");
                }


                break;
        }
    }

    @Override
    protected WithinTheProjectContract.Presenter getPresenter() {
        return new WithinTheProjectPresenter();
    }

    @Override
    public void getProjectUsers(ProjectUsersEntity retult) {
        tvName.setText(retult.getUser().getName());
        tvMobile.setText(retult.getUser().getMobile());
        tvCompany.setText(retult.getUser().getCompany_name());
        tvJobTitle.setText(retult.getPosition());
        tvDepartment.setText(retult.getDepartment_name());
        // Saved so that the next ConfigurationDialog opens with the state the server reports.
        is_all = retult.isIs_all();
    }

    @Override
    public void putProjectUsers(Object object) {
        // Write callbacks ignore their argument and refetch the member, so the card shows the
        // stored values rather than the local edit.
        mPresenter.getProjectUsers(id, loginEntity.getAccess());
    }

    @Override
    public void putMoveToDepartment(Object object) {
        mPresenter.getProjectUsers(id, loginEntity.getAccess());
    }

    @Override
    public void getRole2org(List<PermissionsEntity> entity) {
        // Both role callbacks append to the same list, so organization and project roles end up in
        // one dialog.
        permissionsEntityList.addAll(entity);
    }

    @Override
    public void getRole2project(List<PermissionsEntity> entity) {
        permissionsEntityList.addAll(entity);
    }

    @Override
    public void putRoleSetProjectUserRole(Object object) {
        // After a role change, the member's role is read again with the same request as initData,
        // and tvAuthorityName is refreshed through filemanager.
        OkUtils.getInstance().getRoleSetProUserRole(id, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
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
                final String data = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filemanager(data);
                    }
                });
            }
        });
    }

    @Override
    public void postAllocationProjects(Object object) {
        showToast("分配成功");
        // Refetching updates is_all, so the next configuration dialog reflects the new allocation.
        mPresenter.getProjectUsers(id, loginEntity.getAccess());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the only one that expects result code 1; the others expect 2. Any
        // other pair, such as a child closed without a result, does nothing.
        if (requestCode == 1 && resultCode == 1) {
            projectList.clear();
            // The "id" extra holds ProjectIdEntity parcelables, and only their integer ids are
            // kept.
            List<ProjectIdEntity> projectEntityList = data.getParcelableArrayListExtra("id");
            for (int i = 0; i < projectEntityList.size(); i++) {
                projectList.add(projectEntityList.get(i).getId());
            }
            PostAllocationProjectsEntity postAllocationProjectsEntity = new PostAllocationProjectsEntity();
            postAllocationProjectsEntity.setId(id);
            postAllocationProjectsEntity.setIs_all(false);
            postAllocationProjectsEntity.setProject_list(projectList);
            mPresenter.postAllocationProjects(postAllocationProjectsEntity, loginEntity.getAccess());
        }
        if (requestCode == 2 && resultCode == 2) {
            String name = data.getStringExtra("name");
            // The update always carries name, company and position together. The edited value
            // comes from the result and the other two from the on-screen text. For example, if the
            // company is edited to X, the update sends name=tvName, company=X and
            // position=tvJobTitle.
            PutOrgdepartmentEntity putOrgdepartmentEntity = new PutOrgdepartmentEntity();
            putOrgdepartmentEntity.setName(tvName.getText().toString());
            putOrgdepartmentEntity.setCompany_name(name);
            putOrgdepartmentEntity.setPosition(tvJobTitle.getText().toString());
            mPresenter.putProjectUsers(id, putOrgdepartmentEntity, loginEntity.getAccess());
        }
        if (requestCode == 3 && resultCode == 2) {
            String name = data.getStringExtra("name");
            PutOrgdepartmentEntity putOrgdepartmentEntity = new PutOrgdepartmentEntity();
            putOrgdepartmentEntity.setName(name);
            putOrgdepartmentEntity.setCompany_name(tvCompany.getText().toString());
            putOrgdepartmentEntity.setPosition(tvJobTitle.getText().toString());
            mPresenter.putProjectUsers(id, putOrgdepartmentEntity, loginEntity.getAccess());
        }
        if (requestCode == 4 && resultCode == 2) {
            String name = data.getStringExtra("name");
            PutOrgdepartmentEntity putOrgdepartmentEntity = new PutOrgdepartmentEntity();
            putOrgdepartmentEntity.setName(tvName.getText().toString());
            putOrgdepartmentEntity.setCompany_name(tvCompany.getText().toString());
            putOrgdepartmentEntity.setPosition(name);
            mPresenter.putProjectUsers(id, putOrgdepartmentEntity, loginEntity.getAccess());
        }
        if (requestCode == 5 && resultCode == 2) {
            // A department change uses a separate move request rather than the field update, and
            // the department id falls back to 0 if the extra is missing.
            int department_id = data.getIntExtra("department_id", 0);
            MoveToDepartmentEntity moveToDepartmentEntity = new MoveToDepartmentEntity();
            moveToDepartmentEntity.setId(id);
            moveToDepartmentEntity.setDepartment_id(department_id);
            mPresenter.putMoveToDepartment(moveToDepartmentEntity, loginEntity.getAccess());
        }
    }

    Handler handler = new Handler();
    /**
     * Decides BtnEdit from the first character of dates. "0" grants editing, "n" only logs and
     * leaves BtnEdit at 1, and anything else is scanned entry by entry for "1-307-200".
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String substring = dates.substring(0, 1);
            if ("0".equals(substring)) {
                BtnEdit = 2;
            } else if ("n".equals(substring)) {
                Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  2");
            } else {
                // Example: "[1-307-200, 5]" loses its last character to give "[1-307-200, 5".
                // Splitting on commas gives "[1-307-200" and " 5", and dropping each entry's first
                // character gives "1-307-200" and "5". The first entry matches, so BtnEdit becomes
                // 2.
                String dataset = dates.substring(0, dates.length() - 1);
                String[] splitStr = dataset.split(",");
                for (int i = 0; i < splitStr.length; i++) {
                    String string = String.valueOf(splitStr[i]);
                    String targetStr = string.substring(1, string.length());
                    if ("1-307-200".equals(targetStr)) {
                        BtnEdit = 2;
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops a pending permission check so that runnable does not run after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();

    }
}
