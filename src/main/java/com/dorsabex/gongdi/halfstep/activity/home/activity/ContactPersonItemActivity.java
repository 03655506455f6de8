/*
 * Shows one department: its users and, when the type extra is "1", its direct sub-departments,
 * each in its own list. initView reads the stored login and the id, name and type extras, then
 * wires the two adapters. initData starts an OkHttp permission lookup and the presenter requests,
 * whose results come back through the DepartmentContract.View callbacks. The permission reply is
 * parsed into role_id and dataList on the OkHttp thread, and a Runnable posted 200 ms later on the
 * main-thread handler turns them into BtnDelete, which gates the delete button. After a delete
 * succeeds, both lists are fetched again.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ContactAdapter;
import com.dorsabex.gongdi.halfstep.adapter.ContactPersonPersonnelAdapter;
import com.dorsabex.gongdi.halfstep.cache.OkUtils;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AuthEntity;
import com.dorsabex.gongdi.halfstep.entity.GetAllocationProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.OrgDepartmentsEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.DepartmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DepartmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ContactPersonItemActivity extends MvpBaseActivity<DepartmentContract.Presenter> implements DepartmentContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDangerOne)
    RecyclerView rvDangerOne;
    @BindView(R.id.rvDangerTwo)
    RecyclerView rvDangerTwo;

    private ContactAdapter contactAdapter;
    private ContactPersonPersonnelAdapter contactPersonPersonnelAdapter;

    private LoginEntity loginEntity;
    private String id;
    private String name;
    private String type;//1 时加载下级部门
    private  String role_id;

    /**
     * Filled only by getOrgDepartments, which appends to it, and it is also the adapter's backing
     * list, so it must be cleared before a refetch.
     */
    private List<OrgDepartmentsEntity> orgDepartmentsEntityList = new ArrayList<>();
    /**
     * Permission codes copied from listitem by getMyauthorg and read by the runnable for role "3".
     */
    private  List<Object> dataList= new ArrayList<>();

    private int BtnDelete =1;//2 表示有删除权限
    Handler handler = new Handler();
    /**
     * Runs on the main thread, because the handler was created with the activity and so uses the
     * main looper. It reads role_id as set by getMyauthorg. A null role_id matches no branch, so
     * BtnDelete stays 1 and deletes show the no-permission toast. Role "0" always grants delete,
     * and role "1" leaves BtnDelete unchanged.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            Log.i("JSDKFJDKLSJFKD","LFKJJDKJFK:"+role_id);
            if("0".equals(role_id)){
                BtnDelete =2;
            }else if("3".equals(role_id)){
                // For role "3", BtnDelete becomes 2 if any entry passes the code test below; with
                // an empty dataList it stays 1.
                for (int i = 0; i < dataList.size(); i++) {
                    if(!"2-408".equals(dataList.get(i))&&!"2-408-100".equals(dataList.get(i))&&"2-408-400".equals(dataList.get(i))){
                        BtnDelete =2;
                    }
                }
            }else if("1".equals(role_id)){

            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_person_item;
    }
    /**
     * Codes parsed from the permission reply. Every parse appends to this list and it is never
     * cleared; its contents are then copied into dataList.
     */
    private List<String> listitem= new ArrayList<>();
    @Override
    protected void initView() {
        // Login saved under "LOGIN"; its organization and access token are used by every request
        // on this screen.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // Only "1" makes this screen load sub-departments; child screens opened from the list
        // receive no type.
        type = getIntent().getStringExtra("type");
        tvTitle.setText(name);

        contactAdapter = new ContactAdapter(orgDepartmentsEntityList);
        rvDangerOne.setLayoutManager(new LinearLayoutManager(mContext));
        rvDangerOne.setAdapter(contactAdapter);

        contactPersonPersonnelAdapter = new ContactPersonPersonnelAdapter(this);
        rvDangerTwo.setLayoutManager(new LinearLayoutManager(mContext));
        rvDangerTwo.setAdapter(contactPersonPersonnelAdapter);
    }

    @Override
    protected void initData() {

        // The permission request runs alongside the presenter calls. Deletes stay refused until
        // its reply is parsed and the 200 ms runnable has run.
        Myauthorg();
        if("1".equals(type)){
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }

        // Users are always loaded, by organization and this department id; the third argument is
        // sent as an empty string.
        mPresenter.getOrgDepartmentUsers(String.valueOf(loginEntity.getOrganization()), id, "", loginEntity.getAccess());

        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvConstructionUnit:
                        // Opens this same screen for the tapped child department with its id and
                        // name. No type extra is passed, so the child screen shows only users.
                        startActivity(new Intent(mContext, ContactPersonItemActivity.class).putExtra("id", String.valueOf(contactAdapter.getData().get(position).getId()))
                                .putExtra("name", contactAdapter.getData().get(position).getName()));
                        break;
                }
            }
        });

        contactPersonPersonnelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llHome:
                        // The detail screen gets the user's id and a type of "1".
                        startActivity(new Intent(mContext, ContactDetailsActivity.class).putExtra("id", contactPersonPersonnelAdapter.getData().get(position).getId()).putExtra("type","1"));
                        break;
                    case R.id.tvDelete:
                        // BtnDelete is 2 only after the runnable granted it. A successful delete
                        // arrives in deleteOrgDepartmentUsersOne, which reloads the lists.
                        if(BtnDelete==2){
                            mPresenter.deleteOrgDepartmentUsersOne(contactPersonPersonnelAdapter.getData().get(position).getId(), loginEntity.getAccess());
                        }else {
                            showToast("暂无权限");
                        }
                        break;
                }
            }
        });
    }
    private void Myauthorg() {

        Log.i("FJOEJFIEF","SJFIDJI:"+loginEntity.getOrganization());
        // OkHttp calls these methods on a background thread. On failure only an empty task is
        // posted to the UI thread, so role_id and BtnDelete keep their defaults.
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
                // The body is read once as a string and parsed here, still off the main thread.
                String data = response.body().string();
                getMyauthorg(data);
            }
        });
    }
    /**
     * Sets role_id from the first character of String.valueOf(getData()). "0" gives role "0". "n",
     * which includes a null data value printed as "null", gives role "1". Anything else gives role
     * "3" and fills listitem with codes.
     */
    private void getMyauthorg(String data) {

        /*----------------------------------------
        *
        * =====================动态  获取权限的渲染
        *
        * ----------------------------------------
        * */
        Log.i("JGIRJIJGIR", "AJFLKDJKFDATA1:  " + data);
        Gson gson = new Gson();
        final AuthEntity authEntity = gson.fromJson(data, AuthEntity.class);
        Log.i("JGIRJIJGIR", "AJFLKDJKFA2:  " + authEntity.getData()); //基础权限
        Log.i("JGIRJIJGIR", "AJFLKDJKFA6666:  " + authEntity.getCode());
        if(200==authEntity.getCode()){
            String dates  = String.valueOf(authEntity.getData());
            String substring1 = dates.substring(0, dates.length()-1);
            Log.i("JGIRJIJGIR", "ddddddddd:  " +dates);
            String substring = dates.substring(0, 1);
            if("0".equals(substring)){
                 role_id="0";
            }else if("n".equals(substring)){
                dataList.addAll(listitem);
                 role_id="1";
            }else if(substring!=null){
                List<String> ids= new ArrayList<>();
                String[] split = substring1.split(",");
                for(int i =0;i<split.length;i++){
                    ids.add(split[i]);
                    Log.i("JGIRJIJGIR", "JGLRJKLGJKRGJKRG:  " + split[i]);

                    String i1 = String.valueOf(split[i]);
                    String substring2 = i1.substring(1, i1.length());
                    listitem.add(substring2);

                    Log.i("JGIRJIJGIR", "FEFEFEFJGLRJKLGJKRGJKRG:  " + split[i]);


                }
                dataList.addAll(listitem);
                 role_id="3";
            }
        }
        // Posted whatever the reply code is, so the runnable runs once per parse. With a code
        // other than 200, role_id keeps its previous value. The delayed post moves the BtnDelete
        // update onto the main thread.
        handler.postDelayed(runnable,200);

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
        for (int i = 0; i < orgDepartmentsEntities.size(); i++) {
            // Only entries whose parent has a name are checked. Those whose parent id, as a
            // string, equals this screen's id are copied, so only direct children are listed.
            if (orgDepartmentsEntities.get(i).getParent().getName() != null) {

                if (id.equals(String.valueOf(orgDepartmentsEntities.get(i).getParent().getId()))) {

                    // The copy keeps the id, name and hasNext flag, plus the parent's id and name.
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
        // The list is already the adapter's data; passing it again and notifying redraws the rows.
        contactAdapter.setNewData(orgDepartmentsEntityList);
        contactAdapter.notifyDataSetChanged();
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
        // Replaces the whole user list with the reply.
        contactPersonPersonnelAdapter.setNewData(projectUsersEntityList);
        contactPersonPersonnelAdapter.notifyDataSetChanged();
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
        // getOrgDepartments appends, so the list is cleared first; without this, each delete would
        // duplicate the sub-departments.
        if ("1".equals(type)) {
            orgDepartmentsEntityList.clear();
            mPresenter.getOrgDepartments(loginEntity.getOrganization(), loginEntity.getAccess());
        }
        mPresenter.getOrgDepartmentUsers(String.valueOf(loginEntity.getOrganization()), id, "", loginEntity.getAccess());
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

        // Drops a pending permission runnable so it cannot run after the screen is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
