/*
 * Shows the category permissions from GlobalAuthority.json for editing and restores the selection
 * from the stores "ediTexternal" and "ediTexternalTwo". initView opens the stores with the
 * application context and binds the adapter. initData loads the JSON and calls getPermissions,
 * which merges the non-empty saved identifiers, marks the parsed categories and seeds
 * checkNmeList. Each switch tap edits checkNmeList and writes it back to "ediTexternal"
 * immediately, so the Done and back buttons only close the screen.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.GlobalAuthorityEditAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.EditPermissionsEntity;
import com.dorsabex.gongdi.halfstep.utils.GetJsonDataUtil;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * <pre>
 *     @desc    : 编辑全局权限界面
 * </pre>
 */
public class GlobalAuthorityEditActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rvAuthorityName)
    RecyclerView rvAuthorityName;
    GlobalAuthorityEditAdapter globalAuthorityEditAdapter;
    private List<EditPermissionsEntity> checkpointcategoryEntityList = new ArrayList<>();
    private String JsonData;
    private ArrayList<EditPermissionsEntity> jsonBean = new ArrayList<>();
    public ListDataSave dataSave1;
    public ListDataSave dataSave2;
    /**
     * Holds the application context, set in initView and used for both stores.
     */
    private Context mContext;
    private List<String> checkNmeList = new ArrayList<>();
    private List<String> internaSummaryList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_authority_edit;
    }

    @Override
    protected void initView() {
        // Must be set before the stores below are created, since they take this context.
        mContext=GlobalAuthorityEditActivity.this.getApplicationContext();
        tvTitle.setText("编辑全局权限");
        tvAdd.setText("完成");
        // These store names differ from the ones in GlobalAuthorityActivity, so the two screens
        // keep separate saved selections.
        dataSave1 = new ListDataSave(mContext, "ediTexternal");
        dataSave2 = new ListDataSave(mContext, "ediTexternalTwo");
        globalAuthorityEditAdapter = new GlobalAuthorityEditAdapter(this, checkpointcategoryEntityList, 2, dataSave2);
        rvAuthorityName.setLayoutManager(new LinearLayoutManager(this));
        rvAuthorityName.setAdapter(globalAuthorityEditAdapter);

    }


    @Override
    protected void initData() {
        // JsonData must be loaded before getPermissions parses it.
        JsonData = new GetJsonDataUtil().getJson(this, "GlobalAuthority.json");//获取assets目录下的json文件数据

        getPermissions();
        globalAuthorityEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView ivFinish = view.findViewById(R.id.ivFinish);
                switch (view.getId()) {
                    case R.id.ivFinish:
                        String check1 = globalAuthorityEditAdapter.getData().get(position).getCheck();
                        // A non-empty check means the row is on, so the tap switches it off;
                        // otherwise it switches it on.
                        if (!TextUtils.isEmpty(check1)) {
                            String checkNme = globalAuthorityEditAdapter.getData().get(position).getCheckNme();
                            // Backwards iteration keeps removals from shifting unvisited indices,
                            // so every copy of checkNme is removed.
                            for (int i = checkNmeList.size() - 1; i >= 0; i--) {
                                if(checkNmeList.get(i).equals(checkNme)){
                                    checkNmeList.remove(i);
                                }
                            }
                            // The list is saved as is, without de-duplication.
                            dataSave1.setDataList("ediTexternal", checkNmeList);
                            globalAuthorityEditAdapter.getData().get(position).setCheck("");
                            ivFinish.setImageResource(R.mipmap.switch_close);
                            globalAuthorityEditAdapter.setTypeIntype(2, checkNme, position);
                            globalAuthorityEditAdapter.notifyDataSetChanged();
                        } else {
                            String checkNme = globalAuthorityEditAdapter.getData().get(position).getCheckNme();
                            checkNmeList.add(checkNme);
                            dataSave1.setDataList("ediTexternal", checkNmeList);
                            globalAuthorityEditAdapter.getData().get(position).setCheck(globalAuthorityEditAdapter.getData().get(position).getCheckNme());
                            ivFinish.setImageResource(R.mipmap.switch_open);
                            globalAuthorityEditAdapter.setTypeIntype(1, checkNme, position);
                            globalAuthorityEditAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }

    public void getPermissions() {

        // Resets the displayed list and the parsed result; internaSummaryList and checkNmeList are
        // not cleared here.
        checkpointcategoryEntityList.clear();
        jsonBean.clear();
        List<Object> dataList1 = dataSave1.getDataList("ediTexternal");
        List<Object> dataList2 = dataSave2.getDataList("ediTexternalTwo");
        Log.i("JIRJIFJR","DMSLKKMLFAAA:"+dataSave1.getDataList("ediTexternal").toString());
        Log.i("JIRJIFJR","DMSLKKMLFBBB:"+dataSave2.getDataList("ediTexternalTwo").toString());
        // Entries from both stores are concatenated, first store first, so a value present in both
        // appears twice. A null element becomes "null" through String.valueOf, so only empty
        // strings are skipped.
        for (int i = 0; i < dataList1.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(dataList1.get(i)))) {
                internaSummaryList.add(String.valueOf(dataList1.get(i)));
            }
        }
        for (int i = 0; i < dataList2.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(dataList2.get(i)))) {
                internaSummaryList.add(String.valueOf(dataList2.get(i)));
            }
        }
        Log.i("FJKLDKFSDF","FJDJKLSJF:"+internaSummaryList.toString());
        jsonBean = parseData(JsonData, internaSummaryList);//解析数据
        checkpointcategoryEntityList.addAll(jsonBean);
        globalAuthorityEditAdapter.setNewData(checkpointcategoryEntityList);
        globalAuthorityEditAdapter.notifyDataSetChanged();
        // checkNmeList starts from the restored selection, so taps add to or remove from what was
        // saved.
        initDatc(internaSummaryList);
    }

    private void initDatc(List<String> authInfo) {
        checkNmeList.addAll(authInfo);
    }

    /**
     * @param result
     * @param stringList 解析json数据
     * @return
     */
    private static ArrayList<EditPermissionsEntity> parseData(String result, List<String> stringList) {
        // Matches entities and sub-items the same way as parseDataAdd in GlobalAuthorityActivity,
        // but sets no state or checkHome on rebuilt items and has no length rule for the parent.
        // Children whose checkHome equals the parent are kept: checked with the parent's value
        // when their own checkNme is stored, else given an empty check. Example: parent A with
        // children A1, A2 and stored [A, A2] gives A1 empty and A2 checked with A.
        Log.i("fekjlfld","cfdcdcd:"+stringList.size());
        Log.i("fekjlfld","ssssscfdcdcdddddd:"+stringList.toString());
        ArrayList<EditPermissionsEntity> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {//对比存储的数据
                EditPermissionsEntity entity = gson.fromJson(data.optJSONObject(i).toString(), EditPermissionsEntity.class);
                List<EditPermissionsEntity.item> item1 = entity.getItem();
                for (int j = 0; j < stringList.size(); j++) {//对比存储的数据
                    Log.i("fekjlfld","cfddddddcdcd5:"+stringList.get(j));
                    if(entity.getCheckNme().equals(stringList.get(j))){
                        entity.setCheck(stringList.get(j));
                        // A fresh list per match; if no child has checkHome equal to the parent,
                        // setItem is never called and the parsed items stay.
                        List<EditPermissionsEntity.item> items = new ArrayList<>();
                        for (int k = 0; k < item1.size(); k++) {//对比存储的数据
                            Log.i("fekjlfld","cfddddddcdcd6:"+item1.get(k).getCheckHome());
                            if (entity.getCheckNme().equals(item1.get(k).getCheckHome())) {
                                Log.i("fekjlfld","cfddddddcdcd1:"+entity.getCheckNme());
                                Log.i("fekjlfld","cfddddddcdcd2:"+stringList.get(j));
                                Log.i("fekjlfld","cfddddddcdcd3:"+item1.get(k).getName());
                                Log.i("fekjlfld","cfddddddcdcd4:"+item1.get(k).getCheckNme());
                                String checkNmee=null;
                                for (String stringss: stringList) {
                                    if(stringss.equals(item1.get(k).getCheckNme())){
                                        EditPermissionsEntity.item edit=new EditPermissionsEntity.item();
                                        edit.setCheck(stringList.get(j));
                                        edit.setName(item1.get(k).getName());
                                        edit.setCheckNme(item1.get(k).getCheckNme());
                                        items.add(edit);
                                        entity.setItem(items);
                                        Log.i("fekjlfld","cfddddddcdcd9999:"+stringss);
                                        checkNmee=stringss;
                                    }
                                    Log.i("fekjlfld","cfddddddcdcd8888:"+stringss);
                                }
                                // checkNmee stays null when no stored value matched the child,
                                // which adds the unchecked copy.
                                if(checkNmee==null || !checkNmee.equals(item1.get(k).getCheckNme())){
                                    EditPermissionsEntity.item edit=new EditPermissionsEntity.item();
                                    edit.setCheck("");
                                    edit.setName(item1.get(k).getName());
                                    edit.setCheckNme(item1.get(k).getCheckNme());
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
            // Any exception ends parsing; the entities gathered so far are still returned.
            e.printStackTrace();
        }
        return detail;
    }



    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Selections are already saved on each tap, so Done only closes the screen.
            case R.id.tvAdd:
                finish();
                break;
            default:
                break;
        }
    }
}
