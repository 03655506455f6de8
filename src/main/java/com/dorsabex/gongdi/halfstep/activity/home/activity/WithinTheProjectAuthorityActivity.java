/*
 * Shows a project's permission list as rows with on/off switches and saves the names of
 * switched-on rows under two ListDataSave keys. initView wires the adapter to
 * checkpointcategoryEntityList. initData then builds that list from the ProjectAuthority.json
 * text. If any names were saved before, parseDataAdd marks those rows and their children;
 * otherwise parseData returns the rows as written. checkNmeList starts as the merged saved names
 * (initDatc), and each switch tap edits it and rewrites the whole list to the "internal" key, so
 * nothing is left to save when the screen closes.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.List;

import org.json.JSONArray;

/**
 * 项目内权限设置
 */
public class WithinTheProjectAuthorityActivity extends MvpBaseActivity<WithinTheProjectAuthorityContract.Presenter> implements WithinTheProjectAuthorityContract.View {

    @BindView(R.id.etProjectName)
    EditText etProjectName;
    @BindView(R.id.rvAuthorityName)
    RecyclerView rvAuthorityName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    private String projectId;
    private LoginEntity loginEntity;
    GlobalAuthorityAdapter globalAuthorityAdapter;
    /**
     * The same list object is passed to the adapter's constructor and later to setNewData, so rows
     * added here are the rows the RecyclerView shows.
     */
    private List<EditPermissionsEntity> checkpointcategoryEntityList = new ArrayList<>();
    private String JsonData;
    private ArrayList<EditPermissionsEntity> jsonBean = new ArrayList<>();
    /**
     * dataSave1 is the only store this class writes (key "internal"); dataSave2 ("internalTwo") is
     * only read here and is also handed to the adapter.
     */
    public ListDataSave dataSave1;
    public ListDataSave dataSave2;
    /**
     * Names of the rows that are currently switched on; initDatc seeds it and every switch tap
     * replaces the "internal" entry with its full contents.
     */
    private List<String> checkNmeList = new ArrayList<>();
    /**
     * Non-empty saved names from both stores, "internal" first, then "internalTwo"; duplicates are
     * kept here and removed only when copied into checkNmeList.
     */
    private List<String> internaSummaryList = new ArrayList<>();

