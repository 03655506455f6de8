/*
 * Shows join-organization applications for the logged-in user in two RecyclerViews and lets the
 * user accept or reject each one. initView loads the saved login record and wires each adapter to
 * its list. initData then asks the presenter for the applications and hooks the row buttons.
 * Results come back through DepartmentContract.View callbacks: getJoinOrgInfo appends into
 * joinOrganizationEntityList and hands that list to both adapters, while putJoinOrgInfo clears it
 * and requests it again. The two header tabs switch which refresh layout is visible and also
 * trigger a fresh request.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ContactApplicationAdapter;
import com.dorsabex.gongdi.halfstep.adapter.ContactApplicationMessAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录申请列表页
 */

public class ContactApplicationActivity extends
        MvpBaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {

    @BindView(R.id.rvOrganization)
    RecyclerView rvOrganization;
    @BindView(R.id.rvOrganizationMess)
    RecyclerView rvOrganizationMess;
    @BindView(R.id.smartHiddenDanger)
    SmartRefreshLayout smartHiddenDanger;
    @BindView(R.id.smartHiddenDangerMess)
    SmartRefreshLayout smartHiddenDangerMess;
    @BindView(R.id.lineWait)
    View lineWait;
    @BindView(R.id.lineFinish)
    View lineFinish;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Backing list for the application rows. getJoinOrgInfo fills it by appending, so every path
     * that requests the data again clears it first.
     */
    private List<UniversalListEntity> joinOrganizationEntityList;
    private ContactApplicationAdapter contactApplicationAdapter;

    /**
     * Passed to the second adapter when it is built, but getJoinOrgInfo later gives that adapter
     * joinOrganizationEntityList through setNewData, so both lists then show the same entries.
     */
    private List<UniversalListEntity> joinOrganizationEntityMessList;
    private ContactApplicationMessAdapter contactApplicationMessAdapter;

    /**
     * Login record read from preferences under the "LOGIN" key in initView. Its organization and
     * access values go with every presenter request, so initView must run before initData or any
     * click.
     */
    private LoginEntity loginEntity;


    /**
     * Needs no extras, because everything the screen shows is fetched using the stored login.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactApplicationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected DepartmentContract.Presenter getPresenter() {
        return new DepartmentPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_application;
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息");
        // Read here, ahead of initData, because the request in initData and the row click handlers
        // all use its organization id and access value.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        //加入组织
        joinOrganizationEntityList = new ArrayList<>();
        joinOrganizationEntityMessList = new ArrayList<>();
        contactApplicationAdapter = new ContactApplicationAdapter(joinOrganizationEntityList, " 组织");

        contactApplicationAdapter.openLoadAnimation(1);
        rvOrganization.setLayoutManager(new LinearLayoutManager(this));
        rvOrganization.setAdapter(contactApplicationAdapter);


        contactApplicationMessAdapter = new ContactApplicationMessAdapter(joinOrganizationEntityMessList);

        contactApplicationMessAdapter.openLoadAnimation(1);
        rvOrganizationMess.setLayoutManager(new LinearLayoutManager(this));
        rvOrganizationMess.setAdapter(contactApplicationMessAdapter);


    }


    @Override
    protected void initData() {
        // The organization id is turned into a string by concatenating it with "", so 42 becomes
        // "42".
        mPresenter.getJoinOrgInfo(loginEntity.getOrganization() + "", loginEntity.getAccess());
        // Row buttons send the row id together with a status code, where "1" agrees and "0"
        // refuses. The row is read through getData().get(position), so position must index the
        // adapter's current data.
        contactApplicationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvAgree:
                        //同意
                        mPresenter.putJoinOrgInfo(contactApplicationAdapter.getData().get(position).getId() + "", "1",
                                loginEntity.getAccess());
                        break;
                    case R.id.tvRefuse:
                        //拒绝
                        mPresenter.putJoinOrgInfo(contactApplicationAdapter.getData().get(position).getId() + "", "0",
                                loginEntity.getAccess());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Routes the back arrow and the two tabs: ivBack closes the screen, rlWait selects tab 0 and
     * rlFinish selects tab 1.
     */
    @OnClick({R.id.ivBack, R.id.rlWait, R.id.rlFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlWait:
                change(0);
                break;
            case R.id.rlFinish:
                change(1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the chosen tab's underline and refresh layout and hides the other's. Tab 0 shows
     * lineWait and smartHiddenDangerMess, and tab 1 shows lineFinish and smartHiddenDanger. The
     * chosen label gets color_64B0FF and the other gets color_222222. Any other value does
     * nothing.
     */
    private void change(int position) {
        switch (position) {
            case 0:
                lineWait.setVisibility(View.VISIBLE);
                lineFinish.setVisibility(View.GONE);

                smartHiddenDanger.setVisibility(View.GONE);
                smartHiddenDangerMess.setVisibility(View.VISIBLE);
                // The shared list is cleared and both adapters are notified so the old rows vanish
                // at once. The list must be empty before the new request because getJoinOrgInfo
                // appends to it.
                joinOrganizationEntityList.clear();
                contactApplicationAdapter.notifyDataSetChanged();
                contactApplicationMessAdapter.notifyDataSetChanged();
                // The request carries no tab value, so both tabs are refilled from the same call.
                mPresenter.getJoinOrgInfo(loginEntity.getOrganization() + "", loginEntity.getAccess());


                tvFinish.setTextColor(getResources().getColor(R.color.color_222222));
                tvWait.setTextColor(getResources().getColor(R.color.color_64B0FF));
                break;
            case 1:
                lineWait.setVisibility(View.GONE);
                lineFinish.setVisibility(View.VISIBLE);

                smartHiddenDanger.setVisibility(View.VISIBLE);
                smartHiddenDangerMess.setVisibility(View.GONE);
                joinOrganizationEntityList.clear();
                contactApplicationAdapter.notifyDataSetChanged();
                contactApplicationMessAdapter.notifyDataSetChanged();
                mPresenter.getJoinOrgInfo(loginEntity.getOrganization() + "", loginEntity.getAccess());

                tvWait.setTextColor(getResources().getColor(R.color.color_222222));
                tvFinish.setTextColor(getResources().getColor(R.color.color_64B0FF));
                break;
            default:
                break;
        }
    }


    /**
     * The DepartmentContract.View callbacks from here down are empty except getJoinOrgInfo and
     * putJoinOrgInfo, which are the only results this screen uses.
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

    /**
     * Appends the response to the shared list, then sets that list as the data of both adapters
     * and redraws both. Because it appends, the list must be empty beforehand. For example, two
     * responses of 3 items each with no clear in between would show 6 rows.
     */
    @Override
    public void getJoinOrgInfo(List<UniversalListEntity> universalListEntity) {
        joinOrganizationEntityList.addAll(universalListEntity);

        contactApplicationAdapter.setNewData(joinOrganizationEntityList);
        contactApplicationAdapter.notifyDataSetChanged();

        contactApplicationMessAdapter.setNewData(joinOrganizationEntityList);
        contactApplicationMessAdapter.notifyDataSetChanged();
    }

    /**
     * Result of an agree or refuse sent from the row buttons. Emptying the list and fetching again
     * makes the handled application show its new state without duplicating the other rows.
     */
    @Override
    public void putJoinOrgInfo(Object object) {
        joinOrganizationEntityList.clear();
        contactApplicationAdapter.notifyDataSetChanged();
        contactApplicationMessAdapter.notifyDataSetChanged();
        mPresenter.getJoinOrgInfo(loginEntity.getOrganization() + "", loginEntity.getAccess());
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


}
