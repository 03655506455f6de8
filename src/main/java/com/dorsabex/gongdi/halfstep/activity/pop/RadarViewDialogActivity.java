/*
 * Reads the saved location and login from preferences, asks the HomeFragment presenter for nearby
 * projects, and shows the answer as a list. MvpBaseActivity binds the presenter before initView
 * and initData run, so mPresenter is ready when initData calls it. The reply arrives in
 * getNearlyProjects, which hides the progress bar, maps each result into the
 * InspectpointGetEntity.lists rows that NearbyProjectAdapter shows, and toggles the empty label.
 * This screen only requests nearby projects, so the other contract callbacks do nothing.
 */
package com.dorsabex.gongdi.halfstep.activity.pop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectDetailsActivity;
import com.dorsabex.gongdi.halfstep.adapter.NearbyProjectAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.NearlyProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.entity.UniversalListEntity;
import com.dorsabex.gongdi.halfstep.entity.UpdateEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.entity.home.NspectpointFollowPointsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.HomeFragmentContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.HomeFragmentPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近项目, shown as a dialog: searches around the last location fix and lists the projects found;
 * a project opens its details, where it can be joined.
 */
public class RadarViewDialogActivity extends MvpBaseActivity<HomeFragmentContract.Presenter> implements HomeFragmentContract.View {
    @BindView(R.id.pbRadar)
    ProgressBar pbRadar;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.rvNear)
    RecyclerView rvNear;

    private NearbyProjectAdapter nearbyProjectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radar_view_dialog;
    }

    @Override
    protected void initView() {
        // The adapter starts with no data; rows arrive later through setNewData in
        // getNearlyProjects.
        nearbyProjectAdapter = new NearbyProjectAdapter(null);
        rvNear.setLayoutManager(new LinearLayoutManager(this));
        rvNear.setAdapter(nearbyProjectAdapter);
        nearbyProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The details screen receives the project id as a String extra named "id", so the
                // id is converted with String.valueOf.
                startActivity(new Intent(RadarViewDialogActivity.this, ProjectDetailsActivity.class)
                        .putExtra("id", String.valueOf(nearbyProjectAdapter.getItem(position).getId())));
            }
        });
    }

    @Override
    protected void initData() {
        // The last location fix is stored under "latlng". Without one there is nothing to search
        // around, so the dialog shows a toast, closes and never calls the presenter.
        LocationCityEntity here = PreferencesUtil.getObject("latlng", LocationCityEntity.class);
        if (here == null) {
            showToast("正在定位，请稍后再试");
            finish();
            return;
        }
        // Precondition: a LoginEntity is stored under "LOGIN". It is read with no null check, and
        // its organization and access values go with the coordinates into the request.
        LoginEntity loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        // Longitude is passed before latitude.
        mPresenter.getNearlyProjects(here.getLongitude1(), here.getLatitude1(), loginEntity.getOrganization(), loginEntity.getAccess());
    }

    @Override
    protected HomeFragmentContract.Presenter getPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public void getNearlyProjects(List<NearlyProjectsEntity> nearlyProjectsEntity) {
        // The progress bar stays visible from creation until the presenter answers.
        pbRadar.setVisibility(View.GONE);
        List<InspectpointGetEntity.lists> projects = new ArrayList<>();
        // Each result is copied into the list row type; its type goes into checkpointcategory, and
        // its id, name and distance are copied as they are.
        for (NearlyProjectsEntity nearly : nearlyProjectsEntity) {
            InspectpointGetEntity.lists project = new InspectpointGetEntity.lists();
            project.setId(nearly.getId());
            project.setName(nearly.getName());
            project.setCheckpointcategory(nearly.getType());
            project.setDistance(nearly.getDistance());
            projects.add(project);
        }
        // setNewData replaces whatever the adapter held, so a later answer replaces the list and
        // does not add to it.
        nearbyProjectAdapter.setNewData(projects);
        // An empty result shows the empty label instead of a blank list. For example, zero
        // projects makes tvEmpty VISIBLE; three projects makes it GONE.
        tvEmpty.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * This and the callbacks below belong to the shared contract. This screen never requests them,
     * so they are left empty.
     */
    @Override
    public void postProjectsJoin(Object o) {
    }

    @Override
    public void inspectpoints(InspectpointGetEntity inspectpointGetEntity) {
    }

    @Override
    public void InspectpointFollowPoints(List<NspectpointFollowPointsEntity> nspectpointFollowPointsEntity) {
    }

    @Override
    public void postProjects(Object o) {
    }

    @Override
    public void update(UpdateEntity updateEntity) {
    }

    @Override
    public void postOrganizationJoin(Object o) {
    }

    @Override
    public void getSearch(List<UniversalListEntity> universalListEntities) {
    }

    @Override
    public void getUserInfo(TokenEntity tokenEntity) {
    }

    @Override
    public void InspectpointFollow(Object o) {
    }
}
