/*
 * Tests the contacts tab of the home screen for organization admins, viewers and plain members.
 * Each test starts the backend, builds an organization with departments and members through
 * Backend and OrgKit, stores one user's login, then opens HomeActivity and reaches the tab through
 * contactsTab. Top departments sit in rvDangerTwo and members in rvDanger once rlFinish is tapped;
 * filter_edit narrows the member list. The user's role decides whether llPeople, flSmart and the
 * request notice show and whether delete works.
 */
package com.dorsabex.gongdi.halfstep.organization;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ContactApplicationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ContactPersonItemActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.ContactPersonFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The contacts tab of the home screen, once the viewer's rights have been applied. */
    private static View contactsTab(Activity home) throws Exception {
        // The one-element array lets the lambda hand the view out, since a lambda cannot assign a
        // local; the wait ends only once a ContactPersonFragment has a view, and the settle after
        // it lets the viewer's rights be applied before the view is returned.
        AppHost.click(home.findViewById(R.id.rlTwo));
        View[] tab = new View[1];
        AppHost.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (f instanceof ContactPersonFragment && f.getView() != null) {
                    tab[0] = f.getView();
                }
            }
            return tab[0] != null;
        });
        OrgKit.settle();
        return tab[0];
    }

    private static Activity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static RecyclerView departments(View tab) {
        return tab.findViewById(R.id.rvDangerTwo);
    }

    private static RecyclerView people(View tab) {
        return tab.findViewById(R.id.rvDanger);
    }

    /**
     * Joins each row's tvName with a space and trims the last one, e.g. three rows give "李四 王五
     * 赵管理".
     */
    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(OrgKit.text(list, i, R.id.tvName)).append(' ');
        }
        return out.toString().trim();
    }

    /** An organization made by its admin, with departments 施工部 (and 钢筋班 inside it) and two members. */
    private static JsonObject organization(JsonObject admin) throws Exception {
        JsonObject org = Backend.newOrganization(admin, Backend.unique("通讯录组织"));
        int top = OrgKit.newDepartment(admin, org, "施工部", null).get("id").getAsInt();
        OrgKit.newDepartment(admin, org, "钢筋班", top);
        OrgKit.join(Backend.newUser("王五"), org, admin);
        OrgKit.join(Backend.newUser("李四"), org, admin);
        return org;
    }

    @Test
    public void adminSeesTopDepartmentsAndMembersInPinyinOrder() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("赵管理");
        Backend.storeLogin(admin, organization(admin));
        View tab = contactsTab(home());

        assertEquals(View.VISIBLE, tab.findViewById(R.id.llPeople).getVisibility());
        // Only 施工部 is counted at the top because 钢筋班 was made inside it.
        assertEquals(1, departments(tab).getAdapter().getItemCount());
        assertEquals("施工部", OrgKit.text(departments(tab), 0, R.id.tvConstructionUnit));

        AppHost.click(tab.findViewById(R.id.rlFinish));
        AppHost.waitFor(() -> people(tab).getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.flSmart).getVisibility());
        // The order is by pinyin, Li, Wang, Zhao, not by join order, since 王五 joined before 李四.
        assertEquals("李四 王五 赵管理", names(people(tab)));
    }

    @Test
    public void searchKeepsMembersWhoseNameOrInitialsMatch() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("赵管理");
        Backend.storeLogin(admin, organization(admin));
        View tab = contactsTab(home());
        AppHost.click(tab.findViewById(R.id.rlFinish));
        AppHost.waitFor(() -> people(tab).getAdapter().getItemCount() == 3);

        EditText search = tab.findViewById(R.id.filter_edit);
        search.setText("WW");
        // The result is asserted right after setText with no wait; WW matches 王五 by initials and 李
        // by name.
        assertEquals("王五", names(people(tab)));
        search.setText("");
        // Clearing the query brings all three back before the next search.
        AppHost.waitFor(() -> people(tab).getAdapter().getItemCount() == 3);
        search.setText("李");
        assertEquals("李四", names(people(tab)));
    }

    /** A shorter query searches all members again: after 王五, 王 finds both 王 members. */
    @Test
    public void shorteningTheQueryBringsBackMembersItHadLeftOut() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("赵管理");
        JsonObject org = organization(admin);
        OrgKit.join(Backend.newUser("王小明"), org, admin);
        Backend.storeLogin(admin, org);
        View tab = contactsTab(home());
        AppHost.click(tab.findViewById(R.id.rlFinish));
        AppHost.waitFor(() -> people(tab).getAdapter().getItemCount() == 4);

        EditText search = tab.findViewById(R.id.filter_edit);
        search.setText("王五");
        assertEquals("王五", names(people(tab)));
        // After 王五 narrowed the list to one, 王 must match both 王五 and 王小明; had the new query
        // filtered only the previous result, 王小明 would be missing.
        search.setText("王");
        assertEquals(2, people(tab).getAdapter().getItemCount());
        assertTrue(OrgKit.find(people(tab), R.id.tvName, "王五") >= 0);
        assertTrue(OrgKit.find(people(tab), R.id.tvName, "王小明") >= 0);
    }

    @Test
    public void adminRemovesAMemberFromTheOrganization() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("移除管理员");
        JsonObject org = Backend.newOrganization(admin, Backend.unique("移除组织"));
        JsonObject leaver = Backend.newUser("待移除");
        OrgKit.join(leaver, org, admin);
        Backend.storeLogin(admin, org);
        View tab = contactsTab(home());
        AppHost.click(tab.findViewById(R.id.rlFinish));
        AppHost.waitFor(() -> OrgKit.find(people(tab), R.id.tvName, "待移除") >= 0);

        // Taps tvDelete on the leaver's row, then waits first for the membership to be gone on the
        // backend and then for the row to leave the list, leaving only the admin.
        OrgKit.click(people(tab), OrgKit.find(people(tab), R.id.tvName, "待移除"), R.id.tvDelete);

        AppHost.waitFor(() -> OrgKit.member(org, leaver) == null);
        AppHost.waitFor(() -> OrgKit.find(people(tab), R.id.tvName, "待移除") < 0);
        assertEquals("移除管理员", names(people(tab)));
    }

    @Test
    public void pendingRequestMarksTheNoticeWhichOpensTheRequests() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("通知管理员");
        JsonObject org = Backend.newOrganization(admin, Backend.unique("通知组织"));
        JsonObject code = new JsonObject();
        code.addProperty("code", org.get("code").getAsString());
        // A join by the organization's code leaves a pending request, which is what makes rlNotice
        // and its tvIcon mark visible for the admin.
        Backend.call("POST", "api/v1/organization/join/", code, Backend.access(Backend.newUser("申请者")));
        Backend.storeLogin(admin, org);
        Activity home = home();
        View tab = contactsTab(home);

        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlNotice).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvIcon).getVisibility());
        AppHost.click(tab.findViewById(R.id.ivNotice));
        assertTrue(AppHost.next(home) instanceof ContactApplicationActivity);
    }

    @Test
    public void memberWhoMayOnlyLookSeesListsButNoNoticeAndCannotRemove() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("看客组织主");
        JsonObject org = organization(admin);
        JsonObject viewer = Backend.newUser("看客");
        // The viewer gets role 2-408, which shows the lists but not the notice; with the viewer
        // the organization has four members.
        OrgKit.giveRole(admin, org, OrgKit.join(viewer, org, admin), "2-408");
        Backend.storeLogin(viewer, org);
        View tab = contactsTab(home());

        assertEquals(View.VISIBLE, tab.findViewById(R.id.llPeople).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rlNotice).getVisibility());
        AppHost.click(tab.findViewById(R.id.rlFinish));
        AppHost.waitFor(() -> people(tab).getAdapter().getItemCount() == 4);
        // The toast history is cleared so the 暂未授权 read below can only come from this delete tap.
        ShadowToast.reset();
        OrgKit.click(people(tab), 0, R.id.tvDelete);
        assertEquals("暂未授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberWithoutARoleSeesNoList() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("无角色组织主");
        JsonObject org = organization(admin);
        JsonObject plain = Backend.newUser("无角色者");
        // A member joined with no role gets neither llPeople nor flSmart, and tapping rlFinish
        // does not show the member list either.
        OrgKit.join(plain, org, admin);
        Backend.storeLogin(plain, org);
        View tab = contactsTab(home());

        assertEquals(View.GONE, tab.findViewById(R.id.llPeople).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.flSmart).getVisibility());
        AppHost.click(tab.findViewById(R.id.rlFinish));
        OrgKit.settle();
        assertEquals(View.GONE, tab.findViewById(R.id.flSmart).getVisibility());
    }

    @Test
    public void departmentScreenListsItsSubDepartmentsAndMembersAndUnassignedTheRest() throws Exception {
        AppHost.backend();
        JsonObject admin = Backend.newUser("部门查看人");
        JsonObject org = Backend.newOrganization(admin, Backend.unique("部门成员组织"));
        JsonObject top = OrgKit.newDepartment(admin, org, "机电部", null);
        OrgKit.newDepartment(admin, org, "电工班", top.get("id").getAsInt());
        // The value from join is the membership id that moveToDepartment takes, so 电工甲 lands in
        // 机电部 while 未分配乙 stays unassigned.
        int placed = OrgKit.join(Backend.newUser("电工甲"), org, admin);
        OrgKit.join(Backend.newUser("未分配乙"), org, admin);
        JsonObject move = new JsonObject();
        move.addProperty("id", placed);
        move.addProperty("department_id", top.get("id").getAsInt());
        Backend.call("PUT", "api/v1/orgDepartmentUsers/moveToDepartment/", move, Backend.access(admin));
        Backend.storeLogin(admin, org);
        Activity home = home();
        View tab = contactsTab(home);

        OrgKit.click(departments(tab), 0, R.id.tvConstructionUnit);
        Activity department = AppHost.next(home);
        assertTrue(department instanceof ContactPersonItemActivity);
        RecyclerView subs = department.findViewById(R.id.rvDangerOne);
        RecyclerView members = department.findViewById(R.id.rvDangerTwo);
        // The department screen lists only what sits directly under 机电部: one sub-department and
        // one member.
        AppHost.waitFor(() -> subs.getAdapter().getItemCount() == 1 && members.getAdapter().getItemCount() == 1);
        assertEquals("电工班", OrgKit.text(subs, 0, R.id.tvConstructionUnit));
        assertEquals("电工甲", OrgKit.text(members, 0, R.id.tvName));

        AppHost.click(tab.findViewById(R.id.tvUnassigned));
        Activity unassigned = AppHost.next(home);
        RecyclerView rest = unassigned.findViewById(R.id.rvDangerTwo);
        // The unassigned list holds the two members never moved, 未分配乙 and the admin; find is used
        // because their order is not asserted.
        AppHost.waitFor(() -> rest.getAdapter().getItemCount() == 2);
        assertTrue(OrgKit.find(rest, R.id.tvName, "未分配乙") >= 0);
        assertTrue(OrgKit.find(rest, R.id.tvName, "部门查看人") >= 0);
    }
}
