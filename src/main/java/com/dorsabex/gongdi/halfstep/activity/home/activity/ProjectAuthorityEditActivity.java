/*
 * Lets the user edit the permission set of one project role. A local JSON tree of permission
 * categories and their items is read from assets. When typeState is 1, the role's saved codes are
 * fetched through the presenter, and getRolerole2project marks the matching categories and items
 * via parseData before handing them to the adapter. Switch taps on a category add or remove its
 * code in checkNmeList, which is mirrored into the "internal" ListDataSave store. The finish
 * button collects every category and item whose state is true, drops duplicates and submits them;
 * the success callback resets both stores and closes with result 1.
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
import com.dorsabex.gongdi.halfstep.adapter.ProjectAuthrityEditAdapter;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * 编辑项目权限
 */
public class ProjectAuthorityEditActivity extends MvpBaseActivity<WithinTheProjectAuthorityContract.Presenter>
        implements WithinTheProjectAuthorityContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.etProjectName)
    TextView etProjectName;
    @BindView(R.id.rvAuthorityName)
    RecyclerView rvAuthorityName;
    @BindView(R.id.llName)
    LinearLayout llName;
    /**
     * Mode passed in by the caller: only 1 loads the role's current permissions and submits
     * changes, and any other value makes the finish button just close the screen.
     */
    private int typeState;
    private LoginEntity loginEntity;
    private String projectId;
    private int role_id;
    /**
     * Raw text of the local permission tree; it must be loaded in initData before
     * getRolerole2project or getPermissions parse it.
     */
    private String JsonData;
    /**
     * Backing list handed to the adapter; the same instance is reused, so later loads append to it
     * or clear it rather than replace it.
     */
    private List<EditPermissionsEntity> checkpointcategoryEntityList = new ArrayList<>();
    private ArrayList<EditPermissionsEntity> jsonBean = new ArrayList<>();
    /**
     * Category codes currently switched on, written to the "internal" store after every toggle.
     */
    private List<String> checkNmeList = new ArrayList<>();
    /**
     * Server codes beginning with "1" whose length is 5 or 9, used to seed checkNmeList and to
     * re-parse in getPermissions.
     */
    private List<String> externaSummaryList = new ArrayList<>();
    private List<String> editInternList = new ArrayList<>();
    private List<String> editInternTwoList = new ArrayList<>();
    private List<String> editExterList = new ArrayList<>();
    private List<String> editExterTWOList = new ArrayList<>();
    /**
     * Codes collected for submission; rebuilt on each putPermissions call.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Grows by one empty string on each successful submit and is then written to both stores.
     */
    private List<String> stringList = new ArrayList<>();
    ProjectAuthrityEditAdapter projectAuthrityEditAdapter;
    /**
     * 内模块   分类编号
     **/
    public ListDataSave dataSave1;
    /**
     * 内模块   内部权限
     **/
    public ListDataSave dataSave2;
    private ListDataSave withinTheProjectList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_authority_edit;
    }

    @Override
    protected void initView() {
        tvTitle.setText("编辑项目权限");
        tvAdd.setText("完成");
        // The stored login supplies the access token that every presenter call needs, so it must
        // exist whenever typeState is 1.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        typeState = getIntent().getIntExtra("typeState", 0);
        projectId = getIntent().getStringExtra("projectId");
        role_id = getIntent().getIntExtra("role_id", 0);
        dataSave1 = new ListDataSave(mContext, "internal");
        dataSave2 = new ListDataSave(mContext, "internalTwo");
        withinTheProjectList = new ListDataSave(mContext, "withinTheProjectList");
        // The adapter gets the backing list by reference along with the dataSave2 store, so rows
        // added to the list later show up after notifyDataSetChanged.
        projectAuthrityEditAdapter = new ProjectAuthrityEditAdapter(this, checkpointcategoryEntityList, 1, dataSave2);
        rvAuthorityName.setLayoutManager(new LinearLayoutManager(this));
        rvAuthorityName.setAdapter(projectAuthrityEditAdapter);
    }

    @Override
    protected void initData() {
        //获取到json文件里面的数据
        JsonData = new GetJsonDataUtil().getJson(this, "ProjectAuthority.json");
        // The presenter's reply arrives in getRolerole2project, which fills the list; until then
        // the list stays empty.
        if (typeState == 1) {
            //查询项目权限信息
            mPresenter.getRolerole2project(role_id, loginEntity.getAccess());
            llName.setVisibility(View.VISIBLE);
        }
        projectAuthrityEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped view is itself the switch icon, so the id lookup on that view returns
                // the view.
                ImageView ivFinish = view.findViewById(R.id.ivFinish);
                switch (view.getId()) {
                    case R.id.ivFinish:
                        String check = projectAuthrityEditAdapter.getData().get(position).getCheck();
                        // A non-empty check means the category is on, so this tap turns it off; an
                        // empty or null check turns it on.
                        if (!TextUtils.isEmpty(check)) {
                            String checkNme = projectAuthrityEditAdapter.getData().get(position).getCheckNme();
                            //先判断查找是否有相同数据
                            for (int i = checkNmeList.size() - 1; i >= 0; i--) {
                                // Walking from the end lets remove(i) run without skipping the
                                // element that shifts into slot i, and it removes every copy of
                                // the code, e.g. [A, B, A] with A gives [B].
                                if (checkNmeList.get(i).equals(checkNme)) {
                                    //删除数据
                                    checkNmeList.remove(i);
                                }
                            }
                            dataSave1.setDataList("internal", checkNmeList);
                            projectAuthrityEditAdapter.getData().get(position).setCheck("");
                            ivFinish.setImageResource(R.mipmap.switch_close);
                            // setTypeIntype gets 2 on switch-off and 1 on switch-on, each time
                            // with the category code and row.
                            projectAuthrityEditAdapter.setTypeIntype(2, checkNme, position);
                            projectAuthrityEditAdapter.notifyDataSetChanged();
                        } else {
                            String checkNme = projectAuthrityEditAdapter.getData().get(position).getCheckNme();
                            checkNmeList.add(checkNme);
                            dataSave1.setDataList("internal", checkNmeList);
                            // The check field works as the on flag: it holds the category code
                            // while on and an empty string while off.
                            projectAuthrityEditAdapter.getData().get(position).setCheck(projectAuthrityEditAdapter.getData().get(position).getCheckNme());
                            ivFinish.setImageResource(R.mipmap.switch_open);
                            projectAuthrityEditAdapter.setTypeIntype(1, checkNme, position);
                            projectAuthrityEditAdapter.notifyDataSetChanged();
                        }
                        break;
                }


            }
        });
    }

    @Override
    protected WithinTheProjectAuthorityContract.Presenter getPresenter() {
        return new WithinTheProjectAuthorityPresenter();
    }

    @Override
    public void getRole2project(List<PermissionsEntity> permissionsEntityList) {

    }

    @Override
    public void getRolerole2project(PermissionsEntity result) {
        etProjectName.setText(result.getName());
        // parseData marks categories and items from the server's code list against the local tree.
        jsonBean = parseData(JsonData, result.getAuthInfo());
        //把从网络获取到的数据集合和本地数据集合进行比较，把相同数据分别加载到不同集合用于数据存储查询
        for (int i = 0; i < result.getAuthInfo().size(); i++) {
            String authinfo = result.getAuthInfo().get(i);
            //获取字符串的长度
            int length = authinfo.length();
            //截取字符串的去第0项
            String substring = authinfo.substring(0, 1);
            //判断类型选择
            if ("1".equals(substring) && length == 5) {
                editInternList.add(result.getAuthInfo().get(i));
                // The whole list is rewritten to the store after each addition, so the store ends
                // up holding every matching code.
                dataSave1.setDataList("internal", editInternList);
                //编辑逻辑相同数据
                externaSummaryList.add(result.getAuthInfo().get(i));
            } else if ("1".equals(substring) && length == 9) {
                editExterList.add(result.getAuthInfo().get(i));
                dataSave2.setDataList("internalTwo", editExterList);
                externaSummaryList.add(result.getAuthInfo().get(i));
            }
        }
        //把相同数据添加到 编辑集合里
        checkpointcategoryEntityList.addAll(jsonBean);
        projectAuthrityEditAdapter.setNewData(checkpointcategoryEntityList);
        projectAuthrityEditAdapter.notifyDataSetChanged();
        // Seeds checkNmeList with the codes already granted, so later switch-off taps can find and
        // remove them.
        initDatc(externaSummaryList);
    }

    private void initDatc(List<String> authInfo) {
        // Appends without clearing, so calling this twice leaves each code listed twice.
        checkNmeList.addAll(authInfo);
    }

    @Override
    public void postRole2project(Object object) {

    }

    @Override
    public void putRolerole2project(Object object) {
        // After a successful submit, both stores are overwritten with a list holding empty
        // strings, and the screen closes with result code 1 for the caller.
        stringList.add("");
        dataSave1.setDataList("internal", stringList);
        dataSave2.setDataList("internalTwo", stringList);
        setResult(1);
        finish();
    }

    @Override
    public void deleteRoleRole2project(Object object) {

    }

    @OnClick({R.id.ivBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd:
                if (typeState == 1) {
                    putPermissions();
                } else {
                    finish();
                }
                break;
        }
    }

    public void putPermissions() {
        PermissionsEntity permissionsEntity = new PermissionsEntity();
        // projectId must be a decimal integer string; a null or non-numeric extra makes parseInt
        // throw NumberFormatException before anything is sent.
        permissionsEntity.setProject(Integer.parseInt(projectId));
        permissionsEntity.setName(etProjectName.getText().toString().trim());
        list = new ArrayList<>();
        // Selection is read from the state flags on the category entities and their items, which
        // parseData sets for granted codes.
        for (int i = 0; i < checkpointcategoryEntityList.size(); i++) {
            Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + checkpointcategoryEntityList.get(i).isState() + "   " + checkpointcategoryEntityList.get(i).getName());
            if (checkpointcategoryEntityList.get(i).isState()) {
                list.add(String.valueOf(checkpointcategoryEntityList.get(i).getCheckNme()));
            }
            List<EditPermissionsEntity.item> item1 = checkpointcategoryEntityList.get(i).getItem();
            for (int j = 0; j < item1.size(); j++) {
                Log.i("FJELJFIEOJIOTGR", "FJILEJFI:" + item1.get(j).isState() + "   " + item1.get(j).getName());
                if (item1.get(j).isState()) {
                    list.add(String.valueOf(item1.get(j).getCheckNme()));
                }
            }
        }
        // Duplicates are dropped while keeping first-seen order, e.g. [A, B, A] becomes [A, B].
        // This local stringList shadows the field of the same name.
        List<String> stringList = removeDuplicate(list);
        permissionsEntity.setAuthInfo(stringList);
        for (int i = 0; i < stringList.size(); i++) {
            Log.i("JKFJKDJKF", "FJDDLKJFKddddddddd:" + String.valueOf(stringList.get(i)));
        }
        //提交项目权限信息
        mPresenter.putRolerole2project(role_id, permissionsEntity, loginEntity.getAccess());
    }

    //去除list里面重复值
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps insertion order while dropping repeats; the argument list is cleared
        // and refilled in place, so the caller's list and the returned one are the same object.
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Builds the permission tree from the JSON array text and marks the codes in stringList. A
     * category whose checkNme is in the list gets check set to that code, and state true if the
     * code has five characters. Its items whose checkHome equals the category code are rebuilt: as
     * checked copies when their own checkNme is also listed, and as unchecked copies otherwise.
     */
    private static ArrayList<EditPermissionsEntity> parseData(String result, List<String> stringList) {//Gson 解析
        Log.i("fekjlfld", "cfdcdcd:" + stringList.size());
        ArrayList<EditPermissionsEntity> detail = new ArrayList<>();
        // Any exception ends parsing, prints its trace, and returns only the entities finished
        // before it.
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                EditPermissionsEntity entity = gson.fromJson(data.optJSONObject(i).toString(), EditPermissionsEntity.class);
                // The original items are captured here, so the rebuild below reads from them even
                // after setItem swaps in the new list.
                List<EditPermissionsEntity.item> item = entity.getItem();
                for (int j = 0; j < stringList.size(); j++) {
                    Log.i("fekjlfld", "cfddddddcdcd5:" + stringList.get(j));
                    //如果两个同分类相同就进入循环
                    if (entity.getCheckNme().equals(stringList.get(j))) {
                        entity.setCheck(stringList.get(j));
                        String s = stringList.get(j);
                        // Only five-character category codes switch the category's state on; a
                        // nine-character match sets check but leaves state as parsed.
                        if (s.length() == 5) {
                            entity.setState(true);
                        }

                        // A fresh list is made for each matching code; if no item's checkHome
                        // equals the category code, setItem is never called and the parsed items
                        // stay.
                        List<EditPermissionsEntity.item> items = new ArrayList<>();
                        for (int k = 0; k < item.size(); k++) {
                            Log.i("fekjlfld", "cfddddddcdcd6:" + item.get(k).getCheckHome());
                            if (entity.getCheckNme().equals(item.get(k).getCheckHome())) {
                                Log.i("fekjlfld", "cfddddddcdcd1:" + entity.getCheckNme());
                                Log.i("fekjlfld", "cfddddddcdcd2:" + stringList.get(j));
                                Log.i("fekjlfld", "cfddddddcdcd3:" + item.get(k).getName());
                                Log.i("fekjlfld", "cfddddddcdcd4:" + item.get(k).getCheckNme());

                                // Holds the last listed code equal to this item's checkNme; it
                                // stays null when none matches, which triggers the unchecked copy
                                // below.
                                String nameHome = null;
                                for (String string : stringList) {
                                    if (string.equals(item.get(k).getCheckNme())) {
                                        EditPermissionsEntity.item items1 = new EditPermissionsEntity.item();
                                        // The checked copy stores the category code as both its
                                        // check and its checkHome.
                                        items1.setCheck(stringList.get(j));
                                        items1.setName(item.get(k).getName());
                                        items1.setCheckNme(item.get(k).getCheckNme());
                                        items1.setCheckHome(stringList.get(j));
                                        items1.setState(true);
                                        items.add(items1);
                                        entity.setItem(items);
                                        Log.i("fekjlfld", "cfddddddcdcd9999:" + string);
                                        Log.i("fekjlfld", "cfddddddcdcd9999eeeee:" + item.get(k).getCheckNme());
                                        nameHome = string;
                                    }
                                    Log.i("fekjlfld", "cfddddddcdcd8888:" + string);
                                }
                                //为了过滤掉编辑时 想旧的item里面添加相同数据  需要添加之前判断 旧的集合中是否含有已有的数据
                                //赋值纠正
                                if (nameHome == null || !nameHome.equals(item.get(k).getCheckNme())) {
                                    EditPermissionsEntity.item items2 = new EditPermissionsEntity.item();
                                    items2.setCheck("");
                                    items2.setState(false);
                                    items2.setName(item.get(k).getName());
                                    items2.setCheckNme(item.get(k).getCheckNme());
                                    items.add(items2);
                                    entity.setItem(items);
                                }
                            }
                        }
                    }
                }
                // Every parsed entity is kept, matched or not, so the result mirrors the full
                // local tree.
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Rebuilds the rows from the local tree using externaSummaryList. The backing list and
     * jsonBean are cleared first so the append does not double the rows, while checkNmeList is
     * appended to again without being cleared.
     */
    public void getPermissions() {
        checkpointcategoryEntityList.clear();
        jsonBean.clear();
        Log.i("FJKLDKFSDF", "FJDJKLSJF:" + externaSummaryList.toString());
        //获取到json文件里面的数据
        jsonBean = parseData(JsonData, externaSummaryList);
        checkpointcategoryEntityList.addAll(jsonBean);
        projectAuthrityEditAdapter.setNewData(checkpointcategoryEntityList);
        projectAuthrityEditAdapter.notifyDataSetChanged();
        initDatc(externaSummaryList);
    }

}
