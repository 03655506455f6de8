/*
 * Robolectric tests of a member's contact card and the screens it opens for editing: department
 * picking, role choice, project configuration and name edits. They also cover the refusals shown
 * to viewers who lack rights. Each test seeds an organization and member records through Backend
 * and OrgKit, stores a login, then opens the card with card(). card() returns only after the
 * member's name is shown and settle() has let further answers arrive. Screens the card starts for
 * a result are built with OrgKit.nextForResult, and their result is delivered back with
 * OrgKit.returnResult, so the card's onActivityResult runs as it would on a device.
 */
package com.dorsabex.gongdi.halfstep.organization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.SettingPermissionsDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ContactDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DepartmentSelectionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /** A member's card as the contacts tab opens it, once its data and the viewer's rights have arrived. */
    private static Activity card(int memberId, String memberName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailsActivity.class)
                .putExtra("id", memberId).putExtra("type", "1");
        Activity card = Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup().get();
        // A filled-in name shows the member's data has loaded. The rights answer may still be
        // under way, hence settle() afterwards.
        AppHost.waitFor(() -> memberName.equals(text(card, R.id.tvName)));
        OrgKit.settle();
        return card;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void adminMovesAMemberIntoADepartment() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("调岗管理员");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("调岗组织"));
        OrgKit.newDepartment(owner, org, "综合部", null);
        OrgKit.newDepartment(owner, org, "安监部", null);
        // join returns the member record id, which the card needs.
        int member = OrgKit.join(Backend.newUser("调岗员工"), org, owner);
        // The owner is the viewer here, so the card allows editing.
        Backend.storeLogin(owner, org);
        Activity card = card(member, "调岗员工");

        // Tapping the department field starts the picker for a result.
        AppHost.click(card.findViewById(R.id.tvDepartment));
        Activity picker = OrgKit.nextForResult(card);
        assertTrue(picker instanceof DepartmentSelectionActivity);
        RecyclerView rows = picker.findViewById(R.id.rvDepartments);
        // The picker loads its rows after setup, so the test waits for 安监部 to appear before
        // tapping.
        AppHost.waitFor(() -> OrgKit.find(rows, R.id.tvConstructionUnit, "安监部") >= 0);
        // ivCheck marks the row. tvAdd then confirms and must finish the picker, which
        // returnResult requires.
        OrgKit.click(rows, OrgKit.find(rows, R.id.tvConstructionUnit, "安监部"), R.id.ivCheck);
        AppHost.click(picker.findViewById(R.id.tvAdd));
        OrgKit.returnResult(card, picker);

        // The card shows the chosen department only after its onActivityResult has run.
        AppHost.waitFor(() -> "安监部".equals(text(card, R.id.tvDepartment)));
    }

    @Test
    public void departmentChosenOneLevelDownIsPassedBackUp() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("分班管理员");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("分班组织"));
        // The id of 机电部 becomes the parent of 电工班.
        int top = OrgKit.newDepartment(owner, org, "机电部", null).get("id").getAsInt();
        OrgKit.newDepartment(owner, org, "电工班", top);
        int member = OrgKit.join(Backend.newUser("电工乙"), org, owner);
        Backend.storeLogin(owner, org);
        Activity card = card(member, "电工乙");
        AppHost.click(card.findViewById(R.id.tvDepartment));
        Activity picker = OrgKit.nextForResult(card);
        RecyclerView rows = picker.findViewById(R.id.rvDepartments);
        // Only 机电部 is listed at the top level; the nested 电工班 is not.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // Tapping the name goes one level down instead of checking the row, so the picker itself
        // starts another picker for a result.
        OrgKit.click(rows, 0, R.id.tvConstructionUnit);
        Activity inner = OrgKit.nextForResult(picker);
        RecyclerView innerRows = inner.findViewById(R.id.rvDepartments);
        AppHost.waitFor(() -> innerRows.getAdapter().getItemCount() == 1);
        assertEquals("电工班", OrgKit.text(innerRows, 0, R.id.tvConstructionUnit));
        OrgKit.click(innerRows, 0, R.id.ivCheck);
        AppHost.click(inner.findViewById(R.id.tvAdd));
        // Results travel upward in order. The inner picker's result reaches the outer picker,
        // which must then be finishing before its own result goes to the card.
        OrgKit.returnResult(picker, inner);
        OrgKit.returnResult(card, picker);

        AppHost.waitFor(() -> "电工班".equals(text(card, R.id.tvDepartment)));
    }

    @Test
    public void adminGivesAMemberARole() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("授角色人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("角色组织"));
        JsonObject role = new JsonObject();
        role.addProperty("organization", org.get("id").getAsInt());
        role.addProperty("name", "安全巡查员");
        role.add("authInfo", new JsonArray());
        // The role is created but not assigned. Its empty authInfo grants nothing; the test only
        // needs its name to appear in the choice list.
        Backend.call("POST", "api/v1/role/role2org/", role, Backend.access(owner));
        int member = OrgKit.join(Backend.newUser("新巡查员"), org, owner);
        Backend.storeLogin(owner, org);
        Activity card = card(member, "新巡查员");
        // With no role assigned yet, the authority name is empty.
        assertEquals("", text(card, R.id.tvAuthorityName));

        AppHost.click(card.findViewById(R.id.tvAuthority));
        Dialog roles = ShadowDialog.getLatestDialog();
        assertTrue(roles instanceof SettingPermissionsDialog);
        RecyclerView list = roles.findViewById(R.id.rvSettingPermissions);
        // The dialog lists the organization's roles, and only the one made above is expected.
        assertEquals(1, list.getAdapter().getItemCount());
        // Picking the row assigns the role; the card updates once the answer arrives.
        OrgKit.click(list, 0, R.id.tvSettingPermissions);

        AppHost.waitFor(() -> "安全巡查员".equals(text(card, R.id.tvAuthorityName)));
    }

    @Test
    public void projectConfigurationOffersSomeOrAllProjects() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("配置管理员");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("配置组织"));
        int member = OrgKit.join(Backend.newUser("配置成员"), org, owner);
        Backend.storeLogin(owner, org);
        Activity card = card(member, "配置成员");

        AppHost.click(card.findViewById(R.id.tvProjectConfiguration));
        Dialog choice = ShadowDialog.getLatestDialog();
        // The expected string is the dialog's title and its two options, each followed by a
        // newline.
        assertEquals("项目配置\n部分项目\n全部项目\n", AppHost.texts(choice.getWindow().getDecorView()));
        // Picks rbMajor. The test expects the 分配成功 toast, not any particular list of projects.
        AppHost.click(choice.findViewById(R.id.rbMajor));
        AppHost.waitFor(() -> "分配成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adminCorrectsAMembersName() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("改姓名人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("姓名组织"));
        JsonObject worker = Backend.newUser("施工员甲");
        int member = OrgKit.join(worker, org, owner);
        // Sets a job title on the member record first, so the test can show that changing the name
        // leaves it alone.
        Backend.call("PUT", "api/v1/orgDepartmentUsers/" + member + "/", position("钢筋工"), Backend.access(owner));
        Backend.storeLogin(owner, org);
        Activity card = card(member, "施工员甲");

        AppHost.click(card.findViewById(R.id.tvName));
        // Tapping the name starts AddActivity for a result, prefilled with the current name.
        Activity edit = OrgKit.nextForResult(card);
        assertTrue(edit instanceof AddActivity);
        assertEquals("姓名", text(edit, R.id.tvTitle));
        assertEquals("施工员甲", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etName)).setText("施工员乙");
        AppHost.click(edit.findViewById(R.id.tvAdd));
        // tvAdd must have finished the edit screen, otherwise returnResult throws.
        OrgKit.returnResult(card, edit);

        AppHost.waitFor(() -> "施工员乙".equals(text(card, R.id.tvName)));
        // The unchanged job title shows that the name change did not overwrite the position.
        assertEquals("钢筋工", text(card, R.id.tvJobTitle));
        // Looked up with worker as the token: member() finds the record whose user_id matches
        // worker's id, and its nested user carries the new name.
        assertEquals("施工员乙", OrgKit.member(org, worker).getAsJsonObject("user").get("name").getAsString());
    }

    @Test
    public void emptyNameIsRefusedAndNothingIsSent() throws Exception {
        AppHost.backend();
        // Built on its own with no card behind it, since only the empty-name check is exercised.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddActivity.class)
                .putExtra("title", "姓名").putExtra("name", "施工员甲");
        Activity edit = Robolectric.buildActivity(AddActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("");
        ShadowToast.reset();

        AppHost.click(edit.findViewById(R.id.tvAdd));

        assertEquals("信息不能为空", ShadowToast.getTextOfLatestToast());
        // The screen stays open instead of finishing with a result.
        assertFalse(edit.isFinishing());
    }

    private static JsonObject position(String position) {
        // The body sent with the PUT carries only position.
        JsonObject body = new JsonObject();
        body.addProperty("position", position);
        return body;
    }

    @Test
    public void memberWithoutEditRightsIsRefusedOnEveryField() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("卡片主人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("只读组织"));
        int other = OrgKit.join(Backend.newUser("被看的人"), org, owner);
        JsonObject viewer = Backend.newUser("只读成员");
        // The viewer gets a role carrying only 2-408 and 2-408-100.
        OrgKit.giveRole(owner, org, OrgKit.join(viewer, org, owner), "2-408", "2-408-100");
        Backend.storeLogin(viewer, org);
        Activity card = card(other, "被看的人");

        // Covers every editable field on the card, each tapped in turn with the toast cleared
        // first.
        for (int field : new int[]{R.id.tvAuthority, R.id.tvName, R.id.tvCompany, R.id.tvJobTitle, R.id.tvDepartment,
                R.id.tvProjectConfiguration}) {
            ShadowToast.reset();
            AppHost.click(card.findViewById(field));
            assertEquals("暂未授权", ShadowToast.getTextOfLatestToast());
        }
        // None of the six taps started another screen.
        assertNull(Shadows.shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void memberWithTheEditContactsPermissionMayEdit() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("编辑授权人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("编辑组织"));
        int other = OrgKit.join(Backend.newUser("被编辑人"), org, owner);
        JsonObject editor = Backend.newUser("通讯录编辑");
        // Same setup as the read-only test except the second code, 2-408-300.
        OrgKit.giveRole(owner, org, OrgKit.join(editor, org, owner), "2-408", "2-408-300");
        Backend.storeLogin(editor, org);
        Activity card = card(other, "被编辑人");

        AppHost.click(card.findViewById(R.id.tvCompany));

        // The company field opens the edit screen titled 公司名称 instead of showing the refusal
        // toast.
        Activity edit = OrgKit.nextForResult(card);
        assertEquals("公司名称", text(edit, R.id.tvTitle));
    }
}
