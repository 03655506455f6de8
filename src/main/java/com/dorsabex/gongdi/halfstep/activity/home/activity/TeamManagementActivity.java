/*
 * Shows one marker on an AMap 2D map for each online user of a project, fetched through
 * ProjectMapPresenter with the saved login's access token. initView() reads the project id, the
 * login and the map view. initView(Bundle) uses that map view, so it depends on initView() having
 * run first; it creates the map and installs TeamManageMentAdapter, built over the people list and
 * project id, as the info-window adapter. Each answer in getTeammanagerOnlineUsers rebuilds
 * markers and people together. Coming back from track settings with result 1 fetches the list
 * again, and the activity forwards its lifecycle calls to the map view.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.TeamManageMentAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCenterDataAnalysisEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OnlineUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.TeammanagerLocusEntity;
import com.dorsabex.gongdi.halfstep.entity.UserWorkDayCountsEntity;
import com.dorsabex.gongdi.halfstep.entity.home.InspectpointGetEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMapContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectMapPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 队伍管理: the project's online people on a map. A marker's window calls the person or opens
 * their trajectory.
 */
public class TeamManagementActivity extends MvpBaseActivity<ProjectMapContract.Presenter> implements ProjectMapContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private MapView mapView;
    private AMap aMap;
    private String projectId;
    /**
     * Read from preferences under "LOGIN"; its access value goes with every request this screen
     * makes.
     */
    private LoginEntity loginEntity;
    // The adapter looks markers up in this same list, so it is refilled, never replaced.
    private List<InspectpointGetEntity.lists> people = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_management;
    }

    @Override
    protected void initView() {
        tvTitle.setText("队伍管理");
        // The project whose online users are requested; it is also handed to the info-window
        // adapter and to TrackSettingsActivity.
        projectId = getIntent().getStringExtra("projectId");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        mapView = findViewById(R.id.mapView);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // MapView must receive onCreate with the saved state before getMap gives a usable map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        TeamManageMentAdapter adapter = new TeamManageMentAdapter(this, people, projectId);
        adapter.setType(1);
        aMap.setInfoWindowAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The presenter answers through getTeammanagerOnlineUsers below, which draws the markers.
        mPresenter.getTeammanagerOnlineUsers(projectId, loginEntity.getAccess());
    }

    @OnClick({R.id.ivBack, R.id.tvTrackSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTrackSettings:
                // Request code 1 is the one onActivityResult checks before reloading.
                startActivityForResult(new Intent(this, TrackSettingsActivity.class).putExtra("projectId", projectId), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TrackSettingsActivity returns 1 from its back button: who is tracked may have changed.
        if (requestCode == 1 && resultCode == 1) {
            mPresenter.getTeammanagerOnlineUsers(projectId, loginEntity.getAccess());
        }
    }

    @Override
    protected ProjectMapContract.Presenter getPresenter() {
        return new ProjectMapPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView does not follow the activity's lifecycle by itself, so resume, pause and destroy
        // are each forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getTeammanagerOnlineUsers(OnlineUsersEntity entity) {
        // Markers and people are cleared together and refilled in one loop, so the map never keeps
        // markers for people who are no longer in the list.
        aMap.clear();
        people.clear();
        for (OnlineUsersEntity.users user : entity.getUsers()) {
            // Each online user is copied into the entity type the info-window adapter reads: id,
            // name, mobile and coordinates.
            InspectpointGetEntity.lists person = new InspectpointGetEntity.lists();
            person.setId(user.getId());
            person.setName(user.getName());
            person.setMobile(user.getMobile());
            person.setAddress_lat(user.getLat());
            person.setAddress_lng(user.getLng());
            people.add(person);
            // The info window shows the snippet as the name and splits the title at its first
            // "-" into the address and a millisecond time.
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(user.getLat(), user.getLng()))
                    .snippet(user.getName())
                    .title(user.getAddress_name() + "-" + user.getTime()));
        }
        // With nobody online the camera stays where it was; otherwise it moves to the first user
        // at zoom level 14.
        if (!people.isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(people.get(0).getAddress_lat(), people.get(0).getAddress_lng()), 14));
        }
    }

    @Override
    public void getMapCentersProjects(List<MapCentersProjectsEntity> projects) {
    }

    @Override
    public void getMapCenterDataAnalysis(MapCenterDataAnalysisEntity entity) {
    }

    @Override
    public void getMapCentersProjectInfo(MapCentersProjectInfoEntity entity) {
    }

    @Override
    public void getTeammanagerUserWorkDayCounts(UserWorkDayCountsEntity entity) {
    }

    @Override
    public void getTeammanagerLocus(TeammanagerLocusEntity entity) {
    }

    @Override
    public void getLocation(List<LocationEntity> locations) {
    }
}
