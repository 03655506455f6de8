/*
 * Shows the category permissions from the bundled GlobalAuthority.json in a RecyclerView and lets
 * the user switch each one on or off. initView opens three ListDataSave stores and binds the
 * adapter. initData reads the identifiers saved under "globalList": when any exist it merges them
 * into the parsed categories and seeds checkNmeList, otherwise it shows the file as is. Each
 * switch tap edits checkNmeList and writes it to the "external" store at once, while Done rebuilds
 * "globalList" from the entities' state flags before closing.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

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
import com.dorsabex.gongdi.halfstep.adapter.GlobalAuthorityAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.EditPermissionsEntity;
import com.dorsabex.gongdi.halfstep.utils.GetJsonDataUtil;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * <pre>
 *     @desc    : 编辑全局权限界面
 * </pre>
 */
public class GlobalAuthorityActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.rvAuthorityName)
    RecyclerView rvAuthorityName;
    GlobalAuthorityAdapter globalAuthorityAdapter;
    /**
     * The same list is passed to the adapter at construction and through setNewData, so the rows
     * the taps read through getData() are these entities.
     */
    private List<EditPermissionsEntity> checkpointcategoryEntityList = new ArrayList<>();
    private String JsonData;
    private ArrayList<EditPermissionsEntity> jsonBean = new ArrayList<>();
    public ListDataSave dataSave1;
    public ListDataSave dataSave2;
    private ListDataSave globalList;

    /**
     * Identifiers currently switched on; seeded from the saved selection in initDatc and edited on
     * each switch tap.
     */
    private List<String> checkNmeList = new ArrayList<>();
    /**
     * Non-empty entries read back from the "globalList" store.
     */
    private List<String> internaSummaryList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * Collects the checkNme of every category and sub-item whose state is true when Done is
     * tapped.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_authority;
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑全局权限");
        tvAdd.setText("完成");
        // Three separately named stores; dataSave2 is also handed to the adapter.
        dataSave1 = new ListDataSave(mContext, "external");
        dataSave2 = new ListDataSave(mContext, "externalTwo");
        globalList = new ListDataSave(mContext, "globalList");
        globalAuthorityAdapter = new GlobalAuthorityAdapter(this, checkpointcategoryEntityList, 2, dataSave2);
        rvAuthorityName.setLayoutManager(new LinearLayoutManager(this));
        rvAuthorityName.setAdapter(globalAuthorityAdapter);
    }

    @Override
    protected void initData() {
        JsonData = new GetJsonDataUtil().getJson(this, "GlobalAuthority.json");//获取assets目录下的json文件数据
        List<Object> dataList2 = globalList.getDataList("globalList");
        Log.i("GJIRJLJDKFG","JFKLEJKFEC:"+dataList2.toString());
        // String.valueOf turns a null element into the text "null", so only empty strings are
        // skipped here.
        for (int i = 0; i < dataList2.size(); i++) {
            if (!TextUtils.isEmpty(String.valueOf(dataList2.get(i)))) {
                internaSummaryList.add(String.valueOf(dataList2.get(i)));
            }
        }

        // With saved identifiers, the categories are marked from them and checkNmeList starts from
        // the same values, so later taps edit the restored selection. With none, the JSON is shown
        // unmodified and checkNmeList starts empty.
        if(internaSummaryList.size()>0){
            jsonBean = parseDataAdd(JsonData,internaSummaryList);//解析数据
            checkpointcategoryEntityList.addAll(jsonBean);
            globalAuthorityAdapter.setNewData(checkpointcategoryEntityList);
            globalAuthorityAdapter.notifyDataSetChanged();
            initDatc(internaSummaryList);
        }else {
            jsonBean = parseData(JsonData);//解析数据
            checkpointcategoryEntityList.addAll(jsonBean);
            globalAuthorityAdapter.setNewData(checkpointcategoryEntityList);
            globalAuthorityAdapter.notifyDataSetChanged();
        }
        globalAuthorityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView ivFinish = view.findViewById(R.id.ivFinish);
                switch (view.getId()) {
                    case R.id.ivFinish:
                        String check1 = globalAuthorityAdapter.getData().get(position).getCheck();
                        // A non-empty check means the row is currently on, so this tap switches it
                        // off; an empty check takes the switch-on branch.
                        if (!TextUtils.isEmpty(check1)) {
                            String checkNme = globalAuthorityAdapter.getData().get(position).getCheckNme();
                            // Walks backwards so removing an index does not shift entries still to
                            // be visited; every occurrence is dropped, e.g. [A, B, A] with A gives
                            // [B].
                            for (int i = checkNmeList.size() - 1; i >= 0; i--) {
                                Log.i("FJEOJIFJEI","FKLEKFLE"+checkNme+"   "+checkNmeList.get(i));
                                if(checkNmeList.get(i).equals(checkNme)){
                                    checkNmeList.remove(i);
                                }
                            }
                            // removeDuplicate edits checkNmeList in place and returns it, so the
                            // saved list and checkNmeList are the same object.
                            List<String> stringList = removeDuplicate(checkNmeList);
                            dataSave1.setDataList("external", stringList);
                            // Clearing check makes the next tap on this row take the switch-on
                            // branch.
                            globalAuthorityAdapter.getData().get(position).setCheck("");
                            ivFinish.setImageResource(R.mipmap.switch_close);
                            globalAuthorityAdapter.setTypeIntype(2, checkNme, position);
                            globalAuthorityAdapter.notifyDataSetChanged();
                            Log.i("JFKLJKLDSJFKLDF", "FJEKJFKE:A  " + checkNmeList.size());
                        } else {
                            String checkNme = globalAuthorityAdapter.getData().get(position).getCheckNme();
                            // Adding may create a duplicate, which removeDuplicate collapses
                            // before saving.
                            checkNmeList.add(checkNme);
                            List<String> stringList = removeDuplicate(checkNmeList);
                            dataSave1.setDataList("external", stringList);
                            globalAuthorityAdapter.getData().get(position).setCheck(globalAuthorityAdapter.getData().get(position).getCheckNme());
                            ivFinish.setImageResource(R.mipmap.switch_open);
                            globalAuthorityAdapter.setTypeIntype(1, checkNme, position);
                            globalAuthorityAdapter.notifyDataSetChanged();
                            Log.i("JFKLJKLDSJFKLDF", "FJEKJFKE:B  " + checkNmeList.size());
                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }


    /**
     * Removes repeated strings from the given list itself while keeping first-seen order, then
     * returns that same list; e.g. [A, B, A, C] becomes [A, B, C]. LinkedHashSet keeps insertion
     * order, which gives that ordering.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;

    }


    private void initDatc(List<String> authInfo) {
        checkNmeList.addAll(authInfo);
    }

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd:
                // A single empty string is written under "globalList" first; the collected list
                // written below replaces it.
                stringList.add("");
                globalList.setDataList("globalList",stringList);
                // Both levels are read from the entities' isState flags, not from checkNmeList.
                for (int i = 0; i < checkpointcategoryEntityList.size(); i++) {
                    //外层大菜单列表
                    Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + checkpointcategoryEntityList.get(i).isState() + "   " + checkpointcategoryEntityList.get(i).getName());
                    if (checkpointcategoryEntityList.get(i).isState()) {
                        Log.i("FJELJFIEOJIOTGR", "FJILEJFI2:" + checkpointcategoryEntityList.get(i).isState() + "   " + checkpointcategoryEntityList.get(i).getName());
                        // String.valueOf stores a null checkNme as the text "null".
                        list.add(String.valueOf(checkpointcategoryEntityList.get(i).getCheckNme()));
                    }
                    //里层2级菜单列表
                    List<EditPermissionsEntity.item> item1 = checkpointcategoryEntityList.get(i).getItem();
                    for (int j = 0; j < item1.size(); j++) {
                        Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + item1.get(j).isState() + "   " + item1.get(j).getName());
                        if (item1.get(j).isState()) {
                            Log.i("FJELJFIEOJIOTGR", "FJILEJFI2:" + item1.get(j).isState() + "   " + item1.get(j).getName());
                            list.add(String.valueOf(item1.get(j).getCheckNme()));
                        }
                    }
                }

                Log.i("GJIRJLJDKFG","JFKLEJKFEB:"+list.toString());
                // initData reads these identifiers back on the next visit and passes them to
                // parseDataAdd.
                globalList.setDataList("globalList",list);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * @param result
     * @param stringList 解析json数据
     * @return
     */
    private static ArrayList<EditPermissionsEntity> parseDataAdd(String result,List<String> stringList) {
        // Parses the JSON array into entities and, for each entity whose checkNme appears in
        // stringList, sets check to that value and rebuilds its sub-items. Only children whose
        // checkHome equals the parent's checkNme are kept. A child whose own checkNme is stored
        // gets check and checkHome set to the parent value and state true; any other child gets an
        // empty check and state false. Example: parent A with children A1, A2 and stored [A, A1]
        // gives A1 on and A2 off.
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
                        Log.i("fekjlfld","cfddddddcdcd9999:"+stringList.get(j));
                        entity.setCheck(stringList.get(j));
                        //标识长度为5时设为选中状态
                        String checkValue = stringList.get(j);
                        // state is set only when the matched identifier is exactly five characters
                        // long; otherwise it keeps the value Gson read.
                        if (checkValue.length() == 5) {
                            entity.setState(true);
                        }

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
                                // If the child's checkNme occurs more than once in stringList, one
                                // checked copy is added per occurrence.
                                for (String stringss: stringList) {
                                    if(stringss.equals(item1.get(k).getCheckNme())){
                                        EditPermissionsEntity.item edit=new EditPermissionsEntity.item();
                                        edit.setCheck(stringList.get(j));
                                        edit.setName(item1.get(k).getName());
                                        edit.setCheckNme(item1.get(k).getCheckNme());
                                        edit.setCheckHome(stringList.get(j));
                                        edit.setState(true);
                                        items.add(edit);
                                        entity.setItem(items);
                                        Log.i("fekjlfld","cfddddddcdcd9999:"+stringss);
                                        checkNmee=stringss;
                                    }
                                    Log.i("fekjlfld","cfddddddcdcd8888:"+stringss);
                                }
                                // checkNmee stays null when no stored value matched, which adds
                                // the unchecked copy instead.
                                if(checkNmee==null || !checkNmee.equals(item1.get(k).getCheckNme())){
                                    EditPermissionsEntity.item edit=new EditPermissionsEntity.item();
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
                // Entities that matched no stored identifier are added unchanged.
                detail.add(entity);
            }
        } catch (Exception e) {
            // Any exception ends parsing; the entities added so far are still returned.
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * @param result 解析json数据
     * @return
     */
    public static ArrayList<EditPermissionsEntity> parseData(String result) {
        // Converts each JSON object of the array into an EditPermissionsEntity with Gson without
        // applying any saved selection. A parse error returns only the entries read before it.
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

}
