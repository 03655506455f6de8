/*
 * Shows check and hd statistics for one project, or for the logged-in user's organization when the
 * launch extra type is "1", under four tabs: day, week, month and up to now. Every request goes
 * through mPresenter with the stored login's access value, and the presenter answers through the
 * DataAnalysisContract.View callbacks below, each of which redraws its own part of the screen. Tab
 * selection, the digital/chart toggles and the week arrows change only local state (the visible
 * panel, typeWeek/typeMoon/typeRightnow, startTime/endTime) and then send a new request. That
 * state must be set before the request goes out, because each callback reads it when the answer
 * arrives. The line-chart callbacks share the entries1/entries2 fields, and the check-item
 * callbacks share one row list.
 */
package com.dorsabex.gongdi.halfstep.activity.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.DataAnalysisAdapter;
import com.dorsabex.gongdi.halfstep.adapter.DataAnalysisWeekAdapter;
import com.dorsabex.gongdi.halfstep.common.activity.MvpBaseActivity;
import com.dorsabex.gongdi.halfstep.entity.CheckEntity;
import com.dorsabex.gongdi.halfstep.entity.CheckitemsEntity;
import com.dorsabex.gongdi.halfstep.entity.DayEntity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.entity.MonthlyAnalysisEntity;
import com.dorsabex.gongdi.halfstep.mvp.contract.DataAnalysisContract;
import com.dorsabex.gongdi.halfstep.mvp.presenter.DataAnalysisPresenter;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.chart.DetailsMarkerView;
import com.dorsabex.gongdi.halfstep.utils.chart.MyLineChart;
import com.dorsabex.gongdi.halfstep.utils.chart.MyXFormatter;
import com.dorsabex.gongdi.halfstep.utils.chart.PositionMarker;
import com.dorsabex.gongdi.halfstep.utils.chart.RoundMarker;
import com.dorsabex.gongdi.halfstep.utils.mytablayout.TabLayout;
import com.dorsabex.gongdi.halfstep.utils.times.DateBean;
import com.dorsabex.gongdi.halfstep.utils.times.WeekCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the View side of DataAnalysisContract: getPresenter supplies a DataAnalysisPresenter,
 * the inherited mPresenter sends every request, and the overridden get* methods receive the
 * results. Project and organization callbacks come in pairs that draw into the same views, so
 * whichever answer arrives last is what the screen shows.
 */
public class DataAnalysis2Activity extends MvpBaseActivity<DataAnalysisContract.Presenter> implements DataAnalysisContract.View {

    @BindView(R.id.tvTotalXunCount)
    TextView tvTotalXunCount;
    @BindView(R.id.tvTotalHdCount)
    TextView tvTotalHdCount;
    @BindView(R.id.tvjc_count)
    TextView tvjc_count;
    @BindView(R.id.tvxc_count)
    TextView tvxc_count;
    @BindView(R.id.tvdelay_zg_count)
    TextView tvdelay_zg_count;
    @BindView(R.id.tvdelay_fc_count)
    TextView tvdelay_fc_count;
    @BindView(R.id.tvbig_hd_count)
    TextView tvbig_hd_count;
    @BindView(R.id.tvnormal_hd_count)
    TextView tvnormal_hd_count;
    @BindView(R.id.tvhd_all_count)
    TextView tvhd_all_count;
    @BindView(R.id.tvhd_xc_count)
    TextView tvhd_xc_count;
    /**
     * The custom TabLayout from utils.mytablayout. initView adds one tab per entry of titles, so
     * positions 0 to 3 are exactly the values onTabSelected switches on.
     */
    @BindView(R.id.myTablayout)
    TabLayout tabLayout;
    /**
     * These are the lists for the week, month and up-to-now check items. Each is backed by its own
     * adapter, created in initView and refilled only through setNewData in the check-item
     * callbacks.
     */
    @BindView(R.id.rvProgressWeek)
    RecyclerView rvProgressWeek;
    @BindView(R.id.rvProgressMoon)
    RecyclerView rvProgressMoon;
    @BindView(R.id.rvProgressRightnow)
    RecyclerView rvProgressRightnow;
    /**
     * The month line chart, drawn by getMonths and getOrgMonths. Its detail, position and round
     * markers come from createMakerMoonView.
     */
    @BindView(R.id.chartMoon)
    MyLineChart mLineChartMoon;
    /**
     * This line chart is filled by getRightNows and getOrRightNows when the up-to-now tab is
     * chosen. createMakerMoonView also rebuilds its markers, so marker setup for this chart and
     * for mLineChartMoon always happens together.
     */
    @BindView(R.id.chartMoon2)
    MyLineChart mLineChartMoon2;
    /**
     * The day line chart, drawn by getDays and getOrgDays. createMakerDayView gives it its
     * markers.
     */
    @BindView(R.id.chartDay)
    MyLineChart mLineChartDay;
    /**
     * These are the day headers. The day callbacks put the last list element's counts here, not a
     * sum over the list.
     */
    @BindView(R.id.tvCheckCount)
    TextView tvCheckCount;
    @BindView(R.id.tvHdCount)
    TextView tvHdCount;
    /**
     * These month headers hold the sums of positive counts. getOrRightNows also writes its
     * up-to-now sums here, but getRightNows does not.
     */
    @BindView(R.id.tvMoonCheckCount)
    TextView tvMoonCheckCount;
    @BindView(R.id.tvMoonHdCount)
    TextView tvMoonHdCount;
    /**
     * These are the digital/chart toggle pairs for week, month and up to now. Their selected state
     * only marks which side was picked; typeWeek, typeMoon and typeRightnow carry the choice to
     * the callbacks.
     */
    @BindView(R.id.tvDigitalWeek)
    TextView tvDigitalWeek;
    @BindView(R.id.tvChartWeek)
    TextView tvChartWeek;
    @BindView(R.id.tvDigitalMoon)
    TextView tvDigitalMoon;
    @BindView(R.id.tvChartMoon)
    TextView tvChartMoon;
    @BindView(R.id.tvDigitalRightnow)
    TextView tvDigitalRightnow;
    @BindView(R.id.tvCharRightnow)
    TextView tvCharRightnow;
    /**
     * These are the tab panels, and onTabSelected makes exactly one of the four visible. The
     * up-to-now panel is bound as a NestedScrollView rather than a LinearLayout, so its type must
     * match the layout.
     */
    @BindView(R.id.llDay)
    LinearLayout llDay;
    @BindView(R.id.llWeek)
    LinearLayout llWeek;
    @BindView(R.id.llMoon)
    LinearLayout llMoon;
    @BindView(R.id.llRightnow)
    NestedScrollView llRightnow;
    @BindView(R.id.llRightNowOne)
    LinearLayout llRightNowOne;
    /**
     * A horizontal bar chart for the week's four counts. Both week-count callbacks configure it on
     * every call and fill it through setData.
     */
    @BindView(R.id.bc_re)
    HorizontalBarChart mChart;
    /**
     * The week strip. initData and the arrow clicks read and change its mCalendar and mDateAdapter
     * fields directly, and swap its child views.
     */
    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendarView;
    /**
     * These percentages are computed in the up-to-now totals callbacks from the big, normal, all
     * and jc hd counts.
     */
    @BindView(R.id.tvMajorProportion)
    TextView tvMajorProportion;
    @BindView(R.id.tvCheckPercentage)
    TextView tvCheckPercentage;
    /**
     * Shows the week range as start—end. Every write to startTime and endTime is followed by a
     * write here, so the label matches what the last week-count request asked for.
     */
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    /**
     * The up-to-now sums written by getRightNows and getOrRightNows: the check sum goes to tvHdnum
     * and the hd sum to tvHdCounts.
     */
    @BindView(R.id.tvHdnum)
    TextView tvHdnum;
    @BindView(R.id.tvHdCounts)
    TextView tvHdCounts;
    /**
     * The number of bars. It matches the four labels and the four values built into val, and
     * setData reads val[0] to val[count - 1], so val must hold at least this many entries or an
     * ArrayIndexOutOfBoundsException follows.
     */
    private int sCount = 4;
    /**
     * A clone of the week strip's calendar that the arrows step by 7 days. After initData it
     * points into the week whose second entry starts the range, 7 days behind the strip's own
     * calendar, and each arrow step that goes ahead moves both by the same amount.
     */
    public Calendar tempCalendar;
    /**
     * The tab captions for day, week, month and up to now. Their order fixes which position shows
     * which panel.
     */
    private String[] titles = {"日分析", "周分析", "月分析", "至今"};
    /**
     * The bar labels, rebuilt by each week-count callback in the same order as the values passed
     * to setData.
     */
    private ArrayList<String> data;
    /**
     * These scratch lists are filled by every line-chart callback, and each callback replaces them
     * with new lists before filling them, so no chart shares its entries with another.
     */
    List<Entry> entries1 = new ArrayList<>();
    List<Entry> entries2 = new ArrayList<>();
    /**
     * This row list is filled by the check-item callbacks, and each adapter receives its own copy
     * of it. Each check-item callback clears it and refills it.
     */
    private List<MonthlyAnalysisEntity> monthlyAnalysisEntityList = new ArrayList<>();
    /**
     * Each list has its own adapter. Each one receives fresh outer lists through setNewData, so
     * none shares its list object with monthlyAnalysisEntityList.
     */
    DataAnalysisWeekAdapter dataAnalysisWeekAdapter;
    DataAnalysisAdapter dataAnalysisMoonAdapter;
    DataAnalysisAdapter dataAnalysisRightnowAdapter;
    /**
     * These come from the launch extras. A type of "1" switches every request to the organization
     * variant with the login's organization id; any other value, null included, uses projectId.
     */
    private String projectId, type;
    /**
     * These select which CheckitemsEntity list the matching callback reads: 1 takes getFirst() and
     * 2 takes getSecond(). The toggles only ever assign these two values, and any other value
     * would make the callback skip both loops and show an empty list.
     */
    private int typeMoon = 1;
    private int typeWeek = 1;
    private int typeRightnow = 1;
    /**
     * The login is read from preferences under the key "LOGIN". Its access value goes with every
     * request, and its organization id goes with the organization ones.
     */
    private LoginEntity loginEntity;
    /**
     * The start of the week range sent with the week-count requests. It is written as
     * year-month-day joined by dashes with no zero padding, because the parts are concatenated as
     * plain numbers; month 3 and day 5 give "-3-5".
     */
    private String startTime;
    private int index = 0;
    /**
     * The end of the week range, one day after the week's seventh entry. That puts it six days
     * after startTime, so counting both ends gives seven days.
     */
    private String endTime;

