/*
 * Screen for choosing which project permissions are switched on, built from a JSON list in assets.
 * initView sets up the adapter, and initData fills it, using names saved earlier under
 * "partialList" to pre-mark entries. Switch taps keep checkNmeList and the "internal" store in
 * step. On "完成" in edit mode (typeState 1), permissions() gathers every selected name and posts it
 * through the presenter, and postRole2project closes the screen with result 1. Otherwise the
 * selected names are saved back to "partialList" for the next visit.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dorsabex.gongdi.halfstep.adapter.GlobalAuthorityAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.EditPermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.WithinTheProjectAuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.WithinTheProjectAuthorityPresenter;
import com.dorsabex.gongdi.halfstep.utils.GetJsonDataUtil;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

/**
 * 项目权限
 */

public class ProjectAuthorityActivity extends MvpBaseActivity<WithinTheProjectAuthorityContract.Presenter> implements WithinTheProjectAuthorityContract.View {

    @BindView(R.id.rvAuthorityName)
    RecyclerView rvAuthorityName;
    @BindView(R.id.etProjectName)
    TextView etProjectName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llName)
    LinearLayout llName;

    /**
     * Row adapter; it is built with mode 1 and the "internalTwo" store, and it shares
     * checkpointcategoryEntityList as its data.
     */
    GlobalAuthorityAdapter    globalAuthorityAdapter;
    /**
     * Permission groups shown in the list; permissions() and the non-edit save both read each
     * group's state and its items' states from here.
     */
    private List<EditPermissionsEntity> checkpointcategoryEntityList = new ArrayList<>();
    private ArrayList<EditPermissionsEntity> jsonBean = new ArrayList<EditPermissionsEntity>();
    private String JsonData;
    private int typeState;//typeState 为1表示为编辑项目权限
    private String projectId;
    /**
     * Names switched on with the switch; each change rewrites the "internal" store. It starts from
     * the saved names when initData finds any.
     */
    private List<String> checkNmeList = new ArrayList<>();
    /**
     * Non-empty names read from the "partialList" store; empty strings are skipped, so a stored
     * list holding only "" counts as nothing saved.
     */
    private List<String> internaSummaryList = new ArrayList<>();
    ListDataSave dataSave1;
    ListDataSave dataSave2;
    ListDataSave partialList;
    /**
     * Names collected from selected groups and items before saving or posting; permissions()
     * clears it first, but the non-edit save branch does not.
     */
    private List<String> list = new ArrayList<>();
    /**
     * List that only ever receives empty strings; it is written over the stores to blank them.
     */
    private List<String> stringList = new ArrayList<>();
    private LoginEntity   loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_authority;
    }

    @Override
    protected void initView() {
        // The title and action label are set the same way in both modes; typeState only decides
        // whether the name row is shown.
        tvTitle.setText("编辑项目权限");
        tvAdd.setText("完成");
        dataSave1 = new ListDataSave(mContext, "internal");
        dataSave2 = new ListDataSave(mContext, "internalTwo");
        partialList = new ListDataSave(mContext, "partialList");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Defaults to 0 when the extra is missing, which selects the save-locally path on "完成".
        typeState = getIntent().getIntExtra("typeState", 0);
        projectId = getIntent().getStringExtra("projectId");
        if (typeState == 1) {
            llName.setVisibility(View.VISIBLE);
        }
        globalAuthorityAdapter = new GlobalAuthorityAdapter(ProjectAuthorityActivity.this, checkpointcategoryEntityList, 1, dataSave2);
        rvAuthorityName.setLayoutManager(new LinearLayoutManager(ProjectAuthorityActivity.this));
        rvAuthorityName.setAdapter(globalAuthorityAdapter);
    }


    @Override
    protected void initData() {
        // Raw text of the ProjectAuthority.json asset; both parsers below read it as a JSON array.
        JsonData = new GetJsonDataUtil().getJson(ProjectAuthorityActivity.this, "ProjectAuthority.json");//获取assets目录下的json文件数据
        List<Object> dataList2 = partialList.getDataList("partialList");
        for (int i = 0; i < dataList2.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(dataList2.get(i)))) {
                internaSummaryList.add(String.valueOf(dataList2.get(i)));
            }
        }
        // When names were saved before, the list is built with those names pre-marked and they
        // seed checkNmeList; otherwise the plain asset list is shown.
        if (internaSummaryList.size() > 0) {
            jsonBean = parseDataAdd(JsonData, internaSummaryList);//用Gson 转成实体
            checkpointcategoryEntityList.addAll(jsonBean);
            // Passes the same list instance the field holds, so the changes made later through
            // getData() also change checkpointcategoryEntityList.
            globalAuthorityAdapter.setNewData(checkpointcategoryEntityList);
            globalAuthorityAdapter.notifyDataSetChanged();
            initDatc(internaSummaryList);
        } else {
            jsonBean = parseData(JsonData);//用Gson 转成实体
            checkpointcategoryEntityList.addAll(jsonBean);
            globalAuthorityAdapter.setNewData(checkpointcategoryEntityList);
            globalAuthorityAdapter.notifyDataSetChanged();
        }


        globalAuthorityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch image is looked up from the clicked view itself, so it is only found
                // when the click lands on ivFinish.
                ImageView ivFinish = view.findViewById(R.id.ivFinish);
                switch (view.getId()) {
                    case R.id.ivFinish:
                        String check = globalAuthorityAdapter.getData().get(position).getCheck();
                        // An empty check means the group is off: the tap adds its name, sets check
                        // to that name and shows the open switch.
                        if (TextUtils.isEmpty(check)) {//当check为空时
                            String checkNme = globalAuthorityAdapter.getData().get(position).getCheckNme();
                            checkNmeList.add(checkNme);
                            // removeDuplicate deduplicates checkNmeList itself and returns the
                            // same list, so the stored list and the field are one object.
                            List<String> stringList = removeDuplicate(checkNmeList);
                            dataSave1.setDataList("internal", stringList);
                            globalAuthorityAdapter.getData().get(position).setCheck(globalAuthorityAdapter.getData().get(position).getCheckNme());
                            ivFinish.setImageResource(R.mipmap.switch_open);
                            //点击改变内容
                            globalAuthorityAdapter.setTypeIntype(1, checkNme, position);
                            globalAuthorityAdapter.notifyDataSetChanged();
                        } else {
                            String checkNme = globalAuthorityAdapter.getData().get(position).getCheckNme();
                            // Walks backwards so that removing an entry does not shift the entries
                            // still to be checked; every copy of the name is removed.
                            for (int i = checkNmeList.size() - 1; i >= 0; i--) {
                                if (checkNmeList.get(i).equals(checkNme)) {
                                    checkNmeList.remove(i);
                                }
                            }
                            List<String> stringList = removeDuplicate(checkNmeList);
                            dataSave1.setDataList("internal", stringList);
                            globalAuthorityAdapter.getData().get(position).setCheck("");
                            ivFinish.setImageResource(R.mipmap.switch_close);
                            //点击改变内容
                            globalAuthorityAdapter.setTypeIntype(2, checkNme, position);
                            globalAuthorityAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

    }

    private void initDatc(List<String> internaSummaryList) {
        // Copies the saved names so that later taps add to or remove from the selections already
        // shown.
        checkNmeList.addAll(internaSummaryList);
    }


    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Appends another "" on each call and writes the list under both stores, which
                // leaves them holding only empty strings.
                stringList.add("");
                dataSave1.setDataList("internal", stringList);
                dataSave2.setDataList("internalTwo", stringList);
                finish();

                break;
            case R.id.tvAdd:
                // Edit mode posts the selection to the server; the other mode keeps it locally for
                // the next visit.
                if (typeState == 1) {
                    permissions();
                } else {
                    stringList.add("");
                    // This write is replaced two steps later by the collected list under the same
                    // key.
                    partialList.setDataList("partialList", stringList);
                    for (int i = 0; i < checkpointcategoryEntityList.size(); i++) {
                        Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + checkpointcategoryEntityList.get(i).isState() + "   " + checkpointcategoryEntityList.get(i).getName());
                        // A group name and each item name are added only when that entry's state
                        // is true, so a switched-on group can still carry unselected items.
                        if (checkpointcategoryEntityList.get(i).isState()) {
                            list.add(String.valueOf(checkpointcategoryEntityList.get(i).getCheckNme()));
                        }
                        //遍历item 里面的
                        List<EditPermissionsEntity.item> item1 = checkpointcategoryEntityList.get(i).getItem();
                        for (int j = 0; j < item1.size(); j++) {
                            Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + item1.get(j).isState() + "   " + item1.get(j).getName());
                            if (item1.get(j).isState()) {
                                list.add(String.valueOf(item1.get(j).getCheckNme()));
                            }

                        }
                    }
                    partialList.setDataList("partialList", list);
                    finish();
                }
                break;
        }
    }

    /**
     * 当点开编辑时，将有有的数据，填入其中进行展示
     *
     * @param result
     * @param stringList
     * @return
     */
    private static ArrayList<EditPermissionsEntity> parseDataAdd(String result, List<String> stringList) {
        Log.i("fekjlfld", "cfdcdcd:" + stringList.size());
        Log.i("fekjlfld", "ssssscfdcdcdddddd:" + stringList.toString());
        ArrayList<EditPermissionsEntity> detail = new ArrayList<EditPermissionsEntity>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                EditPermissionsEntity entity = gson.fromJson(data.optJSONObject(i).toString(), EditPermissionsEntity.class);
                List<EditPermissionsEntity.item> item1 = entity.getItem();
                for (int j = 0; j < stringList.size(); j++) {
                    Log.i("fekjlfld", "cfddddddcdcd5:" + stringList.get(j));
                    // Compares against every saved name, so a name saved twice repeats the marking
                    // and adds the rebuilt items twice.
                    if (entity.getCheckNme().equals(stringList.get(j))) {
                        entity.setCheck(stringList.get(j));
                        String s = stringList.get(j);
                        if (s.length() == 5) {
                            entity.setState(true);
                        }
                        List<EditPermissionsEntity.item> items = new ArrayList<>();
                        for (int k = 0; k < item1.size(); k++) {
                            Log.i("fekjlfld", "cfddddddcdcd6:" + item1.get(k).getCheckHome());
                            if (entity.getCheckNme().equals(item1.get(k).getCheckHome())) {
                                Log.i("fekjlfld", "cfddddddcdcd1:" + entity.getCheckNme());
                                Log.i("fekjlfld", "cfddddddcdcd2:" + stringList.get(j));
                                Log.i("fekjlfld", "cfddddddcdcd3:" + item1.get(k).getName());
                                Log.i("fekjlfld", "cfddddddcdcd4:" + item1.get(k).getCheckNme());
                                // Records whether this item's name was found among the saved
                                // names; it decides below whether to add an unselected copy.
                                String nameHome = null;

                                // Scans every saved name, not only the group's own entry, so item
                                // selection depends only on the item's name being saved somewhere.
                                for (String string : stringList) {
                                    if (string.equals(item1.get(k).getCheckNme())) {
                                        EditPermissionsEntity.item edit = new EditPermissionsEntity.item();
                                        edit.setCheck(stringList.get(j));
                                        edit.setName(item1.get(k).getName());
                                        edit.setCheckNme(item1.get(k).getCheckNme());
                                        edit.setCheckHome(stringList.get(j));
                                        edit.setState(true);
                                        items.add(edit);
                                        entity.setItem(items);
                                        Log.i("fekjlfld", "cfddddddcdcd9999:" + string);
                                        nameHome = string;
                                    }
                                    Log.i("fekjlfld", "cfddddddcdcd8888:" + string);
                                }
                                // nameHome only ever holds a string equal to this item's checkNme,
                                // so this adds the unselected copy exactly when no saved name
                                // matched.
                                if (nameHome == null || !nameHome.equals(item1.get(k).getCheckNme())) {
                                    EditPermissionsEntity.item edit = new EditPermissionsEntity.item();
                                    edit.setCheck("");
                                    edit.setName(item1.get(k).getName());
                                    edit.setCheckNme(item1.get(k).getCheckNme());
                                    edit.setState(false);
                                    items.add(edit);
                                    entity.setItem(items);
                                }
                            }
                        }

                    }
                }

                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Turns each object of the JSON array into a group with the values from the asset as they are,
     * and returns the groups read before any error.
     */
    public static ArrayList<EditPermissionsEntity> parseData(String result) {
        ArrayList<EditPermissionsEntity> detail = new ArrayList<EditPermissionsEntity>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                EditPermissionsEntity entity = gson.fromJson(data.optJSONObject(i).toString(), EditPermissionsEntity.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    @Override
    protected WithinTheProjectAuthorityContract.Presenter getPresenter() {
        return new WithinTheProjectAuthorityPresenter();
    }

    @Override
    public void postRole2project(Object object) {
        stringList.add("");
        dataSave1.setDataList("internal", stringList);
        dataSave2.setDataList("internalTwo", stringList);
        setResult(1);
        finish();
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

    @Override
    public void putRolerole2project(Object object) {

    }
    /**
     * 调权限接口
     */
    public void permissions() {
        list.clear();
        for (int i = 0; i < checkpointcategoryEntityList.size(); i++) {
            Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + checkpointcategoryEntityList.get(i).isState() + "   " + checkpointcategoryEntityList.get(i).getName());
            if (checkpointcategoryEntityList.get(i).isState()) {
                list.add(String.valueOf(checkpointcategoryEntityList.get(i).getCheckNme()));
            }
            //遍历item 里面的
            List<EditPermissionsEntity.item> item1 = checkpointcategoryEntityList.get(i).getItem();
            for (int j = 0; j < item1.size(); j++) {
                Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + item1.get(j).isState() + "   " + item1.get(j).getName());
                if (item1.get(j).isState()) {
                    list.add(String.valueOf(item1.get(j).getCheckNme()));
                }

            }
        }
        if (TextUtils.isEmpty(etProjectName.getText().toString())) {
            showToast("权限名称不能为空");
        } else {
            // Deduplicates list itself; for example ["a","b","a"] becomes the two names "a" and
            // "b" in HashSet order, not in the order they were selected.
            List<String> stringList = removeDuplicate(list);
            for (int i = 0; i < stringList.size(); i++) {
                Log.i("JKFJKDJKF", "FJDDLKJFKddddddddd:" + String.valueOf(stringList.get(i)));
            }

            PermissionsEntity permissionsEntity = new PermissionsEntity();
            permissionsEntity.setProject(Integer.parseInt(projectId));
            permissionsEntity.setName(etProjectName.getText().toString().trim());
            permissionsEntity.setAuthInfo(stringList);
            mPresenter.postRole2project(permissionsEntity, loginEntity.getAccess());
        }
    }
    /**
     * Clears the given list and refills it from a HashSet of its own contents, so duplicates go
     * and order is lost. The caller's list is changed in place and returned as the same object.
     */
    public static List<String> removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }
}
