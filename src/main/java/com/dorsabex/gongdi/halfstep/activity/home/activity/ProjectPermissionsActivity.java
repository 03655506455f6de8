/*
 * Shows a fixed list of project permission items taken from the text GetJsonDataUtil returns for
 * ProjectPermissions.json. initData parses that JSON array into groups, flattens every group's
 * items into one list and gives it to the adapter. Every AuthorityContract callback here is empty,
 * so nothing the presenter reports changes what is shown.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectPermissionsAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectPermissionsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.AuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.AuthorityPersenter;
import com.dorsabex.gongdi.halfstep.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProjectPermissionsActivity extends MvpBaseActivity<AuthorityContract.Presenter> implements AuthorityContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvAuthority)
    RecyclerView rvAuthority;
    private String JsonData;
    private ArrayList<ProjectPermissionsEntity> jsonBean = new ArrayList<>();
    /**
     * The same list object is given to the adapter at construction and again in initData, so the
     * rows shown are exactly its contents.
     */
    private List<ProjectPermissionsEntity.item> itemList = new ArrayList<>();
    private ProjectPermissionsAdapter ProjectPermissionsAdapter;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    private String projectId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_permissions;
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("projectId");
        ProjectPermissionsAdapter = new ProjectPermissionsAdapter(itemList);
        rvAuthority.setLayoutManager(new LinearLayoutManager(this));
        rvAuthority.setAdapter(ProjectPermissionsAdapter);
    }

    @Override
    protected void initData() {

        // itemList is appended to and never cleared, so the rows appear once per run of initData.
        JsonData = new GetJsonDataUtil().getJson(this, "ProjectPermissions.json");
        jsonBean = parseData(JsonData);
        for (int i = 0; i < jsonBean.size(); i++) {
            List<ProjectPermissionsEntity.item> item = jsonBean.get(i).getItem();
           // Groups keep their order and each group's items follow one another. For example,
           // groups of 3 and 2 items give 5 rows, the first group's 3 first.
           itemList.addAll(item);
        }
        ProjectPermissionsAdapter.setNewData(itemList);
        ProjectPermissionsAdapter.notifyDataSetChanged();
    }

    @Override
    protected AuthorityContract.Presenter getPresenter() {
        return new AuthorityPersenter();
    }

    @Override
    public void postRole2org(Object object) {

    }

    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void getRolerole2org(PermissionsEntity permissionsEntityList) {

    }

    @Override
    public void deleteRoleRole2org(Object object) {

    }

    @Override
    public void putRolerole2org(Object object) {

    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void getRolerole2project(PermissionsEntity permissionsEntityList) {

    }

    @Override
    public void deleteRoleRole2project(Object object) {

    }


    /**
     * Reads the text as a JSON array and maps each element to one ProjectPermissionsEntity with
     * Gson, keeping array order.
     */
    public static ArrayList<ProjectPermissionsEntity> parseData(String result) {//Gson 解析
        ArrayList<ProjectPermissionsEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and the
                // toString call on it then throws, which the catch below absorbs.
                ProjectPermissionsEntity entity = gson.fromJson(data.optJSONObject(i).toString(), ProjectPermissionsEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
