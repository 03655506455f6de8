/*
 * Lets the user search check items and keeps a search history. initData asks the presenter for
 * check tables; getChecktables flattens the returned three-level tree into AllTableBean rows,
 * links and sorts them with Utils helpers, and createNewTableList copies them into an EventBean
 * with child lists and an id map. initDatas then loads those copies into tableList and
 * tableHashMap and restores the saved history from ShowSP. searchData records each query at the
 * front of the history, capped at 15, and lists level-"3" rows whose name contains the query.
 * Finishing posts the EventBean through EventBus with event type 8.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cqf.fenglib.utils.db.ShowSP;
import com.google.gson.reflect.TypeToken;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.FlowLayoutAdapter;
import com.dorsabex.gongdi.halfstep.adapter.SearchQuestionAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.AllCheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckTablesEntity;
import com.dorsabex.gongdi.halfstep.entity.GetHdPoolEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.SearchKeyBean;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;
import com.dorsabex.gongdi.halfstep.entity.home.EventBean;
import com.dorsabex.gongdi.halfstep.mvp.contract.InspectionContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.InspectionPersenter;
import com.dorsabex.gongdi.halfstep.utils.FlowLayout;
import com.dorsabex.gongdi.halfstep.utils.MaxLengthWatcher;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.SpConfig;
import com.dorsabex.gongdi.halfstep.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索问题--检查
 */

