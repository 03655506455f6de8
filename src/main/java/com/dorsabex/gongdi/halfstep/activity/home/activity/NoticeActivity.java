/*
 * Shows one check's notice: header texts, a list of its hidden dangers and a list of signatures.
 * initView sets up two RecyclerViews with empty adapters. initData asks the CheckListContract
 * presenter for the check by id. The reply arrives in checkInfoId, which fills the texts and hands
 * both lists to their adapters. The other contract callbacks are empty because this screen makes
 * no other request.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.HiddenDangerAdapter;
import com.dorsabex.gongdi.halfstep.adapter.InformSignAdapter;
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

import java.util.List;

/**
 * 检查通知书: the notice of one check (extra "id", int), read-only.
 */
public class NoticeActivity extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvProjectName)
    TextView tvProjectName;
    @BindView(R.id.tvProjectNames)
    TextView tvProjectNames;
    @BindView(R.id.tvInspectionPoint)
    TextView tvInspectionPoint;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.tvHdCount)
    TextView tvHdCount;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.rvSign)
    RecyclerView rvSign;

    private HiddenDangerAdapter hiddenDangerAdapter;
    private InformSignAdapter signAdapter;
    /**
     * Read once in initView. Its access token goes with the request, and it is also handed to the
     * signature adapter.
     */
    private LoginEntity loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initView() {
        tvTitle.setText("检查通知书");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        hiddenDangerAdapter = new HiddenDangerAdapter(null, this);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off for both lists so they do not scroll on their own inside the
        // page.
        rvResult.setNestedScrollingEnabled(false);
        rvResult.setAdapter(hiddenDangerAdapter);
        // The adapters start with no data and get it only in checkInfoId.
        signAdapter = new InformSignAdapter(null, loginEntity);
        rvSign.setLayoutManager(new LinearLayoutManager(this));
        rvSign.setNestedScrollingEnabled(false);
        rvSign.setAdapter(signAdapter);
    }

    @Override
    protected void initData() {
        // Without the extra the id is 0, and the request is still sent for "0".
        int id = getIntent().getIntExtra("id", 0);
        mPresenter.checkInfoId(String.valueOf(id), loginEntity.getAccess());
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected CheckListContract.Presenter getPresenter() {
        return new CheckListPersenter();
    }

    @Override
    public void checkInfoId(NoticeNewEntity item) {
        // The field names do not match the data: tvProjectName shows the organization name,
        // tvProjectNames the project name, and tvInspectionPoint the build company.
        tvProjectName.setText(item.getOrganization_name());
        tvProjectNames.setText(item.getProject_name());
        tvCheckTime.setText("检查日期：" + item.getCheck_time());
        tvInspectionPoint.setText(item.getBuild_company());
        // For example, hd_count 3 shows "共 3 个隐患".
        tvHdCount.setText("共 " + item.getHd_count() + " 个隐患");
        // setNewData replaces whatever the adapters held, so a second reply redraws both lists.
        hiddenDangerAdapter.setNewData(item.getHiddendanger_set());
        signAdapter.setNewData(item.getSign());
    }

    /**
     * Unused callbacks required by CheckListContract.View.
     */
    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> usersEntities) {
    }

    @Override
    public void putProjectOutsysUsers(Object usersEntities) {
    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> usersEntities) {
    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddendangersEntities) {
    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntities) {
    }

    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> hdpoolProjectIdEntities) {
    }

    @Override
    public void postCheckInfo(Object usersEntities) {
    }

    @Override
    public void postHdPoolBatchDelete(Object usersEntities) {
    }

    @Override
    public void checkInfo(ChecksgetEntity checksgetEntityList) {
    }
}