    /**
     * This is the item list of the single up-to-now row. The row holds this list itself rather
     * than a copy, so the clear() calls here and in the month callbacks also empty the row that
     * the up-to-now adapter last received.
     */
    private List<MonthlyAnalysisEntity.first> firstListOne = new ArrayList<>();
    /**
     * Replaced by a new list for each week or month row, so every such row owns a one-element item
     * list of its own.
     */
    private List<MonthlyAnalysisEntity.first> firstListOne2;

    /**
     * Starts this screen. The extra keys "projectId" and "type" must match the ones initView reads
     * back.
     */
    public static void start(Context context, String projectId, String type) {
        Intent intent = new Intent(context, DataAnalysis2Activity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_analysis2;
    }

    /**
     * Reads the launch extras and the stored login, attaches an empty adapter to each of the three
     * lists, and adds the four tabs. No request is sent here; initData sends the first ones.
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        type = intent.getStringExtra("type");
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);

        //周
        dataAnalysisWeekAdapter = new DataAnalysisWeekAdapter(this, new ArrayList<MonthlyAnalysisEntity>());
        // The adapter created above is built over its own list, separate from the lists the
        // month and up-to-now adapters receive.
        rvProgressWeek.setLayoutManager(new LinearLayoutManager(this));
        rvProgressWeek.setAdapter(dataAnalysisWeekAdapter);
        dataAnalysisWeekAdapter.notifyDataSetChanged();

        //月
        dataAnalysisMoonAdapter = new DataAnalysisAdapter(this, new ArrayList<MonthlyAnalysisEntity>());
        rvProgressMoon.setLayoutManager(new LinearLayoutManager(this));
        rvProgressMoon.setAdapter(dataAnalysisMoonAdapter);
        dataAnalysisMoonAdapter.notifyDataSetChanged();

        //至今
        dataAnalysisRightnowAdapter = new DataAnalysisAdapter(this, new ArrayList<MonthlyAnalysisEntity>());
        rvProgressRightnow.setLayoutManager(new LinearLayoutManager(this));
        rvProgressRightnow.setAdapter(dataAnalysisRightnowAdapter);
        dataAnalysisRightnowAdapter.notifyDataSetChanged();

        // getTabAt(i) relies on addTab appending, so caption i lands on position i, which is the
        // value onTabSelected checks.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }


    }

    /**
     * Puts every toggle on the digital side and sends the first day and month-item requests. It
     * then installs the tab listener, works out the first week range from the week strip, and
     * requests that range's bar counts.
     */
    @Override
    protected void initData() {
        // Digital starts selected to match the initial value of 1 in typeWeek, typeMoon and
        // typeRightnow; if the two disagree, the screen would show one side selected while listing
        // the other's data.
        tvDigitalWeek.setSelected(true);
        tvChartWeek.setSelected(false);
        tvDigitalMoon.setSelected(true);
        tvChartMoon.setSelected(false);
        tvDigitalRightnow.setSelected(true);
        tvCharRightnow.setSelected(false);
        // The literal comes first in equals, so a null type takes the project branch instead of
        // throwing.
        if ("1".equals(type)) {
            mPresenter.getOrgDays(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());

            mPresenter.getOrgMonthsCheckitems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
        } else {
            mPresenter.getDays(projectId, loginEntity.getAccess());
            mPresenter.getMonthsCheckitems(projectId, loginEntity.getAccess());
        }

        // Each selection shows one panel, hides the other three and re-requests that tab's data,
        // so switching tabs always refetches. The extra isSelected() test means nothing happens
        // unless the tab reports itself selected.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                if (pos == 0 && tab.isSelected()) {
                    llDay.setVisibility(View.VISIBLE);
                    llWeek.setVisibility(View.GONE);
                    llMoon.setVisibility(View.GONE);
                    llRightnow.setVisibility(View.GONE);
                    if ("1".equals(type)) {
                        mPresenter.getOrgDays(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                    } else {
                        mPresenter.getDays(projectId, loginEntity.getAccess());
                    }
                } else if (pos == 1 && tab.isSelected()) {
                    llDay.setVisibility(View.GONE);
                    llWeek.setVisibility(View.VISIBLE);
                    llMoon.setVisibility(View.GONE);
                    llRightnow.setVisibility(View.GONE);
                    if ("1".equals(type)) {
                        mPresenter.getOrgWeeksCheckitems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                        mPresenter.getOrgWeeksCheckCounts(String.valueOf(loginEntity.getOrganization()), startTime, endTime, loginEntity.getAccess());
                    } else {
                        mPresenter.getWeeksCheckitems(projectId, loginEntity.getAccess());
                        mPresenter.getWeeksCheckCounts(projectId, startTime, endTime, loginEntity.getAccess());
                    }
                } else if (pos == 2 && tab.isSelected()) {
                    llDay.setVisibility(View.GONE);
                    llWeek.setVisibility(View.GONE);
                    llMoon.setVisibility(View.VISIBLE);
                    llRightnow.setVisibility(View.GONE);
                    if ("1".equals(type)) {
                        mPresenter.getOrgMonths(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                        mPresenter.getOrgMonthsCheckitems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                    } else {
                        mPresenter.getMonths(projectId, loginEntity.getAccess());
                        mPresenter.getMonthsCheckitems(projectId, loginEntity.getAccess());
                    }
                } else if (pos == 3 && tab.isSelected()) {
                    llDay.setVisibility(View.GONE);
                    llWeek.setVisibility(View.GONE);
                    llMoon.setVisibility(View.GONE);
                    llRightnow.setVisibility(View.VISIBLE);
                    if ("1".equals(type)) {
                        mPresenter.getOrgUpToNowDataanlysis(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                        mPresenter.getOrgUptonowCheckItems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                        mPresenter.getOrRightNows(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                    } else {
                        mPresenter.getUpToNowDataanlysis(projectId, loginEntity.getAccess());
                        mPresenter.getUptonowCheckItems(projectId, loginEntity.getAccess());
                        mPresenter.getRightNows(projectId, loginEntity.getAccess());
                    }
                }
            }

            // Nothing needs undoing here, because the next selection sets every panel's visibility
            // itself.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the tab already shown sends no request, so refreshing it takes a switch
            // away and back.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The strip accepts dates 1000 days either side of today. The arrows refuse to move to a
        // week whose day nearest this range is not selectable.
        Calendar minCal = Calendar.getInstance();
        minCal.add(Calendar.DATE, -1000);
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DATE, 1000);
        weekCalendarView.setRange(minCal, maxCal);
        // The clone means stepping tempCalendar leaves the strip's own calendar alone; the arrow
        // handler moves that calendar separately.
        tempCalendar = (Calendar) weekCalendarView.mCalendar.clone();
        // These are the days of the strip's current week. The first entry becomes the end of the
        // first range.
        List<DateBean> list = weekCalendarView.getWeekDays(tempCalendar);
        weekCalendarView.getSelectedDate();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
        SimpleDateFormat f = new SimpleDateFormat("E");
        // Steps back a week. The first range then runs from the previous week's second entry to
        // this week's first entry, the same span the arrows later build as the second entry to the
        // day after the seventh.
        tempCalendar.add(Calendar.DATE,-7);
        List<DateBean> weekDays = weekCalendarView.getWeekDays(tempCalendar);
        startTime = weekDays.get(1).getYear() + "-" + weekDays.get(1).getMonth() + "-" + weekDays.get(1).getDay();
        endTime = list.get(0).getYear() + "-" + list.get(0).getMonth() + "-" + list.get(0).getDay();
        // Shows the same two dates as startTime and endTime, built from the same DateBean parts.
        tvNumber.setText(weekDays.get(1).getYear() + "-" + weekDays.get(1).getMonth() + "-" + weekDays.get(1).getDay() + "" + "—" + list.get(0).getYear() + "-" + list.get(0).getMonth() + "-" + list.get(0).getDay());
        // The first bar data for the range just computed. Its answer reaches getWeeksCheckCounts
        // or getOrgWeeksCheckCounts, which draw mChart.
        if ("1".equals(type)) {
            mPresenter.getOrgWeeksCheckCounts(String.valueOf(loginEntity.getOrganization()), startTime, endTime, loginEntity.getAccess());
        } else {
            mPresenter.getWeeksCheckCounts(projectId, startTime, endTime, loginEntity.getAccess());
        }

    }

    /**
     * Gives the day chart a fresh detail, position and round marker. setChartView ties the detail
     * marker to the day chart before it is installed. This runs on every day answer, and again
     * from the chart's select listener when isMarkerAllNull() returns true.
     */
    public void createMakerDayView() {
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(this);
        detailsMarkerView.setChartView(mLineChartDay);
        mLineChartDay.setDetailsMarkerView(detailsMarkerView);
        mLineChartDay.setPositionMarker(new PositionMarker(this));
        mLineChartDay.setRoundMarker(new RoundMarker(this));
    }

    /**
     * Rebuilds the markers for both the month chart and mLineChartMoon2 in one go. A call from
     * either chart's callback or listener therefore also replaces the other chart's markers.
     */
    public void createMakerMoonView() {
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(this);
        detailsMarkerView.setChartView(mLineChartMoon);
        mLineChartMoon.setDetailsMarkerView(detailsMarkerView);
        mLineChartMoon.setPositionMarker(new PositionMarker(this));
        mLineChartMoon.setRoundMarker(new RoundMarker(this));

        DetailsMarkerView detailsMarkerView2 = new DetailsMarkerView(this);
        detailsMarkerView2.setChartView(mLineChartMoon2);
        mLineChartMoon2.setDetailsMarkerView(detailsMarkerView2);
        mLineChartMoon2.setPositionMarker(new PositionMarker(this));
        mLineChartMoon2.setRoundMarker(new RoundMarker(this));
    }


    /**
     * One handler covers the back button, the two week arrows tv1 and tv2, and the three toggle
     * pairs. tv1 moves the range a week back and tv2 a week forward. Each toggle stores its side
     * in typeWeek, typeMoon or typeRightnow before re-requesting, because the callback reads that
     * value when the answer comes.
     */
    @OnClick({R.id.ivBack, R.id.tvDigitalWeek, R.id.tvChartWeek, R.id.tvDigitalMoon, R.id.tvChartMoon, R.id.tvDigitalRightnow, R.id.tvCharRightnow, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The backward step: tempCalendar moves first, so list holds the days of the week
            // before the current range.
            case R.id.tv1:
                tempCalendar.add(Calendar.DATE, -7);
                List<DateBean> list = weekCalendarView.getWeekDays(tempCalendar);
                // Going back, the target week's last entry is the day nearest the allowed range.
                // If it is selectable, the week overlaps the range and the step goes ahead;
                // otherwise the range, label and strip stay as they were.
                if (list.get(list.size() - 1).isSelectable()) {
                    // The range runs from the week's second day to the day after its seventh;
                    // Calendar carries that day into the next month or year.
                    Calendar c = Calendar.getInstance();
                    // DateBean months count from 1 and Calendar months from 0, hence the -1 here
                    // and the +1 when reading back. A seventh entry of month 4, day 30 sets day 31
                    // of Calendar month 3, which lenient Calendar turns into month 5, day 1,
                    // giving "-5-1".
                    c.set(list.get(6).getYear(), list.get(6).getMonth() - 1, list.get(6).getDay() + 1);
                    // The start is the target week's second entry, matching the way initData
                    // picked the first range.
                    startTime = list.get(1).getYear() + "-" + list.get(1).getMonth() + "-" + list.get(1).getDay();
                    endTime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    tvNumber.setText(startTime + "—" + endTime);
                    if ("1".equals(type)) {
                        mPresenter.getOrgWeeksCheckCounts(String.valueOf(loginEntity.getOrganization()), startTime, endTime, loginEntity.getAccess());
                    } else {
                        mPresenter.getWeeksCheckCounts(projectId, startTime, endTime, loginEntity.getAccess());
                    }

                    // Moves the strip's own calendar by the same 7 days, which keeps its offset
                    // from tempCalendar unchanged.
                    weekCalendarView.mCalendar.add(Calendar.DATE, -7);
                    // Puts the target week's days into the strip's adapter. If the earlier
                    // selected date is out of range in the new week, the selection moves to the
                    // last entry, the day nearest the range.
                    weekCalendarView.mDateAdapter.setDateList(list);
                    if (!weekCalendarView.mDateAdapter.getSelectedDateBean().isSelectable()) {
                        weekCalendarView.mDateAdapter.setSelection(list.size() - 1);
                    }
                    // A new grid is appended, showNext slides to it with the animations set just
                    // before, and the old grid at index 0 is removed. The strip is therefore left
                    // with one child after each step.
                    weekCalendarView.addView(weekCalendarView.getWeekGridView());
                    weekCalendarView.setInAnimation(weekCalendarView.getTranslateAnim(false, true));
                    weekCalendarView.setOutAnimation(weekCalendarView.getTranslateAnim(false, false));
                    weekCalendarView.showNext();
                    weekCalendarView.removeViewAt(0);
                    Log.i("JFIJEIOFJOIEJFIO", "AJFLKD:" + endTime + "   " + startTime);
                }


                break;
            // The forward step mirrors the backward one, with tempCalendar moved 7 days ahead
            // first.
            case R.id.tv2:
                tempCalendar.add(Calendar.DATE, 7);
                List<DateBean> list5 = weekCalendarView.getWeekDays(tempCalendar);
                // Going forward, the target week's first entry is the day nearest the range, so
                // that is the entry checked.
                if (list5.get(0).isSelectable()) {
                    // The range for the new week is worked out the same way as in the backward
                    // step.
                    Calendar c = Calendar.getInstance();
                    // The end date is computed as in the backward step: day after the seventh
                    // entry, with Calendar carrying over month or year ends.
                    c.set(list5.get(6).getYear(), list5.get(6).getMonth() - 1, list5.get(6).getDay() + 1);
                    startTime = list5.get(1).getYear() + "-" + list5.get(1).getMonth() + "-" + list5.get(1).getDay();
                    endTime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
                    tvNumber.setText(startTime + "—" + endTime);
                    if ("1".equals(type)) {
                        mPresenter.getOrgWeeksCheckCounts(String.valueOf(loginEntity.getOrganization()), startTime, endTime, loginEntity.getAccess());
                    } else {
                        mPresenter.getWeeksCheckCounts(projectId, startTime, endTime, loginEntity.getAccess());
                    }
                    // The strip's calendar moves forward with tempCalendar so the two stay 7 days
                    // apart.
                    weekCalendarView.mCalendar.add(Calendar.DATE, 7);
                    weekCalendarView.mDateAdapter.setDateList(list5);
                    // On a forward step, an out-of-range selection falls back to the first entry
                    // instead of the last.
                    if (!weekCalendarView.mDateAdapter.getSelectedDateBean().isSelectable()) {
                        weekCalendarView.mDateAdapter.setSelection(0);
                    }
                    weekCalendarView.addView(weekCalendarView.getWeekGridView());
                    weekCalendarView.setInAnimation(weekCalendarView.getTranslateAnim(true, true));
                    weekCalendarView.setOutAnimation(weekCalendarView.getTranslateAnim(true, false));
                    weekCalendarView.showNext();
                    weekCalendarView.removeViewAt(0);
                    Log.i("JFIJEIOFJOIEJFIO", "AJFLKD:" + endTime + "   " + startTime);
                }
                break;
            // A tap sends the request even when this side was already selected, so it always
            // refetches the week items.
            case R.id.tvDigitalWeek:
                tvDigitalWeek.setSelected(true);
                tvChartWeek.setSelected(false);
                typeWeek = 1;
                if ("1".equals(type)) {
                    mPresenter.getOrgWeeksCheckitems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                } else {
                    mPresenter.getWeeksCheckitems(projectId, loginEntity.getAccess());
                }
                break;
            // The chart side sets typeWeek to 2, which makes the week callback build rows from
            // getSecond() instead of getFirst().
            case R.id.tvChartWeek:
                tvDigitalWeek.setSelected(false);
                tvChartWeek.setSelected(true);
                typeWeek = 2;
                if ("1".equals(type)) {
                    mPresenter.getOrgWeeksCheckitems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                } else {
                    mPresenter.getWeeksCheckitems(projectId, loginEntity.getAccess());
                }
                break;
            // typeMoon 1 makes the month callbacks read getFirst(). The request goes out even if
            // the month tab is not the one shown.
            case R.id.tvDigitalMoon:
                tvDigitalMoon.setSelected(true);
                tvChartMoon.setSelected(false);
                typeMoon = 1;
                if ("1".equals(type)) {
                    mPresenter.getOrgMonthsCheckitems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                } else {
                    mPresenter.getMonthsCheckitems(projectId, loginEntity.getAccess());
                }
                break;
            // typeMoon 2 makes the month callbacks read getSecond().
            case R.id.tvChartMoon:
                tvDigitalMoon.setSelected(false);
                tvChartMoon.setSelected(true);
                typeMoon = 2;
                if ("1".equals(type)) {
                    mPresenter.getOrgMonthsCheckitems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                } else {
                    mPresenter.getMonthsCheckitems(projectId, loginEntity.getAccess());
                }
                break;
            // typeRightnow 1 makes the up-to-now item callbacks collect getFirst() into their
            // single row.
            case R.id.tvDigitalRightnow:
                tvDigitalRightnow.setSelected(true);
                tvCharRightnow.setSelected(false);
                typeRightnow = 1;
                if ("1".equals(type)) {
                    mPresenter.getOrgUptonowCheckItems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                } else {
                    mPresenter.getUptonowCheckItems(projectId, loginEntity.getAccess());
                }
                break;
            // typeRightnow 2 makes the up-to-now item callbacks collect getSecond() instead.
            case R.id.tvCharRightnow:
                tvDigitalRightnow.setSelected(false);
                tvCharRightnow.setSelected(true);
                typeRightnow = 2;
                if ("1".equals(type)) {
                    mPresenter.getOrgUptonowCheckItems(String.valueOf(loginEntity.getOrganization()), loginEntity.getAccess());
                } else {
                    mPresenter.getUptonowCheckItems(projectId, loginEntity.getAccess());
                }
                break;
        }
    }


    /**
     * Returns a new DataAnalysisPresenter each time it is called.
     */
    @Override
    protected DataAnalysisContract.Presenter getPresenter() {
        return new DataAnalysisPresenter();
    }

    /**
     * Draws the day chart from a DayEntity list. The headers show the last element's counts, and
     * each element i becomes point x = i on a check line and an hd line. The elements' times
     * become the x labels.
     */
    @Override
    public void getDays(List<DayEntity> dayEntityList) {
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        // An empty list makes get(size - 1) throw IndexOutOfBoundsException here, before any
        // drawing.
        tvCheckCount.setText(dayEntityList.get(dayEntityList.size() - 1).getCheck_count() + "");
        tvHdCount.setText(dayEntityList.get(dayEntityList.size() - 1).getHd_count() + "");
        // Both points carry the same data string, time-C<check>-H<hd>; time 9 with 3 checks and 1
        // hd gives "9-C3-H1".
        for (int i = 0; i < dayEntityList.size(); i++) {
            entries1.add(new Entry(i, dayEntityList.get(i).getCheck_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
            entries2.add(new Entry(i, dayEntityList.get(i).getHd_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
        }
        // 创建一个数据集，并给它一个类型
        LineDataSet set1 = new LineDataSet(entries1, "");
        // set1 is the check line and set2 is the hd line. They share mode, width and fill
        // settings, and differ in colour, fill drawable and set1's hole radius.
        LineDataSet set2 = new LineDataSet(entries2, "");
        set1.setDrawCircles(false);// 设置圆点
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set1.setDrawIcons(false);
        // 第一条线条
        set1.setColor(Color.parseColor("#B24BFF"));
        // 圆点颜色设置
        set1.setCircleColor(Color.parseColor("#7d7d7d"));
        set1.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set1.setDrawFilled(true);
        // 设置数值
        set1.setDrawValues(true);
        // 控制节点实心还是空心的（不想去掉园，直接将size设为0）
        set1.setCircleHoleRadius(0f);

        // 第二条线条
        set2.setDrawCircles(false);// 设置圆点
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set2.setDrawIcons(false);
        set2.setColor(Color.parseColor("#F9A98C"));
        // 圆点颜色设置
        set2.setCircleColor(Color.parseColor("#7d7d7d"));
        set2.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set2.setDrawFilled(true);
        // 设置数值
        set2.setDrawValues(true);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.bg);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.bg2);
        set1.setFillDrawable(drawable1);
        set2.setFillDrawable(drawable2);

        //关闭缩放
        mLineChartDay.setScaleEnabled(false);

        // Only the left axis is shown. The right one is disabled but still given the same maximum
        // below.
        YAxis rightAxis = mLineChartDay.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChartDay.getAxisLeft();
        leftAxis.setEnabled(true);

        // Each axis keeps only the last maximum set on it. The ceiling therefore ends up at twice
        // the larger of both sets' largest values, so a largest count of 5 gives an axis top of 10.
        rightAxis.setAxisMaximum(set1.getYMax() * 2);
        leftAxis.setAxisMaximum(set1.getYMax() * 2);
        rightAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);
        leftAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);

        XAxis xAxis = mLineChartDay.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        // Starting the x axis at 0 lines it up with the first point, whose x is index 0.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);// 底部轴线
        xAxis.setDrawGridLines(false);//竖向网格线

        xAxis.setDrawLabels(true);// 设置x轴而文字
        //改变，将x轴标注放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps x labels on whole indexes, which IndexAxisValueFormatter maps to
        // entries of the label list.
        xAxis.setGranularity(1f);


        // Label i belongs to point x = i, so this list is built in the same order as the entries.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dayEntityList.size(); i++) {
            list.add(String.valueOf(dayEntityList.get(i).getTime()).concat(""));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));

        // No legend shapes are drawn, and both set labels are empty strings anyway.
        Legend l = mLineChartDay.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        // The listener reinstalls markers only when isMarkerAllNull() returns true. It then
        // replays the highlight h so the new markers appear on the tapped point.
        mLineChartDay.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChartDay.isMarkerAllNull()) {
                    createMakerDayView();
                    mLineChartDay.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // A disabled Description keeps the chart's default description text from being drawn.
        Description description = new Description();
        description.setEnabled(false);
        mLineChartDay.setDescription(description);
        // Markers are rebuilt on every data load, replacing the objects installed by the previous
        // load.
        createMakerDayView();

        // 创建一个数据集的数据对象
        LineData data1 = new LineData(set1);
        LineData data2 = new LineData(set2);

        // 设置数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // set1 and set2 go into one LineData, so both lines share the chart and its axes.
        dataSets.add(set1); // 添加数据集
        dataSets.add(set2); // 添加数据集

        // LineData.setDrawValues passes the flag to each set it holds. data1 and data2 hold set1
        // and set2, the same objects added to dataSets, so this turns value labels off on the
        // drawn chart, overriding the setDrawValues(true) calls above; the order decides the
        // result.
        data1.setDrawValues(false);
        data2.setDrawValues(false);

        //创建一个数据集的数据对象
        LineData data = new LineData(dataSets);
        // setData replaces any earlier data and invalidate redraws, so each answer fully replaces
        // what the chart showed.
        mLineChartDay.setData(data);
        mLineChartDay.invalidate();
    }

