/*
 * Lists the trajectory entries of a project's team members and lets each one be posted back.
 * initView reads the project id from the intent and the access token from the "LOGIN" preference,
 * and it attaches the adapter. initData loads the list through the presenter, and the
 * getTeammanagerUserLotion callback fills the adapter. Tapping an item's ivOpen control posts that
 * item's id, and the post callback reloads the whole list, so the rows show what the next fetch
 * returns.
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
import com.dorsabex.gongdi.halfstep.adapter.TrackSettingsAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.UserLotionEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.TrackSettingsContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.TrackSettingsPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.List;

/**
 * Description:轨迹设置
 * PackageName : com.dorsabex.gongdi.halfstep.activity.home.activity
 */
public class TrackSettingsActivity extends MvpBaseActivity<TrackSettingsContract.Presenter> implements TrackSettingsContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvTrajectory)
    RecyclerView rvTrajectory;

    private TrackSettingsAdapter trackSettingsAdapter;

    private String projectId;
    private LoginEntity loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_settings;
    }

    @Override
    protected void initView() {
        tvTitle.setText("轨迹设置");
        projectId = getIntent().getStringExtra("projectId");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        trackSettingsAdapter = new TrackSettingsAdapter();
        rvTrajectory.setLayoutManager(new LinearLayoutManager(this));
        rvTrajectory.setAdapter(trackSettingsAdapter);
    }

    @Override
    protected void initData() {
        // Uses the projectId and loginEntity set in initView; the same token authorizes both the
        // load and each post.
        mPresenter.getTeammanagerUserLotion(projectId, loginEntity.getAccess());
        trackSettingsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivOpen:
                        // The request body carries only the id; the screen waits for the
                        // postTeammanagerUserLotion callback before refreshing.
                        UserLotionEntity userLotionEntity = new UserLotionEntity();
                        // position indexes the adapter's current data; for example, position 2
                        // takes the third row's id.
                        userLotionEntity.setId(trackSettingsAdapter.getData().get(position).getId());
                        mPresenter.postTeammanagerUserLotion(userLotionEntity, loginEntity.getAccess());
                        break;
                }
            }
        });
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Result code 1 is returned to a caller that started this screen for a result.
                setResult(1);
                finish();
                break;
        }
    }

    @Override
    protected TrackSettingsContract.Presenter getPresenter() {
        return new TrackSettingsPresenter();
    }

    @Override
    public void getTeammanagerUserLotion(List<UserLotionEntity> projectList) {
        // setNewData replaces the whole list, so each reload after a post redraws every row.
        trackSettingsAdapter.setNewData(projectList);
        trackSettingsAdapter.notifyDataSetChanged();
    }

    @Override
    public void postTeammanagerUserLotion(Object object) {
        // Refetches instead of changing the one row locally, so the list matches the server after
        // each change.
        mPresenter.getTeammanagerUserLotion(projectId, loginEntity.getAccess());
    }
}
