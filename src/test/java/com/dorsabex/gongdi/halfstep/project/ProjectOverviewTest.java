/*
 * Robolectric tests that drive the project overview screen against a live backend. Each test
 * creates its users, organization and project through Backend, logs in, and opens
 * ProjectOverviewActivity through overview, which waits until the screen shows the project's code.
 * tvAdd works as an edit/done toggle: the first tap enters editing and the second submits. Because
 * saving is asynchronous, the checks then poll the server through stored or Backend.call until the
 * saved state appears. The tests cover renaming, archiving through a dialog, the details tab with
 * its area validation, and a member who lacks the edit right.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ArchivedActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectOverviewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectOverviewTest {

    /**
     * Builds and sets up the overview with the project id passed as a string extra. It then blocks
     * until tvId shows the project's code, so callers never tap views that are not loaded yet.
     */
    private static Activity overview(JsonObject project) throws Exception {
        Activity screen = Robolectric.buildActivity(ProjectOverviewActivity.class,
                new Intent().putExtra("projectId", project.get("id").getAsString())).setup().get();
        AppHost.waitFor(() -> project.get("code").getAsString().equals(ProjectKit.text(screen, R.id.tvId)));
        return screen;
    }

    private static JsonObject stored(JsonObject project, JsonObject user) throws Exception {
        // Reads the project record from the server as this user. Callers run it inside waitFor
        // lambdas, so every poll sees a fresh copy rather than the JSON the test already holds.
        return Backend.get("api/v1/projects/" + project.get("id").getAsInt() + "/", user).getAsJsonObject();
    }

    @Test
    public void creatorRenamesTheProjectOnTheOverview() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("概况项目"));
        Backend.logIn(owner);
        Activity screen = overview(project);
        // These labels are read before any edit, so they show the values as first loaded.
        assertEquals("房屋建筑", ProjectKit.text(screen, R.id.tvType));
        assertEquals("在建", ProjectKit.text(screen, R.id.tvState));
        assertEquals("未归档", ProjectKit.text(screen, R.id.tvArchive));
        ProjectKit.settle();

        ProjectKit.tap(screen, R.id.tvAdd);
        // The toggle now reads the done label, which shows the screen has switched into editing
        // mode.
        assertEquals("完成", ProjectKit.text(screen, R.id.tvAdd));
        String renamed = Backend.unique("改名项目");
        ((EditText) screen.findViewById(R.id.etName)).setText(renamed);
        ProjectKit.tap(screen, R.id.tvAdd);
        // The wait is on the server rather than the screen, because the save is asynchronous and
        // only the stored record proves it arrived.
        AppHost.waitFor(() -> renamed.equals(stored(project, owner).get("name").getAsString()));
        // After a successful save the name field is disabled again, meaning editing mode has
        // ended.
        assertFalse(screen.findViewById(R.id.etName).isEnabled());
        // The stored state must still be 2 after the save.
        assertEquals(2, stored(project, owner).get("state").getAsInt());
    }

    @Test
    public void archivedProjectLeavesTheHomeListForTheArchive() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        String name = Backend.unique("归档项目");
        JsonObject project = Backend.newProject(owner, org, name);
        // A second project keeps one row on the home list after the archived one leaves; without
        // it, waitForRows(list, 1) could never be met.
        Backend.newProject(owner, org, Backend.unique("留下项目"));
        Backend.logIn(owner);
        Activity screen = overview(project);
        ProjectKit.settle();

        ProjectKit.tap(screen, R.id.tvAdd);
        ProjectKit.tap(screen, R.id.tvArchive);
        // The archive choice is made in a dialog, and tapping tvArchived in the latest dialog
        // changes the label before anything is saved.
        ProjectKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvArchived));
        assertEquals("归档", ProjectKit.text(screen, R.id.tvArchive));
        ProjectKit.tap(screen, R.id.tvAdd);
        // has is checked before getAsBoolean so that a record without the field fails the poll
        // instead of throwing. Each poll fetches the record twice.
        AppHost.waitFor(() -> stored(project, owner).has("is_archive") && stored(project, owner).get("is_archive").getAsBoolean());

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rvDanger);
        // Waiting for one row means the list has loaded; only then does the absent name prove the
        // archived project left it.
        ProjectKit.waitForRows(list, 1);
        assertFalse(ProjectKit.rows(list).contains(name));
        Activity archived = Robolectric.buildActivity(ArchivedActivity.class).setup().get();
        RecyclerView archive = archived.findViewById(R.id.rvDanger);
        ProjectKit.waitForRows(archive, 1);
        // The archive screen's first row must be the project just archived.
        assertEquals(name, ProjectKit.text(archive, 0, R.id.tvTitle));
    }

    @Test
    public void detailsTabShowsAndSavesTheMainInformation() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("详情项目"));
        Backend.logIn(owner);
        Activity screen = overview(project);
        ProjectKit.settle();

        // rlFinish switches to the details tab, and tvAdd then enters editing there.
        ProjectKit.tap(screen, R.id.rlFinish);
        ProjectKit.tap(screen, R.id.tvAdd);
        ((EditText) screen.findViewById(R.id.etProjectPermitNO)).setText("330100209900001");
        ((EditText) screen.findViewById(R.id.etTotalArea)).setText("3000");
        ((EditText) screen.findViewById(R.id.etAboveGroundArea)).setText("2000");
        ((EditText) screen.findViewById(R.id.etUndergroundArea)).setText("1000");
        ProjectKit.tap(screen, R.id.tvAdd);

        String query = "api/v1/ProjectMainInfo/?project_id=" + project.get("id").getAsInt();
        // The poll reads the response code instead of the body: the main-info query returns 404
        // until a record exists, as the empty-area test shows.
        AppHost.waitFor(() -> Backend.call("GET", query, null, Backend.access(owner)).get("code").getAsInt() == 200);
        JsonObject info = Backend.get(query, owner).getAsJsonObject();
        assertEquals("330100209900001", info.get("projectPermitNO").getAsString());
        assertEquals(3000, info.get("total_area").getAsInt());
        // A fresh activity proves that the details come back from the server and not from the old
        // screen's memory.
        Activity again = overview(project);
        ProjectKit.tap(again, R.id.rlFinish);
        AppHost.waitFor(() -> "1000".equals(ProjectKit.text(again, R.id.etUndergroundArea)));
    }

    @Test
    public void detailsWithAnEmptyAreaAreRefusedAndNotSaved() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("详情项目"));
        Backend.logIn(owner);
        Activity screen = overview(project);
        ProjectKit.settle();

        ProjectKit.tap(screen, R.id.rlFinish);
        ProjectKit.tap(screen, R.id.tvAdd);
        ((EditText) screen.findViewById(R.id.etTotalArea)).setText("");
        ((EditText) screen.findViewById(R.id.etAboveGroundArea)).setText("2000");
        ((EditText) screen.findViewById(R.id.etUndergroundArea)).setText("1000");
        ProjectKit.tap(screen, R.id.tvAdd);

        // The submit is refused with a toast, and tvAdd still reads the done label, so the screen
        // stays in editing mode.
        assertEquals("面积请填写整数", ShadowToast.getTextOfLatestToast());
        assertEquals("完成", ProjectKit.text(screen, R.id.tvAdd));
        // Settling first gives any request time to run, so the 404 shows that nothing was saved.
        ProjectKit.settle();
        String query = "api/v1/ProjectMainInfo/?project_id=" + project.get("id").getAsInt();
        assertEquals(404, Backend.call("GET", query, null, Backend.access(owner)).get("code").getAsInt());
    }

    @Test
    public void memberWithoutTheEditRightCannotEnterEditing() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("只读项目"));
        JsonObject member = Backend.newUser(Backend.unique("成员"));
        // The member joins the organization but gets no role in the project.
        ProjectKit.joinOrganization(member, org, owner);
        Backend.logIn(member);
        Activity screen = overview(project);
        ProjectKit.settle();

        ProjectKit.tap(screen, R.id.tvAdd);
        ProjectKit.tap(screen, R.id.tvArchive);
        // tvAdd still reads the edit label, so editing never started. The archive tap opened no
        // dialog, and getLatestDialog may be null if no dialog has been shown at all.
        assertEquals("编辑", ProjectKit.text(screen, R.id.tvAdd));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
