/*
 * Checks the project map screen against data made directly through the backend. The first test
 * seeds two projects of one organization, inspects one of them with a major and an ordinary hidden
 * danger, and adds an inspected project of another organization. It then expects the totals and
 * markers to cover the first organization only. The second test taps the single project's marker
 * and reads the bottom summary panel. Each test stores the owner's access before building
 * ProjectMapActivity, then waits with AppHost.waitFor because the screen fills itself in over
 * time.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectMapActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapCentreTest {

    /**
     * Collects the titles of the map's on-screen markers so the assertion can match project names
     * whatever order the markers were added in.
     */
    private static List<String> titles(AMap map) {
        List<String> out = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            out.add(marker.getTitle());
        }
        return out;
    }

    @Test
    public void mapCentreShowsTheOrganizationsTotalsAndAMarkerPerProject() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("主任"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject first = StatsKit.newProject(owner, org, 30.25, 120.17);
        JsonObject second = StatsKit.newProject(owner, org, 30.28, 120.12);
        StatsKit.inspect(owner, first, 1, "2099-01-01 00:00:00", 2, 1);
        // This project in a second organization gets a major danger of its own; the expected
        // totals stay at 2 dangers and 1 major, which shows that only the first organization is
        // counted.
        StatsKit.inspect(owner, StatsKit.newProject(owner, Backend.newOrganization(owner), 30.3, 120.1), 1, "2099-01-01 00:00:00", 2);
        // Must come before the activity is built, because the screen loads with whichever user is
        // stored when it starts.
        Backend.storeUser(Backend.access(owner));

        Activity screen = Robolectric.buildActivity(ProjectMapActivity.class).setup().get();
        AMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        // Waits on both the danger total and the marker count, since they can arrive separately
        // and asserting after only one would race the other.
        AppHost.waitFor(() -> "2".equals(StatsKit.text(screen, R.id.tvHiddenDanger)) && map.getMapScreenMarkers().size() == 2);

        // Expected values traced from the setup: two projects in the organization give 2 points,
        // one inspect call gives 1 inspection, and levels 2 and 1 give 2 dangers, of which 1
        // (level 2) is major.
        assertEquals("2", StatsKit.text(screen, R.id.tvInspetionPoints));
        assertEquals("1", StatsKit.text(screen, R.id.tvNumberOfInspections));
        assertEquals("1", StatsKit.text(screen, R.id.tvMajorHiddenDanger));
        List<String> titles = titles(map);
        assertEquals(2, titles.size());
        assertTrue(titles.toString(), titles.contains(first.get("name").getAsString()) && titles.contains(second.get("name").getAsString()));
    }

    @Test
    public void tappingAProjectMarkerShowsThatProjectsSummary() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("主任"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = StatsKit.newProject(owner, org, 30.25, 120.17);
        // Three levels, 1, 1 and 2, are filed in one check, so the summary must show 1 check and 3
        // hidden dangers.
        StatsKit.inspect(owner, project, 2, "2099-01-01 00:00:00", 1, 1, 2);
        Backend.storeUser(Backend.access(owner));
        Activity screen = Robolectric.buildActivity(ProjectMapActivity.class).setup().get();
        AMap map = ((MapView) screen.findViewById(R.id.mapView)).getMap();
        AppHost.waitFor(() -> map.getMapScreenMarkers().size() == 1);
        // The summary panel starts hidden, so only the marker tap can be what opens it.
        assertEquals(View.GONE, screen.findViewById(R.id.llDetailsBottom).getVisibility());

        // Goes through StatsKit.tapMarker, which calls the app's marker listener directly because
        // the map cannot hit-test its icons off a device.
        StatsKit.tapMarker(map, map.getMapScreenMarkers().get(0));
        AppHost.waitFor(() -> screen.findViewById(R.id.llDetailsBottom).getVisibility() == View.VISIBLE);

        assertEquals(project.get("name").getAsString(), StatsKit.text(screen, R.id.tvName));
        assertEquals(project.get("id").getAsString(), StatsKit.text(screen, R.id.tvId));
        // Type 1 and state 2, as newProject sends them, must show as these two fixed labels.
        assertEquals("房屋建筑", StatsKit.text(screen, R.id.tvProjectType));
        assertEquals(owner.get("name").getAsString(), StatsKit.text(screen, R.id.tvCreateUser));
        assertEquals(project.get("address_name").getAsString(), StatsKit.text(screen, R.id.tvAddressName));
        assertEquals("在建", StatsKit.text(screen, R.id.tvState));
        assertEquals("1", StatsKit.text(screen, R.id.tvChckinfoCount));
        assertEquals("3", StatsKit.text(screen, R.id.tvHdCount));
    }
}
