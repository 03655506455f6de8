/*
 * Tests CloudCalendarActivity with records that StatsKit creates. Each test stores the owner's
 * access, opens the calendar for one project, and waits for the event list and the month summary
 * line. Expected months come from the current Calendar, with 1 added because Calendar months start
 * at zero. The second test picks the first day of the previous month and then today, and the
 * counts and events follow each choice.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CalendarView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CloudCalendarActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CloudCalendarTest {

    private static Activity calendarOf(JsonObject project) {
        // An explicit intent carries the project id as a string. The method does not wait; callers
        // poll the views themselves.
        return Robolectric.buildActivity(CloudCalendarActivity.class, new Intent(RuntimeEnvironment.getApplication(), CloudCalendarActivity.class)
                .putExtra("projectId", project.get("id").getAsString())).setup().get();
    }

    private static String monthLine(int month, int checks, int dangers) {
        // Builds the summary text the screen shows. For example, monthLine(3, 1, 2) gives "3月 检查 1
        // 项，隐患 2 个", with a 1-based month.
        return month + "月 检查 " + checks + " 项，隐患 " + dangers + " 个";
    }

    @Test
    public void calendarShowsTheMonthsCountsAndTodaysEvents() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = StatsKit.newProject(owner, org, 30.2, 120.2);
        // This inspection has two hidden-danger entries. The next line's inspection belongs to
        // another project, which must not be counted.
        StatsKit.inspect(owner, project, 1, "2099-01-01 00:00:00", 2, 1);
        StatsKit.inspect(owner, StatsKit.newProject(owner, org, 30.2, 120.2), 1, "2099-01-01 00:00:00", 1);
        // storeUser puts the owner's access in place for the app before the screen opens.
        Backend.storeUser(Backend.access(owner));

        Activity screen = calendarOf(project);
        RecyclerView events = screen.findViewById(R.id.rvCalendar);
        // Two events means only this project's two hidden dangers are listed, without the other
        // project's.
        AppHost.waitFor(() -> events.getAdapter().getItemCount() == 2);

        // Calendar.MONTH starts at zero. In March it returns 2, so month is 3.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        AppHost.waitFor(() -> monthLine(month, 1, 2).equals(StatsKit.text(screen, R.id.tvMonthCount)));
        String event = owner.get("name").getAsString() + " 发现隐患：临边防护缺失\n";
        // (?s) lets the pattern cross newlines. Each event is two lines, the owner's finding and
        // an HH:mm:ss time, and there must be exactly two events.
        assertTrue(StatsKit.rows(events), StatsKit.rows(events).matches("(?s)(" + event + "\\d\\d:\\d\\d:\\d\\d\n){2}"));
    }

    @Test
    public void pickingADayOfAnotherMonthShowsThatMonthAndDay() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject project = StatsKit.newProject(owner, Backend.newOrganization(owner), 30.2, 120.2);
        StatsKit.inspect(owner, project, 2, "2099-01-01 00:00:00", 1);
        Backend.storeUser(Backend.access(owner));
        Activity screen = calendarOf(project);
        RecyclerView events = screen.findViewById(R.id.rvCalendar);
        AppHost.waitFor(() -> events.getAdapter().getItemCount() == 1);

        Calendar before = Calendar.getInstance();
        // Calendar.add rolls the year over, so in January this gives December of the previous
        // year.
        before.add(Calendar.MONTH, -1);
        // pickDay takes the zero-based month straight from Calendar, and day 1 of that month is
        // chosen.
        StatsKit.pickDay(screen.findViewById(R.id.calendarView), before.get(Calendar.YEAR), before.get(Calendar.MONTH), 1);
        // The previous month has no records, so its line shows zeros and the event list empties.
        AppHost.waitFor(() -> monthLine(before.get(Calendar.MONTH) + 1, 0, 0).equals(StatsKit.text(screen, R.id.tvMonthCount)));
        AppHost.waitFor(() -> events.getAdapter().getItemCount() == 0);

        Calendar today = Calendar.getInstance();
        // Picking today again brings back this month's counts and today's single event.
        StatsKit.pickDay((CalendarView) screen.findViewById(R.id.calendarView), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        AppHost.waitFor(() -> monthLine(today.get(Calendar.MONTH) + 1, 1, 1).equals(StatsKit.text(screen, R.id.tvMonthCount)));
        AppHost.waitFor(() -> events.getAdapter().getItemCount() == 1);
    }
}
