/*
 * Lists one person's actions on a project for a single day, fetched through ProjectMapPresenter
 * and shown by TrajectoryAdapter. The intent supplies the project id, the person's int id and
 * their name; the name becomes the screen title and is also passed to the adapter. The day field
 * holds the selected date and starts at the current day. loadDay formats that date, shows it and
 * requests that day's locus, and the answer reaches the adapter in getTeammanagerLocus. Choosing a
 * date in the picker updates day and calls loadDay again.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.TrajectoryAdapter;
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

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 轨迹: what one person did on a project on one day (today unless another day is picked).
 */
public class TrajectoryActivity extends MvpBaseActivity<ProjectMapContract.Presenter> implements ProjectMapContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rvTrajectory)
    RecyclerView rvTrajectory;

    private TrajectoryAdapter trajectoryAdapter;
    private String projectId;
    /**
     * The person whose locus is requested; it is sent to the presenter as text.
     */
    private int id;
    private LoginEntity loginEntity;
    /**
     * Starts at the current date in the default time zone; only its year, month and day fields are
     * ever read.
     */
    private final Calendar day = Calendar.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trajectory;
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("projectId");
        // A missing "id" extra gives 0, which is still sent as "0".
        id = getIntent().getIntExtra("id", 0);
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        // Its access value is sent with every locus request.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        trajectoryAdapter = new TrajectoryAdapter(this, name);
        rvTrajectory.setLayoutManager(new LinearLayoutManager(this));
        rvTrajectory.setAdapter(trajectoryAdapter);
    }

    @Override
    protected void initData() {
        loadDay();
    }

    /**
     * Calendar months run from 0 to 11, so one is added before printing, and %02d pads single
     * digits; for example, MONTH 0 with day 7 prints as "-01-07". Locale.CHINA keeps the digits
     * ASCII whatever the device locale is.
     */
    private void loadDay() {
        String dayStr = String.format(Locale.CHINA, "%04d-%02d-%02d",
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        tvDate.setText(dayStr);
        // The same string is shown in tvDate and sent as the day parameter, so the label always
        // names the day that was requested.
        mPresenter.getTeammanagerLocus(projectId, String.valueOf(id), dayStr, loginEntity.getAccess());
    }

    @OnClick({R.id.ivBack, R.id.tvDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDate:
                // The picker opens on the selected day; DatePickerDialog takes and returns the
                // same 0-based month that Calendar uses, so no conversion is needed.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // Only the date fields change here; the time of day left in the Calendar
                        // is never read.
                        day.set(year, month, dayOfMonth);
                        loadDay();
                    }
                }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    protected ProjectMapContract.Presenter getPresenter() {
        return new ProjectMapPresenter();
    }

    @Override
    public void getTeammanagerLocus(TeammanagerLocusEntity entity) {
        // The day's actions are handed to the adapter; every later date choice sends a new request
        // whose answer arrives here again.
        trajectoryAdapter.newData(entity.getAction());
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
    public void getTeammanagerOnlineUsers(OnlineUsersEntity entity) {
    }

    @Override
    public void getTeammanagerUserWorkDayCounts(UserWorkDayCountsEntity entity) {
    }

    @Override
    public void getLocation(List<LocationEntity> locations) {
    }
}
