/*
 * Checks the nearby-projects radar screen, which lists the user's organization's projects near the
 * phone's last saved location fix, nearest first. here() saves that fix before the activity
 * starts. The first test places projects at measured northward offsets and checks which ones are
 * listed, the distances and the order, and that tapping a row opens the project's details. The
 * other tests cover an empty result, and a missing fix, where the screen shows a toast and closes
 * during setup.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.pop.RadarViewDialogActivity;
import com.dorsabex.gongdi.halfstep.entity.LocationCityEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NearbyProjectsTest {

    /**
     * The origin of every test's geometry; projects are offset only in latitude, so each distance
     * is plain north-south metres.
     */
    private static final double LAT = 30.2000;
    private static final double LNG = 120.2000;

    /** The phone's last location fix, as the home screen keeps it. */
    private static void here() {
        LocationCityEntity fix = new LocationCityEntity();
        fix.setLatitude1(LAT);
        fix.setLongitude1(LNG);
        // The radar screen reads its fix from this key; the last test stores null under the same
        // key to act as having no fix.
        PreferencesUtil.saveObject("latlng", fix);
    }

    @Test
    public void listsTheOrganizationsProjectsNearbyNearestFirstAndOpensOne() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        JsonObject org = Backend.newOrganization(owner);
        // At about 111 km per degree, 0.0108 degrees shows as 1201 m and 0.0027 as 300 m. The
        // nearer project is created second, so the expected order proves the list is sorted by
        // distance and not by creation.
        JsonObject farther = StatsKit.newProject(owner, org, LAT + 0.0108, LNG);
        JsonObject nearest = StatsKit.newProject(owner, org, LAT + 0.0027, LNG);
        // 0.45 degrees is about 50 km away, outside the nearby range. The next project sits
        // exactly at the fix but in another organization. Neither may be listed, which is why the
        // count waited for is 2.
        StatsKit.newProject(owner, org, LAT + 0.45, LNG);
        StatsKit.newProject(owner, Backend.newOrganization(owner), LAT, LNG);
        Backend.storeUser(Backend.access(owner));
        here();

        Activity screen = Robolectric.buildActivity(RadarViewDialogActivity.class).setup().get();
        RecyclerView near = screen.findViewById(R.id.rvNear);
        AppHost.waitFor(() -> near.getAdapter().getItemCount() == 2);
        // Each row reads as AppHost.texts renders it: the name, the type label for type 1, then
        // the rounded distance in metres.
        assertEquals(nearest.get("name").getAsString() + "\n房屋建筑\n300 m\n" + farther.get("name").getAsString() + "\n房屋建筑\n1201 m\n",
                StatsKit.rows(near));
        assertEquals(View.GONE, screen.findViewById(R.id.pbRadar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmpty).getVisibility());

        // The first row is the nearest project, so its id must be the one passed as the "id" extra
        // to the details screen.
        StatsKit.tap(StatsKit.row(near, 0));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(nearest.get("id").getAsString(), next.getStringExtra("id"));
    }

    @Test
    public void noProjectNearbyShowsTheEmptyNote() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("安全员"));
        // The only project is 0.1 degree (about 11 km) away, so the nearby range must lie between
        // the 1201 m listed above and this distance.
        StatsKit.newProject(owner, Backend.newOrganization(owner), LAT + 0.1, LNG);
        Backend.storeUser(Backend.access(owner));
        here();

        Activity screen = Robolectric.buildActivity(RadarViewDialogActivity.class).setup().get();
        AppHost.waitFor(() -> screen.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.pbRadar).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvNear)).getAdapter().getItemCount());
    }

    @Test
    public void withoutALocationFixItAsksToWaitAndCloses() throws Exception {
        Backend.storeUser(Backend.access(Backend.newUser(Backend.unique("安全员"))));
        // With no fix the screen must not search at all: the toast and finishing happen within
        // setup, so there is nothing to wait for.
        PreferencesUtil.saveObject("latlng", null);

        Activity screen = Robolectric.buildActivity(RadarViewDialogActivity.class).setup().get();
        assertEquals("正在定位，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
