/*
 * Lists the users of a project so the caller can pick one as reviewer. initView reads projectId
 * from the launching intent and the login from preferences, and initData asks the
 * CheckListContract presenter for that project's users. getProjectUsers fills the list, and a tap
 * on a row's llBtn returns that user's id, name and mobile as result 1 before the screen closes.
 * getProjectUsers is the only view callback here that does anything.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ReviewerAdapter;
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

public class ReviewerActivity extends MvpBaseActivity<CheckListContract.Presenter> implements CheckListContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvReviewer)
    RecyclerView rvReviewer;
    private ReviewerAdapter reviewerAdapter;
    private String projectId;
    private LoginEntity loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviewer;
    }

    @Override
    protected void initView() {
        tvTitle.setText("复查人员");

        // Stays null if the caller put no "projectId" extra; it goes to the presenter unchanged.
        projectId = getIntent().getStringExtra("projectId");

        // The access token of this login authorises the user request in initData.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        reviewerAdapter = new ReviewerAdapter();

        rvReviewer.setLayoutManager(new LinearLayoutManager(this));
        rvReviewer.setAdapter(reviewerAdapter);
    }

    @Override
    protected void initData() {

        // Sends empty strings for the second and third parameters, with the access token last.
        mPresenter.getProjectUsers(
                projectId,
                "",
                "",
                loginEntity.getAccess()
        );

        reviewerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){

                    case R.id.llBtn:

                        // position indexes the adapter's current data, which getProjectUsers set.
                        // The id is put as a String, so the caller has to read it with
                        // getStringExtra.
                        setResult(1, getIntent()
                                .putExtra("id", String.valueOf(reviewerAdapter.getData().get(position).getUser().getId()))
                                .putExtra("name", reviewerAdapter.getData().get(position).getUser().getName())
                                .putExtra("mobile", reviewerAdapter.getData().get(position).getUser().getMobile()));
                        finish();

                        break;
                }

            }
        });

    }

    @Override
    protected CheckListContract.Presenter getPresenter() {
        return new CheckListPersenter();
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void checkInfo(ChecksgetEntity inspectionEntityList) {

    }

    @Override
    public void mergedAbnormalHd(hiddendangersEntity hiddendangersEntity) {

    }

    @Override
    public void checkInfoId(NoticeNewEntity noticeNewEntity) {

    }

    @Override
    public void getHdPool(List<HdpoolProjectIdEntity> hdpoolEntityList) {

    }

    @Override
    public void getProjectUsers(List<ProjectUsersEntity> taskDetailsEntity) {

            // setNewData replaces the whole list with the latest response instead of appending to
            // it.
            reviewerAdapter.setNewData(taskDetailsEntity);
            reviewerAdapter.notifyDataSetChanged();

    }

    @Override
    public void postCheckInfo(Object posEntity) {

    }

    @Override
    public void putProjectOutsysUsers(Object object) {

    }

    @Override
    public void getprojectOutsysUsers(List<ProjectOutSysUsersItemEntity> projectObjectEntityList) {

    }

    @Override
    public void postHdPoolBatchDelete(Object object) {

    }

    @Override
    public void getHiddenDangersHdStateCount(List<HdStateCountEntity> hdStateCountEntityList) {

    }
}
