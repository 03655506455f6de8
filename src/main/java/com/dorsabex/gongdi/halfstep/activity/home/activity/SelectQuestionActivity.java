package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cqf.fenglib.aop.DoubleClick;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.SelectQuestionLeftAdapter;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.home.AllTableBean;
import com.dorsabex.gongdi.halfstep.entity.home.EventBean;
import com.dorsabex.gongdi.halfstep.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择问题类型
 */
public class SelectQuestionActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rvLeft)
    RecyclerView rvLeft;

    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @BindView(R.id.tvTag)
    TextView tvTag;

    @BindView(R.id.tvTotalSelect)
    TextView tvTotalSelect;


    @BindView(R.id.tvAll)
    TextView tvAll;


    @BindView(R.id.llRightTop)
    LinearLayout llRightTop;


    SelectQuestionLeftAdapter leftAdapter;
    List<AllTableBean> rightList = new ArrayList<>();//右边集合
    ArrayList<MultiItemEntity> resultList = new ArrayList<>();
    HashMap<String, AllTableBean> tableHashMap;
    EventBean eventBean;

    List<AllTableBean> newTableLists = new ArrayList<>();

    /**
     * Set by the sticky subscriber that received the opening event. It decides which event type
     * the finish button posts.
     */
    int fromType;//1.表示添加事件来的  2.表示是修改事件来的


    int totalLevel3count = 0;//总共的三级数量
    int totalLevel3SelectCount = 0;//总共的选择

    Dialog resetDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_question;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addEventToChangeEvent(EventBean event) {
        // Both sticky subscribers receive every EventBean. The type picks the path: 3 means add
        // (fromType 1) and 4 means modify (fromType 2).
        if (event.getEventType() == 3) {
            fromType = 1;
            //接收到eventbus为新增事件
            MyApplication.mApplication.showLoading(this);
            // The tree is built after a short delay. The bean is remembered so it can be read
            // later.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getEventBean = event;
                    initData(event);
                }
            }, 200);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void modifyEventToChangeEvent(EventBean event) {
        if (event.getEventType() == 4) {
            fromType = 2;
            MyApplication.mApplication.showLoading(this);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Sheet(event);
                }
            }, 200);

        }
    }


    EventBean getEventBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upList(EventBean eventBean) {
        // Type 8 clears every selection in the shown tree, then rebuilds from the bean that was
        // received.
        if (eventBean != null && eventBean.getEventType() == 8) {
            initDates();
            MyApplication.mApplication.showLoading(this);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Sheet(eventBean);
                }
            }, 200);

        }
    }

    /**
     * This clears level-3 checks and zeroes the per-parent counts on levels 1 and 2 of the current
     * tree. The reset dialog does the same thing.
     */
    private void initDates() {
        Log.i("fdjsklfkdfk", "fdfssssyes");
        for (AllTableBean item : eventBean.getSingleTableBean()) {
            if (item.getLevel() == 3) {
                item.setCheck(false);
            } else {
                item.setSelectThreeCount(0);
            }
        }
        leftAdapter.notifyDataSetChanged();
        updateTotalSelectNum();
    }


    /**
     * 重新整理
     * @param event
     */
    private void Sheet(EventBean event) {
        // Only level-1 items become group rows. Their level-2 children become sub-items, and
        // level-3 items are only counted. There must be at least one level-1 item, and the first
        // one needs at least one child.
        eventBean = event;
        tableHashMap = eventBean.getHashMap();
        resultList.clear();
        totalLevel3count = 0;
        totalLevel3SelectCount = 0;
        for (int i = 0; i < eventBean.getSingleTableBean().size(); i++) {
            AllTableBean item = eventBean.getSingleTableBean().get(i);
            if (item.getLevel() == 1) {
                item.setItemType(1);
                for (AllTableBean item2 : item.getChildList()) {
                    item2.setItemType(2);
                    item.addSubItem(item2);
                    for (AllTableBean item3 : item2.getChildList()) {
                        totalLevel3count++;
                        if (item3.isCheck()) {
                            totalLevel3SelectCount++;
                        }
                    }
                }
                resultList.add(item);
            }
        }
        tvTotalSelect.setText(totalLevel3SelectCount + "/" + totalLevel3count);
        llRightTop.setVisibility(View.VISIBLE);
        AllTableBean ff = (AllTableBean) resultList.get(0);
        ff.setChildAllShow(true);
        String firstId = ff.getChildList().get(0).getId();
        leftAdapter.setFocusLevel2Id(firstId);
        // Position 1 is the first level-2 row directly under group 0 once that group is expanded.
        leftAdapter.setFocusLevel2Position(1);
        refreshRightList(ff.getChildList().get(0));
        leftAdapter.notifyDataSetChanged();

        // The group is expanded 300 ms after the refresh, and the loading view is closed 500 ms
        // after that.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftAdapter.expand(0);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.mApplication.dismissLoading();
                    }
                }, 500);
            }
        }, 300);
    }

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);

        tvTitle.setText("问题类型");


        leftAdapter = new SelectQuestionLeftAdapter(SelectQuestionActivity.this, resultList, tableHashMap);
        rvLeft.setLayoutManager(new LinearLayoutManager(SelectQuestionActivity.this));
        rvLeft.setAdapter(leftAdapter);


    }


    @Override
    protected void initData() {
        ivLeft.setOnClickListener(view -> {
            // Before leaving, parents with no checked descendants are unchecked and collapsed. The
            // walk stops at the first checked level-3 item, so parents listed after it are left as
            // they are.
            for (AllTableBean item : eventBean.getSingleTableBean()) {
                int level = item.getLevel();
                if (item.isCheck()) {
                    if (level == 3) {
                        break;
                    } else if (level == 2) {
                        boolean hasQuestionSelect = false;
                        for (AllTableBean item2 : item.getChildList()) {
                            if (item2.isCheck()) {
                                hasQuestionSelect = true;
                            }
                        }
                        if (!hasQuestionSelect) {
                            item.setCheck(false);
                            item.setChildAllShow(false);
                        }
                    } else if (level == 1) {
                        boolean hasItemSelect = false;
                        for (AllTableBean item2 : item.getChildList()) {
                            if (item2.isCheck()) {
                                for (AllTableBean item3 : item2.getChildList()) {
                                    if (item3.isCheck()) {
                                        hasItemSelect = true;
                                    }
                                }
                            }
                        }
                        if (!hasItemSelect) {
                            item.setCheck(false);
                            item.setChildAllShow(false);
                            item.setChildShow(false);
                        }
                    }
                }
            }
            finish();
        });

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @DoubleClick
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllTableBean item = (AllTableBean) leftAdapter.getItem(position);
                int level = item.getLevel();
                if (level == 2) {
                    // Only level-2 rows move the focus. Tapping the row that already has focus
                    // does nothing.
                    if (!leftAdapter.getFocusLevel2Id().equals(item.getId())) {
                        leftAdapter.setFocusLevel2Id(item.getId());
                        leftAdapter.setFocusLevel2Position(position);
                        leftAdapter.notifyDataSetChanged();
                        refreshRightList(item);
                    }
                }

            }
        });


    }


    private void refreshRightList(AllTableBean pItem) {
        AllTableBean grandItem = tableHashMap.get(pItem.getPid());
        rightList.clear();
        if (pItem.getChildList() != null) {
            for (AllTableBean item : pItem.getChildList()) {
                // Type 7 is the add tile and keeps its type. Rows without an id become 6. Rows
                // whose max and min scores are equal become 4, and all others become 5. Rows with
                // an id need a non-null max score.
                if (item.getItemType() != 7) {
                    if (TextUtils.isEmpty(item.getId())) {
                        item.setItemType(6);
                    } else {
                        if (item.getMax_score().equals(item.getMin_score())) {
                            item.setItemType(4);
                        } else {
                            item.setItemType(5);
                        }
                    }
                }
            }
        }
        rightList.addAll(pItem.getChildList());

        //最后添加一个添加拼贴
        if (rightList.size() > 0) {
            if (rightList.get(rightList.size() - 1).getItemType() != 7) {
                AllTableBean item = new AllTableBean();
                item.setItemType(7);
                rightList.add(item);
            }
        } else {
            AllTableBean item = new AllTableBean();
            item.setItemType(7);
            rightList.add(item);
        }

        tvTag.setText(pItem.getName());

        // The listener is replaced on every refresh, so it always acts on the level-2 item shown
        // on the right. If any child is unchecked, all children get checked; otherwise all get
        // unchecked.
        tvAll.setOnClickListener(view -> {
            boolean hasUnselect = false;
            for (AllTableBean item : pItem.getChildList()) {
                if (!item.isCheck()) {
                    hasUnselect = true;
                    break;
                }
            }

            for (AllTableBean item : pItem.getChildList()) {
                if (hasUnselect) {
                    item.setCheck(true);
                } else {
                    item.setCheck(false);
                }
            }
            if (hasUnselect) {
                pItem.setCheck(true);
                pItem.setSelectThreeCount(pItem.getChildList().size());
            } else {
                pItem.setCheck(false);
                pItem.setSelectThreeCount(0);
            }


            int selectNum = 0;
            // The grandparent count is the sum of its level-2 counts. For example, counts of 2 and
            // 3 give 5, and the grandparent is checked because 5 > 0.
            for (AllTableBean item : grandItem.getChildList()) {
                selectNum = selectNum + item.getSelectThreeCount();
            }

            if (selectNum > 0) {
                grandItem.setCheck(true);
            } else {
                grandItem.setCheck(false);
            }
            grandItem.setSelectThreeCount(selectNum);
            leftAdapter.notifyDataSetChanged();

            updateTotalSelectNum();
        });
    }


    /**
     * The selected total sums level-1 counts only. The denominator is kept from the last build
     * plus any custom entries.
     */
    private void updateTotalSelectNum() {
        totalLevel3SelectCount = 0;
        for (AllTableBean item : eventBean.getSingleTableBean()) {
            if (item.getLevel() == 1) {
                totalLevel3SelectCount = totalLevel3SelectCount + item.getSelectThreeCount();
            }
        }
        tvTotalSelect.setText(totalLevel3SelectCount + "/" + totalLevel3count);
    }


    /**
     * The handler is created with the activity, so message 1 sent from the worker thread is
     * handled on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MyApplication.mApplication.dismissLoading();
                    // Request code 1 is answered in onActivityResult.
                    startActivityForResult(new Intent(SelectQuestionActivity.this, SearchQuestionActivity.class), 1);
                    break;
            }

        }
    };


    /**
     * This matches Sheet, and it also gives the adapter the event bean.
     */
    private void initData(EventBean event) {
        eventBean = event;
        tableHashMap = eventBean.getHashMap();
        resultList.clear();
        totalLevel3count = 0;
        totalLevel3SelectCount = 0;
        for (int i = 0; i < eventBean.getSingleTableBean().size(); i++) {
            AllTableBean item = eventBean.getSingleTableBean().get(i);
            if (item.getLevel() == 1) {
                item.setItemType(1);
                for (AllTableBean item2 : item.getChildList()) {
                    item2.setItemType(2);
                    item.addSubItem(item2);
                    for (AllTableBean item3 : item2.getChildList()) {
                        totalLevel3count++;
                        if (item3.isCheck()) {
                            totalLevel3SelectCount++;
                        }
                    }
                }
                resultList.add(item);
            }
        }
        tvTotalSelect.setText(totalLevel3SelectCount + "/" + totalLevel3count);
        llRightTop.setVisibility(View.VISIBLE);
        AllTableBean ff = (AllTableBean) resultList.get(0);
        ff.setChildAllShow(true);
        String firstId = ff.getChildList().get(0).getId();
        leftAdapter.setFocusLevel2Id(firstId);
        leftAdapter.setFocusLevel2Position(1);
        leftAdapter.setEventBean(eventBean);
        refreshRightList(ff.getChildList().get(0));
        leftAdapter.notifyDataSetChanged();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftAdapter.expand(0);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.mApplication.dismissLoading();
                    }
                }, 500);
            }
        }, 300);
    }


    @OnClick({R.id.ivBack, R.id.llSearch, R.id.tvReset, R.id.tvCancel, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCancel:
                //关闭已选，跳转到查询页面
                MyApplication.mApplication.showLoading(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        createNewTableList(eventBean, eventBean.getSingleTableBean(), -1);
                    }
                }).start();

                break;
            case R.id.llSearch:
                //跳转查询页面
                MyApplication.mApplication.showLoading(this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        createNewTableList(eventBean, eventBean.getSingleTableBean(), -1);
                    }
                }).start();

                break;
            case R.id.tvFinish:
                boolean hasSelect = false;
                // Only items whose select flag is "1" are examined. hasSelect becomes true only
                // when such an item is level 3.
                for (AllTableBean item : eventBean.getSingleTableBean()) {
                    int level = item.getLevel();
                    if (item.getSelect().equals("1")) {
                        item.setSelect("1");
                        if (level == 3) {
                            hasSelect = true;
                        } else if (level == 2) {
                            boolean hasQuestionSelect = false;
                            for (AllTableBean item2 : item.getChildList()) {
                                if (item2.isCheck()) {
                                    item2.setSelect("1");
                                    hasQuestionSelect = true;
                                } else {
                                    item2.setSelect("0");
                                }
                            }
                            if (!hasQuestionSelect) {
                                item.setSelect("0");
                                item.setChildAllShow(false);
                            }
                        } else if (level == 1) {
                            boolean hasItemSelect = false;
                            for (AllTableBean item2 : item.getChildList()) {
                                if (item2.isCheck()) {
                                    item2.setSelect("1");
                                    for (AllTableBean item3 : item2.getChildList()) {
                                        if (item3.isCheck()) {
                                            item3.setSelect("1");
                                            hasItemSelect = true;
                                        } else {
                                            item3.setSelect("0");
                                        }
                                    }
                                } else {
                                    item2.setSelect("0");
                                }
                            }
                            if (!hasItemSelect) {
                                item.setSelect("0");
                                item.setChildAllShow(false);
                                item.setChildShow(false);
                            }
                        }
                    } else {
                        item.setSelect("0");
                    }
                }

                if (!hasSelect) {
                    showToast("至少添加一个问题");
                } else {
                    //抛出event事件
                    if (fromType == 1) {//表示从添加事件来的，发给添加事件
                        eventBean.setEventType(7);
                    } else if (fromType == 2) {//表示从修改事件来的，发给修改事件
                        eventBean.setEventType(6);
                    }
                    EventBus.getDefault().post(eventBean);
                    finish();
                }
                break;
            case R.id.tvReset:
                // The reset dialog opens only when something is selected.
                if (totalLevel3SelectCount > 0) {
                    showResetDialog();
                }
                break;

        }
    }

    /**
     * 克隆一份数据
     *
     * @param category
     */
    private void createNewTableList(EventBean eventBean, List<AllTableBean> category, int position) {
        // This runs on a worker thread. It copies the flat list field by field and rebuilds the
        // parent/child links among the copies, so the search page edits the copies and not the
        // beans shown here.
        newTableLists.clear();
        newTableLists.addAll(category);
        List<AllTableBean> newTableList = new ArrayList<>();
        HashMap<String, AllTableBean> newTableHashMap = new HashMap<>();
        for (AllTableBean item : category) {
            AllTableBean newBean = new AllTableBean();
            newBean.setSelectThreeCount(item.getSelectThreeCount());
            newBean.setCheck(item.isCheck());
            newBean.setId(item.getId());
            newBean.setPid(item.getPid());
            newBean.setName(item.getName());
            newBean.setType(item.getType());
            newBean.setProject_score(item.getProject_score());
            newBean.setLevel(item.getStringLevel());
            newBean.setGrandfather(item.getGrandfather());
            newBean.setMin_score(item.getMin_score());
            newBean.setMark(item.getMark());
            newBean.setMax_score(item.getMax_score());
            newBean.setSelect(item.getSelect());

            newTableList.add(newBean);
            // A repeated id keeps only the last copy in the map, and later children link to that
            // copy.
            newTableHashMap.put(newBean.getId(), newBean);
        }
        for (AllTableBean item : newTableList) {
            String level = item.getStringLevel();
            if (level.equals("2")) {
                // Levels 2 and 3 are linked to their parent copy through pid, so every such parent
                // id must be in the same list or this dereferences null. The map is filled by the
                // first pass, so list order does not matter here. Level-1 copies are never linked
                // to anything.
                newTableHashMap.get(item.getPid()).getChildList().add(item);
            } else if (level.equals("3")) {
                newTableHashMap.get(item.getPid()).getChildList().add(item);
            }
        }


        EventBean newEventBean = new EventBean();
        if (eventBean != null) {
            newEventBean.setCheck(eventBean.isCheck());
            newEventBean.setEventName(eventBean.getEventName());
            newEventBean.setUser_name(eventBean.getUser_name());
            newEventBean.setAddress(eventBean.getAddress());
            newEventBean.setDesc(eventBean.getDesc());
            newEventBean.setId(eventBean.getId());
            newEventBean.setIs_me(eventBean.getIs_me());
            newEventBean.setProblem_img(eventBean.getProblem_img());
        }
        newEventBean.setPosition(position);
        newEventBean.setSingleTableBean(newTableList);
        newEventBean.setHashMap(newTableHashMap);
        newEventBean.setEventType(5);
        // The copy is posted sticky as type 5, so the search page receives it even if it
        // subscribes after the post.
        EventBus.getDefault().postSticky(newEventBean);
        // This hands back to the main-thread handler, which closes the loading view and opens the
        // search page.
        mHandler.sendEmptyMessage(1);
    }


    /**
     * 确定修改对话框
     */
    private void showResetDialog() {
        // The dialog is built once and reused. Its listeners refer to the field, so they act on
        // the current eventBean.
        if (resetDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_tips_layout, null);
            resetDialog = DialogUtils.initDialog(this, view, R.style.MyDialogBottomInOutTheme, true, Gravity.CENTER);
            TextView tvSure = view.findViewById(R.id.tvRight);
            TextView tvCancel = view.findViewById(R.id.tvLeft);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvTitle.setText("警告");
            tvContent.setText("是否重置已经选择的检查内容？");
            tvSure.setText("确定");
            tvCancel.setText("取消");
            tvSure.setOnClickListener(view1 -> {
                resetDialog.dismiss();
                for (AllTableBean item : eventBean.getSingleTableBean()) {
                    if (item.getLevel() == 3) {
                        item.setCheck(false);
                    } else {
                        item.setSelectThreeCount(0);
                    }
                }
                //刷新适配器
                leftAdapter.notifyDataSetChanged();
                updateTotalSelectNum();
            });
            tvCancel.setOnClickListener(view1 -> {
                resetDialog.dismiss();
            });
        }
        resetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search page returned with result 1. The beans in this list are redrawn and the
        // totals recounted after short delays.
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.mApplication.showLoading(this);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leftAdapter.notifyDataSetChanged();
                    updateTotalSelectNum();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.mApplication.dismissLoading();
                        }
                    }, 100);
                }
            }, 200);

        }
        // Result -1 is RESULT_OK. The text typed in is added as a custom level-3 entry under the
        // focused level-2 item.
        if (requestCode == 2 && resultCode == -1) {
            //更新右边列表
            //更新左边列表
            //更新总数量
            AllTableBean customBean = new AllTableBean();
            customBean.setName(data.getStringExtra("content"));
            customBean.setItemType(6);
            customBean.setLevel("3");
            customBean.setMark("0");
            customBean.setSelect("0");
            customBean.setCustomize(1);
            //更新自定义填写，填写什么就是什么，不需要选择类型
            AllTableBean pItem = tableHashMap.get(leftAdapter.getFocusLevel2Id());
            customBean.setPid(pItem.getId());
            customBean.setGrandfather(pItem.getPid());
            int pItemIndex = eventBean.getSingleTableBean().indexOf(pItem);
            // The custom entry goes right after the parent's existing children in the flat list,
            // which assumes those children directly follow the parent. For example, a parent at
            // index 10 with 3 children puts the entry at index 14.
            eventBean.getSingleTableBean().add(pItem.getChildList().size() + pItemIndex + 1, customBean);
            // The id is "C", then the parent id, then the grandparent id, then the child count
            // read before the entry is added to the child list. A parent "12" under "3" with 2
            // children gives "C1232".
            customBean.setId("C" + pItem.getId() + pItem.getPid() + pItem.getChildList().size());
            // The entry goes before the last row, so the trailing add tile stays at the end.
            rightList.add(rightList.size() - 1, customBean);
            // Only the denominator grows; the new entry is neither checked nor counted as
            // selected.
            totalLevel3count++;
            pItem.getChildList().add(customBean);
            updateTotalSelectNum();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded so it doesn't fail if the activity never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
