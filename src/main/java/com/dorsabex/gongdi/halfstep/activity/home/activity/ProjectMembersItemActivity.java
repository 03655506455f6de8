/*
 * Shows one level of a project's member tree: the departments under the current department and the
 * users in it, with a per-row edit action that depends on the caller's permission. initView reads
 * the intent extras and binds the two adapters. initData starts a permission lookup over OkHttp
 * and asks the presenter for data, whose callbacks fill the lists. The permission reply is parsed
 * on the network thread and passed through a main-thread Handler to a Runnable that sets BtnNo.
 * Tapping a department starts another instance of this activity for that department, so each level
 * of the tree adds a new screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersAdapter;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersLeaveItemAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMembersContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectMembersPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProjectMembersItemActivity extends MvpBaseActivity<ProjectMembersContract.Presenter> implements ProjectMembersContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private LoginEntity loginEntity;
    private String projectId;
    private String name;
    private String id;
    /**
     * "1" when this screen was opened from a department row of another instance; any other value
     * loads users with department id "0" and requests no department list.
     */
    private String type;
    private ProjectMembersAdapter projectMembersAdapter;
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();
    @BindView(R.id.rvOrganizationMess)
    RecyclerView rvOrganizationMess;
    @BindView(R.id.rvLeave)
    RecyclerView rvLeave;
    //离职人员列表adapter
    private ProjectMembersLeaveItemAdapter projectMembersLeaveAdapter;
    private List<ProjectUsersEntity> projectUsersEntityList = new ArrayList<>();
    //为2时表示有操作权限
    private int BtnNo = 1;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Passed on unchanged to every screen opened from here; this class does nothing else with it.
     */
    private String LevelState;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_members_item;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        LevelState= getIntent().getStringExtra("LevelState");
        tvTitle.setText(name);
        // Every request below dereferences loginEntity, so a saved LOGIN object is a precondition
        // of this screen.
        loginEntity = PreferencesUtil.getObject("LOGIN",LoginEntity.class);
        projectMembersAdapter = new ProjectMembersAdapter(orgDepartmentsEntityList);
        rvOrganizationMess.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationMess.setAdapter(projectMembersAdapter);

        //离职人员列表
        projectMembersLeaveAdapter = new ProjectMembersLeaveItemAdapter(projectUsersEntityList);
        rvLeave.setLayoutManager(new LinearLayoutManager(this));
        rvLeave.setAdapter(projectMembersLeaveAdapter);


    }

    @Override
    protected void initData() {
        // Answered asynchronously, so the presenter requests below run alongside it and BtnNo may
        // still be 1 when the lists appear.
        Myauthproject();
        // A nested level loads both its child departments and the users of department id; the top
        // level loads only users, under department id "0".
        if ("1".equals(type)) {
            mPresenter.getProjectDectDepartments(projectId, loginEntity.getAccess());
            mPresenter.getProjectUsers(projectId, id, "", loginEntity.getAccess());
        } else {
            mPresenter.getProjectUsers(projectId, "0", "", loginEntity.getAccess());
        }

        projectMembersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new instance of this same activity for the tapped department, forcing
                // type "1" and carrying projectId and LevelState down so deeper levels keep the
                // same project context.
                startActivity(new Intent(ProjectMembersItemActivity.this, ProjectMembersItemActivity.class)
                        .putExtra("projectId", projectId)
                        .putExtra("name", projectMembersAdapter.getData().get(position).getName())
                        .putExtra("id", String.valueOf(projectMembersAdapter.getData().get(position).getId()))
                        .putExtra("type", "1")
                        .putExtra("LevelState",LevelState)
                );
            }
        });
        projectMembersLeaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ToggleOfflineEntity toggleOfflineEntity;
                switch (view.getId()) {
                    case R.id.llBtn:
                        // The row button opens WithinTheProjectActivity for that user. It needs no
                        // permission check, unlike tvEdit.
                        startActivity(new Intent(ProjectMembersItemActivity.this, WithinTheProjectActivity.class)
                                .putExtra("id", projectMembersLeaveAdapter.getData().get(position).getId())
                                .putExtra("projectId", projectId)
                                .putExtra("LevelState", LevelState));
                        break;
                    case R.id.tvEdit:
                        // Only a caller whose permission reply set BtnNo to 2 may post the toggle.
                        // Everyone else gets a toast and no request.
                        if (BtnNo == 2) {
                            toggleOfflineEntity = new ToggleOfflineEntity();
                            toggleOfflineEntity.setId(projectMembersLeaveAdapter.getData().get(position).getId());
                            // act is sent as 0 for this toggle. When the presenter reports the
                            // post, postProjectUsers reloads both lists.
                            toggleOfflineEntity.setAct(0);
                            mPresenter.postProjectUsers(toggleOfflineEntity, loginEntity.getAccess());
                        } else {
                            showToast("暂未授权");
                        }
                        break;
                }
            }
        });
    }

    private void Myauthproject() {
        // projectId must be a decimal integer string, or parseInt throws before any request is
        // made.
        OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request changes nothing, so BtnNo stays 1 and edit taps keep showing
                // the toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's worker thread; the body can be read only once, and the text is
                // handed straight to the shared parser.
                String data = response.body().string();
                getMyauthorg(data);
            }
        });
    }


    /**
     * Same request shape as Myauthproject but keyed by the login's organization. Its reply also
     * goes through getMyauthorg, where orgAuthRequested stops a second 500 from calling this
     * method again.
     */
    private void Myauthorg() {
        Log.i("FJOEJFIEF", "SJFIDJI:" + loginEntity.getOrganization());
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new Callback() {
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
     * Text form of the auth data. It is written on the network thread and read by runnable on the
     * main thread 200 ms later.
     */
    String dates;
    /**
     * Set once and never cleared, so the fallback request happens at most once per activity
     * instance.
     */
    private boolean orgAuthRequested;
    /**
     * A code 500 from the project auth request leads to the organization request, which is made at
     * most once; a 500 from that request changes nothing. The JSON is parsed on the network thread.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson=new Gson();
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        if (authEntity.getCode()==500) {
            if (!orgAuthRequested) {
                orgAuthRequested = true;
                Myauthorg();
            }
        } else {
            Log.i("JGIRJIJGIR", "AJFLKDJKFA:  " + String.valueOf(authEntity.getData()));
            dates = String.valueOf(authEntity.getData());
            // The Handler belongs to the main thread, so posting here moves the permission check
            // off the network thread onto the thread where the click listener reads BtnNo.
            handler.postDelayed(runnable, 200);
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper.
     */
    Handler handler = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A first character of "0" grants the edit right outright. String.valueOf turns null
            // data into "null", whose first character "n" leaves BtnNo unchanged. Anything else is
            // treated as a bracketed, comma-separated list.
            String substring = dates.substring(0, 1);
                if ("0".equals(substring)) {
                    BtnNo = 2;

                } else if ("n".equals(substring)) {
                    Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  " + 2);
                } else {
                    // For dates "[1-307-100, 1-307-300]", dropping the last character and
                    // splitting on commas gives "[1-307-100" and " 1-307-300". Dropping each
                    // piece's first character removes the bracket and the space, so the second
                    // piece matches "1-307-300" and sets BtnNo to 2.
                    String[] split = dates.substring(0, dates.length() - 1).split(",");
                    for (int i = 0; i < split.length; i++) {
                        String s = String.valueOf(split[i]);
                        String substring1 = s.substring(1, s.length());

                        if ("1-307-100".equals(substring1)) {

                        } else if ("1-307-200".equals(substring1)) {

                        } else if ("1-307-300".equals(substring1)) {
                            BtnNo = 2;
                        } else if ("1-307-400".equals(substring1)) {

                        }
                }
            }
        }
    };



    @Override
    protected ProjectMembersContract.Presenter getPresenter() {
        return new ProjectMembersPresenter();
    }

    @Override
    public void getOrgDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> orgDepartmentsEntities) {
        // llNoData is shared with the department list, so whichever of the two responses arrives
        // last decides whether it shows.
        if (orgDepartmentsEntities != null && orgDepartmentsEntities.size() > 0) {
            rvLeave.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            projectMembersLeaveAdapter.setNewData(orgDepartmentsEntities);
            projectMembersLeaveAdapter.notifyDataSetChanged();
        } else {
            rvLeave.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getProjectUsersOffline(List<ProjectUsersEntity> projectUsersEntityList) {

    }

    @Override
    public void postProjectUsers(Object object) {
        // Repeats the loads from initData so both lists reflect the toggle just posted.
        if ("1".equals(type)) {
            mPresenter.getProjectDectDepartments(projectId, loginEntity.getAccess());
            mPresenter.getProjectUsers(projectId, id, "", loginEntity.getAccess());
        } else {
            mPresenter.getProjectUsers(projectId, "0", "", loginEntity.getAccess());
        }
    }

    @Override
    public void getProjectDectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        if (orgDepartmentsEntities != null && orgDepartmentsEntities.size() > 0) {
            rvOrganizationMess.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            // Cleared first so a repeated response replaces the rows instead of appending to them.
            orgDepartmentsEntityList.clear();
            for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
                // Keeps only entries whose parent has a name and whose parent id, as text, equals
                // this screen's id. With id "12", an entry whose parent id is 12 is kept and one
                // whose parent id is 5 is skipped.
                if (orgDepartmentsEntities.get(i).getParent().getName() == null || !id.equals(String.valueOf(orgDepartmentsEntities.get(i).getParent().getId()))) {
                    continue;
                }
                // Copies id, name, hasNext and parent into fresh objects, so the adapter's list
                // holds no references to the presenter's entities.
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
            projectMembersAdapter.setNewData(orgDepartmentsEntityList);
            projectMembersAdapter.notifyDataSetChanged();
        } else {
            rvOrganizationMess.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }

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
    protected void onDestroy() {
        // Drops a still-pending permission check so it cannot run after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
