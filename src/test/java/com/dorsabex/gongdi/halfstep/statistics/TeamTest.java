/*
 * Checks one project's team screens. These are TeamManagementActivity's map of where members last
 * reported from, with each member's info window and its trajectory and dial buttons,
 * TrackSettingsActivity's tracking switches, and TrajectoryActivity's list of a member's actions
 * for a day. team() fills the shared fields owner, org, project and member, so it must run first
 * in every test, before open() reads project for the projectId extra. Screens load over time, so
 * tests wait with AppHost.waitFor for marker or row counts before asserting.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.TeamManagementActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.TrackSettingsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.TrajectoryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Sent with the member's location report; the info window must show it back unchanged.
     */
    private static final String ADDRESS = "杭州市滨江区江南大道100号";

    /**
     * Set by team() and null until it runs; each test builds its own team.
     */
    private JsonObject owner;
    private JsonObject org;
    private JsonObject project;
    private JsonObject member;

    /** An owner's project with one more member, whose phone has reported where it is. */
    private void team() throws Exception {
        owner = Backend.newUser(Backend.unique("项目经理"));
        org = Backend.newOrganization(owner);
        project = StatsKit.newProject(owner, org, 30.25, 120.17);
        member = Backend.newUser(Backend.unique("巡查员"));
        StatsKit.addToProject(owner, project, member);
        // Only the member reports a location, a little off the project point, so the owner has no
        // marker and the team map shows exactly one.
        StatsKit.locate(member, org, 30.2501, 120.1702, ADDRESS);
        // The screens then open as the owner.
        Backend.storeUser(Backend.access(owner));
    }

    private Activity open(Class<? extends Activity> type, Intent extras) {
        // Adds the given extras, then always the seeded project's id as projectId, which every
        // team screen receives.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtras(extras).putExtra("projectId", project.get("id").getAsString())).setup().get();
    }

    private static AMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void teamMapShowsWhereMembersLastWereAndTheirWindowOpensTheTrajectory() throws Exception {
        team();
        Activity screen = open(TeamManagementActivity.class, new Intent());
        AppHost.waitFor(() -> map(screen).getMapScreenMarkers().size() == 1);
        Marker marker = map(screen).getMapScreenMarkers().get(0);
        // The snippet carries the member's name; the dialing test uses it to find each person's
        // marker.
        assertEquals(member.get("name").getAsString(), marker.getSnippet());

        StatsKit.tapMarker(map(screen), marker);
        assertEquals(member.get("name").getAsString(), StatsKit.text(screen, R.id.name));
        assertEquals(ADDRESS, StatsKit.text(screen, R.id.tvLocationName));
        // The time line must start with today's date in yyyy-MM-dd, since the report was made
        // during the test.
        assertTrue(StatsKit.text(screen, R.id.addr).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        // call_LL opens the trajectory, while dialing goes through navigation_LL, as the dialing
        // test shows.
        StatsKit.tap(screen, R.id.call_LL);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TrajectoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(member.get("id").getAsInt(), next.getIntExtra("id", 0));
        assertEquals(member.get("name").getAsString(), next.getStringExtra("name"));
        assertEquals(project.get("id").getAsString(), next.getStringExtra("projectId"));
    }

    @Test
    public void aMembersWindowShowsAnAddressWithAHyphenWhole() throws Exception {
        team();
        String address = "杭州市滨江区幸福路100-2号";
        // A second report with a hyphenated address; the window must show this latest one.
        StatsKit.locate(member, org, 30.2501, 120.1702, address);
        Activity screen = open(TeamManagementActivity.class, new Intent());
        AppHost.waitFor(() -> map(screen).getMapScreenMarkers().size() == 1);

        StatsKit.tapMarker(map(screen), map(screen).getMapScreenMarkers().get(0));
        // Collects every text under the map view, including the open info window. The address must
        // appear whole and followed by a newline, not cut at the hyphen.
        String window = AppHost.texts(screen.findViewById(R.id.mapView));
        assertTrue(window, window.contains(address + "\n") && window.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void dialingFromAMembersWindowCallsThatMember() throws Exception {
        team();
        JsonObject other = Backend.newUser(Backend.unique("质检员"));
        StatsKit.addToProject(owner, project, other);
        StatsKit.locate(other, org, 30.2601, 120.1802, "杭州市滨江区江南大道200号");
        Activity screen = open(TeamManagementActivity.class, new Intent());
        AppHost.waitFor(() -> map(screen).getMapScreenMarkers().size() == 2);

        // The second member is tapped first and the first member after, so the second dial proves
        // the window follows each tapped marker instead of keeping the first person.
        for (JsonObject person : new JsonObject[]{other, member}) {
            for (Marker marker : map(screen).getMapScreenMarkers()) {
                if (marker.getSnippet().equals(person.get("name").getAsString())) {
                    StatsKit.tapMarker(map(screen), marker);
                }
            }
            // Must dial whoever's window is open, with tel: followed by that person's mobile as
            // the intent data.
            StatsKit.tap(screen, R.id.navigation_LL);
            Intent dial = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + person.get("mobile").getAsString(), dial.getDataString());
        }
    }

    @Test
    public void turningTrackingOffTakesTheMemberOffTheTeamMapOnReturn() throws Exception {
        team();
        Activity screen = open(TeamManagementActivity.class, new Intent());
        AppHost.waitFor(() -> map(screen).getMapScreenMarkers().size() == 1);

        StatsKit.tap(screen, R.id.tvTrackSettings);
        // The settings screen is started for a result. Its intent is reused both to build that
        // activity and to deliver the result back.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Activity settings = Robolectric.buildActivity(TrackSettingsActivity.class, asked.intent).setup().get();
        RecyclerView people = settings.findViewById(R.id.rvTrajectory);
        // Two people are listed: the owner and the member.
        AppHost.waitFor(() -> people.getAdapter().getItemCount() == 2);
        String shown = StatsKit.rows(people);
        assertTrue(shown, shown.contains(owner.get("name").getAsString()) && shown.contains(member.get("mobile").getAsString()));
        // Row order is not fixed, so the member's row is found by name.
        int row = AppHost.texts(StatsKit.row(people, 0)).contains(member.get("name").getAsString()) ? 0 : 1;
        // switchOf compares the resource the switch drawable came from; the open image means the
        // member is tracked.
        assertEquals(R.mipmap.switch_open, switchOf(people, row));

        StatsKit.tap(StatsKit.row(people, row).findViewById(R.id.ivOpen));
        AppHost.waitFor(() -> switchOf(people, row) == R.mipmap.switch_close);
        StatsKit.tap(settings, R.id.ivBack);
        // Going back must report result code 1 after a switch has changed.
        assertEquals(1, Shadows.shadowOf(settings).getResultCode());

        // Delivered by hand, because the two activities were built separately; on this result the
        // team map reloads and must drop the member who is no longer tracked.
        Shadows.shadowOf(screen).receiveResult(asked.intent, 1, null);
        AppHost.waitFor(() -> map(screen).getMapScreenMarkers().isEmpty());
    }

    private static int switchOf(RecyclerView people, int row) {
        ImageView open = StatsKit.row(people, row).findViewById(R.id.ivOpen);
        // The Robolectric shadow records which resource id the shown drawable was created from.
        return Shadows.shadowOf(open.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void trajectoryListsTheMembersDayAndAnotherDayIsEmpty() throws Exception {
        team();
        // The member's inspection with one ordinary danger gives the hazard row; the day's list
        // must then hold exactly two actions.
        StatsKit.inspect(member, project, 1, "2099-01-01 00:00:00", 1);
        String name = member.get("name").getAsString();
        Activity screen = open(TrajectoryActivity.class, new Intent().putExtra("id", member.get("id").getAsInt()).putExtra("name", name));
        RecyclerView actions = screen.findViewById(R.id.rvTrajectory);
        AppHost.waitFor(() -> actions.getAdapter().getItemCount() == 2);

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, StatsKit.text(screen, R.id.tvDate));
        String shown = StatsKit.rows(actions);
        // Each row is a name line followed by today's date, two spaces and an hh:mm:ss time; (?s)
        // lets the pattern run across the newlines.
        assertTrue(shown, shown.matches("(?s)" + name + " 上线了工作\n" + today + "  \\d\\d:\\d\\d:\\d\\d\n"
                + name + " 发现了一个隐患\n" + today + "  \\d\\d:\\d\\d:\\d\\d\n"));

        StatsKit.tap(screen, R.id.tvDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Yesterday is derived from today through Calendar, so month and year ends roll over
        // correctly.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        AppHost.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Nothing was recorded for yesterday, so the list must empty and the date label must
        // follow the picked day.
        AppHost.waitFor(() -> actions.getAdapter().getItemCount() == 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), StatsKit.text(screen, R.id.tvDate));
    }
}