    public WithinTheProjectAuthorityActivity() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_within_the_project_authority;
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑项目权限");
        tvAdd.setText("完成");
        // May be null when the intent has no "projectId" extra; initData then skips the presenter
        // request.
        projectId = getIntent().getStringExtra("projectId");
        dataSave1 = new ListDataSave(mContext, "internal");
        dataSave2 = new ListDataSave(mContext, "internalTwo");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        globalAuthorityAdapter = new GlobalAuthorityAdapter(this, checkpointcategoryEntityList,
                1,dataSave2);
        rvAuthorityName.setLayoutManager(new LinearLayoutManager(this));
        rvAuthorityName.setAdapter(globalAuthorityAdapter);
    }

    @Override
    protected void initData() {
        // The JSON text is read before anything else because both parse branches below need it.
        JsonData = new GetJsonDataUtil().getJson(this, "ProjectAuthority.json");
        // The role request is sent only with a project id and a stored login, since both values
        // are its arguments.
        if (!TextUtils.isEmpty(projectId) && loginEntity != null) {
            mPresenter.getRole2project(projectId, loginEntity.getAccess());
        }
        // Each saved entry is turned into a string, and blank entries are dropped.
        List<Object> listItem1 = dataSave1.getDataList("internal");
        List<Object> listItem2 = dataSave2.getDataList("internalTwo");
        for (int i = 0; i < listItem1.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(listItem1.get(i)))) {
                internaSummaryList.add(String.valueOf(listItem1.get(i)));
            }
        }
        for (int i = 0; i < listItem2.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(listItem2.get(i)))) {
                internaSummaryList.add(String.valueOf(listItem2.get(i)));
            }
        }
        // With saved names, rows are marked from them; with none, the JSON rows are shown as
        // written, so every switch starts off unless the JSON itself sets check.
        if (internaSummaryList.size() > 0) {
            jsonBean = parseDataAdd(JsonData,internaSummaryList);
            checkpointcategoryEntityList.addAll(jsonBean);
            globalAuthorityAdapter.setNewData(checkpointcategoryEntityList);
            globalAuthorityAdapter.notifyDataSetChanged();
            // checkNmeList is seeded only when saved names exist; otherwise it starts empty and
            // only taps fill it.
            initDatc(internaSummaryList);
        } else {
            jsonBean = parseData(JsonData);
            checkpointcategoryEntityList.addAll(jsonBean);
            globalAuthorityAdapter.setNewData(checkpointcategoryEntityList);
            globalAuthorityAdapter.notifyDataSetChanged();
        }
        globalAuthorityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped view is the switch image itself, so it can be redrawn directly
                // without rebinding the row.
                ImageView ivFinish = view.findViewById(R.id.ivFinish);
                switch (view.getId()) {
                    case R.id.ivFinish:
                        String check = globalAuthorityAdapter.getData().get(position).getCheck();
                        // A non-empty check marks a row as on, so this branch switches it off; an
                        // empty check switches it on.
                        if (!TextUtils.isEmpty(check)) {
                            String checkNme = globalAuthorityAdapter.getData().get(position).getCheckNme();
                            // The loop walks backwards so that removing an entry does not shift
                            // the entries still to be visited, and every copy of the name is
                            // removed.
                            for (int i = checkNmeList.size() - 1; i >= 0; i--) {
                                if (checkNmeList.get(i).equals(checkNme)) {
                                    checkNmeList.remove(i);
                                }
                            }
                            dataSave1.setDataList("internal", checkNmeList);
                            // Clearing check is what marks the row as off for the next tap;
                            // setTypeIntype receives 2 here and 1 in the branch that switches a
                            // row on.
                            globalAuthorityAdapter.getData().get(position).setCheck("");
                            ivFinish.setImageResource(R.mipmap.switch_close);
                            globalAuthorityAdapter.setTypeIntype(2, checkNme, position);
                            globalAuthorityAdapter.notifyDataSetChanged();
                        } else {
                            String checkNme = globalAuthorityAdapter.getData().get(position).getCheckNme();
                            // Turning a row on appends its name unless it is already in the list.
                            if (!checkNmeList.contains(checkNme)) {
                                checkNmeList.add(checkNme);
                            }
                            dataSave1.setDataList("internal", checkNmeList);
                            // A row that is on stores its own name in check, which makes check
                            // non-empty.
                            globalAuthorityAdapter.getData().get(position).setCheck(globalAuthorityAdapter.getData().get(position).getCheckNme());
                            ivFinish.setImageResource(R.mipmap.switch_open);
                            globalAuthorityAdapter.setTypeIntype(1, checkNme, position);
                            globalAuthorityAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Copies the saved names into checkNmeList without duplicates; for example, ["A", "B", "A"]
     * becomes ["A", "B"].
     */
    private void initDatc(List<String> authInfo) {
        for (String name : authInfo) {
            if (!checkNmeList.contains(name)) {
                checkNmeList.add(name);
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // "完成" only closes the screen, because each switch tap has already written
            // checkNmeList to "internal".
            case R.id.tvAdd:
                finish();
                break;
        }
    }


    /**
     * 判断解析每一项的细节
     */
    private static ArrayList<EditPermissionsEntity> parseDataAdd(String result, List<String> stringList) {//Gson 解析
        // Parses each JSON object into an entity. For every saved name equal to the entity's
        // checkNme, it sets check to that name and rebuilds the children. Only children whose
        // checkHome equals the parent's checkNme go into the rebuilt list. A child whose own
        // checkNme is also a saved name gets check set to the parent's name; the others get an
        // empty check. Example: saved ["A", "A1"], and parent "A" has children A1 and A2 with
        // checkHome "A". The result is parent check "A", A1 check "A" and A2 check "".
        ArrayList<EditPermissionsEntity> detail = new ArrayList<EditPermissionsEntity>();
        Log.i("fekjlfld", "cfdcdcd:" + stringList.size());
        Log.i("fekjlfld", "ssssscfdcdcdddddd:" + stringList.toString());
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {

                EditPermissionsEntity entity = gson.fromJson(data.optJSONObject(i).toString(), EditPermissionsEntity.class);
                List<EditPermissionsEntity.item> item1 = entity.getItem();
                for (int j = 0; j < stringList.size(); j++) {
                    Log.i("fekjlfld", "cfddddddcdcd5:" + stringList.get(j));
                    // If a parent's name appears twice in the saved list, this block runs twice
                    // and builds a fresh items list each time, so the result is the same. If no
                    // child matches, setItem is never called and the parsed children stay as they
                    // were.
                    if (entity.getCheckNme().equals(stringList.get(j))) {
                        entity.setCheck(stringList.get(j));
                        List<EditPermissionsEntity.item> items = new ArrayList<>();
                        for (int k = 0; k < item1.size(); k++) {
                            Log.i("fekjlfld", "cfddddddcdcd6:" + item1.get(k).getCheckHome());
                            if (entity.getCheckNme().equals(item1.get(k).getCheckHome())) {
                                Log.i("fekjlfld", "cfddddddcdcd1:" + entity.getCheckNme());
                                Log.i("fekjlfld", "cfddddddcdcd2:" + stringList.get(j));
                                Log.i("fekjlfld", "cfddddddcdcd3:" + item1.get(k).getName());
                                Log.i("fekjlfld", "cfddddddcdcd4:" + item1.get(k).getCheckNme());
                                String nameHome = null;
                                // The first listed name equal to the child's checkNme adds one
                                // copy, so a repeated name still gives a single child.
                                for (String perm : stringList) {
                                    if (perm.equals(item1.get(k).getCheckNme())) {
                                        EditPermissionsEntity.item edit = new EditPermissionsEntity.item();
                                        edit.setCheck(stringList.get(j));
                                        edit.setName(item1.get(k).getName());
                                        edit.setCheckNme(item1.get(k).getCheckNme());
                                        items.add(edit);
                                        entity.setItem(items);
                                        Log.i("fekjlfld", "cfddddddcdcd9999:" + perm);
                                        nameHome = perm;
                                        break;
                                    }
                                    Log.i("fekjlfld", "cfddddddcdcd8888:" + perm);
                                }
                                // nameHome is set only when a matching saved name was found, and
                                // it then equals the child's checkNme, so the unchecked copy below
                                // is skipped.
                                if (nameHome != null) {
                                    if (nameHome.equals(item1.get(k).getCheckNme())) {
                                        continue;
                                    }
                                }
                                EditPermissionsEntity.item edit = new EditPermissionsEntity.item();
                                edit.setCheck("");
                                edit.setName(item1.get(k).getName());
                                edit.setCheckNme(item1.get(k).getCheckNme());
                                items.add(edit);
                                entity.setItem(items);
                            }
                        }
                    }
                }
                // A parent with no saved name is added as parsed, without touching its check or
                // children.
                detail.add(entity);
            }
        } catch (Exception e) {
            // Any failure, including a null checkNme, stops parsing, and the entities built so far
            // are returned; the list is empty if the JSON text does not parse.
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 写解析规则
     */
    public static ArrayList<EditPermissionsEntity> parseData(String result) {//Gson 解析
        // Converts each JSON array element into an EditPermissionsEntity with no changes; a parse
        // error returns the entities read before it.
        ArrayList<EditPermissionsEntity> detail = new ArrayList<>();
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

    }

    @Override
    public void getRole2project(List<PermissionsEntity> result) {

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

}
