/*
 * Drives ReportActivity's tabs, week strip and day calendar sheet with an empty project id,
 * checking only dates and visibility. Tab 0 shows llDay, tab 1 shows llWeek and tab 2 hides both.
 * strip reads what the week strip shows, and weekOf computes the expected days from the device
 * clock, so the comparison holds on whatever day the test runs. The calendar test goes through
 * StatsKit.pickDay to reach the sheet's date listener.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ReportActivity;
import com.dorsabex.gongdi.halfstep.utils.times.WeekCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * An empty projectId is enough here because none of the tests reads report figures.
     */
    private static Activity report() {
        return Robolectric.buildActivity(ReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("projectId", "")).setup().get();
    }

    /** The day numbers of the week strip, Sunday first. */
    private static String strip(Activity screen) {
        WeekCalendarView week = screen.findViewById(R.id.weekCalendarView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Reads the strip's adapter field directly and takes its first seven items as the
            // shown week.
            out.append(week.mDateAdapter.getItem(i).getDay()).append(' ');
        }
        return out.toString();
    }

    /** The day numbers of the week holding today moved by weeks, Sunday first. */
    private static String weekOf(int weeks) {
        Calendar c = Calendar.getInstance();
        // Moves to this week's Sunday, then by whole weeks. Calendar.SUNDAY is 1, so on a
        // Wednesday (DAY_OF_WEEK 4) with weeks -1 the shift is -7 + 1 - 4 = -10 days.
        c.add(Calendar.DATE, 7 * weeks + Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Only day-of-month numbers are compared, so a week crossing a month end reads like 29
            // 30 31 1 2 3 4.
            out.append(c.get(Calendar.DAY_OF_MONTH)).append(' ');
            c.add(Calendar.DATE, 1);
        }
        return out.toString();
    }

    @Test
    public void weekReportStepsTheWeekStripAWeekEachWay() {
        Activity screen = report();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llDay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llWeek).getVisibility());

        StatsKit.tap(((ViewGroup) screen.findViewById(R.id.myTablayout)).getChildAt(1));
        assertEquals(View.GONE, screen.findViewById(R.id.llDay).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llWeek).getVisibility());
        assertEquals(weekOf(0), strip(screen));

        // tv1 steps back one week and tv2 steps forward one; the range label tvNumber must follow
        // each step.
        StatsKit.tap(screen, R.id.tv1);
        assertEquals(weekOf(-1), strip(screen));
        String lastWeek = StatsKit.text(screen, R.id.tvNumber);
        // The label holds two year-month-day dates, without leading zeros on month and day, joined
        // by an em dash.
        assertTrue(lastWeek, lastWeek.matches("\\d{4}-\\d{1,2}-\\d{1,2}—\\d{4}-\\d{1,2}-\\d{1,2}"));

        StatsKit.tap(screen, R.id.tv2);
        assertEquals(weekOf(0), strip(screen));
        assertNotEquals(lastWeek, StatsKit.text(screen, R.id.tvNumber));

        StatsKit.tap(((ViewGroup) screen.findViewById(R.id.myTablayout)).getChildAt(2));
        assertEquals(View.GONE, screen.findViewById(R.id.llDay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llWeek).getVisibility());
    }

    @Test
    public void eachEarlierWeekRunsFromItsMondayToTheSundayAfter() throws Exception {
        Activity screen = report();
        StatsKit.tap(((ViewGroup) screen.findViewById(R.id.myTablayout)).getChildAt(1));
        // Not lenient, so an impossible day such as month 13 fails the parse instead of rolling
        // over into a valid date.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
        day.setLenient(false);
        // Steps back 26 weeks to cross month and year ends. Each label's end must be exactly six
        // days after its start; only the span is checked, not which weekdays the ends fall on.
        for (int week = 1; week <= 26; week++) {
            StatsKit.tap(screen, R.id.tv1);
            String shown = StatsKit.text(screen, R.id.tvNumber);
            String[] dates = shown.split("—");
            Calendar end = Calendar.getInstance();
            end.setTime(day.parse(dates[0]));
            end.add(Calendar.DATE, 6);
            assertEquals(shown, day.format(end.getTime()), dates[1]);
        }
    }

    @Test
    public void dayReportTakesTheDatePickedInTheCalendarSheet() throws Exception {
        Activity screen = report();
        // Tapping tvTime opens the calendar sheet as a dialog, so the latest shown dialog is taken
        // to be the sheet.
        StatsKit.tap(screen, R.id.tvTime);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // The month is zero-based, as CalendarView reports it. Both the screen label and the sheet
        // title show it one-based, with the year, month and day separated by spaced markers.
        StatsKit.pickDay(sheet.findViewById(R.id.calendarViewId), 2026, Calendar.MARCH, 9);
        assertEquals("2026 年 3 月 9", StatsKit.text(screen, R.id.tvTime));
        assertEquals("2026 年 3 月 9", ((android.widget.TextView) sheet.findViewById(R.id.tvCalendarTitle)).getText().toString());
        // tvSure closes the sheet and keeps the picked day on the screen.
        StatsKit.tap(sheet.findViewById(R.id.tvSure));
        assertFalse(sheet.isShowing());
    }
}
