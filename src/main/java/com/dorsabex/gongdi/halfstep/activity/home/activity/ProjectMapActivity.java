/*
 * Shows an organization's projects as markers on an AMap 2D map, with the organization's totals at
 * the top and a details panel for a tapped project. initData sends two presenter requests using
 * the organization from the stored login: one fills the four totals, the other adds a marker per
 * project. Tapping a marker requests that project's info, which fills and reveals the bottom
 * panel. initView(Bundle) needs the MapView found in initView(). The MapView's lifecycle calls are
 * forwarded from the activity's own.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ProjectMapAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LocationEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCenterDataAnalysisEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectInfoEntity;
import com.dorsabex.gongdi.halfstep.entity.MapCentersProjectsEntity;
import com.dorsabex.gongdi.halfstep.entity.OnlineUsersEntity;
import com.dorsabex.gongdi.halfstep.entity.TeammanagerLocusEntity;
import com.dorsabex.gongdi.halfstep.entity.UserWorkDayCountsEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.ProjectMapContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.ProjectMapPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.List;

/**
 * 地图中心: the organization's projects on a map with its check totals; a marker opens the
 * project's summary at the bottom.
 */
public class ProjectMapActivity extends MvpBaseActivity<ProjectMapContract.Presenter> implements ProjectMapContract.View {
    /**
     * Indexed by state minus 1: state 1 is 未开工 and 6 is 竣工.
     */
    private static final String[] STATES = {"未开工", "在建", "停工", "中止", "完工", "竣工"};

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInspetionPoints)
    TextView tvInspetionPoints;
    @BindView(R.id.tvNumberOfInspections)
    TextView tvNumberOfInspections;
    @BindView(R.id.tvHiddenDanger)
    TextView tvHiddenDanger;
    @BindView(R.id.tvMajorHiddenDanger)
    TextView tvMajorHiddenDanger;
    @BindView(R.id.llDetailsBottom)
    LinearLayout llDetailsBottom;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvProjectType)
    TextView tvProjectType;
    @BindView(R.id.tvCreateUser)
    TextView tvCreateUser;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvChckinfoCount)
    TextView tvChckinfoCount;
    @BindView(R.id.tvHdCount)
    TextView tvHdCount;

    /**
     * Looked up in initView() without ButterKnife, then created and used from initView(Bundle).
     */
    private MapView mapView;
    private AMap aMap;
    private LoginEntity loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_map;
    }

    @Override
    protected void initView() {
        tvTitle.setText("地图中心");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        mapView = findViewById(R.id.mapView);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Info windows are drawn by ProjectMapAdapter, which is built here with no data.
        aMap.setInfoWindowAdapter(new ProjectMapAdapter(this, null));
        // Each marker carries its project id.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker's object is the project id stored in getMapCentersProjects.
                // String.valueOf turns it into the id text the request takes.
                mPresenter.getMapCentersProjectInfo(String.valueOf(marker.getObject()), loginEntity.getAccess());
                // Returning false leaves the map's own marker-click handling in place after the
                // request is sent.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests use the organization from the stored login, so a login without one fetches
        // for whatever that value turns into as text.
        String organizationId = String.valueOf(loginEntity.getOrganization());
        mPresenter.getMapCenterDataAnalysis(organizationId, loginEntity.getAccess());
        mPresenter.getMapCentersProjects(organizationId, "", loginEntity.getAccess());
    }

    @OnClick({R.id.ivBack, R.id.iv_zoom_large, R.id.iv_zoom_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_zoom_large:
                // Each tap changes the zoom by one level, without animation.
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.iv_zoom_small:
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
                break;
        }
    }

    @Override
    protected ProjectMapContract.Presenter getPresenter() {
        return new ProjectMapPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own destruction runs.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void getMapCenterDataAnalysis(MapCenterDataAnalysisEntity entity) {
        // The four totals are shown as plain numbers, with no units.
        tvInspetionPoints.setText(String.valueOf(entity.getProject_count()));
        tvNumberOfInspections.setText(String.valueOf(entity.getCheck_total_count()));
        tvHiddenDanger.setText(String.valueOf(entity.getHd_total_count()));
        tvMajorHiddenDanger.setText(String.valueOf(entity.getHd_big_count()));
    }

    @Override
    public void getMapCentersProjects(List<MapCentersProjectsEntity> projects) {
        // Markers are only added here. Nothing clears earlier ones, so a repeated reply would
        // stack duplicates at the same points.
        for (MapCentersProjectsEntity project : projects) {
            LatLng latLng = new LatLng(project.getAddress_lat(), project.getAddress_lng());
            Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(project.getName()));
            // The id stored here is what the marker click listener sends back for the details
            // request.
            marker.setObject(project.getId());
        }
        // Centres on the first project at zoom 12. An empty list adds nothing and leaves the
        // camera where it is.
        if (!projects.isEmpty()) {
            MapCentersProjectsEntity first = projects.get(0);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(first.getAddress_lat(), first.getAddress_lng()), 12));
        }
    }

    @Override
    public void getMapCentersProjectInfo(MapCentersProjectInfoEntity entity) {
        tvName.setText(entity.getName());
        tvId.setText(String.valueOf(entity.getId()));
        // Only type 1 maps to 房屋建筑. Any other value, 0 included, shows 市政工程.
        tvProjectType.setText(entity.getType() == 1 ? "房屋建筑" : "市政工程");
        tvCreateUser.setText(entity.getCreate_user_name());
        tvAddressName.setText(entity.getAddress_name());
        // For example, state 3 shows STATES[2], 停工. Values below 1 or above 6 show an empty label
        // instead of indexing out of range.
        tvState.setText(entity.getState() >= 1 && entity.getState() <= STATES.length ? STATES[entity.getState() - 1] : "");
        tvChckinfoCount.setText(String.valueOf(entity.getCheckinfo_count()));
        tvHdCount.setText(String.valueOf(entity.getHd_count()));
        // The panel is shown only after a project's info has arrived, and stays open for later
        // taps, which overwrite its fields.
        llDetailsBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Unused callbacks required by ProjectMapContract.View.
     */
    @Override
    public void getTeammanagerOnlineUsers(OnlineUsersEntity entity) {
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
