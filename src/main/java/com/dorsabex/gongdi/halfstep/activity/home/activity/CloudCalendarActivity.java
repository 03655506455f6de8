/*
 * Shows a project's calendar: a CalendarView, a one-line summary for the month and a list of the
 * picked day's events. Every day choice, starting with today from initData, goes through
 * selectDay. That method asks the presenter for the month counts only when the month changes, and
 * for the day's events every time. Replies arrive in getYunCalendarDayCount and getYunCalendar.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.CloudCalendarAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.YunCalendarDayCountEntity;
import com.dorsabex.gongdi.halfstep.entity.YunCalendarEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.CloudCalendarContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.CloudCalendarPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 云日历: a project's checks and hidden dangers of the month, and the events of the picked day.
 */
public class CloudCalendarActivity extends MvpBaseActivity<CloudCalendarContract.Presenter> implements CloudCalendarContract.View {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.tvMonthCount)
    TextView tvMonthCount;
    @BindView(R.id.rvCalendar)
    RecyclerView rvCalendar;

    private CloudCalendarAdapter cloudCalendarAdapter;
    private String projectId;
    private LoginEntity loginEntity;
    // The month (1-12) whose counts are shown.
    private int shownYear;
    /**
     * Both start at 0, which never matches a real year and month, so the first selectDay always
     * requests the counts.
     */
    private int shownMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_calendar;
    }

    @Override
    protected void initView() {
        tvTitle.setText("云日历");
        projectId = getIntent().getStringExtra("projectId");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        cloudCalendarAdapter = new CloudCalendarAdapter(this);
        rvCalendar.setLayoutManager(new LinearLayoutManager(this));
        rvCalendar.setAdapter(cloudCalendarAdapter);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are 0-based. Adding 1 gives 1 to 12, the same scale initData
                // gets from Calendar.MONTH + 1.
                selectDay(year, month + 1, dayOfMonth);
            }
        });
    }

    @Override
    protected void initData() {
        Calendar today = Calendar.getInstance();
        selectDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private void selectDay(int year, int month, int dayOfMonth) {
        // Picking another day in the same month skips the count request. Moving into another month
        // or year triggers it and updates the shown month.
        if (year != shownYear || month != shownMonth) {
            shownYear = year;
            shownMonth = month;
            mPresenter.getYunCalendarDayCount(projectId, String.valueOf(year), String.valueOf(month), loginEntity.getAccess());
        }
        // Zero-padded to year-month-day, so month 3 and day 7 are sent as 03 and 07. Locale.CHINA
        // keeps the digits ASCII.
        String dayStr = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, dayOfMonth);
        mPresenter.getYunCalendar(projectId, dayStr, loginEntity.getAccess());
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected CloudCalendarContract.Presenter getPresenter() {
        return new CloudCalendarPresenter();
    }

    @Override
    public void getYunCalendarDayCount(YunCalendarDayCountEntity entity) {
        // The label uses shownMonth as it is when the reply arrives, not the month the request was
        // made for.
        tvMonthCount.setText(shownMonth + "月 检查 " + entity.getCheck_count() + " 项，隐患 " + entity.getHd_count() + " 个");
    }

    @Override
    public void getYunCalendar(List<YunCalendarEntity> entityList) {
        // Replaces the list with the reply for the last requested day.
        cloudCalendarAdapter.newData(entityList);
    }
}
