/*
 * Checks the home screen's workbench tab under Robolectric against the in-memory backend: each
 * test seeds an owner, an organization and sometimes a member with a role through Backend's HTTP
 * calls, then checks which tiles the four RecyclerView grids show and what tapping them starts.
 * The user whose token goes to Backend.storeUser must be stored before workbench() builds
 * HomeActivity, because that is whose permissions the tiles reflect. Tiles load asynchronously, so
 * every assertion first waits in AppHost.waitFor, which runs the main looper until a grid's item
 * count reaches the expected number.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AuthorityActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DataAnalysis2Activity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectMapActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import backend.AppHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    /**
     * Opens the workbench tab and then clears the recorded started activities, so that open() only
     * sees intents from tile taps and not from setup or from the tab tap.
     */
    private static Activity workbench() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StatsKit.tap(home, R.id.rlWorkbench);
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static String tiles(Activity home, int grid) {
        // Each row's text ends in a newline and becomes a trailing space, so two tiles read "A B "
        // and the expected strings end with a space.
        return StatsKit.rows(home.findViewById(grid)).replace('\n', ' ');
    }

    private static int count(Activity home, int grid) {
        return ((RecyclerView) home.findViewById(grid)).getAdapter().getItemCount();
    }

    /** Taps the tile at position of the grid; returns what it started. */
    private static Intent open(Activity home, int grid, int position) {
        // Taps the row's llHome view rather than the row itself.
        StatsKit.tap(StatsKit.row(home.findViewById(grid), position).findViewById(R.id.llHome));
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /** A new member of the organization, given a role with these permission codes by the owner. */
    private static JsonObject memberWithCodes(JsonObject owner, JsonObject org, String... codes) throws Exception {
        // Joining by the organization's code only files a request; the owner approves it with
        // state 1, and the backend then adds the member to orgDepartmentUsers.
        JsonObject member = Backend.newUser(Backend.unique("成员"));
        JsonObject code = new JsonObject();
        code.add("code", org.get("code"));
        JsonObject asked = Backend.call("POST", "api/v1/organization/join/", code, Backend.access(member)).getAsJsonObject("data");
        JsonObject agree = new JsonObject();
        agree.add("id", asked.get("id"));
        agree.addProperty("state", 1);
        Backend.call("PUT", "api/v1/joinOrgInfo/", agree, Backend.access(owner));
        // With no codes the member is left without a role, which is the case
        // aMemberWithoutARoleGetsNoTiles relies on.
        if (codes.length > 0) {
            JsonObject role = new JsonObject();
            role.add("organization", org.get("id"));
            role.addProperty("name", Backend.unique("角色"));
            JsonArray authInfo = new JsonArray();
            for (String c : codes) {
                authInfo.add(c);
            }
            role.add("authInfo", authInfo);
            JsonObject set = new JsonObject();
            // Creates the role under the organization and keeps its id as role_id for
            // setOrgUserRole.
            set.add("role_id", Backend.call("POST", "api/v1/role/role2org/", role, Backend.access(owner)).getAsJsonObject("data").get("id"));
            // setOrgUserRole takes the member record's id, not the user id, so that record is
            // found by user_id; if none matched, "id" stays unset and the backend answers 404.
            for (JsonElement m : Backend.get("api/v1/orgDepartmentUsers/?organization_id=" + org.get("id").getAsInt(), owner).getAsJsonArray()) {
                if (m.getAsJsonObject().get("user_id").getAsInt() == member.get("id").getAsInt()) {
                    set.add("id", m.getAsJsonObject().get("id"));
                }
            }
            Backend.call("PUT", "api/v1/role/setOrgUserRole/", set, Backend.access(owner));
        }
        return member;
    }

    @Test
    public void organizationCreatorGetsEveryTileAndTheyOpenDataAnalysisAndTheMap() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("主任"));
        Backend.newOrganization(owner);
        Backend.storeUser(Backend.access(owner));
        Activity home = workbench();
        // Waits only on rvFour; rvTwo and rvThree are assumed filled by the time it shows four
        // tiles.
        AppHost.waitFor(() -> count(home, R.id.rvFour) == 4);

        assertEquals("业主检查 监理巡查 第三方检查 ", tiles(home, R.id.rvTwo));
        assertEquals("数据分析 ", tiles(home, R.id.rvThree));
        assertEquals("部门管理 权限管理 巡查规范 地图中心 ", tiles(home, R.id.rvFour));

        // Position 0 of rvThree is 数据分析, which must start DataAnalysis2Activity with the string
        // extra type "1".
        Intent analysis = open(home, R.id.rvThree, 0);
        assertEquals(DataAnalysis2Activity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("1", analysis.getStringExtra("type"));
        // Position 3 of rvFour is 地图中心.
        assertEquals(ProjectMapActivity.class.getName(), open(home, R.id.rvFour, 3).getComponent().getClassName());
    }

    @Test
    public void aRolesCodesDecideWhichTilesAMemberGets() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("主任"));
        JsonObject org = Backend.newOrganization(owner);
        // These three codes must give exactly one tile in each of rvTwo, rvThree and rvFour.
        Backend.storeUser(Backend.access(memberWithCodes(owner, org, "2-401", "2-403", "2-300")));
        Activity home = workbench();
        AppHost.waitFor(() -> count(home, R.id.rvFour) == 1);

        assertEquals("监理巡查 ", tiles(home, R.id.rvTwo));
        assertEquals("数据分析 ", tiles(home, R.id.rvThree));
        assertEquals("地图中心 ", tiles(home, R.id.rvFour));
    }

    @Test
    public void aMemberWithoutARoleGetsNoTiles() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("主任"));
        JsonObject org = Backend.newOrganization(owner);
        Backend.storeUser(Backend.access(memberWithCodes(owner, org)));
        Activity home = workbench();
        // No count can be waited for when nothing should appear, so the looper runs 61 turns (20
        // ms of clock plus a 20 ms sleep each) before checking for zero; the one-element array
        // lets the lambda change the counter.
        int[] turns = {0};
        AppHost.waitFor(() -> ++turns[0] > 60);

        for (int grid : new int[]{R.id.rvOne, R.id.rvTwo, R.id.rvThree, R.id.rvFour}) {
            assertEquals(0, count(home, grid));
        }
    }

    @Test
    public void comingBackFromChangedPermissionsReloadsTheTilesWithoutDoublingThem() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("主任"));
        Backend.newOrganization(owner);
        Backend.storeUser(Backend.access(owner));
        Activity home = workbench();
        AppHost.waitFor(() -> count(home, R.id.rvFour) == 4);

        // Position 1 of rvFour is 权限管理, which starts AuthorityActivity for a result.
        StatsKit.tap(StatsKit.row(home.findViewById(R.id.rvFour), 1).findViewById(R.id.llHome));
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AuthorityActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Delivering result code 1 with no data must clear rvFour (count 0) and fill it again
        // (count 4); waiting for both proves a reload took place.
        Shadows.shadowOf(home).receiveResult(asked.intent, 1, null);
        AppHost.waitFor(() -> count(home, R.id.rvFour) == 0);
        AppHost.waitFor(() -> count(home, R.id.rvFour) == 4);

        // Thirty-one more turns give any second load time to land before the contents are checked.
        int[] turns = {0};
        AppHost.waitFor(() -> ++turns[0] > 30);
        // Still four tiles and three in rvTwo: the reload replaced the tiles rather than appending
        // to them.
        assertEquals("部门管理 权限管理 巡查规范 地图中心 ", tiles(home, R.id.rvFour));
        assertEquals(3, count(home, R.id.rvTwo));
    }
}
