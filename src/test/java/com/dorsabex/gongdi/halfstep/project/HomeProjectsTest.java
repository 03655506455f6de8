/*
 * Robolectric tests for the home and archived project screens, driven against a backend reached
 * through Backend. Each test first sets up its data through Backend calls: users, organizations,
 * projects, follows or an archive flag. It then stores a login and only after that builds the
 * screen, because the screen loads its lists for whoever is logged in when it starts. Interaction
 * goes through ProjectKit taps and clicks. Because results arrive asynchronously, each check waits
 * with AppHost.waitFor or ProjectKit.waitForRows before asserting.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ArchivedActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeProjectsTest {

    /**
     * Builds HomeActivity through to the resumed state, then blocks until the rvDanger adapter
     * reports at least one row. A test must therefore have a project visible to the logged-in user
     * before calling this.
     */
    private static Activity home() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rvDanger);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void homeTabListsTheSeedProject() throws Exception {
        // The seed account is logged in, and the queue of started activities on what logIn returns
        // is cleared.
        Shadows.shadowOf(Backend.logIn("demo", "demo1234")).clearNextStartedActivities();
        Activity home = home();

        String shown = ProjectKit.rows(home.findViewById(R.id.rvDanger));
        assertTrue(shown, shown.contains("示例住宅项目一期"));
        // llNoData is the empty-list placeholder; it must be hidden once rows are shown.
        assertEquals(View.GONE, home.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void followingAProjectPutsItInTheFollowedStripAndTappingItThereStops() throws Exception {
        JsonObject user = Backend.newUser(Backend.unique("关注人"));
        JsonObject org = Backend.newOrganization(user);
        String name = Backend.unique("关注项目");
        Backend.newProject(user, org, name);
        Backend.logIn(user);
        Activity home = home();
        RecyclerView projects = home.findViewById(R.id.rvDanger);
        RecyclerView followed = home.findViewById(R.id.rvSelectFilter);
        TextView title = home.findViewById(R.id.tvInspectionPoint);
        // Lets pending UI work finish so the first row of the list is bound before it is clicked.
        ProjectKit.settle();

        // Clicking llUnsubscribe on the only project row follows it. The followed strip should
        // then hold exactly one entry, and the header should show a count of 1.
        ProjectKit.click(projects, 0, R.id.llUnsubscribe);
        AppHost.waitFor(() -> followed.getAdapter().getItemCount() == 1);
        assertEquals("关注的项目（1)", title.getText().toString());
        assertEquals(name, ProjectKit.text(followed, 0, R.id.tvName));

        // Tapping the entry in the followed strip unfollows the project. The header is hidden and
        // the strip empties.
        ProjectKit.click(followed, 0, R.id.llName);
        AppHost.waitFor(() -> title.getVisibility() == View.GONE);
        assertEquals(0, followed.getAdapter().getItemCount());
    }

    @Test
    public void followedProjectIsListedOnceWhenTheOrganizationsRightsAreRefused() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("关注项目"));
        JsonObject former = Backend.newUser(Backend.unique("离开的成员"));
        // The former user follows the project directly through the API with their own token,
        // without ever joining the organization.
        JsonObject follow = new JsonObject();
        follow.addProperty("id", project.get("id").getAsInt());
        follow.addProperty("follow_action", 1);
        Backend.call("POST", "api/v1/projects/follow/", follow, Backend.access(former));
        // The stored login pairs that user with an organization they don't belong to, so the
        // organization's rights are refused. The follow must still appear once in the strip and
        // once in the list, not twice.
        Backend.storeLogin(former, org);
        Activity home = home();
        ProjectKit.settle();

        assertEquals("关注的项目（1)", ((TextView) home.findViewById(R.id.tvInspectionPoint)).getText().toString());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvSelectFilter)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvDanger)).getAdapter().getItemCount());
    }

    @Test
    public void filterDialogNarrowsByStateSortsByHiddenDangersAndResetShowsAll() throws Exception {
        JsonObject user = Backend.newUser(Backend.unique("筛选人"));
        JsonObject org = Backend.newOrganization(user);
        // States 2 and 3 with hidden-danger counts 1, 2 and 5. Two projects share state 3, so a
        // state filter and a sort can both be checked.
        project(user, org, "在建甲", 2, 1);
        project(user, org, "停工丙", 3, 2);
        project(user, org, "停工乙", 3, 5);
        Backend.logIn(user);
        Activity home = home();
        RecyclerView list = home.findViewById(R.id.rvDanger);
        ProjectKit.waitForRows(list, 3);
        ProjectKit.settle();

        ProjectKit.tap(home, R.id.ivSearch);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Row 2 of the state list and row 0 of the sort list are chosen. Only 在建甲 (state 2) should
        // drop out, leaving two rows ordered by hidden dangers from high to low: 停工乙 (5) then 停工丙
        // (2).
        ProjectKit.tap(ProjectKit.row(filter.findViewById(R.id.rvHome), 2));
        ProjectKit.tap(ProjectKit.row(filter.findViewById(R.id.rvHiddenDanger), 0));
        ProjectKit.tap(filter.findViewById(R.id.btDetermine));
        ProjectKit.waitForRows(list, 2);
        assertEquals("停工乙", ProjectKit.text(list, 0, R.id.tvTitle));
        assertEquals("停工丙", ProjectKit.text(list, 1, R.id.tvTitle));

        // Reopening the dialog and pressing reset must bring back all three projects.
        ProjectKit.tap(home, R.id.ivSearch);
        ProjectKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btReset));
        ProjectKit.waitForRows(list, 3);
    }

    @Test
    public void aStateTappedTwiceInTheFilterDialogNoLongerFilters() throws Exception {
        JsonObject user = Backend.newUser(Backend.unique("筛选人"));
        JsonObject org = Backend.newOrganization(user);
        project(user, org, "在建甲", 2, 1);
        project(user, org, "停工乙", 3, 1);
        Backend.logIn(user);
        Activity home = home();
        RecyclerView list = home.findViewById(R.id.rvDanger);
        ProjectKit.waitForRows(list, 2);
        ProjectKit.settle();

        ProjectKit.tap(home, R.id.ivSearch);
        Dialog filter = ShadowDialog.getLatestDialog();
        // The same state row is tapped twice, which toggles it off again. Confirming then applies
        // no state filter, so both projects, state 2 and state 3, stay listed.
        ProjectKit.tap(ProjectKit.row(filter.findViewById(R.id.rvHome), 2));
        ProjectKit.tap(ProjectKit.row(filter.findViewById(R.id.rvHome), 2));
        ProjectKit.tap(filter.findViewById(R.id.btDetermine));
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Passing the rendered rows as the message shows which projects were left if the count is
        // wrong.
        assertEquals(ProjectKit.rows(list), 2, list.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsProjectsByNameAmongLiveOrArchivedOnes() throws Exception {
        JsonObject user = Backend.newUser(Backend.unique("搜索人"));
        JsonObject org = Backend.newOrganization(user);
        Backend.newProject(user, org, "桥梁一标");
        JsonObject archived = Backend.newProject(user, org, "桥梁二标");
        Backend.newProject(user, org, "隧道三标");
        // The PUT sets is_archive on the second bridge project, so exactly one "桥梁" match is live
        // and one is archived.
        JsonObject flag = new JsonObject();
        flag.addProperty("is_archive", true);
        Backend.call("PUT", "api/v1/projects/" + archived.get("id").getAsInt() + "/", flag, Backend.access(user));
        Backend.logIn(user);

        Activity home = home();
        ProjectKit.tap(home, R.id.tvSeach);
        // tvSeach opens a search screen, which AppHost.next returns. From home only the live match
        // is found; from the archive screen only the archived one is.
        assertEquals("桥梁一标", search(AppHost.next(home), "桥梁"));
        Activity archive = Robolectric.buildActivity(ArchivedActivity.class).setup().get();
        ProjectKit.tap(archive, R.id.tvSeach);
        assertEquals("桥梁二标", search(AppHost.next(archive), "桥梁"));
    }

    /** Searches for keyword and gives the one project found. */
    private static String search(Activity screen, String keyword) throws Exception {
        ((android.widget.EditText) screen.findViewById(R.id.etSearch)).setText(keyword);
        ProjectKit.tap(screen, R.id.ibSearch);
        RecyclerView found = screen.findViewById(R.id.rvDanger);
        ProjectKit.waitForRows(found, 1);
        ProjectKit.settle();
        // Settling and then checking the count again means a late extra match fails the test, not
        // just a missing one.
        assertEquals(1, found.getAdapter().getItemCount());
        return ProjectKit.text(found, 0, R.id.tvTitle);
    }

    /**
     * Posts to the projects endpoint directly so that state and hd_num can be set. type is always
     * 1, and the response is ignored.
     */
    private static void project(JsonObject user, JsonObject org, String name, int state, int hiddenDangers) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("type", 1);
        body.addProperty("state", state);
        body.addProperty("hd_num", hiddenDangers);
        Backend.call("POST", "api/v1/projects/", body, Backend.access(user));
    }

    @Test
    public void memberWithoutRightsCannotFollow() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        Backend.newProject(owner, org, Backend.unique("项目"));
        JsonObject member = Backend.newUser(Backend.unique("成员"));
        // The member joins through the owner but is not given rights. Following must be refused
        // with a toast, and the ivAdd button stays hidden.
        ProjectKit.joinOrganization(member, org, owner);
        Backend.logIn(member);
        Activity home = home();
        ProjectKit.settle();

        ProjectKit.click(home.findViewById(R.id.rvDanger), 0, R.id.llUnsubscribe);
        assertEquals("暂未授权", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.ivAdd).getVisibility());
    }

    @Test
    public void scanningAProjectCodeFilesAJoinRequestAndABadCodeIsRefused() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("扫码项目"));
        JsonObject asker = Backend.newUser(Backend.unique("扫码人"));
        ProjectKit.joinOrganization(asker, org, owner);
        Backend.logIn(asker);
        // Camera permission is granted up front so tapping the scan entry starts the scanner for a
        // result.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = home();

        // Scanning the project's url files a join request. The owner's listing of join requests
        // for that project must grow to one entry.
        scan(home, project.get("url").getAsString());
        AppHost.waitFor(() -> Backend.get("api/v1/joinProjectInfo/?project_id=" + project.get("id").getAsInt(), owner)
                .getAsJsonArray().size() == 1);

        // A code that matches no project must produce the invalid-invite toast.
        scan(home, "pro-000000x");
        AppHost.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Stands in for a real scan. It taps llScanIt, takes the activity started for result, and
     * hands back RESULT_OK with the content in the "codedContent" extra, which is where the screen
     * reads the scanned text.
     */
    private static void scan(Activity home, String content) {
        ProjectKit.tap(home, R.id.llScanIt);
        // The pending intent must be taken here, after the tap; otherwise receiveResult would have
        // no request to match.
        ShadowActivity.IntentForResult scanner = Shadows.shadowOf(home).getNextStartedActivityForResult();
        Shadows.shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
    }
}