public class SearchQuestionActivity extends MvpBaseActivity<InspectionContract.Presenter> implements InspectionContract.View {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivEtDelete)
    ImageView ivEtDelete;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.flHistory)
    FlowLayout flHistory;
    @BindView(R.id.ivDeleteHistory)
    TextView ivDeleteHistory;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Shows the history chips; it renders keyList directly, so changes to keyList need
     * notifyDataSetChanged.
     */
    private FlowLayoutAdapter<SearchKeyBean> flowLayoutAdapter;
    /**
     * Search history, newest first, at most 15 entries, saved under SpConfig.SEARCH_KEY.
     */
    List<SearchKeyBean> keyList = new ArrayList<>();
    /**
     * Every flattened check row that searchData filters; after initDatas it holds the copies
     * stored in eventBean.
     */
    List<AllTableBean> tableList = new ArrayList<>();
    /**
     * Matches shown by questionAdapter, which holds this same list instance.
     */
    List<AllTableBean> searchList = new ArrayList<>();
    SearchQuestionAdapter questionAdapter;
    /**
     * Built from the server data in getChecktables; stays null until then, and only a non-null
     * value is posted on finish.
     */
    EventBean eventBean;
    /**
     * Id-to-row map from eventBean, used to find each match's parent and grandparent names.
     */
    HashMap<String, AllTableBean> tableHashMap;
    private LoginEntity loginEntity;
    /******整理源数据******/
    private List<AllTableBean> tableListResList = new ArrayList<>();//整理源数据得到列表数据


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_question;
    }

    @Override
    protected void initView() {
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Tapping a history chip puts its text in the field and runs the search immediately.
        flowLayoutAdapter = new FlowLayoutAdapter<SearchKeyBean>(keyList) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, SearchKeyBean bean) {
                holder.setText(R.id.tvName, bean.getName());
            }

            @Override
            public void onItemClick(int position, SearchKeyBean bean) {
                etSearch.setText(bean.getName());
                searchData(bean.getName());
            }

            @Override
            public int getItemLayoutID(int position, SearchKeyBean bean) {
                return R.layout.item_search_key;
            }
        };

        flHistory.setAdapter(flowLayoutAdapter);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new SearchQuestionAdapter(this, searchList);
        rvSearch.setAdapter(questionAdapter);
    }

    @Override
    protected void initData() {
        if (loginEntity != null) {
            if (!TextUtils.isEmpty(loginEntity.getAccess())) {
                // Check tables are requested only when a login with a non-empty access value is
                // stored; otherwise nothing is loaded and searches find no rows.
                mPresenter.getchecktables("1", "1", loginEntity.getAccess());
            }
        }
        etSearch.addTextChangedListener(new MaxLengthWatcher(15, etSearch));
        // Shows the clear icon while the field has text and hides it when the field is empty.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    ivEtDelete.setVisibility(View.VISIBLE);
                } else {
                    ivEtDelete.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The result list is made visible even if the trimmed text is empty, in which case
                // no search runs; the action is consumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    rvSearch.setVisibility(View.VISIBLE);
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        searchData(content);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /*搜索获取的数据*/
    private void initDatas(EventBean bean) {
        // Resets the row data and reloads it from the bean; the saved history needs a TypeToken
        // because Gson cannot recover a generic list type otherwise.
        eventBean = null;
        tableList.clear();
        Type type = new TypeToken<List<SearchKeyBean>>() {
        }.getType();
        List<SearchKeyBean> keyBeans = ShowSP.getInstance(this).getArrayList(SpConfig.SEARCH_KEY, type);
        eventBean = bean;
        // These are the copies made in createNewTableList, so the parent and grandparent names
        // searchData sets later end up on the rows inside the posted eventBean.
        tableList.addAll(eventBean.getSingleTableBean());
        tableHashMap = eventBean.getHashMap();
        questionAdapter.setTableHashMap(tableHashMap);
        if (keyBeans != null) {
            // Saved entries are appended to keyList; the delete-history button shows only when the
            // list is non-empty, and stays hidden when nothing was saved.
            keyList.addAll(keyBeans);
            rlSearch.setVisibility(View.VISIBLE);
            if (keyList.size() == 0) {
                ivDeleteHistory.setVisibility(View.GONE);
            } else {
                ivDeleteHistory.setVisibility(View.VISIBLE);
            }
            flowLayoutAdapter.notifyDataSetChanged();
        } else {
            ivDeleteHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the history, shows results, updates history, then filters rows. History example: with
     * 15 saved entries and a new query, the last entry is dropped and the query inserted first,
     * keeping 15; a repeated query is removed from its old place (the break avoids iterating after
     * removal), leaving 14, so nothing is trimmed and it moves to the front.
     */
    private void searchData(String s) {
        flHistory.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
        ivDeleteHistory.setVisibility(View.GONE);
        if (keyList.size() > 0) {
            for (SearchKeyBean bean : keyList) {
                if (bean.getName().equals(s)) {
                    keyList.remove(bean);
                    break;
                }
            }
            if (keyList.size() >= 15) {
                keyList.remove(keyList.size() - 1);
            }
        }
        keyList.add(0, new SearchKeyBean(s));

        // The whole history list is saved after every search, so it survives restarts.
        ShowSP.getInstance(SearchQuestionActivity.this).putObject(SpConfig.SEARCH_KEY, keyList);

        searchList.clear();
        // Only level-"3" rows whose name contains the query (case-sensitive substring) match; each
        // match must have its pid and grandfather id present in tableHashMap for the name lookups.
        for (AllTableBean bean : tableList) {
            if (bean.getStringLevel().equals("3")) {
                if (bean.getName().contains(s)) {
                    Log.i("GKHPRKOGR", "FNLSKDJFK1  :" + s);
                    bean.setParentName(tableHashMap.get(bean.getPid()).getName());
                    bean.setGrandName(tableHashMap.get(bean.getGrandfather()).getName());
                    searchList.add(bean);
                }
            }
        }
        // The heading text depends only on whether any row matched.
        if (searchList.size() > 0) {
            tvTag.setText("搜索结果");
        } else {
            tvTag.setText("无相关内容");
        }
        Log.i("GKHPRKOGR", "FNLSKDJFK:" + searchList.size());
        // The adapter gets the field's raw text, which may differ from the trimmed query used for
        // filtering.
        questionAdapter.setName(etSearch.getText().toString());
        questionAdapter.notifyDataSetChanged();
    }

    //透传权限申请的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                    // 授权失败！
                }

                break;
            default:
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivEtDelete, R.id.tvCancel, R.id.ivDeleteHistory, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivDeleteHistory:
                // Clearing history also saves the empty list, so it stays cleared after a restart.
                keyList.clear();
                ivDeleteHistory.setVisibility(View.GONE);
                ShowSP.getInstance(this).putObject(SpConfig.SEARCH_KEY, keyList);
                flowLayoutAdapter.notifyDataSetChanged();
                break;
            case R.id.ivEtDelete:
                // Clearing the field returns to the history view and hides the keyboard.
                etSearch.setText("");
                Utils.hideKeyboard(etSearch);
                flHistory.setVisibility(View.VISIBLE);
                rvSearch.setVisibility(View.GONE);
                tvTag.setText("搜索历史");
                ivDeleteHistory.setVisibility(View.VISIBLE);
                flowLayoutAdapter.notifyDataSetChanged();
                break;
            case R.id.tvCancel:
                // This button runs a search with the untrimmed field text, or shows a toast when
                // the field is empty.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    searchData(etSearch.getText().toString());
                } else {
                    showToast("搜索内容为空");
                }
                break;
            case R.id.tvFinish:
                //检查  eventype 8
                if (eventBean != null) {
                    eventBean.setEventType(8);
                    EventBus.getDefault().post(eventBean);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded so it is skipped when this activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected InspectionContract.Presenter getPresenter() {
        return new InspectionPersenter();
    }

    @Override
    public void getAllCheckTables(List<AllCheckTablesEntity> allCheckTablesEntityList) {

    }

    @Override
    public void getChecktables(List<CheckTablesEntity> checkTablesEntities) {
        // Flattens the tree into rows: a top table gets pid "1" and its own id as grandfather;
        // second- and third-level items take pid from parent_id and the top table's id as
        // grandfather. All score, select and mark fields start as "0". Example: table 5 → sub 12 →
        // item 40 gives rows 5 (pid 1, gf 5), 12 (pid its parent_id, gf 5), 40 (pid its parent_id,
        // gf 5). Every level's getSubs must return a non-null list.
        if (checkTablesEntities != null) {
            if (checkTablesEntities.size() > 0) {
                for (int i = 0; i < checkTablesEntities.size(); i++) {
                    AllTableBean tableBean = new AllTableBean();
                    tableBean.setId(checkTablesEntities.get(i).getId() + "");
                    tableBean.setName(checkTablesEntities.get(i).getName());
                    tableBean.setLevel(checkTablesEntities.get(i).getLevel() + "");
                    tableBean.setType(checkTablesEntities.get(i).getType() + "");
                    tableBean.setProject_score("0");
                    tableBean.setSelect("0");
                    tableBean.setPid("1");
                    tableBean.setMark("0");
                    tableBean.setMax_score("0");
                    tableBean.setMin_score("0");
                    tableBean.setGrandfather(checkTablesEntities.get(i).getId() + "");
                    tableBean.setItemType(0);
                    tableListResList.add(tableBean);
                    for (int j = 0; j < checkTablesEntities.get(i).getSubs().size(); j++) {
                        AllTableBean tableBean1 = new AllTableBean();
                        tableBean1.setId(checkTablesEntities.get(i).getSubs().get(j).getId() + "");
                        tableBean1.setName(checkTablesEntities.get(i).getSubs().get(j).getName());
                        tableBean1.setLevel(checkTablesEntities.get(i).getSubs().get(j).getLevel() + "");
                        tableBean1.setType(checkTablesEntities.get(i).getSubs().get(j).getType() + "");
                        tableBean1.setProject_score("0");
                        tableBean1.setSelect("0");
                        tableBean1.setPid(checkTablesEntities.get(i).getSubs().get(j).getParent_id() + "");
                        tableBean1.setMark("0");
                        tableBean1.setMax_score("0");
                        tableBean1.setMin_score("0");
                        tableBean1.setGrandfather(checkTablesEntities.get(i).getId() + "");
                        tableBean1.setItemType(0);
                        tableListResList.add(tableBean1);
                        for (int k = 0; k < checkTablesEntities.get(i).getSubs().get(j).getSubs().size(); k++) {
                            AllTableBean tableBean2 = new AllTableBean();
                            tableBean2.setId(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getId() + "");
                            tableBean2.setName(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getName());
                            tableBean2.setLevel(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getLevel() + "");
                            tableBean2.setType(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getType() + "");
                            tableBean2.setProject_score("0");
                            tableBean2.setSelect("0");
                            tableBean2.setPid(checkTablesEntities.get(i).getSubs().get(j).getSubs().get(k).getParent_id() + "");
                            tableBean2.setMark("0");
                            tableBean2.setMax_score("0");
                            tableBean2.setMin_score("0");
                            tableBean2.setItemType(0);
                            tableBean2.setGrandfather(checkTablesEntities.get(i).getId() + "");
                            tableListResList.add(tableBean2);
                        }
                    }
                }
                Log.i("FSDFDSF", "FDSFss:" + tableListResList.size());
                // Rows are indexed by id before belongTableList gets them; the sorted list from
                // sortTableList replaces tableList.
                HashMap<String, AllTableBean> tableBeHashMap = Utils.trunToHashMap(tableListResList);

                Utils.belongTableList(tableListResList, tableBeHashMap);

                List<AllTableBean> list = Utils.sortTableList(tableListResList);
                tableList.clear();
                tableList.addAll(list);
                // tableList is copied into a new EventBean, and initDatas then loads that bean's
                // copies and the saved history.
                eventBean = createNewTableList(new EventBean(), tableList);
                initDatas(eventBean);
            }
        }
    }

    /**
     * Copies each row's listed fields into a fresh bean and indexes the copies by id, then
     * attaches each level-"2" and level-"3" copy to its parent's child list via pid; every such
     * pid must be a key in the map. The copies and map become singleTableBean and hashMap, while
     * the passed-in tableList itself is stored as newTableList.
     */
    private EventBean createNewTableList(EventBean bean, List<AllTableBean> tableList) {
        List<AllTableBean> sourceTableList = new ArrayList<>();
        HashMap<String, AllTableBean> sourceTableHashMap = new HashMap<>();
        for (AllTableBean item : tableList) {
            AllTableBean newItem = new AllTableBean();
            newItem.setId(item.getId());
            newItem.setCheck(item.isCheck());
            newItem.setSelectThreeCount(item.getSelectThreeCount());
            newItem.setPid(item.getPid());
            newItem.setName(item.getName());
            newItem.setType(item.getType());
            newItem.setProject_score(item.getProject_score());
            newItem.setLevel(item.getStringLevel());
            newItem.setGrandfather(item.getGrandfather());
            newItem.setMin_score(item.getMin_score());
            newItem.setMark(item.getMark());
            newItem.setMax_score(item.getMax_score());
            newItem.setSelect(item.getSelect());
            sourceTableList.add(newItem);
            sourceTableHashMap.put(newItem.getId(), newItem);
        }
        for (AllTableBean data : sourceTableList) {
            String level = data.getStringLevel();
            if (level.equals("2")) {
                AllTableBean parent = sourceTableHashMap.get(data.getPid());
                parent.getChildList().add(data);
            } else if (level.equals("3")) {
                Utils.showLargeLog("name", data.getName());
                AllTableBean parent = sourceTableHashMap.get(data.getPid());
                parent.getChildList().add(data);
            }
        }
        EventBean eventBean = new EventBean();
        eventBean.setSingleTableBean(sourceTableList);
        eventBean.setHashMap(sourceTableHashMap);
        eventBean.setNewTableList(tableList);
        return eventBean;
    }

    /**
     * No-op contract callback; this screen does not post to the pool.
     */
    @Override
    public void postHdpool(Object object) {

    }

    /**
     * No-op contract callback; pool data is not used here.
     */
    @Override
    public void getHdpool(GetHdPoolEntity getHdPoolEntity) {

    }

    /**
     * No-op contract callback for pool updates.
     */
    @Override
    public void putHdPool(Object object) {

    }
}
