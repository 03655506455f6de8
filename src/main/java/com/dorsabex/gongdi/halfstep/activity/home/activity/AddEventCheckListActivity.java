/*
 * Shows a project's hazard pool as a checklist, where the user either merges the selected hazards
 * or deletes them. On startup the presenter fetches the pool, and getHdPool appends the items to
 * the list the adapter shows. Each check change in the adapter calls updateCheckedNum, which
 * recounts the selection, rebuilds the list of selected IDs and relabels the footer for the
 * current mode. The tvAdd button switches between merge mode (checkType 1) and manage mode
 * (checkType 2). tvNext then either opens the merge screen or sends a batch delete, and a delete
 * response or an edit result clears the list and fetches it again.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.AddEventCheckListAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.post.BatchDeleteEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.interfaces.EventCheckListener;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CheckListPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 隐患池：选择事件后提交合并或删除
 */

public class AddEventCheckListActivity extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View {
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSelectNum)
    TextView tvSelectNum;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * The adapter is built over hdpoolProjectIdEntityList itself, so adding to or clearing that
     * list changes what the adapter holds.
     */
    private AddEventCheckListAdapter eventAdapter;
    /**
     * Number of checked items, recomputed from scratch by updateCheckedNum; tvNext and select-all
     * both read it.
     */
    int num = 0;
    /**
     * UI mode only; it is never sent to the server. It is toggled by tvAdd, and it decides both
     * what tvNext does and how it is labelled.
     */
    int checkType = 1;//1 合并隐患  2 管理状态，可以删除事件项
    private String projectId;
    private LoginEntity loginEntity;
    /**
     * Check type taken from the launching intent; it is passed to every getHdPool call and to the
     * merge and edit screens.
     */
    private int check_type;
    /**
     * start() does not put a "types" extra, so when this screen is launched through start() this
     * stays 0; it is only forwarded to EditInspectionActivity.
     */
    private int types;
    private String projectName;

    /**
     * Launches the screen with the project ID, check type and project name, which initView reads
     * back under the same keys.
     */
    public static void start(Context context, String projectId, int check_type, String projectName) {
        Intent intent = new Intent(context, AddEventCheckListActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("check_type", check_type);
        intent.putExtra("projectName", projectName);
        context.startActivity(intent);
    }

    /**
     * Backing list for the adapter. getHdPool only appends to it, so every reload path clears it
     * first.
     */
    private List<HdpoolProjectIdEntity> hdpoolProjectIdEntityList = new ArrayList<>();
    /**
     * String IDs of the checked items, rebuilt on every updateCheckedNum. It is sent as the
     * "project" extra when merging and parsed back to integers when deleting.
     */
    private ArrayList<String> hiddendangerSetList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_event_check_list;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        check_type = intent.getIntExtra("check_type", 0);
        types = intent.getIntExtra("types", 0);
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        projectName = getIntent().getStringExtra("projectName");
        tvTitle.setText("隐患池");
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        rvResult.setLayoutManager(linearLayoutManager1);
        rvResult.setFocusableInTouchMode(false);
        eventAdapter = new AddEventCheckListAdapter(hdpoolProjectIdEntityList);
        // Every checkbox toggle in a row recounts the selection, so the counter and the footer
        // label stay in step with the data.
        eventAdapter.setCheckListener(new EventCheckListener() {
            @Override
            public void change(boolean check) {
                updateCheckedNum();
            }
        });
        rvResult.setAdapter(eventAdapter);
        // The list is still empty at this point, so this shows 0 until getHdPool fills it in.
        tvName.setText("该事件池中有 " + hdpoolProjectIdEntityList.size() + " 项待合并事件");
    }

    @Override
    protected void initData() {
        // Needs the saved login entity from initView, because its access token is sent with the
        // request.
        mPresenter.getHdPool(projectId, String.valueOf(check_type), loginEntity.getAccess());
        eventAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rlBtn:
                        // Request code 2 is matched in onActivityResult, where a result of 1
                        // reloads the pool.
                        startActivityForResult(new Intent(mContext, EditInspectionActivity.class).putExtra("hd_id", String.valueOf(eventAdapter.getData().get(position).getId())).
                                putExtra("projectId", projectId).putExtra("projectId", projectId).putExtra("types", types).putExtra("checkType", check_type), 2);
                        break;
                }
            }
        });

    }


    @Override
    protected CheckListContract.Presenter getPresenter() {
        return new CheckListPersenter();
    }

    @Override
    public void checkInfo(ChecksgetEntity checksgetEntity) {

    }

    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> hdpoolProjectIdEntity) {
        // Appends rather than replaces, so a reload without a prior clear would list every item
        // twice.
        hdpoolProjectIdEntityList.addAll(hdpoolProjectIdEntity);
        updateCheckedNum();
        tvName.setText("该事件池中有 " + hdpoolProjectIdEntityList.size() + " 项待合并事件");
        // Leaves the mode as it is and only resets tvAdd's label to match it, so a reload keeps
        // the user in manage mode if they were there.
        if (checkType == 1) {
            checkType = 1;
            tvAdd.setText("管理");
        } else {
            tvAdd.setText("完成");
            checkType = 2;
        }

        // Hands the now-filled list to the adapter so it refreshes its rows.
        eventAdapter.myNotifyDataSetChanged(hdpoolProjectIdEntityList);

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntity) {

    }

    @Override
    public void checkInfoId(NoticeNewEntity noticeNewEntity) {

    }

    @Override
    public void postCheckInfo(Object response) {

    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddendangersEntity) {

    }

    @Override
    public void putProjectOutsysUsers(Object response) {

    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> projectOutSysUsersEntity) {

    }

    @Override
    public void postHdPoolBatchDelete(Object response) {
        // Clearing before the fetch is required because getHdPool appends; notifying here empties
        // the view until the new data arrives.
        hdpoolProjectIdEntityList.clear();
        eventAdapter.notifyDataSetChanged();
        mPresenter.getHdPool(projectId, String.valueOf(check_type), loginEntity.getAccess());

    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntityList) {

    }

    @OnClick({R.id.ivBack, R.id.tvAdd, R.id.tvNext, R.id.tvSelectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAdd://管理
                // The label shows the mode the next tap switches to: "管理" while merging, "完成"
                // while managing. The recount that follows relabels tvNext for the new mode.
                if (checkType == 1) {
                    tvAdd.setText("完成");
                    checkType = 2;
                } else {
                    tvAdd.setText("管理");
                    checkType = 1;
                }
                updateCheckedNum();
                break;
            case R.id.tvSelectAll:
                // Works as a toggle. If fewer than all items are checked, all get checked; if all
                // are checked, all get unchecked. For example, 3 of 5 checked gives 3 < 5, so all
                // are checked, while 5 of 5 unchecks all. An empty pool gives 0 >= 0 and does
                // nothing useful.
                boolean isCheck = num >= hdpoolProjectIdEntityList.size() ? false : true;
                for (HdpoolProjectIdEntity dangersEntity : hdpoolProjectIdEntityList) dangersEntity.setCheck(isCheck);
                // The row images are updated directly from the adapter's cached ImageViews because
                // the adapter is not notified here, so only the rows the adapter has cached change
                // on screen.
                for (ImageView iv : eventAdapter.getIvCheckList())
                    if (isCheck) iv.setImageResource(R.mipmap.check);
                    else iv.setImageResource(R.mipmap.checknull);
                updateCheckedNum();
                break;
            case R.id.tvNext://下一步
                // This guard covers both modes, so neither a merge nor a delete starts with an
                // empty selection.
                if (num == 0) {
                    showToast("至少选择一个事件");
                    return;
                }
                if (checkType == 1) {//合并事件
                    // Posts the whole list, unchecked items included, as a sticky event so the
                    // next screen can still receive it after it starts. The selected IDs travel
                    // separately in the "project" extra.
                    EventBus.getDefault().postSticky(hdpoolProjectIdEntityList);
                    startActivityForResult(new Intent(this, AddCheckActivityNextV2.class).putExtra("fine", totalFine).
                            putExtra("score", totalDeduction).putExtra("check_type", check_type).putExtra("projectId", projectId).putExtra("projectName", projectName).putStringArrayListExtra("project", hiddendangerSetList), 1);
                } else {//删除隐患池
                    // Sends the selected IDs to the server. The list is refreshed later, in
                    // postHdPoolBatchDelete, once the server responds.
                    deleteSelectEvents();
                }
                break;
        }
    }

    /**
     * 从隐患池删除隐患
     */
    private void deleteSelectEvents() {
        List<Integer> integerList = new ArrayList<>();
        // Turns the string IDs back into integers for the request body. For example, ["12","15"]
        // becomes [12, 15]. A string that is not a number would make Integer.valueOf throw.
        for (int i = 0; i < hiddendangerSetList.size(); i++) {
            String coId = hiddendangerSetList.get(i);
            integerList.add(Integer.valueOf(coId));
        }

        BatchDeleteEntity batchDeleteEntity = new BatchDeleteEntity();
        batchDeleteEntity.setDel_set(integerList);
        mPresenter.postHdPoolBatchDelete(batchDeleteEntity, loginEntity.getAccess());
    }


    /**
     * 更新选中项
     */
    private void updateCheckedNum() {
        // Every counter and the ID list are reset before the scan, so repeated calls never add to
        // a previous count.
        num = 0;
        hiddendangerSetList.clear();
        totalDeduction = 0;
        totalFine = 0;
        // Only items whose check flag is set count toward the total and have their IDs collected.
        for (int i = 0; i < hdpoolProjectIdEntityList.size(); i++) {
            if (hdpoolProjectIdEntityList.get(i).isCheck()) {
                hiddendangerSetList.add(String.valueOf(hdpoolProjectIdEntityList.get(i).getId()));
                num += 1;
            }
        }


        // For example, 2 of 4 checked shows "2/4", and in merge mode tvNext reads "合并隐患 (2)".
        tvSelectNum.setText(num + "/" + hdpoolProjectIdEntityList.size());
        if (checkType == 1) {
            tvNext.setText("合并隐患 (" + num + ")");
            tvNext.setBackgroundResource(R.drawable.shape_event_pool_commit_select_bg);
        } else {
            tvNext.setText("删除 (" + num + ")");
            tvNext.setBackgroundResource(R.drawable.shape_event_pool_delete_select_bg);
        }
    }

    /**
     * Reset to 0 by each updateCheckedNum and sent as the "score" and "fine" extras to the merge
     * screen.
     */
    private int totalDeduction = 0;
    private int totalFine = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the merge screen. A result of 1 passes the result up to this screen's
        // caller and closes this screen too.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
        // Request 2 is the edit screen. A result of 1 means the item changed, so the pool is
        // cleared and fetched again.
        if (requestCode == 2 && resultCode == 1) {
            hdpoolProjectIdEntityList.clear();
            eventAdapter.notifyDataSetChanged();
            mPresenter.getHdPool(projectId, String.valueOf(check_type), loginEntity.getAccess());
        }

    }
}
