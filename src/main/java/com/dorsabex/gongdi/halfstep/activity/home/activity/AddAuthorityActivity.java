/*
 * Edits a role's permission set by merging the non-empty codes held in the globalList and
 * partialList ListDataSave stores and sending them through the AuthorityContract presenter, either
 * as a new role when type is 1 or as an update to role id otherwise. When type is 2 the role is
 * loaded first: its name fills the text field and its codes are split back into the two stores by
 * their first character. Every exit path (back button, a successful post or put, and onDestroy)
 * overwrites the stores with lists of empty strings, which the merge loops skip.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.EditPermissionsEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.PermissionsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.AuthorityContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.AuthorityPersenter;
import com.dorsabex.gongdi.halfstep.utils.GetJsonDataUtil;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * 权限编辑页面
 */
public class AddAuthorityActivity extends MvpBaseActivity<AuthorityContract.Presenter> implements AuthorityContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.etAuthorityName)
    EditText etAuthorityName;
    /**
     * Login data read from preferences under "LOGIN"; its organization goes into each request body
     * and its access value is passed with every presenter call.
     */
    private LoginEntity loginEntity;
    /**
     * Working buffer rebuilt on each submit: cleared, filled with the non-empty entries of both
     * stores, then deduplicated in place.
     */
    private List<String> list = new ArrayList<>();
    private ListDataSave globalList;
    private ListDataSave partialList;
    /**
     * Role id from the intent, defaulting to 0; used to load the role when type is 2 and to
     * address the update in putPermissions.
     */
    private int id;
    /**
     * Mode from the intent: 1 creates a role on submit, any other value sends an update, and only
     * 2 loads the existing role first.
     */
    private int type;
    /**
     * Reset payload written to the stores; it only ever receives empty strings, which both merge
     * loops drop with TextUtils.isEmpty.
     */
    private List<String> stringLists = new ArrayList<>();
    ListDataSave dataSave1;
    ListDataSave dataSave2;
    ListDataSave dataSave3;
    ListDataSave dataSave4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_authority;
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑权限");
        tvAdd.setText("完成");
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        //内部
        dataSave1 = new ListDataSave(mContext, "internal");
        //外部
        dataSave2 = new ListDataSave(mContext, "external");
        //内部二级
        dataSave3 = new ListDataSave(mContext, "internalTwo");
        //外部二级
        dataSave4 = new ListDataSave(mContext, "externalTwo");

        //全局权限存储
        globalList = new ListDataSave(mContext, "globalList");
        //局部权限存储
        partialList = new ListDataSave(mContext, "partialList");


    }

    @Override
    protected void initData() {
        //编辑权限
        if (type == 2) {
            // JsonData must be loaded before the request, because the getRolerole2org callback
            // passes it to parseData.
            JsonData = new GetJsonDataUtil().getJson(this, "GlobalAuthority.json");
            mPresenter.getRolerole2org(id, loginEntity.getAccess());
        }


    }

    /**
     * The external and internal buttons use plain startActivity, so no result comes back here; the
     * submit step reads the stores instead.
     */
    @OnClick({R.id.ivBack, R.id.tvAdd, R.id.tvExternal, R.id.tvInternal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Clears the two selection stores before leaving, so discarded choices are not
                // picked up by a later merge.
                stringLists.add("");
                globalList.setDataList("globalList",stringLists);
                partialList.setDataList("partialList",stringLists);
                finish();
                break;
            case R.id.tvAdd:
                if (type == 1) {
                    permissions();
                } else {
                    putPermissions();
                }
                break;
            case R.id.tvExternal:
                startActivity(new Intent(mContext, ProjectAuthorityActivity.class));
                break;
            case R.id.tvInternal:
                startActivity(new Intent(mContext, GlobalAuthorityActivity.class));
                break;
        }
    }


    public void permissions() {
        list.clear();
        // Entries come back as Objects and are converted with String.valueOf; empty placeholders
        // from the reset paths are dropped, e.g. stores [""] and ["", "x"] give list ["x"].
        List<Object> list1 = globalList.getDataList("globalList");
        List<Object> list2 = partialList.getDataList("partialList");

        for (int i = 0; i < list1.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(list1.get(i)))) {
                list.add(String.valueOf(list1.get(i)));
                Log.i("JKFJKDJKF", "FJDDLKJFK1:" + list1.get(i));
            }
        }

        for (int i = 0; i < list2.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(list2.get(i)))) {
                list.add(String.valueOf(list2.get(i)));
                Log.i("JKFJKDJKF", "FJDDLKJFK1:" + list2.get(i));
            }
        }

        PermissionsEntity entity = new PermissionsEntity();
        entity.setOrganization(loginEntity.getOrganization());
        entity.setName(etAuthorityName.getText().toString().trim());
        // Global entries are added first, so a code present in both stores keeps its global
        // position after deduplication.
        List<String> temp = removeDuplicate(list);
        Log.i("JKFJKDJKFsssss", "cccccccc2  :" + temp.toString());
        entity.setAuthInfo(temp);
        // Success arrives in postRole2org, which resets the stores and finishes with result 1.
        mPresenter.postRole2org(entity, loginEntity.getAccess());


    }

    /**
     * Same merge as permissions(), but the result is sent as an update of role id; success arrives
     * in putRolerole2org.
     */
    public void putPermissions() {
        list.clear();
        PermissionsEntity entity = new PermissionsEntity();
        entity.setOrganization(loginEntity.getOrganization());
        entity.setName(etAuthorityName.getText().toString().trim());
        List<Object> list1 = globalList.getDataList("globalList");
        List<Object> list2 = partialList.getDataList("partialList");
        Log.i("GJIRJLJDKFG", "JFKLEJKFEA1:" + list1.toString());
        Log.i("GJIRJLJDKFG", "JFKLEJKFEA2:" + list2.toString());
        for (int i = 0; i < list1.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(list1.get(i)))) {
                list.add(String.valueOf(list1.get(i)));
                Log.i("JKFJKDJKF", "FJDDLKJFK1:" + list1.get(i));
            }
        }

        for (int i = 0; i < list2.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(list2.get(i)))) {
                list.add(String.valueOf(list2.get(i)));
                Log.i("JKFJKDJKF", "FJDDLKJFK1:" + list2.get(i));
            }
        }

        for (int i = 0; i < list.size(); i++) {
            Log.i("JKFJKDJKFsssss", "ccccccccddddd1  :" + String.valueOf(list.get(i)));
        }

        List<String> temp = removeDuplicate(list);
        for (int i = 0; i < temp.size(); i++) {
            Log.i("JKFJKDJKFsssss", "ccccccccddddd2   :" + String.valueOf(temp.get(i)));
        }

        Log.i("GJIRJLJDKFG", "JFKLEJKFEA3:" + temp.toString());

        entity.setAuthInfo(temp);
        mPresenter.putRolerole2org(id, entity, loginEntity.getAccess());
    }

    /**
     * Deduplicates in place through a LinkedHashSet, keeping first occurrences in order, e.g. [a,
     * b, a] becomes [a, b]; the same list object is returned, so the caller's field is modified
     * too.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @Override
    protected AuthorityContract.Presenter getPresenter() {
        return new AuthorityPersenter();
    }

    @Override
    public void getRole2org(List<PermissionsEntity> permissionsEntities) {

    }

    @Override
    public void postRole2org(Object permissionsEntity) {
        // Successful create: all six stores are reset, including the four detail stores that this
        // class otherwise never writes, and result code 1 is returned to the starting activity.
        stringLists.add("");
        dataSave1.setDataList("internal",stringLists);
        dataSave2.setDataList("external",stringLists);
        dataSave3.setDataList("internalTwo",stringLists);
        dataSave4.setDataList("externalTwo",stringLists);

        globalList.setDataList("globalList",stringLists);
        partialList.setDataList("partialList",stringLists);
        setResult(1);
        finish();
    }

    private List<String> editInternList = new ArrayList<>();
    private List<String> editInternTwoList = new ArrayList<>();
    private List<String> editExterList = new ArrayList<>();
    private List<String> editExterTWOList = new ArrayList<>();
    private String JsonData;
    private ArrayList<EditPermissionsEntity> jsonBean = new ArrayList<>();

    @Override
    public void getRolerole2org(PermissionsEntity permissionsEntity) {
        // Only the two lists used below are cleared. Each match rewrites its whole store with the
        // list so far, so after the loop partialList holds every code starting with 1 and
        // globalList every code starting with 2; other codes are ignored, and if no code matches,
        // a store keeps its earlier contents.
        editExterList.clear();
        editInternTwoList.clear();
        etAuthorityName.setText(permissionsEntity.getName());
        jsonBean = parseData(JsonData, permissionsEntity.getAuthInfo());
        for (int i = 0; i < permissionsEntity.getAuthInfo().size(); i++) {
            String authinfo = permissionsEntity.getAuthInfo().get(i);
            // Each code must be non-empty, since substring(0, 1) needs a first character.
            int length = authinfo.length();
            String firstChar = authinfo.substring(0, 1);
            Log.i("PPPPPAUTHINFO", "F:" + length + "    " + firstChar);
            if ("1".equals(firstChar)) {
                editExterList.add(permissionsEntity.getAuthInfo().get(i));
                partialList.setDataList("partialList", editExterList);
            } else if ("2".equals(firstChar)) {
                editInternTwoList.add(permissionsEntity.getAuthInfo().get(i));
                globalList.setDataList("globalList", editInternTwoList);
            }
        }
    }

    @Override
    public void deleteRoleRole2org(Object permissionsEntity) {

    }

    @Override
    public void putRolerole2org(Object permissionsEntity) {
        // Successful update: same reset and result code 1 as after a create.
        stringLists.add("");
        dataSave1.setDataList("internal",stringLists);
        dataSave2.setDataList("external",stringLists);
        dataSave3.setDataList("internalTwo",stringLists);
        dataSave4.setDataList("externalTwo",stringLists);
        globalList.setDataList("globalList",stringLists);
        partialList.setDataList("partialList",stringLists);
        setResult(1);
        finish();
    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntities) {

    }

    @Override
    public void getRolerole2project(PermissionsEntity permissionsEntity) {

    }

    @Override
    public void deleteRoleRole2project(Object permissionsEntity) {

    }

    /*
     *   Gson解析
     * */
    public static ArrayList<EditPermissionsEntity> parseData(String result, List<String> stringsList) {//Gson 解析
        // Parses result as a JSON array of EditPermissionsEntity objects. For each object whose
        // checkNme equals a code in stringsList, check is set to that code and its items are
        // replaced by copies of only those items whose checkHome equals the object's checkNme,
        // each marked with the code. Objects without a match are added unchanged.
        Log.i("fekjlfld", "cfdcdcd:" + stringsList.size());
        ArrayList<EditPermissionsEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                EditPermissionsEntity entity = gson.fromJson(data.optJSONObject(i).toString(), EditPermissionsEntity.class);
                List<EditPermissionsEntity.item> item1 = entity.getItem();
                for (int j = 0; j < stringsList.size(); j++) {
                    if (entity.getCheckNme().equals(stringsList.get(j))) {
                        Log.i("fekjlfld", "cfddddddcdcd0:" + stringsList.get(j));
                        entity.setCheck(stringsList.get(j));
                        List<EditPermissionsEntity.item> item2 = new ArrayList<>();
                        for (int k = 0; k < item1.size(); k++) {
                            if (entity.getCheckNme().equals(item1.get(k).getCheckHome())) {
                                Log.i("fekjlfld", "cfddddddcdcd1:" + entity.getCheckNme());
                                Log.i("fekjlfld", "cfddddddcdcd2:" + stringsList.get(j));
                                Log.i("fekjlfld", "cfddddddcdcd3:" + item1.get(k).getName());
                                Log.i("fekjlfld", "cfddddddcdcd4:" + item1.get(k).getCheckNme());
                                EditPermissionsEntity.item item3 = new EditPermissionsEntity.item();
                                item3.setCheck(stringsList.get(j));
                                item3.setName(item1.get(k).getName());
                                item3.setCheckNme(item1.get(k).getCheckNme());
                                item2.add(item3);

                                // Runs after every qualifying item, but item2 is the same list
                                // each time, so only its final contents matter; if no item
                                // qualifies, the parsed items stay.
                                entity.setItem(item2);
                            }
                        }
                    }
                }
                detail.add(entity);
            }


        } catch (Exception e) {
            // Any parse error is swallowed, so the returned list holds only the objects added
            // before the failure.
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets every store again, which covers exits such as the system back button that bypass
        // the ivBack case; after a successful submit this repeats the reset already done.
        stringLists.add("");
        dataSave1.setDataList("internal",stringLists);
        dataSave2.setDataList("external",stringLists);
        dataSave3.setDataList("internalTwo",stringLists);
        dataSave4.setDataList("externalTwo",stringLists);

        globalList.setDataList("globalList",stringLists);
        partialList.setDataList("partialList",stringLists);
    }
}
