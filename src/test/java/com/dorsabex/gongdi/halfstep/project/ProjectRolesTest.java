/*
 * Tests the project home page's tool grids and the role screens. Roles are created either
 * directly, by POSTing to role2project in newRole, or through AuthorityActivity's add and edit
 * screens. A role is assigned to a member with setProjectUserRole, and the project page is then
 * rebuilt so tools can gather the names shown across its four grids. Rights are hierarchical codes
 * such as "1-100" with child "1-100-100", and the tests check the authInfo arrays the server
 * stores. The last test works with the bundled rights tree and the "internal" list kept by
 * ListDataSave.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AuthorityActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectHomeDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectOverviewActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.WithinTheProjectAuthorityActivity;
import com.dorsabex.gongdi.halfstep.adapter.GlobalAuthorityAdapter;
import com.dorsabex.gongdi.halfstep.utils.ListDataSave;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectRolesTest {

    /**
     * tools reads the grids in this order, so expected strings such as the one in the member test
     * depend on it.
     */
    private static final int[] GRIDS = {R.id.rvOne, R.id.rvTwo, R.id.rvThree, R.id.rvFour};

    /** The names of the project's tools shown on its page, grid by grid. */
    private static String tools(Activity page) {
        // Appends each grid's row text in GRIDS order. When every grid is empty the result is "",
        // which the member-without-role check relies on.
        StringBuilder out = new StringBuilder();
        for (int grid : GRIDS) {
            out.append(ProjectKit.rows(page.findViewById(grid)));
        }
        return out.toString();
    }

    private static Activity projectPage(JsonObject project) throws Exception {
        // Builds the page with the name and projectId extras and then settles, so the grids are
        // filled before anyone reads them.
        Activity page = Robolectric.buildActivity(ProjectHomeDetailsActivity.class, new Intent()
                .putExtra("name", project.get("name").getAsString())
                .putExtra("projectId", project.get("id").getAsString())).setup().get();
        ProjectKit.settle();
        return page;
    }

    private static Activity roles(JsonObject project) {
        // Opens the role list with typeState 1 and does not wait; callers use waitForRows before
        // reading the list.
        return Robolectric.buildActivity(AuthorityActivity.class, new Intent()
                .putExtra("projectId", project.get("id").getAsString()).putExtra("typeState", 1)).setup().get();
    }

    /** A role of the project with these codes, as the role screens save it; returns its id. */
    private static int newRole(JsonObject owner, JsonObject project, String name, String... codes) throws Exception {
        // The body holds the project id, the role name and authInfo as an array of code strings.
        // The new id is read from data.id in the response, so a failed POST surfaces as an
        // exception here.
        JsonObject role = new JsonObject();
        role.addProperty("project", project.get("id").getAsInt());
        role.addProperty("name", name);
        JsonArray info = new JsonArray();
        for (String code : codes) {
            info.add(new JsonPrimitive(code));
        }
        role.add("authInfo", info);
        return Backend.call("POST", "api/v1/role/role2project/", role, Backend.access(owner))
                .getAsJsonObject("data").get("id").getAsInt();
    }

    @Test
    public void creatorOpensTheProjectFromHomeAndSeesEveryTool() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        String name = Backend.unique("工具项目");
        Backend.newProject(owner, Backend.newOrganization(owner), name);
        Backend.logIn(owner);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rvDanger);
        // The one project's row must exist before the test can tap it.
        ProjectKit.waitForRows(list, 1);

        ProjectKit.tap(ProjectKit.row(list, 0));
        Activity page = AppHost.next(home);
        assertEquals(name, ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView basics = page.findViewById(R.id.rvOne);
        // Waiting for three rows in the first grid makes sure the tools are loaded before they are
        // collected.
        ProjectKit.waitForRows(basics, 3);
        String tools = tools(page);
        for (String tool : new String[]{"基本信息", "参建五方", "通讯", "业主检查", "监理巡查", "第三方检查",
                "数据分析", "队伍管理", "云日历", "项目成员", "部门管理", "权限管理"}) {
            assertTrue(tool + " in " + tools, tools.contains(tool));
        }
        // The first tile of the first grid opens the project overview.
        ProjectKit.click(basics, 0, R.id.llHome);
        assertTrue(AppHost.next(page) instanceof ProjectOverviewActivity);
    }

    @Test
    public void memberSeesOnlyTheToolsOfTheirRoleAndNoneWithoutOne() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("角色项目"));
        JsonObject member = Backend.newUser(Backend.unique("成员"));
        ProjectKit.joinOrganization(member, org, owner);
        JsonObject add = new JsonObject();
        add.addProperty("user_id", member.get("id").getAsInt());
        add.addProperty("project_id", project.get("id").getAsInt());
        // Project membership is added separately from the organization, and the member has no role
        // yet.
        Backend.call("POST", "api/v1/projectUsers/add_user/", add, Backend.access(owner));
        Backend.logIn(member);

        // With no role, the member sees no tool in any grid.
        assertEquals("", tools(projectPage(project)));

        // The role holds a top-level right, one of its children, and one more right. The expected
        // string lists two tools in grid order.
        int role = newRole(owner, project, "检查员", "1-100", "1-100-100", "1-303");
        JsonObject assign = new JsonObject();
        // setProjectUserRole takes the id of the member's project-membership record, looked up
        // here, not the user's own id.
        assign.addProperty("id", ProjectKit.projectMember(project, member).get("id").getAsInt());
        assign.addProperty("role_id", role);
        Backend.call("PUT", "api/v1/role/setProjectUserRole/", assign, Backend.access(owner));
        Activity page = projectPage(project);
        // Waiting for a row in the second grid shows the page has loaded the role's tools.
        ProjectKit.waitForRows(page.findViewById(R.id.rvTwo), 1);
        assertEquals("通讯\n业主检查\n", tools(page));
    }

    @Test
    public void newRoleIsSavedWithTheSwitchedOnRightsAndListed() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("权限项目"));
        Backend.logIn(owner);
        Activity roles = roles(project);

        ProjectKit.tap(roles, R.id.ivAdd);
        // The add screen is opened for a result. returnResult later hands that result back so the
        // role list reloads.
        Activity add = Backend.nextForResult(roles);
        RecyclerView rights = add.findViewById(R.id.rvAuthorityName);
        ProjectKit.waitForRows(rights, 12);
        ProjectKit.tap(add, R.id.tvAdd);
        // An empty name is refused with a toast, and the screen stays open.
        assertEquals("权限名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.etProjectName)).setText("业主代表");
        // Only the first right is switched on.
        ProjectKit.click(rights, 0, R.id.ivFinish);
        ProjectKit.rows(rights);
        ProjectKit.tap(add, R.id.tvAdd);
        // The screen finishing is the sign that the save succeeded.
        AppHost.waitFor(add::isFinishing);
        Backend.returnResult(roles, add);

        RecyclerView list = roles.findViewById(R.id.rvAuthority);
        ProjectKit.waitForRows(list, 1);
        assertEquals("业主代表", ProjectKit.text(list, 0, R.id.tvName));
        JsonObject saved = Backend.get("api/v1/role/role2project/?project=" + project.get("id").getAsInt(), owner)
                .getAsJsonArray().get(0).getAsJsonObject();
        JsonArray info = saved.getAsJsonArray("authInfo");
        // Switching on one right saves four codes, among them the parent "1-100" and the child
        // "1-100-300". Switching on a top-level right therefore also stores its sub-rights.
        assertTrue(info.toString(), info.contains(new JsonPrimitive("1-100")) && info.contains(new JsonPrimitive("1-100-300")));
        assertEquals(4, info.size());
    }

    @Test
    public void editingARoleShowsItsRightsAndSavesTheChange() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("权限项目"));
        // The role starts with one right and one of its children.
        int role = newRole(owner, project, "巡查员", "1-200", "1-200-100");
        Backend.logIn(owner);
        Activity roles = roles(project);
        RecyclerView list = roles.findViewById(R.id.rvAuthority);
        ProjectKit.waitForRows(list, 1);

        ProjectKit.click(list, 0, R.id.ivEdit);
        Activity edit = Backend.nextForResult(roles);
        RecyclerView rights = edit.findViewById(R.id.rvAuthorityName);
        ProjectKit.waitForRows(rights, 12);
        assertEquals("巡查员", ((TextView) edit.findViewById(R.id.etProjectName)).getText().toString());
        // Switching on the fourth right (index 3) takes the role from two codes to four. It keeps
        // "1-200" and adds "1-301-100".
        ProjectKit.click(rights, 3, R.id.ivFinish);
        ProjectKit.rows(rights);
        ProjectKit.tap(edit, R.id.tvAdd);
        AppHost.waitFor(edit::isFinishing);

        // The role is fetched directly by its id to read the saved authInfo.
        JsonArray info = Backend.get("api/v1/role/role2project/" + role + "/", owner).getAsJsonObject().getAsJsonArray("authInfo");
        assertTrue(info.toString(), info.contains(new JsonPrimitive("1-200")) && info.contains(new JsonPrimitive("1-301-100")));
        assertEquals(4, info.size());
    }

    @Test
    public void projectRightsListComesFromTheBundledTreeAndKeepsSwitchedOnRights() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("权限项目"));
        Backend.logIn(owner);
        Intent intent = new Intent().putExtra("projectId", project.get("id").getAsString());
        Activity screen = Robolectric.buildActivity(WithinTheProjectAuthorityActivity.class, intent).setup().get();
        RecyclerView rights = screen.findViewById(R.id.rvAuthorityName);

        // The rights are read without waiting: they come from the bundled tree and are present as
        // soon as setup ends.
        assertEquals("业主检查", ProjectKit.text(rights, 0, R.id.tvName));
        ProjectKit.click(rights, 4, R.id.ivFinish);
        ProjectKit.tap(screen, R.id.tvAdd);
        assertTrue(screen.isFinishing());
        // Saving writes the switched-on codes to ListDataSave under the name and key "internal".
        // Switching on row 4 gives the list [1-302].
        assertEquals("[1-302]", new ListDataSave(RuntimeEnvironment.getApplication(), "internal").getDataList("internal").toString());
        Activity again = Robolectric.buildActivity(WithinTheProjectAuthorityActivity.class, intent).setup().get();
        RecyclerView reopened = again.findViewById(R.id.rvAuthorityName);
        // A reopened screen reads the saved list back, so row 4's check holds "1-302".
        assertEquals("1-302", ((GlobalAuthorityAdapter) reopened.getAdapter()).getData().get(4).getCheck());
    }
}
