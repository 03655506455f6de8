/*
 * Robolectric tests of the department screen. Each test starts with AppHost.backend() and seeds
 * users, organizations and departments through Backend and OrgKit before any screen is built. A
 * test stores a login, builds DepartmentActivity through departments(), and waits until the add
 * label reads 新增 or the expected rows appear. It then taps rows and the add button, and checks the
 * outcome both on screen and in the department lists the backend returns. confirm() fills in and
 * confirms the add/edit dialog the screen shows. rowOf() finds a row by its shown name and yields
 * -1 while that row is absent.
 */
package com.dorsabex.gongdi.halfstep.organization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.AddDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DepartmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DepartmentTest {

    /** The organization's department screen as the workbench opens it (or a department inside it). */
    private static Activity departments(String title, String id) {
        // An empty "id" and "projectId" with "type" "2" is the organization-level setup used by
        // every test except the project one. A department's own screen is reached by tapping its
        // row, not through this helper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentActivity.class)
                .putExtra("name", title).putExtra("id", id).putExtra("projectId", "").putExtra("type", "2");
        // setup() takes the screen through create, start and resume, so it is visible on return.
        // What it loads arrives later, which is why every test waits before tapping.
        return Robolectric.buildActivity(DepartmentActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rvDepartments);
    }

    private static int rowOf(Activity screen, String name) {
        // Returns -1 when no row shows name, including before the list has loaded, so tests wait
        // for >= 0 rather than reading once.
        return OrgKit.find(list(screen), R.id.tvConstructionUnit, name);
    }

    private static String addLabel(Activity screen) {
        // The label is empty until the viewer's rights are known.
        // memberWithoutARoleSeesNoAddButtonAndCannotAdd expects "" for a member with no role,
        // while the other tests wait for 新增 before tapping add.
        return ((TextView) screen.findViewById(R.id.tvAdd)).getText().toString();
    }

    /** Types name into the add/edit dialog just shown and confirms it. */
    private static void confirm(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test here if the tap showed some other dialog, so the name is never typed into
        // the wrong one.
        assertTrue(dialog instanceof AddDialog);
        ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        // tvSure confirms the dialog; each caller checks the outcome itself.
        AppHost.click(dialog.findViewById(R.id.tvSure));
    }

    private static JsonObject ownOrganization(JsonObject owner) throws Exception {
        // Makes a new organization created by owner, named through Backend.unique.
        JsonObject org = Backend.newOrganization(owner, Backend.unique("部门组织"));
        // Stored before any screen is built; every test that uses this helper builds its screen
        // after this call.
        Backend.storeLogin(owner, org);
        return org;
    }

    @Test
    public void adminAddsADepartment() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("部门管理员");
        JsonObject org = ownOrganization(owner);
        Activity screen = departments("部门管理", "");
        // Before anything is added, the empty list shows llNoData.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNoData).getVisibility());
        // The label fills only once rights have arrived, so a tap before it appears could reach an
        // add button that is not yet enabled.
        AppHost.waitFor(() -> "新增".equals(addLabel(screen)));

        AppHost.click(screen.findViewById(R.id.tvAdd));
        // The dialog titled 新增部门 is the add path; the rename test instead checks the prefilled
        // name.
        assertEquals("新增部门", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        confirm("安全部");

        AppHost.waitFor(() -> rowOf(screen, "安全部") >= 0);
        assertEquals(View.GONE, screen.findViewById(R.id.llNoData).getVisibility());
        // Read back as the owner. The new department is the organization's only one, so it is
        // element 0.
        JsonElement saved = Backend.get("api/v1/orgDepartments/?organization_id=" + org.get("id").getAsInt(), owner);
        assertEquals("安全部", saved.getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void adminRenamesADepartment() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("改部门名人");
        JsonObject org = ownOrganization(owner);
        OrgKit.newDepartment(owner, org, "工程部", null);
        Activity screen = departments("部门管理", "");
        // Waits for both the seeded row and the add label, so the edit tap comes after the rights
        // check.
        AppHost.waitFor(() -> rowOf(screen, "工程部") >= 0 && "新增".equals(addLabel(screen)));

        OrgKit.click(list(screen), rowOf(screen, "工程部"), R.id.tvEdit);
        // The edit dialog opens prefilled with the row's current name.
        assertEquals("工程部", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).getText().toString());
        confirm("工程管理部");

        AppHost.waitFor(() -> rowOf(screen, "工程管理部") >= 0);
        // Still one row, so the rename replaced 工程部 instead of adding a row beside it.
        assertEquals(1, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void adminDeletesADepartment() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("删部门人");
        JsonObject org = ownOrganization(owner);
        OrgKit.newDepartment(owner, org, "临时部", null);
        Activity screen = departments("部门管理", "");
        AppHost.waitFor(() -> rowOf(screen, "临时部") >= 0 && "新增".equals(addLabel(screen)));

        // No confirmation step is handled after the delete tap; the test goes straight to waiting
        // on the backend.
        OrgKit.click(list(screen), rowOf(screen, "临时部"), R.id.tvDelete);

        // The backend list must empty first; only after that is the screen expected to show
        // llNoData again.
        AppHost.waitFor(() -> Backend.get("api/v1/orgDepartments/?organization_id=" + org.get("id").getAsInt(), owner)
                .getAsJsonArray().size() == 0);
        AppHost.waitFor(() -> screen.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void departmentAddedInsideAnotherIsListedOnlyUnderIt() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("子部门人");
        JsonObject org = ownOrganization(owner);
        // Seeded directly, so only the nested add goes through the screen.
        OrgKit.newDepartment(owner, org, "项目部", null);
        Activity top = departments("部门管理", "");
        AppHost.waitFor(() -> rowOf(top, "项目部") >= 0);

        // Tapping the name, rather than edit or delete, opens that department's own
        // DepartmentActivity.
        OrgKit.click(list(top), rowOf(top, "项目部"), R.id.tvConstructionUnit);
        Activity inside = AppHost.next(top);
        // The inner screen is titled with the department's name.
        assertEquals("项目部", ((TextView) inside.findViewById(R.id.tvTitle)).getText().toString());
        AppHost.waitFor(() -> "新增".equals(addLabel(inside)));
        AppHost.click(inside.findViewById(R.id.tvAdd));
        confirm("一号工区");

        AppHost.waitFor(() -> rowOf(inside, "一号工区") >= 0);
        // A fresh top-level screen, so its list comes from a new load and not from the inner
        // screen's state.
        Activity again = departments("部门管理", "");
        AppHost.waitFor(() -> rowOf(again, "项目部") >= 0);
        // The nested department is listed only under 项目部. The top level gives -1 for it even after
        // 项目部 has loaded.
        assertEquals(-1, rowOf(again, "一号工区"));
    }

    @Test
    public void projectDepartmentIsKeptWithTheProjectNotTheOrganization() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("项目部门人");
        JsonObject org = ownOrganization(owner);
        // Creates a project of the organization; its id becomes the screen's projectId.
        String projectId = OrgKit.newProject(owner, org, Backend.unique("部门项目")).get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentActivity.class)
                .putExtra("name", "部门管理").putExtra("id", "").putExtra("projectId", projectId).putExtra("type", "1");
        Activity screen = Robolectric.buildActivity(DepartmentActivity.class, intent).setup().get();
        AppHost.waitFor(() -> "新增".equals(addLabel(screen)));

        AppHost.click(screen.findViewById(R.id.tvAdd));
        confirm("项目安全组");

        AppHost.waitFor(() -> rowOf(screen, "项目安全组") >= 0);
        // Exactly one project department and no organization departments, so the add went to the
        // project list alone.
        assertEquals(1, Backend.get("api/v1/projectDepartments/?project_id=" + projectId, owner).getAsJsonArray().size());
        assertEquals(0, Backend.get("api/v1/orgDepartments/?organization_id=" + org.get("id").getAsInt(), owner).getAsJsonArray().size());
    }

    @Test
    public void memberWithOnlyTheAddPermissionCannotEditOrDelete() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("授权人");
        // Made directly rather than through ownOrganization, since the login stored below is the
        // clerk's.
        JsonObject org = Backend.newOrganization(owner, Backend.unique("授权组织"));
        OrgKit.newDepartment(owner, org, "质量部", null);
        JsonObject clerk = Backend.newUser("部门文员");
        // join returns the clerk's member record id. giveRole then assigns that member a role
        // carrying only 2-406 and 2-406-100.
        OrgKit.giveRole(owner, org, OrgKit.join(clerk, org, owner), "2-406", "2-406-100");
        Backend.storeLogin(clerk, org);
        Activity screen = departments("部门管理", "");
        AppHost.waitFor(() -> rowOf(screen, "质量部") >= 0 && "新增".equals(addLabel(screen)));

        // Reset before each tap, so the toast that is read belongs to that tap and not an earlier
        // one.
        ShadowToast.reset();
        // Row 0 is 质量部, the only department.
        OrgKit.click(list(screen), 0, R.id.tvEdit);
        assertEquals("暂未开放权限", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        OrgKit.click(list(screen), 0, R.id.tvDelete);
        assertEquals("暂未开放权限", ShadowToast.getTextOfLatestToast());

        // Adding still works for this member: the add dialog opens.
        AppHost.click(screen.findViewById(R.id.tvAdd));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddDialog);
    }

    @Test
    public void memberWithoutARoleSeesNoAddButtonAndCannotAdd() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("无权组织主");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("无权组织"));
        JsonObject member = Backend.newUser("普通成员");
        // The member joins but is given no role.
        OrgKit.join(member, org, owner);
        Backend.storeLogin(member, org);
        Activity screen = departments("部门管理", "");
        AppHost.waitFor(() -> screen.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        // llNoData can show before the rights answer arrives, so settle() lets that answer land
        // before the label is checked.
        OrgKit.settle();

        assertEquals("", addLabel(screen));
        // Cleared so that no earlier dialog can satisfy or fail the check below.
        ShadowDialog.reset();
        AppHost.click(screen.findViewById(R.id.tvAdd));
        // The tap shows no add dialog. getLatestDialog may then return null, which is also not an
        // AddDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AddDialog);
    }
}
