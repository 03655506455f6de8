/*
 * Shows a project's members in two tabs: current members grouped by top-level department, and
 * members who have left. On start it asks OkUtils for the user's rights on the project, falling
 * back once to the organization's rights, and parses the reply in getMyauthorg. After 200 ms the
 * runnable reads that result string to show the add button and the contact-person entry and to set
 * BtnYes, which unlocks the restore action. Department and offline-user lists come from the
 * presenter, which calls back getprojectDepartments, getProjectUsersOffline and postProjectUsers.
 * The saved login supplies the access token for each presenter call, so initView must run before
 * initData.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersAdapter;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMembersLeaveAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.ToggleOfflineEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.InternalProjectMemebersContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.InternalProjectMemebersPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Describe 项目成员
 * */
public class InternalProjectMemebersActivity extends MvpBaseActivity<InternalProjectMemebersContract.Presenter> implements InternalProjectMemebersContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvOrganizationMess)
    RecyclerView rvOrganizationMess;

    @BindView(R.id.rvLeave)
    RecyclerView rvLeave;

    @BindView(R.id.llPresent)
    LinearLayout llPresent;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.ivAdds)
    ImageView ivAdds;

    @BindView(R.id.tvWait)
    TextView tvWait;

    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @BindView(R.id.lineWait)
    View lineWait;

    @BindView(R.id.lineFinish)
    View lineFinish;

    @BindView(R.id.tvContactPerson)
    TextView tvContactPerson;

    /**
     * Passes the project id as a string extra; Myauthproject later runs Integer.parseInt on it, so
     * it must be numeric text or that call throws NumberFormatException.
     */
    public static void start(Context context, String projectId) {
        Intent intent = new Intent(context, InternalProjectMemebersActivity.class);
        intent.putExtra("projectId", projectId);
        context.startActivity(intent);
    }

    private ProjectMembersAdapter projectMembersAdapter;

    private ProjectMembersLeaveAdapter projectMembersLeaveAdapter;

    /**
     * Backing list handed to projectMembersAdapter at construction; getprojectDepartments appends
     * to it and the rlWait tab clears it, so this field and the adapter share one list.
     */
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();

    /**
     * Given to the leave adapter at construction and cleared by the rlFinish tab;
     * getProjectUsersOffline hands the adapter the presenter's list, not this field.
     */
    private List<ProjectUsersEntity> projectUsersEntityList = new ArrayList<>();

    private String projectId;

    private LoginEntity loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internal_project_memebers;
    }

    @Override
    protected void initView() {
        tvTitle.setText("项目成员");
        projectId = getIntent().getStringExtra("projectId");
        // initData and the click handlers call getAccess on this object, so a missing saved login
        // fails there rather than here.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        projectMembersAdapter = new ProjectMembersAdapter(orgDepartmentsEntityList);
        rvOrganizationMess.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationMess.setAdapter(projectMembersAdapter);
        projectMembersLeaveAdapter = new ProjectMembersLeaveAdapter(projectUsersEntityList);
        rvLeave.setLayoutManager(new LinearLayoutManager(this));
        rvLeave.setAdapter(projectMembersLeaveAdapter);
    }

    @Override
    protected void initData() {
        // The rights request and the department load run independently, so the rights-dependent
        // controls can appear after the list is shown.
        Myauthproject();
        mPresenter.getprojectDepartments(projectId, loginEntity.getAccess());
        projectMembersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A department row opens its member list with type "1" and the department id
                // converted to a string; the unassigned entry uses type "2" with an empty id.
                startActivity(new Intent(InternalProjectMemebersActivity.this, ProjectMembersItemActivity.class)
                        .putExtra("projectId", projectId)
                        .putExtra("name", projectMembersAdapter.getData().get(position).getName())
                        .putExtra("id", String.valueOf(projectMembersAdapter.getData().get(position).getId()))
                        .putExtra("type", "1")
                        .putExtra("LevelState", "2"));
            }
        });

        projectMembersLeaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvEdit:
                        // BtnYes becomes 2 only in the runnable, when the rights string starts
                        // with "0" or contains "1-307-300"; until that reply is processed, every
                        // tap shows the no-permission toast.
                        if (BtnYes==2){
                            ToggleOfflineEntity toggleOfflineEntity = new ToggleOfflineEntity();
                            toggleOfflineEntity.setId(projectMembersLeaveAdapter.getData().get(position).getId());
                            // Act 1 is sent with the tapped member's id; the postProjectUsers
                            // callback then reloads the offline list.
                            toggleOfflineEntity.setAct(1);
                            mPresenter.postProjectUsers( toggleOfflineEntity,loginEntity.getAccess());
                        }else {
                            showToast("暂未权限");
                        }


                        break;

                    case R.id.llBtn:
                        // Opens the member detail with the nested user's id, not the membership id
                        // used by tvEdit.
                        startActivity(new Intent(InternalProjectMemebersActivity.this, WithinTheProjectActivity.class)
                                .putExtra("id", projectMembersLeaveAdapter.getData().get(position).getUser().getId())
                                .putExtra("projectId", projectId)
                                .putExtra("LevelState", "2"));
                        break;
                }
            }
        });
    }

    private  void Myauthproject(){
        // Both callbacks run on an OkHttp background thread; on failure only an empty runnable is
        // posted, so BtnYes stays 1 and the rights-gated controls stay hidden.
        OkUtils.getInstance().getMyAuth(Integer.parseInt(projectId), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                InternalProjectMemebersActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here; getMyauthorg touches no views itself and passes the
                // UI work to the handler.
                final String data = response.body().string();
                getMyauthorg(data);
            }
        });
    }

    /**
     * Set before the organization request so a 500 from that reply does not start another request;
     * this keeps the fallback to one round.
     */
    private boolean authOrgRequested;

    private  void Myauthorg(){
        Log.i("FJOEJFIEF","SJFIDJI:"+loginEntity.getOrganization());
        OkUtils.getInstance().getMyAuthOrg(loginEntity.getOrganization(), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                InternalProjectMemebersActivity.this.runOnUiThread(new Runnable() {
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

    String dates;
    Handler handler = new Handler();

    /**
     * A code of 500 falls back to the organization lookup once. That reply passes through here
     * again, and a second 500 is handled like any other code.
     */
    private void getMyauthorg(String data) {
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA:  " + data);
        Gson gson = new Gson();
        // String.valueOf turns a null data field into the text "null", which the runnable
        // recognises by its first letter "n".
        AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        if(authEntity.getCode()==500 && !authOrgRequested){
            authOrgRequested = true;
            Myauthorg();
        }else {
            Log.i("JGIRJIJGIR", "AJFLKDJKFA:  " + String.valueOf(authEntity.getData()));
            // dates is the only channel to the runnable; the handler was created with the
            // activity, so the delayed run happens on that thread rather than on the network
            // thread.
            dates=String.valueOf(authEntity.getData());
            handler.postDelayed(runnable, 200);
        }


    }
    private int BtnYes=1;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The first character picks the case: "0" enables add, contact person and restore at
            // once; "n" (from "null") enables nothing; anything else is parsed as a bracketed,
            // comma-separated list.
            String substring = dates.substring(0, 1);

            if ("0".equals(substring)) {
                ivAdds.setVisibility(View.VISIBLE);
                tvContactPerson.setVisibility(View.VISIBLE);
                BtnYes=2;
            } else {

                if ("n".equals(substring)){
                    Log.i("JGIRJIJGIR", "AJFLKDJKFDATB:  "  + 2);
                }else {

                    // Worked example: "[A, B]" loses its last character to give "[A, B", splits
                    // into "[A" and " B", and each piece then drops its first character, giving
                    // "A" and "B". This strips the bracket and the space after each comma.
                    String dateTime2 = dates.substring(0, dates.length() - 1);
                    String[] dateArr2 = dateTime2.split(",");
                    for (int i = 0; i < dateArr2.length; i++) {
                        String s = String.valueOf(dateArr2[i]);
                        String substring1 = s.substring(1, s.length());

                        // Each recognised code turns on one control; unmatched codes, including
                        // "1-307-200", change nothing.
                        if ("1-307-100".equals(substring1)) {
                            ivAdds.setVisibility(View.VISIBLE);
                        } else
                        if ("1-307-200".equals(substring1)) {
                        }else
                        if ("1-307-300".equals(substring1)) {
                            BtnYes=2;
                        }else
                        if ("1-307-400".equals(substring1)) {
                            tvContactPerson.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };
    @Override
    protected InternalProjectMemebersContract.Presenter getPresenter() {
        return new InternalProjectMemebersPresenter();
    }

    @OnClick({R.id.ivBack, R.id.tvUnassigned, R.id.ivAdds, R.id.rlWait, R.id.rlFinish,R.id.tvContactPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvUnassigned:
                startActivity(new Intent(this, ProjectMembersItemActivity.class)
                        .putExtra("projectId", projectId)
                        .putExtra("name", "未分配")
                        .putExtra("id", "")
                        .putExtra("type", "2")
                        .putExtra("LevelState", "2"));
                break;

            case R.id.ivAdds:
                AddMemberActivity.start(mContext, projectId);
                break;

            case R.id.rlWait:
                // getprojectDepartments appends rather than replaces, so the shared list is
                // cleared and the adapter notified before reloading; without this, each tab switch
                // would duplicate the departments.
                change(0);
                orgDepartmentsEntityList.clear();
                projectMembersAdapter.notifyDataSetChanged();
                mPresenter.getprojectDepartments(projectId, loginEntity.getAccess());
                break;

            case R.id.rlFinish:
                change(1);
                // The list is cleared before the reload; the callback then gives the adapter the
                // presenter's list, and llNoData is set there.
                projectUsersEntityList.clear();
                mPresenter.getProjectUsersOffline(projectId, loginEntity.getAccess());

                break;

            case R.id.tvContactPerson:
                startActivity(new Intent(this, ProjectMembersContactPersonActivity.class)
                        .putExtra("projectId", projectId));
                break;
        }
    }

    /**
     * 0 shows the present-members panel and hides the leave list and the empty view; 1 shows the
     * leave list. In both cases the selected flag goes to the inactive tab while the highlight
     * colour and underline go to the active one.
     */
    private void change(int position) {
        switch (position) {
            case 0:
                llPresent.setVisibility(View.VISIBLE);
                rvLeave.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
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

    @Override
    public void getprojectDepartments(List<OrgDepartmentsEntity> orgDepartmentsEntities) {
        // Null or empty input leaves the current list untouched. Only entries whose parent has a
        // null name (top-level departments) are copied, with id, name, hasNext and parent, into
        // fresh objects; getParent must be non-null for every entry.
        if (orgDepartmentsEntities != null && orgDepartmentsEntities.size() > 0) {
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
            // setNewData receives the same list the adapter already holds, so the refresh shows
            // exactly what was appended.
            projectMembersAdapter.setNewData(orgDepartmentsEntityList);
            projectMembersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getProjectUsersOffline(List<ProjectUsersEntity> projectUsersEntityList) {
        // A null or empty result hides the list and shows the no-data view instead.
        if (projectUsersEntityList != null && projectUsersEntityList.size() > 0) {
            rvLeave.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            projectMembersLeaveAdapter.setNewData(projectUsersEntityList);
            projectMembersLeaveAdapter.notifyDataSetChanged();
        } else {
            rvLeave.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void postProjectUsers(Object s) {
        // After a successful restore, the offline list is fetched again so the tab reflects the
        // change.
        mPresenter.getProjectUsersOffline(projectId,loginEntity.getAccess());
    }

    @Override
    protected void onDestroy() {
        // Removes any pending runnable so it does not touch views after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