    /**
     * Draws the month chart in the same way as getDays, but the headers show sums over all
     * elements instead of the last one. An empty list gives header sums of 0, since there is no
     * last-element lookup here.
     */
    @Override
    public void getMonths(List<DayEntity> dayEntityList) {
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        int check_count = 0;
        int hd_count = 0;
        for (DayEntity data : dayEntityList) {
            // Only positive counts are added, so elements with 4, -1 and 2 sum to 6.
            if (data.getCheck_count() > 0)
                check_count += data.getCheck_count();
            if (data.getHd_count() > 0)
                hd_count += data.getHd_count();
        }
        tvMoonCheckCount.setText(String.valueOf(check_count));
        tvMoonHdCount.setText(String.valueOf(hd_count));
        // Points and their data strings are built exactly as in getDays, one pair per element.
        for (int i = 0; i < dayEntityList.size(); i++) {
            entries1.add(new Entry(i, dayEntityList.get(i).getCheck_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
            entries2.add(new Entry(i, dayEntityList.get(i).getHd_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
        }
        // 创建一个数据集，并给它一个类型
        LineDataSet set1 = new LineDataSet(entries1, "");
        LineDataSet set2 = new LineDataSet(entries2, "");
        set1.setDrawCircles(false);// 设置圆点
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set1.setDrawIcons(false);
        // 第一条线条
        set1.setColor(Color.parseColor("#B24BFF"));
        // 圆点颜色设置
        set1.setCircleColor(Color.parseColor("#7d7d7d"));
        set1.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set1.setDrawFilled(true);
        // 设置数值
        set1.setDrawValues(true);
        // 控制节点实心还是空心的（不想去掉园，直接将size设为0）
        set1.setCircleHoleRadius(0f);

        // 第二条线条
        set2.setDrawCircles(false);// 设置圆点
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set2.setDrawIcons(false);
        set2.setColor(Color.parseColor("#F9A98C"));
        // 圆点颜色设置
        set2.setCircleColor(Color.parseColor("#7d7d7d"));
        set2.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set2.setDrawFilled(true);
        // 设置数值
        set2.setDrawValues(true);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.bg);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.bg2);
        set1.setFillDrawable(drawable1);
        set2.setFillDrawable(drawable2);

        //关闭缩放
        mLineChartMoon.setScaleEnabled(false);

        // The axis setup matches the day chart: left axis only, with both maxima set from the two
        // sets' largest values.
        YAxis rightAxis = mLineChartMoon.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChartMoon.getAxisLeft();
        leftAxis.setEnabled(true);

        // As in the day chart, the ceiling is twice the larger of both sets' largest values.
        rightAxis.setAxisMaximum(set1.getYMax() * 2);
        leftAxis.setAxisMaximum(set1.getYMax() * 2);
        rightAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);
        leftAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);

        // The x axis style and whole-index labelling repeat the day chart's, applied to
        // mLineChartMoon.
        XAxis xAxis = mLineChartMoon.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);

        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);// 底部轴线
        xAxis.setDrawGridLines(false);//竖向网格线
        xAxis.setDrawLabels(true);// 设置x轴而文字
        //改变，将x轴标注放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < dayEntityList.size(); i++) {
            list.add(String.valueOf(dayEntityList.get(i).getTime()).concat(""));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));

        Legend l = mLineChartMoon.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        // Here, too, a tap that finds no markers rebuilds them; createMakerMoonView also rebuilds
        // mLineChartMoon2's markers.
        mLineChartMoon.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChartMoon.isMarkerAllNull()) {
                    createMakerMoonView();
                    mLineChartMoon.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        Description description = new Description();
        description.setEnabled(false);
        mLineChartMoon.setDescription(description);
        // Called on each month answer, so both the month and up-to-now charts get fresh markers at
        // that point.
        createMakerMoonView();

        // 创建一个数据集的数据对象
        LineData data1 = new LineData(set1);
        LineData data2 = new LineData(set2);

        // 设置数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // 添加数据集
        dataSets.add(set2); // 添加数据集

        // As in the day chart, these calls switch value labels off on set1 and set2 themselves.
        data1.setDrawValues(false);
        data2.setDrawValues(false);

        //创建一个数据集的数据对象
        LineData data = new LineData(dataSets);
        // Replaces the month chart's data with the two new lines and redraws.
        mLineChartMoon.setData(data);
        mLineChartMoon.invalidate();
    }

    /**
     * Uses the same sums and chart build as getMonths, but writes into the up-to-now sum labels
     * and mLineChartMoon2. The check sum appears in tvHdnum and the hd sum in tvHdCounts.
     */
    @Override
    public void getRightNows(List<DayEntity> dayEntityList) {
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        int check_count = 0;
        int hd_count = 0;
        for (DayEntity data : dayEntityList) {
            if (data.getCheck_count() > 0)
                check_count += data.getCheck_count();
            if (data.getHd_count() > 0)
                hd_count += data.getHd_count();
        }
        // Only positive counts are added here too, so an empty list shows 0 for both.
        tvHdnum.setText("发现隐患数："+String.valueOf(check_count));
        tvHdCounts.setText("整改隐患数："+String.valueOf(hd_count));
        for (int i = 0; i < dayEntityList.size(); i++) {
            entries1.add(new Entry(i, dayEntityList.get(i).getCheck_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
            entries2.add(new Entry(i, dayEntityList.get(i).getHd_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
        }
        // 创建一个数据集，并给它一个类型
        LineDataSet set1 = new LineDataSet(entries1, "");
        LineDataSet set2 = new LineDataSet(entries2, "");
        set1.setDrawCircles(false);// 设置圆点
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set1.setDrawIcons(false);
        // 第一条线条
        set1.setColor(Color.parseColor("#B24BFF"));
        // 圆点颜色设置
        set1.setCircleColor(Color.parseColor("#7d7d7d"));
        set1.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set1.setDrawFilled(true);
        // 设置数值
        set1.setDrawValues(true);
        // 控制节点实心还是空心的（不想去掉园，直接将size设为0）
        set1.setCircleHoleRadius(0f);

        // 第二条线条
        set2.setDrawCircles(false);// 设置圆点
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set2.setDrawIcons(false);
        set2.setColor(Color.parseColor("#F9A98C"));
        // 圆点颜色设置
        set2.setCircleColor(Color.parseColor("#7d7d7d"));
        set2.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set2.setDrawFilled(true);
        // 设置数值
        set2.setDrawValues(true);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.bg);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.bg2);
        set1.setFillDrawable(drawable1);
        set2.setFillDrawable(drawable2);

        //关闭缩放
        mLineChartMoon2.setScaleEnabled(false);

        // mLineChartMoon2 gets the same axis rule: left axis only, with a maximum of twice the
        // larger of the two sets' largest values.
        YAxis rightAxis = mLineChartMoon2.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChartMoon2.getAxisLeft();
        leftAxis.setEnabled(true);

        rightAxis.setAxisMaximum(set1.getYMax() * 2);
        leftAxis.setAxisMaximum(set1.getYMax() * 2);
        rightAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);
        leftAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);

        XAxis xAxis = mLineChartMoon2.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);

        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);// 底部轴线
        xAxis.setDrawGridLines(false);//竖向网格线
        xAxis.setDrawLabels(true);// 设置x轴而文字
        //改变，将x轴标注放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < dayEntityList.size(); i++) {
            list.add(String.valueOf(dayEntityList.get(i).getTime()).concat(""));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));

        Legend l = mLineChartMoon2.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        // A tap here that finds no markers calls createMakerMoonView, which also replaces
        // mLineChartMoon's markers.
        mLineChartMoon2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChartMoon2.isMarkerAllNull()) {
                    createMakerMoonView();
                    mLineChartMoon2.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        Description description = new Description();
        description.setEnabled(false);
        mLineChartMoon2.setDescription(description);
        // Rebuilding markers here also resets those of the month chart, as both charts share this
        // builder.
        createMakerMoonView();

        // 创建一个数据集的数据对象
        LineData data1 = new LineData(set1);
        LineData data2 = new LineData(set2);

        // 设置数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // 添加数据集
        dataSets.add(set2); // 添加数据集

        // These calls switch value labels off on the two sets shown by mLineChartMoon2.
        data1.setDrawValues(false);
        data2.setDrawValues(false);

        //创建一个数据集的数据对象
        LineData data = new LineData(dataSets);
        mLineChartMoon2.setData(data);
        mLineChartMoon2.invalidate();
    }

    /**
     * Turns the chosen item list into one row per item. Each row has the item's year and month and
     * a one-element first list, and the adapter gets a copy of the outer list. Clearing
     * firstListOne also empties the up-to-now row's items.
     */
    @Override
    public void getMonthsCheckitems(CheckitemsEntity checkitemsEntities) {
        firstListOne.clear();
        monthlyAnalysisEntityList.clear();
        if (typeMoon == 1) {
            for (int i = 0; i < checkitemsEntities.getFirst().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                // A new list per row, so rows never share their item list.
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getFirst().get(i).getYear());
                // The month is stored twice: as text on the row and as a number inside its item,
                // together with count, year, name and time.
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getFirst().get(i).getMonth() + "");
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getFirst().get(i).getCount());
                first.setMonth(checkitemsEntities.getFirst().get(i).getMonth());
                first.setYear(checkitemsEntities.getFirst().get(i).getYear());
                first.setName(checkitemsEntities.getFirst().get(i).getName());
                first.setTime(checkitemsEntities.getFirst().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        } else if (typeMoon == 2) {
            // Builds the same row shape from getSecond() when the chart side is chosen; the two
            // loops differ only in their source list.
            for (int i = 0; i < checkitemsEntities.getSecond().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getSecond().get(i).getMonth() + "");
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getSecond().get(i).getYear());
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getSecond().get(i).getCount());
                first.setMonth(checkitemsEntities.getSecond().get(i).getMonth());
                first.setYear(checkitemsEntities.getSecond().get(i).getYear());
                first.setName(checkitemsEntities.getSecond().get(i).getName());
                first.setTime(checkitemsEntities.getSecond().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        }
        // The adapter is handed its own copy of the list that was just refilled.
        dataAnalysisMoonAdapter.setNewData(new ArrayList<>(monthlyAnalysisEntityList));
        dataAnalysisMoonAdapter.notifyDataSetChanged();
    }

    /**
     * Builds week rows exactly as the month callback does, from getFirst() or getSecond()
     * according to typeWeek. It does not touch firstListOne, so the up-to-now row keeps its items.
     */
    @Override
    public void getWeeksCheckitems(CheckitemsEntity checkitemsEntities) {
        // Only the shared outer list is reset; each row still gets a new firstListOne2 below.
        monthlyAnalysisEntityList.clear();
        if (typeWeek == 1) {
            for (int i = 0; i < checkitemsEntities.getFirst().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getFirst().get(i).getYear());
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getFirst().get(i).getMonth() + "");
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getFirst().get(i).getCount());
                first.setMonth(checkitemsEntities.getFirst().get(i).getMonth());
                first.setYear(checkitemsEntities.getFirst().get(i).getYear());
                first.setName(checkitemsEntities.getFirst().get(i).getName());
                first.setTime(checkitemsEntities.getFirst().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        } else if (typeWeek == 2) {
            // The getSecond() branch runs only when typeWeek is 2, set by the chart toggle.
            for (int i = 0; i < checkitemsEntities.getSecond().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getSecond().get(i).getMonth() + "");
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getSecond().get(i).getYear());
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getSecond().get(i).getCount());
                first.setMonth(checkitemsEntities.getSecond().get(i).getMonth());
                first.setYear(checkitemsEntities.getSecond().get(i).getYear());
                first.setName(checkitemsEntities.getSecond().get(i).getName());
                first.setTime(checkitemsEntities.getSecond().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        }
        // The adapter gets its own copy, so later clears of the shared list leave the shown week
        // rows alone.
        dataAnalysisWeekAdapter.setNewData(new ArrayList<>(monthlyAnalysisEntityList));
        dataAnalysisWeekAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the bar chart on every call and then passes the four counts to setData. The value
     * order must match the label order in data: review delay, rectify delay, hd and xc.
     */
    @Override
    public void getWeeksCheckCounts(CheckEntity checkEntity) {
        mChart.setDrawBarShadow(false);
        // Values are drawn above the bars, using the text size set once in setData.
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        //描写底部的文字，但数据为空时
        mChart.setNoDataText(getString(R.string.search_empty_hint));


        mChart.setPinchZoom(false);


        // Both y axes are disabled, so bar heights are read from the value labels rather than from
        // a scale.
        mChart.setDrawGridBackground(false);
        // Y轴的线
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        // 底部部分的文字描述
        data = new ArrayList<>();
        data.add("延期复查");
        data.add("延期整改");
        data.add("隐患");
        data.add("巡查");

        // MyXFormatter receives the labels in the same order as val, so bar i takes caption i.
        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(new MyXFormatter(data));

        // 设置统计图的敞开方式
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否画刻度线
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // 对其方式
        xl.setCenterAxisLabels(false);
        xl.setGranularity(1f);
        // -0.5 leaves room for the first bar: placed at x = 0 with width 0.8, it spans -0.4 to
        // 0.4.
        xl.setAxisMinimum(-0.5f);
        // 显示几个刻度线
        xl.setLabelCount(sCount);

        // The minimum of 0 keeps zero counts as empty bars starting from the base, even though
        // this axis itself is not shown.
        YAxis yl = mChart.getAxisLeft();
        //是否是左侧画轴线是
        yl.setDrawAxisLine(true);
        // 画格线
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);
        // Index i in val is bar i and label i; review delay sits at x = 0 and xc at x = 3.
        float[] val = new float[]{checkEntity.getReview_delay_count(), checkEntity.getRectify_delay_count(), checkEntity.getHd_count(), checkEntity.getXc_count()};
        // sCount and val both describe four bars; setData then builds the bars or swaps in the new
        // values.
        setData(sCount, val);
        // 填充条对位置
        mChart.setFitBars(true);
        // 动画
        mChart.animateXY(2000, 2000);
        Legend l = mChart.getLegend();
        //false 不显示小方块
        l.setEnabled(false);
    }

    /**
     * Fills the up-to-now labels straight from one CheckEntity. Nothing here depends on earlier
     * state, so a repeat call simply overwrites them.
     */
    @Override
    public void getUpToNowDataanlysis(CheckEntity checkEntity) {
        tvTotalXunCount.setText("总检数： " + checkEntity.getTotal_xun_count() + "个");
        tvTotalHdCount.setText("总隐患数： " + checkEntity.getTotal_hd_count() + "个");
        tvjc_count.setText("业主检查次数：" + checkEntity.getJc_count() + "个");
        tvxc_count.setText("监理巡查次数：" + checkEntity.getXc_count() + "个");
        tvdelay_zg_count.setText("延期整改：" + checkEntity.getDelay_zg_count() + "个");
        tvdelay_fc_count.setText("延期复查：" + checkEntity.getDelay_fc_count() + "个");
        tvbig_hd_count.setText("重大隐患：" + checkEntity.getBig_hd_count() + "个");
        tvnormal_hd_count.setText("一般隐患：" + checkEntity.getNormal_hd_count() + "个");
        tvhd_all_count.setText("业主检查隐患：" + checkEntity.getHd_all_count() + "个");
        tvhd_xc_count.setText("监理巡查隐患：" + checkEntity.getHd_jc_count() + "个");


        // This gives a percentage: 2 big and 6 normal give 100 * 2 / 8 = 25.0. If both counts
        // are 0, the double division yields NaN instead of throwing.
        double MajorProportion = 100 * ((double) checkEntity.getBig_hd_count() / (double) (checkEntity.getNormal_hd_count() + checkEntity.getBig_hd_count()));
        // This follows the same form: 3 all and 1 jc give 100 * 3 / 4 = 75.0.
        double CheckPercentage = 100 * ((double) checkEntity.getHd_all_count() / (double) (checkEntity.getHd_jc_count() + checkEntity.getHd_all_count()));
        // Each double is concatenated unrounded: 25.0 prints as "25.0 %", and a third prints as a
        // long fraction.
        tvMajorProportion.setText("重大占比：" + MajorProportion + " %");
        tvCheckPercentage.setText("检查占比：" + CheckPercentage + " %");
    }

    /**
     * Unlike the month and week callbacks, this builds a single row whose item list collects every
     * entry of the chosen list, each with month -1 and an empty year. The adapter always receives
     * exactly one row; for an empty source list, setFirst is never called on it.
     */
    @Override
    public void getUptonowCheckItems(CheckitemsEntity checkitemsEntities) {
        firstListOne.clear();
        monthlyAnalysisEntityList.clear();
        // One row object is created before the loop, and every item is added to firstListOne,
        // which that row then holds.
        MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
        if (typeRightnow == 1) {
            for (int i = 0; i < checkitemsEntities.getFirst().size(); i++) {
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getFirst().get(i).getCount());
                first.setMonth(-1);
                first.setYear("");
                first.setName(checkitemsEntities.getFirst().get(i).getName());
                firstListOne.add(first);
                // setYearsData and setFirst are repeated on each pass with the same values, so the
                // row ends up as if they had been set once.
                monthlyAnalysisEntity.setYearsData("");
                monthlyAnalysisEntity.setFirst(firstListOne);
            }
        } else if (typeRightnow == 2) {
            for (int i = 0; i < checkitemsEntities.getSecond().size(); i++) {
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getSecond().get(i).getCount());
                first.setMonth(-1);
                first.setYear("");
                first.setName(checkitemsEntities.getSecond().get(i).getName());
                firstListOne.add(first);
                monthlyAnalysisEntity.setYearsData("");
                monthlyAnalysisEntity.setFirst(firstListOne);
            }
        }
        // The single row is added even when no item was collected.
        monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
        dataAnalysisRightnowAdapter.setNewData(new ArrayList<>(monthlyAnalysisEntityList));
        dataAnalysisRightnowAdapter.notifyDataSetChanged();
    }

    /**
     * The organization counterpart of getDays. It uses the same header, points, styles and
     * listener, drawing into mLineChartDay and the same labels, so whichever day answer arrives
     * last is shown.
     */
    @Override
    public void getOrgDays(List<DayEntity> dayEntityList) {
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        // As in getDays, an empty list throws IndexOutOfBoundsException here.
        tvCheckCount.setText(dayEntityList.get(dayEntityList.size() - 1).getCheck_count() + "");
        tvHdCount.setText(dayEntityList.get(dayEntityList.size() - 1).getHd_count() + "");
        for (int i = 0; i < dayEntityList.size(); i++) {
            entries1.add(new Entry(i, dayEntityList.get(i).getCheck_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
            entries2.add(new Entry(i, dayEntityList.get(i).getHd_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
        }
        // 创建一个数据集，并给它一个类型
        LineDataSet set1 = new LineDataSet(entries1, "");
        LineDataSet set2 = new LineDataSet(entries2, "");
        set1.setDrawCircles(false);// 设置圆点
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set1.setDrawIcons(false);
        // 第一条线条
        set1.setColor(Color.parseColor("#B24BFF"));
        // 圆点颜色设置
        set1.setCircleColor(Color.parseColor("#7d7d7d"));
        set1.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set1.setDrawFilled(true);
        // 设置数值
        set1.setDrawValues(true);
        // 控制节点实心还是空心的（不想去掉园，直接将size设为0）
        set1.setCircleHoleRadius(0f);

        // 第二条线条
        set2.setDrawCircles(false);// 设置圆点
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set2.setDrawIcons(false);
        set2.setColor(Color.parseColor("#F9A98C"));
        // 圆点颜色设置
        set2.setCircleColor(Color.parseColor("#7d7d7d"));
        set2.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set2.setDrawFilled(true);
        // 设置数值
        set2.setDrawValues(true);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.bg);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.bg2);
        set1.setFillDrawable(drawable1);
        set2.setFillDrawable(drawable2);

        //关闭缩放
        mLineChartDay.setScaleEnabled(false);

        // Only the left axis is shown, as for the project day chart.
        YAxis rightAxis = mLineChartDay.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChartDay.getAxisLeft();
        leftAxis.setEnabled(true);

        // Here too the ceiling is twice the larger of both sets' largest values.
        rightAxis.setAxisMaximum(set1.getYMax() * 2);
        leftAxis.setAxisMaximum(set1.getYMax() * 2);
        rightAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);
        leftAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);

        XAxis xAxis = mLineChartDay.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);// 底部轴线
        xAxis.setDrawGridLines(false);//竖向网格线

        xAxis.setDrawLabels(true);// 设置x轴而文字
        //改变，将x轴标注放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);


        List<String> list = new ArrayList<>();
        for (int i = 0; i < dayEntityList.size(); i++) {
            list.add(String.valueOf(dayEntityList.get(i).getTime()).concat(""));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));

        Legend l = mLineChartDay.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        // Markers are reinstalled on tap only when isMarkerAllNull() returns true, then the
        // highlight is replayed.
        mLineChartDay.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChartDay.isMarkerAllNull()) {
                    createMakerDayView();
                    mLineChartDay.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        Description description = new Description();
        description.setEnabled(false);
        mLineChartDay.setDescription(description);
        createMakerDayView();

        // 创建一个数据集的数据对象
        LineData data1 = new LineData(set1);
        LineData data2 = new LineData(set2);

        // 设置数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // 添加数据集
        dataSets.add(set2); // 添加数据集

        data1.setDrawValues(false);
        data2.setDrawValues(false);

        //创建一个数据集的数据对象
        LineData data = new LineData(dataSets);
        // Replaces the day chart's data, which the project callback may have set before.
        mLineChartDay.setData(data);
        mLineChartDay.invalidate();
    }

    /**
     * The organization counterpart of getMonths: positive counts are summed into the month
     * headers, and the series is drawn into mLineChartMoon.
     */
    @Override
    public void getOrgMonths(List<DayEntity> dayEntityList) {
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        int check_count = 0;
        int hd_count = 0;
        for (DayEntity data : dayEntityList) {
            if (data.getCheck_count() > 0)
                check_count += data.getCheck_count();
            if (data.getHd_count() > 0)
                hd_count += data.getHd_count();
        }
        // These sums may later be overwritten by getOrRightNows, which writes the same two labels.
        tvMoonCheckCount.setText(String.valueOf(check_count));
        tvMoonHdCount.setText(String.valueOf(hd_count));
        for (int i = 0; i < dayEntityList.size(); i++) {
            entries1.add(new Entry(i, dayEntityList.get(i).getCheck_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
            entries2.add(new Entry(i, dayEntityList.get(i).getHd_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
        }
        // 创建一个数据集，并给它一个类型
        LineDataSet set1 = new LineDataSet(entries1, "");
        LineDataSet set2 = new LineDataSet(entries2, "");
        set1.setDrawCircles(false);// 设置圆点
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set1.setDrawIcons(false);
        // 第一条线条
        set1.setColor(Color.parseColor("#B24BFF"));
        // 圆点颜色设置
        set1.setCircleColor(Color.parseColor("#7d7d7d"));
        set1.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set1.setDrawFilled(true);
        // 设置数值
        set1.setDrawValues(true);
        // 控制节点实心还是空心的（不想去掉园，直接将size设为0）
        set1.setCircleHoleRadius(0f);

        // 第二条线条
        set2.setDrawCircles(false);// 设置圆点
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set2.setDrawIcons(false);
        set2.setColor(Color.parseColor("#F9A98C"));
        // 圆点颜色设置
        set2.setCircleColor(Color.parseColor("#7d7d7d"));
        set2.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set2.setDrawFilled(true);
        // 设置数值
        set2.setDrawValues(true);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.bg);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.bg2);
        set1.setFillDrawable(drawable1);
        set2.setFillDrawable(drawable2);

        //关闭缩放
        mLineChartMoon.setScaleEnabled(false);

        YAxis rightAxis = mLineChartMoon.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChartMoon.getAxisLeft();
        leftAxis.setEnabled(true);

        rightAxis.setAxisMaximum(set1.getYMax() * 2);
        leftAxis.setAxisMaximum(set1.getYMax() * 2);
        rightAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);
        leftAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);

        XAxis xAxis = mLineChartMoon.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);

        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);// 底部轴线
        xAxis.setDrawGridLines(false);//竖向网格线
        xAxis.setDrawLabels(true);// 设置x轴而文字
        //改变，将x轴标注放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < dayEntityList.size(); i++) {
            list.add(String.valueOf(dayEntityList.get(i).getTime()).concat(""));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));
        Legend l = mLineChartMoon.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        // A tap that finds no markers rebuilds the markers of both line charts that
        // createMakerMoonView covers.
        mLineChartMoon.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mLineChartMoon.isMarkerAllNull()) {
                    createMakerMoonView();
                    mLineChartMoon.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        Description description = new Description();
        description.setEnabled(false);
        mLineChartMoon.setDescription(description);
        createMakerMoonView();

        // 创建一个数据集的数据对象
        LineData data1 = new LineData(set1);
        LineData data2 = new LineData(set2);

        // 设置数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // 添加数据集
        dataSets.add(set2); // 添加数据集

        data1.setDrawValues(false);
        data2.setDrawValues(false);

        //创建一个数据集的数据对象
        LineData data = new LineData(dataSets);
        mLineChartMoon.setData(data);
        mLineChartMoon.invalidate();
    }

    /**
     * The organization counterpart of getRightNows, drawing into mLineChartMoon2. It also copies
     * its sums into the month headers.
     */
    @Override
    public void getOrRightNows(List<DayEntity> dayEntityList) {
        entries1 = new ArrayList<>();
        entries2 = new ArrayList<>();
        int check_count = 0;
        int hd_count = 0;
        for (DayEntity data : dayEntityList) {
            if (data.getCheck_count() > 0)
                check_count += data.getCheck_count();
            if (data.getHd_count() > 0)
                hd_count += data.getHd_count();
        }
        tvHdnum.setText("发现隐患数："+String.valueOf(check_count));
        tvHdCounts.setText("整改隐患数："+String.valueOf(hd_count));
        // After this runs, tvMoonCheckCount and tvMoonHdCount show the up-to-now totals until the
        // next month answer rewrites them.
        tvMoonCheckCount.setText(String.valueOf(check_count));
        tvMoonHdCount.setText(String.valueOf(hd_count));
        for (int i = 0; i < dayEntityList.size(); i++) {
            entries1.add(new Entry(i, dayEntityList.get(i).getCheck_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
            entries2.add(new Entry(i, dayEntityList.get(i).getHd_count(), dayEntityList.get(i).getTime() + "-C" + dayEntityList.get(i).getCheck_count() + "-H" + dayEntityList.get(i).getHd_count()));
        }
        // 创建一个数据集，并给它一个类型
        LineDataSet set1 = new LineDataSet(entries1, "");
        LineDataSet set2 = new LineDataSet(entries2, "");
        set1.setDrawCircles(false);// 设置圆点
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set1.setDrawIcons(false);
        // 第一条线条
        set1.setColor(Color.parseColor("#B24BFF"));
        // 圆点颜色设置
        set1.setCircleColor(Color.parseColor("#7d7d7d"));
        set1.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set1.setDrawFilled(true);
        // 设置数值
        set1.setDrawValues(true);
        // 控制节点实心还是空心的（不想去掉园，直接将size设为0）
        set1.setCircleHoleRadius(0f);

        // 第二条线条
        set2.setDrawCircles(false);// 设置圆点
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置曲线，默认折线
        set2.setDrawIcons(false);
        set2.setColor(Color.parseColor("#F9A98C"));
        // 圆点颜色设置
        set2.setCircleColor(Color.parseColor("#7d7d7d"));
        set2.setLineWidth(2f);
        // 层级填充颜色设置（不想要可以关了）
        set2.setDrawFilled(true);
        // 设置数值
        set2.setDrawValues(true);

        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.bg);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.bg2);
        set1.setFillDrawable(drawable1);
        set2.setFillDrawable(drawable2);

        //关闭缩放
        mLineChartMoon2.setScaleEnabled(false);

        YAxis rightAxis = mLineChartMoon2.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChartMoon2.getAxisLeft();
        leftAxis.setEnabled(true);

        rightAxis.setAxisMaximum(set1.getYMax() * 2);
        leftAxis.setAxisMaximum(set1.getYMax() * 2);
        rightAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);
        leftAxis.setAxisMaximum(Math.max(set1.getYMax(), set2.getYMax()) * 2);

        XAxis xAxis = mLineChartMoon2.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);

        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);// 底部轴线
        xAxis.setDrawGridLines(false);//竖向网格线
        xAxis.setDrawLabels(true);// 设置x轴而文字
        //改变，将x轴标注放在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < dayEntityList.size(); i++) {
            list.add(String.valueOf(dayEntityList.get(i).getTime()).concat(""));
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(list));

        Legend l = mLineChartMoon2.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        mLineChartMoon2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // As with the project up-to-now chart, this rebuild also replaces mLineChartMoon's
                // markers.
                if (mLineChartMoon2.isMarkerAllNull()) {
                    createMakerMoonView();
                    mLineChartMoon2.highlightValue(h);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        Description description = new Description();
        description.setEnabled(false);
        mLineChartMoon2.setDescription(description);
        createMakerMoonView();

        // 创建一个数据集的数据对象
        LineData data1 = new LineData(set1);
        LineData data2 = new LineData(set2);

        // 设置数据
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // 添加数据集
        dataSets.add(set2); // 添加数据集

        data1.setDrawValues(false);
        data2.setDrawValues(false);

        //创建一个数据集的数据对象
        LineData data = new LineData(dataSets);
        mLineChartMoon2.setData(data);
        mLineChartMoon2.invalidate();
    }

    /**
     * The organization counterpart of getMonthsCheckitems, building the same one-item rows by
     * typeMoon into the month adapter.
     */
    @Override
    public void getOrgMonthsCheckitems(CheckitemsEntity checkitemsEntities) {
        // Clearing firstListOne here also empties the up-to-now row's items, as in the project
        // version.
        firstListOne.clear();
        monthlyAnalysisEntityList.clear();
        if (typeMoon == 1) {
            for (int i = 0; i < checkitemsEntities.getFirst().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getFirst().get(i).getYear());
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getFirst().get(i).getMonth() + "");
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getFirst().get(i).getCount());
                first.setMonth(checkitemsEntities.getFirst().get(i).getMonth());
                first.setYear(checkitemsEntities.getFirst().get(i).getYear());
                first.setName(checkitemsEntities.getFirst().get(i).getName());
                first.setTime(checkitemsEntities.getFirst().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        } else if (typeMoon == 2) {
            for (int i = 0; i < checkitemsEntities.getSecond().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getSecond().get(i).getMonth() + "");
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getSecond().get(i).getYear());
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getSecond().get(i).getCount());
                first.setMonth(checkitemsEntities.getSecond().get(i).getMonth());
                first.setYear(checkitemsEntities.getSecond().get(i).getYear());
                first.setName(checkitemsEntities.getSecond().get(i).getName());
                first.setTime(checkitemsEntities.getSecond().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        }
        dataAnalysisMoonAdapter.setNewData(new ArrayList<>(monthlyAnalysisEntityList));
        dataAnalysisMoonAdapter.notifyDataSetChanged();
    }

    /**
     * The organization counterpart of getWeeksCheckitems, with the same rows built by typeWeek and
     * the same copy handed to the week adapter.
     */
    @Override
    public void getOrgWeeksCheckitems(CheckitemsEntity checkitemsEntities) {
        // As in the project version, firstListOne is left untouched here.
        monthlyAnalysisEntityList.clear();
        if (typeWeek == 1) {
            for (int i = 0; i < checkitemsEntities.getFirst().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getFirst().get(i).getYear());
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getFirst().get(i).getMonth() + "");
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getFirst().get(i).getCount());
                first.setMonth(checkitemsEntities.getFirst().get(i).getMonth());
                first.setYear(checkitemsEntities.getFirst().get(i).getYear());
                first.setName(checkitemsEntities.getFirst().get(i).getName());
                first.setTime(checkitemsEntities.getFirst().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        } else if (typeWeek == 2) {
            for (int i = 0; i < checkitemsEntities.getSecond().size(); i++) {
                MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
                firstListOne2 = new ArrayList<>();
                monthlyAnalysisEntity.setMonthData(checkitemsEntities.getSecond().get(i).getMonth() + "");
                monthlyAnalysisEntity.setYearsData(checkitemsEntities.getSecond().get(i).getYear());
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getSecond().get(i).getCount());
                first.setMonth(checkitemsEntities.getSecond().get(i).getMonth());
                first.setYear(checkitemsEntities.getSecond().get(i).getYear());
                first.setName(checkitemsEntities.getSecond().get(i).getName());
                first.setTime(checkitemsEntities.getSecond().get(i).getTime());
                firstListOne2.add(first);
                monthlyAnalysisEntity.setFirst(firstListOne2);
                monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
            }
        }
        dataAnalysisWeekAdapter.setNewData(new ArrayList<>(monthlyAnalysisEntityList));
        dataAnalysisWeekAdapter.notifyDataSetChanged();
    }

    /**
     * The organization counterpart of getWeeksCheckCounts. It uses the same chart setup, label
     * order and bar values, so either answer redraws mChart.
     */
    @Override
    public void getOrgWeeksCheckCounts(CheckEntity checkEntity) {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        //描写底部的文字，但数据为空时
        mChart.setNoDataText(getString(R.string.search_empty_hint));


        mChart.setPinchZoom(false);


        mChart.setDrawGridBackground(false);
        // Y轴的线
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        // 底部部分的文字描述
        data = new ArrayList<>();
        data.add("延期复查");
        data.add("延期整改");
        data.add("隐患");
        data.add("巡查");

        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(new MyXFormatter(data));

        // 设置统计图的敞开方式
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否画刻度线
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // 对其方式
        xl.setCenterAxisLabels(false);
        xl.setGranularity(1f);
        // The same -0.5 start keeps the first bar, spanning -0.4 to 0.4, fully inside the axis.
        xl.setAxisMinimum(-0.5f);
        // 显示几个刻度线
        xl.setLabelCount(sCount);

        YAxis yl = mChart.getAxisLeft();
        //是否是左侧画轴线是
        yl.setDrawAxisLine(true);
        // 画格线
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);
        // The values are in the same order as data: review delay, rectify delay, hd, xc.
        float[] val = new float[]{checkEntity.getReview_delay_count(), checkEntity.getRectify_delay_count(), checkEntity.getHd_count(), checkEntity.getXc_count()};
        setData(sCount, val);
        // 填充条对位置
        mChart.setFitBars(true);
        // 动画
        mChart.animateXY(2000, 2000);
        Legend l = mChart.getLegend();
        //false 不显示小方块
        l.setEnabled(false);
    }

    /**
     * The organization counterpart of getUpToNowDataanlysis, writing the same labels and
     * percentages.
     */
    @Override
    public void getOrgUpToNowDataanlysis(CheckEntity checkEntity) {
        tvTotalXunCount.setText("总检数： " + checkEntity.getTotal_xun_count() + "个");
        tvTotalHdCount.setText("总隐患数： " + checkEntity.getTotal_hd_count() + "个");
        tvjc_count.setText("业主检查次数：" + checkEntity.getJc_count() + "个");
        tvxc_count.setText("监理巡查次数：" + checkEntity.getXc_count() + "个");
        tvdelay_zg_count.setText("延期整改：" + checkEntity.getDelay_zg_count() + "个");
        tvdelay_fc_count.setText("延期复查：" + checkEntity.getDelay_fc_count() + "个");
        tvbig_hd_count.setText("重大隐患：" + checkEntity.getBig_hd_count() + "个");
        tvnormal_hd_count.setText("一般隐患：" + checkEntity.getNormal_hd_count() + "个");
        tvhd_all_count.setText("业主检查隐患：" + checkEntity.getHd_all_count() + "个");
        tvhd_xc_count.setText("监理巡查隐患：" + checkEntity.getHd_jc_count() + "个");


        // This is the same ratio as in the project callback: 2 big and 2 normal give 100 * 2 / 4 =
        // 50.0, and zero in both gives NaN.
        double MajorProportion = 100 * ((double) checkEntity.getBig_hd_count() / (double) (checkEntity.getNormal_hd_count() + checkEntity.getBig_hd_count()));
        double CheckPercentage = 100 * ((double) checkEntity.getHd_all_count() / (double) (checkEntity.getHd_jc_count() + checkEntity.getHd_all_count()));
        tvMajorProportion.setText("重大占比：" + MajorProportion + " %");
        tvCheckPercentage.setText("检查占比：" + CheckPercentage + " %");
    }

    /**
     * The organization counterpart of getUptonowCheckItems, again giving the adapter exactly one
     * row that holds firstListOne.
     */
    @Override
    public void getOrgUptonowCheckItems(CheckitemsEntity checkitemsEntities) {
        firstListOne.clear();
        monthlyAnalysisEntityList.clear();
        MonthlyAnalysisEntity monthlyAnalysisEntity = new MonthlyAnalysisEntity();
        if (typeRightnow == 1) {
            for (int i = 0; i < checkitemsEntities.getFirst().size(); i++) {
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getFirst().get(i).getCount());
                first.setMonth(-1);
                first.setYear("");
                first.setName(checkitemsEntities.getFirst().get(i).getName());
                firstListOne.add(first);
                monthlyAnalysisEntity.setYearsData("");
                monthlyAnalysisEntity.setFirst(firstListOne);
            }
        } else if (typeRightnow == 2) {
            for (int i = 0; i < checkitemsEntities.getSecond().size(); i++) {
                MonthlyAnalysisEntity.first first = new MonthlyAnalysisEntity.first();
                first.setCount(checkitemsEntities.getSecond().get(i).getCount());
                first.setMonth(-1);
                first.setYear("");
                first.setName(checkitemsEntities.getSecond().get(i).getName());
                firstListOne.add(first);
                monthlyAnalysisEntity.setYearsData("");
                monthlyAnalysisEntity.setFirst(firstListOne);
            }
        }
        // The single row goes in even when the chosen list was empty.
        monthlyAnalysisEntityList.add(monthlyAnalysisEntity);
        dataAnalysisRightnowAdapter.setNewData(new ArrayList<>(monthlyAnalysisEntityList));
        dataAnalysisRightnowAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the bar chart with count bars at x = i, with heights val[i]. The first call builds a
     * data set and BarData. Later calls find that set at index 0, swap in the new entries and tell
     * both the data and the chart to recompute, so the colour, width and text size from the first
     * call stay.
     */
    private void setData(int count, float[] val) {

        // A width of 0.8 against a spacing of 1.0 leaves a 0.2 gap between neighbouring bars.
        float barWidth = 0.8f;
        float spaceForBar = 1f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // Each entry carries an icon drawable, but the set is built with setDrawIcons(false),
            // so the icon is not drawn.
            yVals1.add(new BarEntry(i * spaceForBar, val[i], getResources().getDrawable(R.drawable.btn_chart_10dp)));
        }

        BarDataSet set1;

        // The chart holds data only after the first call, so the first answer takes the else
        // branch and later ones reuse the set.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // The label "XXXX" does not appear, because both callers disable the legend.
            set1 = new BarDataSet(yVals1, "XXXX");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#71A5FF"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // The value text size applies to the labels drawn above the bars.
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);

            mChart.setData(data);
        }
    }
}
