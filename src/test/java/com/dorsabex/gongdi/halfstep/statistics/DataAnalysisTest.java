/*
 * Tests DataAnalysis2Activity's tabs over inspections that StatsKit creates, plus the fixed chart
 * of DataAnalysisActivity. The "type" extra "2" opens one project, and "1" with an empty id adds
 * up the organization's projects. Each test first waits on a summary text, then reads the charts'
 * MPAndroidChart data sets through values. The shared fixture inspectedProject gives every project
 * two checks and three hidden dangers, one of them past its deadline.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DataAnalysis2Activity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DataAnalysisActivity;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataAnalysisTest {

    /**
     * Passed to StatsKit.inspect as deadlines. LATE has already passed, which makes one inspection
     * a delayed one, while LATER lies far ahead.
     */
    private static final String LATE = "2020-01-01 00:00:00";
    private static final String LATER = "2099-01-01 00:00:00";

    /** A supervisor patrol with a major and an ordinary hidden danger, and an owner check with a major one past its deadline. */
    private static JsonObject inspectedProject(JsonObject owner, JsonObject org) throws Exception {
        // The first inspection carries two hidden dangers and the second carries one, so the
        // project has two checks and three dangers in all.
        JsonObject project = StatsKit.newProject(owner, org, 30.2, 120.2);
        StatsKit.inspect(owner, project, 1, LATER, 2, 1);
        StatsKit.inspect(owner, project, 2, LATE, 2);
        return project;
    }

    private static Activity open(String projectId, String type) {
        // An explicit intent carries projectId and type, both as strings.
        return Robolectric.buildActivity(DataAnalysis2Activity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), DataAnalysis2Activity.class)
                        .putExtra("projectId", projectId).putExtra("type", type)).setup().get();
    }

    private static void tab(Activity screen, int position) {
        // Taps a child of myTablayout by zero-based position. These tests use 1 for the week tab,
        // 2 for the month tab and 3 for the up-to-now tab.
        StatsKit.tap(((ViewGroup) screen.findViewById(R.id.myTablayout)).getChildAt(position));
    }

    /** The values of the chart's first data set, or "" without data. */
    private static String values(BarLineChartBase<?> chart, int set) {
        // A chart that has not been filled yet has null data. Returning "" lets the waitFor loops
        // poll safely until the data arrives.
        ChartData<?> data = chart.getData();
        if (data == null) {
            return "";
        }
        // Joins the set's entry values with commas, truncating each to int; for example, Y values
        // 2.0, 0.0 and 3.0 give "2,0,3".
        IDataSet<?> values = data.getDataSetByIndex(set);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < values.getEntryCount(); i++) {
            out.append(i == 0 ? "" : ",").append((int) values.getEntryForIndex(i).getY());
        }
        return out.toString();
    }

    @Test
    public void dayTabShowsTodaysChecksAndHiddenDangersOfTheProject() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject project = inspectedProject(owner, Backend.newOrganization(owner));
        Backend.storeUser(Backend.access(owner));

        Activity screen = open(project.get("id").getAsString(), "2");
        // Three dangers means both inspections have loaded, the first with two dangers and the
        // second with one.
        AppHost.waitFor(() -> "3".equals(StatsKit.text(screen, R.id.tvHdCount)));

        assertEquals("2", StatsKit.text(screen, R.id.tvCheckCount));
        LineChart days = screen.findViewById(R.id.chartDay);
        // Set 0 holds daily checks and set 1 holds daily hidden dangers.
        String[] checks = values(days, 0).split(",");
        String[] dangers = values(days, 1).split(",");
        // There is one point per day of the month so far, so on the 15th there are 15 points. The
        // last point is today, with 2 checks and 3 dangers.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), checks.length);
        assertEquals("2", checks[checks.length - 1]);
        assertEquals("3", dangers[dangers.length - 1]);
    }

    @Test
    public void organizationVariantAddsUpEveryProjectOfTheOrganization() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("主管"));
        JsonObject org = Backend.newOrganization(owner);
        // Two projects in this organization give 2×3 = 6 dangers and 2×2 = 4 checks. The third
        // project belongs to another organization and must stay out of the totals.
        inspectedProject(owner, org);
        inspectedProject(owner, org);
        inspectedProject(owner, Backend.newOrganization(owner));
        Backend.storeUser(Backend.access(owner));

        // An empty project id with type "1" asks for the organization-wide totals.
        Activity screen = open("", "1");
        AppHost.waitFor(() -> "6".equals(StatsKit.text(screen, R.id.tvHdCount)));
        assertEquals("4", StatsKit.text(screen, R.id.tvCheckCount));
    }

    @Test
    public void upToNowTabShowsTotalsDelaysAndShares() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject project = inspectedProject(owner, Backend.newOrganization(owner));
        Backend.storeUser(Backend.access(owner));
        Activity screen = open(project.get("id").getAsString(), "2");

        tab(screen, 3);
        AppHost.waitFor(() -> "总检数： 2个".equals(StatsKit.text(screen, R.id.tvTotalXunCount)));
        // Collects all text inside the container so the loop can look for each line.
        String shown = AppHost.texts(screen.findViewById(R.id.llRightNowOne));
        // The shares are printed as raw doubles. Two major dangers out of three give 2.0/3×100 =
        // 66.66666666666666, and one out of three gives 33.33333333333333. The single delayed
        // rectification is the inspection with the LATE deadline.
        for (String line : new String[]{"总隐患数： 3个", "业主检查次数：1个", "监理巡查次数：1个", "延期整改：1个",
                "延期复查：0个", "重大隐患：2个", "一般隐患：1个", "业主检查隐患：1个", "监理巡查隐患：2个",
                "重大占比：66.66666666666666 %", "检查占比：33.33333333333333 %"}) {
            assertTrue(line + " in\n" + shown, shown.contains(line));
        }
        AppHost.waitFor(() -> "整改隐患数：3".equals(StatsKit.text(screen, R.id.tvHdCounts)));
        assertEquals("发现隐患数：2", StatsKit.text(screen, R.id.tvHdnum));
    }

    @Test
    public void weekTabStepsWeekByWeekAndRedrawsTheBarsForTheWeekShown() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject project = inspectedProject(owner, Backend.newOrganization(owner));
        Backend.storeUser(Backend.access(owner));
        Activity screen = open(project.get("id").getAsString(), "2");
        BarLineChartBase<?> bars = screen.findViewById(R.id.bc_re);
        tab(screen, 1);
        // The week tab first shows one week, recorded here as lastWeek, as a "y-M-d—y-M-d" range.
        String lastWeek = StatsKit.text(screen, R.id.tvNumber);
        // Bars: review delays, rectification delays, hidden dangers, supervisor patrols of the week.
        AppHost.waitFor(() -> values(bars, 0).equals(expectedBars(lastWeek)));

        // tv2 steps forward one week and tv1 steps back, so the range text changes and the bars
        // redraw for each week.
        StatsKit.tap(screen, R.id.tv2);
        String thisWeek = StatsKit.text(screen, R.id.tvNumber);
        assertNotEquals(lastWeek, thisWeek);
        AppHost.waitFor(() -> values(bars, 0).equals(expectedBars(thisWeek)));

        StatsKit.tap(screen, R.id.tv1);
        assertEquals(lastWeek, StatsKit.text(screen, R.id.tvNumber));
        AppHost.waitFor(() -> values(bars, 0).equals(expectedBars(lastWeek)));

        // Twenty weeks back cross a month's end in every way a week can: each range is the week
        // shown, from its Monday to the Sunday after.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
        Calendar monday = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. On a Wednesday (4) the offset is 2 − 4
        // − 7 = −9, which lands on the previous week's Monday, matching lastWeek.
        monday.add(Calendar.DATE, Calendar.MONDAY - monday.get(Calendar.DAY_OF_WEEK) - 7);
        // Each pass first steps the screen back one week and then moves monday back seven days, so
        // both stay in step.
        for (int i = 0; i < 20; i++) {
            StatsKit.tap(screen, R.id.tv1);
            monday.add(Calendar.DATE, -7);
            Calendar sunday = (Calendar) monday.clone();
            sunday.add(Calendar.DATE, 6);
            // "yyyy-M-d" drops zero padding, and the two dates are joined by an em dash, exactly
            // as the screen shows them.
            assertEquals(day.format(monday.getTime()) + "—" + day.format(sunday.getTime()), StatsKit.text(screen, R.id.tvNumber));
        }
    }

    /** The bars for a range "y-M-d—y-M-d" (end day whole): today's records only when today is inside. */
    private static String expectedBars(String range) throws Exception {
        // Formatting and then parsing today drops the time of day, so a range that ends today
        // still includes today.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
        String[] ends = range.split("—");
        Date today = day.parse(day.format(new Date()));
        // Both ends count. Only a range holding today gets the bars of today's records; every
        // other range shows zeros.
        boolean in = !today.before(day.parse(ends[0])) && !today.after(day.parse(ends[1]));
        return in ? "0,1,3,1" : "0,0,0,0";
    }

    @Test
    public void monthTabListsCheckItemsAndTheChartToggleShowsTheirQuestions() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject project = inspectedProject(owner, Backend.newOrganization(owner));
        Backend.storeUser(Backend.access(owner));
        Activity screen = open(project.get("id").getAsString(), "2");
        RecyclerView items = screen.findViewById(R.id.rvProgressMoon);

        tab(screen, 2);
        // The month tab shows the same two checks and three dangers, since all of them fall in the
        // current month.
        AppHost.waitFor(() -> "3".equals(StatsKit.text(screen, R.id.tvMoonHdCount)));
        assertEquals("2", StatsKit.text(screen, R.id.tvMoonCheckCount));
        AppHost.waitFor(() -> items.getAdapter().getItemCount() == 1);
        String year = new SimpleDateFormat("yyyy").format(new Date());
        // The single check item row shows the year with 年, the 1-based month number, and the
        // item's category.
        assertEquals(year + "年\n" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "\n脚手架\n", StatsKit.rows(items));

        // The chart toggle switches the list to the item's questions and leaves the toggle
        // selected.
        StatsKit.tap(screen, R.id.tvChartMoon);
        AppHost.waitFor(() -> StatsKit.rows(items).contains("连墙件设置不符合要求"));
        assertTrue(screen.findViewById(R.id.tvChartMoon).isSelected());
    }

    @Test
    public void aProjectWithoutInspectionsShowsZerosAndNoCheckItems() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject project = StatsKit.newProject(owner, Backend.newOrganization(owner), 30.2, 120.2);
        Backend.storeUser(Backend.access(owner));
        Activity screen = open(project.get("id").getAsString(), "2");
        // A project without inspections shows zero in both counts.
        AppHost.waitFor(() -> "0".equals(StatsKit.text(screen, R.id.tvCheckCount)));
        assertEquals("0", StatsKit.text(screen, R.id.tvHdCount));

        tab(screen, 2);
        AppHost.waitFor(() -> "0".equals(StatsKit.text(screen, R.id.tvMoonHdCount)));
        // The month tab lists no check items for it.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvProgressMoon)).getAdapter().getItemCount());
    }

    @Test
    public void lineChartScreenDrawsTheCheckAndPatrolSeries() {
        // This screen needs no backend: its chart is filled during setup, so it is read without
        // waiting.
        Activity screen = Robolectric.buildActivity(DataAnalysisActivity.class).setup().get();
        LineChart chart = screen.findViewById(R.id.chart);

        assertEquals("检查", chart.getData().getDataSetByIndex(0).getLabel());
        assertEquals("巡查", chart.getData().getDataSetByIndex(1).getLabel());
        // The first series holds 30 entries, and the one at index 19 has the value 78.
        assertEquals(30, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(78f, chart.getData().getDataSetByIndex(0).getEntryForIndex(19).getY(), 0f);
        // The tab labels are checked in their order on the screen.
        assertEquals("日分析\n月分析\n年分析\n至今\n", AppHost.texts(screen.findViewById(R.id.myTablayout)));
    }
}
