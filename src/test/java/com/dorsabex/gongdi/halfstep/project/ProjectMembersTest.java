/*
 * Robolectric tests of a project's member screens: adding a member found by mobile, editing a
 * member's name and company, browsing by department, the organization-wide department list, mobile
 * search checks, and sending members off site and back. members opens the internal members screen
 * for a project and settles. unassigned opens its 未分配 list and waits for an exact row count. add
 * puts a user into a project through the API. Counts include the owner, so one added worker gives
 * two unassigned rows.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddForMembersActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.InternalProjectMemebersActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectMembersActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectMembersItemActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SearchForMembersActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.WithinTheProjectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectMembersTest {

    private static Activity members(JsonObject project) throws Exception {
        Activity screen = Robolectric.buildActivity(InternalProjectMemebersActivity.class,
                new Intent().putExtra("projectId", project.get("id").getAsString())).setup().get();
        ProjectKit.settle();
        return screen;
    }

    /** The 未分配 list of the project's members screen, with n members shown. */
    private static RecyclerView unassigned(Activity members, int n) throws Exception {
        // tvUnassigned starts a new activity, taken with AppHost.next; its rvLeave list holds the
        // unassigned members.
        ProjectKit.tap(members, R.id.tvUnassigned);
        Activity screen = AppHost.next(members);
        ProjectKit.settle();
        RecyclerView list = screen.findViewById(R.id.rvLeave);
        ProjectKit.waitForRows(list, n);
        return list;
    }

    /**
     * Adds the user with the owner's access, skipping the search screens.
     */
    private static void add(JsonObject owner, JsonObject project, JsonObject user) throws Exception {
        JsonObject add = new JsonObject();
        add.addProperty("user_id", user.get("id").getAsInt());
        add.addProperty("project_id", project.get("id").getAsInt());
        Backend.call("POST", "api/v1/projectUsers/add_user/", add, Backend.access(owner));
    }

    @Test
    public void creatorAddsAMemberFoundByMobile() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("成员项目"));
        String name = Backend.unique("新成员");
        JsonObject user = Backend.newUser(name);
        String mobile = user.get("mobile").getAsString();
        Backend.logIn(owner);
        Activity members = members(project);

        ProjectKit.tap(members, R.id.ivAdds);
        Activity addMember = AppHost.next(members);
        // The path runs members → add screen (ivAdds) → search by mobile (tvPhoneNmumber) → one
        // result row → a confirm screen, which must be AddForMembersActivity.
        ProjectKit.tap(addMember, R.id.tvPhoneNmumber);
        Activity search = AppHost.next(addMember);
        ((EditText) search.findViewById(R.id.etSearch)).setText(mobile);
        ProjectKit.tap(search, R.id.ivSearch);
        RecyclerView found = search.findViewById(R.id.rvSearch);
        ProjectKit.waitForRows(found, 1);
        ProjectKit.tap(ProjectKit.row(found, 0));
        Activity confirm = AppHost.next(search);
        assertTrue(confirm instanceof AddForMembersActivity);
        // The confirm screen loads the user's name asynchronously, so the test waits for it before
        // submitting.
        AppHost.waitFor(() -> name.equals(((TextView) confirm.findViewById(R.id.tvName)).getText().toString()));
        ProjectKit.tap(confirm, R.id.tvSubmit);
        AppHost.waitFor(confirm::isFinishing);

        assertNotNull(ProjectKit.projectMember(project, user));
        // The unassigned list must then have two rows, the owner and the new member, and the new
        // member's name must appear among them.
        assertTrue(ProjectKit.rows(unassigned(members, 2)).contains(name));
    }

    /** Edits the field of the member's screen through its editor, as a user would. */
    private static void edit(Activity card, int field, String value) throws Exception {
        ProjectKit.tap(card, field);
        Activity editor = Backend.nextForResult(card);
        ((EditText) editor.findViewById(R.id.etName)).setText(value);
        ProjectKit.tap(editor, R.id.tvAdd);
        Backend.returnResult(card, editor);
    }

    @Test
    public void editedNameAndCompanyShowOnTheMembersScreen() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("编辑项目"));
        JsonObject worker = Backend.newUser(Backend.unique("施工员"));
        add(owner, project, worker);
        Backend.logIn(owner);
        // The card takes the member's project record id, not the user id, along with the project
        // id as a String.
        Activity card = Robolectric.buildActivity(WithinTheProjectActivity.class, new Intent()
                .putExtra("id", ProjectKit.projectMember(project, worker).get("id").getAsInt())
                .putExtra("projectId", project.get("id").getAsString())).setup().get();
        AppHost.waitFor(() -> worker.get("name").getAsString().equals(ProjectKit.text(card, R.id.tvName)));
        // Settles after the name shows so the rest of the card's loading finishes before the first
        // edit.
        ProjectKit.settle();

        edit(card, R.id.tvName, "钢筋工甲");
        AppHost.waitFor(() -> "钢筋工甲".equals(ProjectKit.text(card, R.id.tvName)));
        edit(card, R.id.tvCompany, "示例劳务公司");
        AppHost.waitFor(() -> "示例劳务公司".equals(ProjectKit.text(card, R.id.tvCompany)));
        // The name is checked again after the company edit, to show that the second save did not
        // restore the old name.
        assertEquals("钢筋工甲", ProjectKit.text(card, R.id.tvName));
    }

    @Test
    public void membersAreBrowsedByDepartment() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("部门项目"));
        String name = Backend.unique("木工");
        JsonObject worker = Backend.newUser(name);
        add(owner, project, worker);
        JsonObject department = new JsonObject();
        department.addProperty("organization_id", org.get("id").getAsInt());
        department.addProperty("project_id", project.get("id").getAsInt());
        department.addProperty("name", "木工班");
        // The department is created through the API, and the id from the response "data" is used
        // to move the worker's member record into it.
        int departmentId = Backend.call("POST", "api/v1/projectDepartments/", department, Backend.access(owner))
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject move = new JsonObject();
        move.addProperty("id", ProjectKit.projectMember(project, worker).get("id").getAsInt());
        move.addProperty("department_id", departmentId);
        Backend.call("PUT", "api/v1/projectUsers/moveToDepartment/", move, Backend.access(owner));
        Backend.logIn(owner);
        Activity members = members(project);
        RecyclerView departments = members.findViewById(R.id.rvOrganizationMess);
        // The members screen lists the project's departments in rvOrganizationMess, and the new
        // team is the only one.
        ProjectKit.waitForRows(departments, 1);

        assertEquals("木工班", ProjectKit.text(departments, 0, R.id.tvName));
        ProjectKit.tap(ProjectKit.row(departments, 0));
        Activity team = AppHost.next(members);
        RecyclerView inTeam = team.findViewById(R.id.rvLeave);
        ProjectKit.waitForRows(inTeam, 1);
        assertEquals(name, ProjectKit.text(inTeam, 0, R.id.tvName));
        // Only the owner is left unassigned (one row), because the worker moved to the team.
        assertTrue(!ProjectKit.rows(unassigned(members, 1)).contains(name));
    }

    @Test
    public void organizationWideMembersScreenListsTopLevelDepartmentsOnly() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject top = new JsonObject();
        top.addProperty("organization_id", org.get("id").getAsInt());
        top.addProperty("name", "工程部");
        int topId = Backend.call("POST", "api/v1/orgDepartments/", top, Backend.access(owner))
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject sub = new JsonObject();
        sub.addProperty("organization_id", org.get("id").getAsInt());
        sub.addProperty("name", "测量组");
        sub.addProperty("parent_id", topId);
        Backend.call("POST", "api/v1/orgDepartments/", sub, Backend.access(owner));
        Backend.logIn(owner);

        // An empty projectId opens the organization-wide view. The exact "工程部\n" shows that the
        // sub-department with parent_id is not listed; the settle before comparing gives any late
        // rows time to appear.
        Activity screen = Robolectric.buildActivity(ProjectMembersActivity.class, new Intent().putExtra("projectId", "")).setup().get();
        RecyclerView departments = screen.findViewById(R.id.rvOrganizationMess);
        ProjectKit.waitForRows(departments, 1);
        ProjectKit.settle();
        assertEquals("工程部\n", ProjectKit.rows(departments));
    }

    @Test
    public void mobileSearchWantsElevenDigitsOfARegisteredUser() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("成员项目"));
        Backend.logIn(owner);
        Activity search = Robolectric.buildActivity(SearchForMembersActivity.class,
                new Intent().putExtra("projectId", project.get("id").getAsString())).setup().get();
        EditText field = search.findViewById(R.id.etSearch);

        // The checks run in order. An empty field toasts "请输入手机号查询" and ten digits toasts
        // "请输入正确的手机号", both at once. Eleven digits of an unknown user needs a lookup, so its toast
        // is waited for, and the result list stays empty.
        ProjectKit.tap(search, R.id.ivSearch);
        assertEquals("请输入手机号查询", ShadowToast.getTextOfLatestToast());
        field.setText("1390000000");
        ProjectKit.tap(search, R.id.ivSearch);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        field.setText("19999999999");
        ProjectKit.tap(search, R.id.ivSearch);
        AppHost.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rvSearch)).getAdapter().getItemCount());
    }

    @Test
    public void memberSentOffSiteIsListedAsDepartedUntilBroughtBack() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("离场项目"));
        String name = Backend.unique("工人");
        JsonObject worker = Backend.newUser(name);
        add(owner, project, worker);
        Backend.logIn(owner);
        Activity members = members(project);
        RecyclerView onSite = unassigned(members, 2);

        // The row order of owner and worker is not fixed, so the worker's row is chosen by name.
        int row = ProjectKit.text(onSite, 0, R.id.tvName).equals(name) ? 0 : 1;
        // tvEdit sends the worker off site, and the unassigned list drops to the owner alone.
        // rlFinish then switches the members screen to its departed list.
        ProjectKit.click(onSite, row, R.id.tvEdit);
        ProjectKit.waitForRows(onSite, 1);
        ProjectKit.tap(members, R.id.rlFinish);
        RecyclerView departed = members.findViewById(R.id.rvLeave);
        ProjectKit.waitForRows(departed, 1);
        assertEquals(name, ProjectKit.text(departed, 0, R.id.tvName));

        // Bringing the worker back empties the departed list, and llNoData shows. The worker must
        // still be a project member afterwards.
        ProjectKit.click(departed, 0, R.id.tvEdit);
        AppHost.waitFor(() -> members.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertNotNull(ProjectKit.projectMember(project, worker));
    }

    @Test
    public void memberWithoutTheRightCannotSendOthersOffSite() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("离场项目"));
        JsonObject member = Backend.newUser(Backend.unique("成员"));
        ProjectKit.joinOrganization(member, org, owner);
        add(owner, project, member);
        // This test logs in as the ordinary member, not the owner, and opens the unassigned list
        // directly with the extras the members screen would pass.
        Backend.logIn(member);
        Activity screen = Robolectric.buildActivity(ProjectMembersItemActivity.class, new Intent()
                .putExtra("projectId", project.get("id").getAsString()).putExtra("name", "未分配")
                .putExtra("id", "").putExtra("type", "2")).setup().get();
        RecyclerView onSite = screen.findViewById(R.id.rvLeave);
        // The two rows are the owner and the member.
        ProjectKit.waitForRows(onSite, 2);
        ProjectKit.settle();

        ProjectKit.click(onSite, 0, R.id.tvEdit);
        // The toast "暂未授权" is read at once. After settling, the off-site list, read as the owner,
        // must still be empty, showing no request went through.
        assertEquals("暂未授权", ShadowToast.getTextOfLatestToast());
        ProjectKit.settle();
        assertEquals(0, Backend.get("api/v1/projectUsers/offline/?project_id=" + project.get("id").getAsInt(), owner)
                .getAsJsonArray().size());
    }
}
