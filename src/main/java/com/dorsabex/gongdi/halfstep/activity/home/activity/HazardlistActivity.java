/*
 * Shows a list of hidden-danger records for one check, filtered by a state code, above a bar of
 * four state tabs that carry count badges. The screen is opened through start, which puts the
 * filter values into Intent extras that initView reads back. initData then sends the list and
 * count requests through the CheckListContract presenter, and the replies come back through
 * mergedAbnormalHd and getHiddenDangersHdStateCount. The shared field typeState holds the current
 * filter: tab clicks change it, and every list request sends it, including the reload after a
 * detail screen returns with result code 1. initData uses the adapter and loginEntity set in
 * initView, so it must run after it.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.HazardlistAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NoticeNewEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectOutSysUsersItemEntity;
import com.dorsabex.gongdi.halfstep.entity.ProjectUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.hiddendangersEntity;
import com.dorsabex.gongdi.halfstep.entity.home.ChecksgetEntity;
import com.dorsabex.gongdi.halfstep.entity.post.HdStateCountEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.CheckListContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CheckListPersenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HazardlistActivity extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View {
    /**
     * ButterKnife binds these views from activity_hazardlist: each rl* row is a tab, each tv* its
     * label, each line* its underline and each tv*Count its badge.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvToBeRectified)
    TextView tvToBeRectified;
    @BindView(R.id.rlToBeRectified)
    RelativeLayout rlToBeRectified;
    @BindView(R.id.tvToBeReviewed)
    TextView tvToBeReviewed;
    @BindView(R.id.rlToBeReviewed)
    RelativeLayout rlToBeReviewed;
    @BindView(R.id.tvCompleted)
    TextView tvCompleted;
    @BindView(R.id.rlCompleted)
    RelativeLayout rlCompleted;
    @BindView(R.id.tvTacceptance)
    TextView tvTacceptance;
    @BindView(R.id.rlToacceptance)
    RelativeLayout rlToacceptance;
    @BindView(R.id.rvListHiddenDanger)
    RecyclerView rvListHiddenDanger;
    @BindView(R.id.smartHiddenDanger)
    SmartRefreshLayout smartHiddenDanger;
    @BindView(R.id.ivNoNetDataStatus)
    ImageView ivNoNetDataStatus;
    @BindView(R.id.tvNoNetDataError)
    TextView tvNoNetDataError;
    @BindView(R.id.tvNoNetDataTips)
    TextView tvNoNetDataTips;
    @BindView(R.id.tvNoNetDataUpdate)
    TextView tvNoNetDataUpdate;
    @BindView(R.id.llNoNetDataStatus)
    LinearLayout llNoNetDataStatus;
    @BindView(R.id.lineToBeRectified)
    View lineToBeRectified;
    @BindView(R.id.lineToBeReviewed)
    View lineToBeReviewed;
    @BindView(R.id.lineCompleted)
    View lineCompleted;
    @BindView(R.id.lineacceptance)
    View lineacceptance;
    @BindView(R.id.tvToBeRectifiedCount)
    TextView tvToBeRectifiedCount;
    @BindView(R.id.tvToBeReviewedCount)
    TextView tvToBeReviewedCount;
    @BindView(R.id.tvCompletedCount)
    TextView tvCompletedCount;
    @BindView(R.id.tvTacceptanceCount)
    TextView tvTacceptanceCount;
    @BindView(R.id.llTabHiddenDanger)
    LinearLayout llTabHiddenDanger;
    private HazardlistAdapter hazardlistAdapter;
    private LoginEntity loginEntity;

    /**
     * Filter values copied from the launching Intent in initView; id and check_type are turned
     * into strings for every presenter request.
     */
    private int inspection_point;
    private int state;
    private int id;
    private String projectId;
    private int check_type;
    private String state_type;
    private int types;
    /**
     * State code sent as the list filter, matching the tab handlers: 1 (the default) for to be
     * rectified, 2 for to be reviewed, 4 for completed and 0 for to be accepted. initView sets it
     * to 0 when state is 1.
     */
    private int typeState = 1;
    /**
     * Nothing in this code changes page or pagesize, so every list request asks for the first 30
     * records and the adapter's data is replaced, not appended.
     */
    private int page = 1;
    private int pagesize = 30;
    private List<hiddendangersEntity.lists> listsAdd = new ArrayList<>();

    /**
     * Launches the screen. Each argument goes into an extra of the same name, which initView reads
     * back with 0 as the default for the ints and null for the two strings.
     */
    public static void start(Context context, int inspection_point, int state, int id, String projectId, int check_type, String state_type, int types) {
        Intent intent = new Intent(context, HazardlistActivity.class);
        intent.putExtra("inspection_point", inspection_point);
        intent.putExtra("state", state);
        intent.putExtra("id", id);
        intent.putExtra("projectId", projectId);
        intent.putExtra("check_type", check_type);
        intent.putExtra("state_type", state_type);
        intent.putExtra("types", types);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hazardlist;
    }

    @Override
    protected void initView() {
        tvTitle.setText("隐患列表");
        Intent intent = getIntent();
        inspection_point = intent.getIntExtra("inspection_point", 0);
        state = intent.getIntExtra("state", 0);
        id = intent.getIntExtra("id", 0);
        projectId = intent.getStringExtra("projectId");
        check_type = intent.getIntExtra("check_type", 0);
        state_type = intent.getStringExtra("state_type");
        types = intent.getIntExtra("types", 0);
        // The stored login is read from preferences under "LOGIN"; its getAccess value is the last
        // argument of every presenter request.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Check types 1 and 3 have no completed tab, so that row is removed from the layout.
        if (check_type == 1 || check_type == 3) {
            rlCompleted.setVisibility(View.GONE);
        }
        // State 1 hides the whole tab bar and fixes the filter at 0, the same code the
        // to-be-accepted tab sends, so only that set can be listed.
        if (state == 1) {
            llTabHiddenDanger.setVisibility(View.GONE);
            typeState = 0;
        }

        hazardlistAdapter = new HazardlistAdapter(this);
        // Rows fade in through BaseQuickAdapter's ALPHAIN animation as they bind.
        hazardlistAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvListHiddenDanger.setLayoutManager(new LinearLayoutManager(this));
        rvListHiddenDanger.setAdapter(hazardlistAdapter);

    }

    /**
     * Sends the first list request, plus an extra count request that, unlike the later ones,
     * passes projectId instead of an empty string, then wires row clicks.
     */
    @Override
    protected void initData() {
        //隐患列表
        hiddenDanger();
        //隐患列表各种状态的数目
        mPresenter.getHiddenDangersHdStateCount(projectId, String.valueOf(id), String.valueOf(check_type), "1", loginEntity.getAccess());
        // Tapping a row opens the detail screen with request code 1. It passes the row's id and
        // ser_num as strings together with the current filter, so onActivityResult can reload the
        // list when that screen returns.
        hazardlistAdapter.setOnItemClickListener((adapter, view, position) -> {
            hiddendangersEntity.lists lists = hazardlistAdapter.getItem(position);
            startActivityForResult(new Intent(this,ProjectEventDetailsActivity.class)
                    .putExtra("id", String.valueOf(hazardlistAdapter.getData().get(position).getId()))
                    .putExtra("name", String.valueOf(hazardlistAdapter.getData().get(position).getSer_num()))
                    .putExtra("state", "1")
                    .putExtra("typeState", typeState)
                    .putExtra("check_type", check_type)
                    .putExtra("state_type", state_type)
                    .putExtra("projectId", projectId), 1);
        });
    }

    /**
     * This and the other empty callbacks below answer contract requests that this screen never
     * sends, so they do nothing.
     */
    @Override
    public void checkInfo(ChecksgetEntity checksgetEntity) {
    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddendangersEntity) {
        // A null or empty lists field shows the empty-state panel instead of the list; otherwise
        // setNewData replaces whatever the adapter held.
        if (hiddendangersEntity.getLists() != null && hiddendangersEntity.getLists().size() > 0) {
            llNoNetDataStatus.setVisibility(View.GONE);
            rvListHiddenDanger.setVisibility(View.VISIBLE);
            hazardlistAdapter.setNewData(hiddendangersEntity.getLists());
            hazardlistAdapter.notifyDataSetChanged();
        } else {
            llNoNetDataStatus.setVisibility(View.VISIBLE);
            rvListHiddenDanger.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkInfoId(NoticeNewEntity noticeNewEntity) {

    }

    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> hdpoolProjectIdEntities) {

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> projectUsersEntity) {

    }

    @Override
    public void postCheckInfo(Object obj) {

    }

    @Override
    public void putProjectOutsysUsers(Object obj) {

    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> projectOutSysUsersEntity) {

    }

    @Override
    public void postHdPoolBatchDelete(Object obj) {

    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntityList) {
        // A null or empty result leaves the badges as they were. Otherwise all four badges are
        // hidden first, so a state missing from the result shows no badge.
        if (hdStateCountEntityList != null && hdStateCountEntityList.size() > 0) {
            int rectify = 0, turndown = 0;
            tvToBeRectifiedCount.setVisibility(View.INVISIBLE);
            tvToBeReviewedCount.setVisibility(View.INVISIBLE);
            tvCompletedCount.setVisibility(View.INVISIBLE);
            tvTacceptanceCount.setVisibility(View.INVISIBLE);
            for (int i = 0; i < hdStateCountEntityList.size(); i++) {
                if (hdStateCountEntityList.get(i).getState() == 1) {
                    rectify = hdStateCountEntityList.get(i).getNum();
                }
                if (hdStateCountEntityList.get(i).getState() == 3) {
                    turndown = hdStateCountEntityList.get(i).getNum();
                }
                // Worked example: the entries {state 1, num 2} and then {state 3, num 5} give a
                // total of 2 after the first and 7 after the second, so the badge ends at 7. A
                // zero total hides the badge.
                if (hdStateCountEntityList.get(i).getState() == 1 || hdStateCountEntityList.get(i).getState() == 3) {
                    // states 1 and 3 are both shown under "to be rectified"
                    int total = rectify + turndown;
                    if (total != 0) {
                        tvToBeRectifiedCount.setVisibility(View.VISIBLE);
                        tvToBeRectifiedCount.setText("" + (total));
                    } else {
                        tvToBeRectifiedCount.setVisibility(View.INVISIBLE);
                    }
                } else if (hdStateCountEntityList.get(i).getState() == 2) {
                    // State 2 feeds the to-be-reviewed badge. States 4 and 0 below feed the
                    // completed and to-be-accepted badges the same way, and each badge is hidden
                    // when its num is 0.
                    if (hdStateCountEntityList.get(i).getNum() != 0) {
                        tvToBeReviewedCount.setVisibility(View.VISIBLE);
                        tvToBeReviewedCount.setText("" + hdStateCountEntityList.get(i).getNum());
                    } else {
                        tvToBeReviewedCount.setVisibility(View.INVISIBLE);
                    }
                } else if (hdStateCountEntityList.get(i).getState() == 4) {
                    if (hdStateCountEntityList.get(i).getNum() != 0) {
                        tvCompletedCount.setVisibility(View.VISIBLE);
                        tvCompletedCount.setText("" + hdStateCountEntityList.get(i).getNum());
                    } else {
                        tvCompletedCount.setVisibility(View.INVISIBLE);
                    }
                } else if (hdStateCountEntityList.get(i).getState() == 0) {
                    if (hdStateCountEntityList.get(i).getNum() != 0) {
                        tvTacceptanceCount.setVisibility(View.VISIBLE);
                        tvTacceptanceCount.setText("" + hdStateCountEntityList.get(i).getNum());
                    } else {
                        tvTacceptanceCount.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }

    /**
     * Each tab click clears listsAdd, sets the filter code, restyles the tabs through change and
     * reloads through hiddenDanger. The index passed to change is not the filter code: completed
     * is index 0 but code 4, and to be rectified is index 2 but code 1.
     */
    @OnClick({R.id.rlToBeRectified, R.id.rlToBeReviewed, R.id.rlCompleted, R.id.rlToacceptance, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlCompleted:
                //已完成
                listsAdd.clear();
                typeState = 4;
                change(0);
                hiddenDanger();
                break;
            case R.id.rlToBeRectified:
                //待整改
                listsAdd.clear();
                typeState = 1;
                change(2);
                hiddenDanger();
                break;
            case R.id.rlToBeReviewed:
                //待复查
                listsAdd.clear();
                typeState = 2;
                change(3);
                hiddenDanger();
                break;
            case R.id.rlToacceptance:
                //待验收
                listsAdd.clear();
                typeState = 0;
                change(4);
                hiddenDanger();
                break;
            case R.id.ivBack:
                // Back closes the screen without setting a result.
                finish();
                break;
        }

    }

    /**
     * Restyles the tab bar for one tab index: 0 completed, 2 to be rectified, 3 to be reviewed, 4
     * to be accepted; any other index does nothing. Each branch runs only when that tab's label is
     * not already selected. It then marks the tab selected in color_64B0FF with its underline
     * shown, greys the other three labels, hides their underlines and requests fresh counts.
     * hiddenDanger also requests counts, so a change of tab asks for them twice, while a click on
     * the current tab only reloads.
     */
    private void change(int position) {
        switch (position) {
            case 0:
                //已完成
                if (!tvCompleted.isSelected()) {
                    lineCompleted.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvCompleted.setSelected(true);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeRectified.setSelected(false);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_999999));
                    tvToBeReviewed.setSelected(false);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTacceptance.setSelected(false);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_999999));
                    lineacceptance.setVisibility(View.INVISIBLE);
                    lineToBeRectified.setVisibility(View.INVISIBLE);
                    lineToBeReviewed.setVisibility(View.INVISIBLE);
                    lineCompleted.setVisibility(View.VISIBLE);
                    mPresenter.getHiddenDangersHdStateCount("", String.valueOf(id), String.valueOf(check_type), "1", loginEntity.getAccess());
                }
                break;
            case 2:
                //待整改
                if (!tvToBeRectified.isSelected()) {
                    lineToBeRectified.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeRectified.setSelected(true);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeReviewed.setSelected(false);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCompleted.setSelected(false);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTacceptance.setSelected(false);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_999999));
                    lineacceptance.setVisibility(View.INVISIBLE);
                    lineToBeRectified.setVisibility(View.VISIBLE);
                    lineToBeReviewed.setVisibility(View.INVISIBLE);
                    lineCompleted.setVisibility(View.INVISIBLE);
                    mPresenter.getHiddenDangersHdStateCount("", String.valueOf(id), String.valueOf(check_type), "1", loginEntity.getAccess());
                }
                break;
            case 3:
                //待复查
                if (!tvToBeReviewed.isSelected()) {
                    lineToBeReviewed.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeReviewed.setSelected(true);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeRectified.setSelected(false);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCompleted.setSelected(false);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTacceptance.setSelected(false);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_999999));
                    lineacceptance.setVisibility(View.INVISIBLE);
                    lineToBeRectified.setVisibility(View.INVISIBLE);
                    lineToBeReviewed.setVisibility(View.VISIBLE);
                    lineCompleted.setVisibility(View.INVISIBLE);
                    mPresenter.getHiddenDangersHdStateCount("", String.valueOf(id), String.valueOf(check_type), "1", loginEntity.getAccess());
                }
                break;
            case 4:
                //待验收
                if (!tvTacceptance.isSelected()) {
                    lineacceptance.setBackgroundColor(getResources().getColor(R.color.color_64B0FF));
                    tvTacceptance.setSelected(true);
                    tvTacceptance.setTextColor(getResources().getColor(R.color.color_64B0FF));
                    tvToBeRectified.setSelected(false);
                    tvToBeRectified.setTextColor(getResources().getColor(R.color.color_999999));
                    tvToBeReviewed.setSelected(false);
                    tvToBeReviewed.setTextColor(getResources().getColor(R.color.color_999999));
                    tvCompleted.setSelected(false);
                    tvCompleted.setTextColor(getResources().getColor(R.color.color_999999));
                    lineToBeRectified.setVisibility(View.INVISIBLE);
                    lineToBeReviewed.setVisibility(View.INVISIBLE);
                    lineCompleted.setVisibility(View.INVISIBLE);
                    lineacceptance.setVisibility(View.VISIBLE);
                    mPresenter.getHiddenDangersHdStateCount("", String.valueOf(id), String.valueOf(check_type), "1", loginEntity.getAccess());
                }
                break;
        }
    }

    @Override
    protected CheckListContract.Presenter getPresenter() {
        // A new CheckListPersenter serves this screen, and its replies reach the View callbacks
        // above.
        return new CheckListPersenter();
    }

    //隐患接口请求
    public void hiddenDanger() {
        // Requests the counts with an empty project id, then the first page of records for the
        // current typeState. The empty fourth argument and the fixed page and size are sent as
        // they stand.
        mPresenter.getHiddenDangersHdStateCount("", String.valueOf(id), String.valueOf(check_type), "1", loginEntity.getAccess());
        mPresenter.mergedAbnormalHd(projectId, String.valueOf(id), String.valueOf(check_type), "", String.valueOf(typeState), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen opened from a row. Only result code 1 reloads the
        // counts and the list under the current filter, using the same two calls hiddenDanger
        // makes.
        if (requestCode == 1) {
            if (resultCode == 1) {
                mPresenter.getHiddenDangersHdStateCount("", String.valueOf(id), String.valueOf(check_type), "1", loginEntity.getAccess());
                mPresenter.mergedAbnormalHd(projectId, String.valueOf(id), String.valueOf(check_type), "", String.valueOf(typeState), String.valueOf(page), String.valueOf(pagesize), loginEntity.getAccess());
            }
        }
    }
}
