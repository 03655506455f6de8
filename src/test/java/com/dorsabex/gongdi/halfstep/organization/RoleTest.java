/*
 * Drives the role screens against the backend, covering creating, renaming, narrowing and deleting
 * a role. Roles are either made through the UI or posted directly with role(). Their stored
 * permission codes are read back as a set with codes() and compared with setOf(), so order does
 * not matter. The group names a test gives to flipGlobal decide which codes end up on a role.
 */
package com.dorsabex.gongdi.halfstep.organization;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddAuthorityActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AuthorityActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.GlobalAuthorityActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoleTest {

    /** The organization's roles as the workbench opens them. */
    private static Activity roles() {
        // The "type" 1 and "typeState" 2 extras are the ones the helper's doc comment ties to the
        // workbench; the role list is shown in that mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorityActivity.class)
                .putExtra("type", 1).putExtra("typeState", 2);
        return Robolectric.buildActivity(AuthorityActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity roles) {
        return roles.findViewById(R.id.rvAuthority);
    }

    private static int rowOf(Activity roles, String name) {
        return OrgKit.find(list(roles), R.id.tvName, name);
    }

    /** Opens the global permissions from the role screen and flips the named groups' switches. */
    private static void flipGlobal(Activity role, String... groups) throws Exception {
        // The global permissions screen opens from the role editor, and the role editor stays open
        // underneath it.
        AppHost.click(role.findViewById(R.id.tvInternal));
        Activity global = AppHost.next(role);
        assertTrue(global instanceof GlobalAuthorityActivity);
        RecyclerView rows = global.findViewById(R.id.rvAuthorityName);
        for (String group : groups) {
            // Each group is found by its tvName text, and a click on its ivFinish switch flips it.
            // OrgKit.settle() runs between groups so each flip is handled before the next one.
            OrgKit.click(rows, OrgKit.find(rows, R.id.tvName, group), R.id.ivFinish);
            OrgKit.settle();
        }
        // tvAdd confirms the choice. The screen must finish at once, which sends the test back to
        // the role editor so the caller can fill in the name and save.
        AppHost.click(global.findViewById(R.id.tvAdd));
        assertTrue(global.isFinishing());
    }

    /**
     * Posts the role with the given codes as its authInfo and returns the "data" object from the
     * reply. Calling it with no codes gives a role without permissions, as the delete test does.
     */
    private static JsonObject role(JsonObject owner, JsonObject org, String name, String... codes) throws Exception {
        JsonObject role = new JsonObject();
        role.addProperty("organization", org.get("id").getAsInt());
        role.addProperty("name", name);
        JsonArray authInfo = new JsonArray();
        for (String code : codes) {
            authInfo.add(code);
        }
        role.add("authInfo", authInfo);
        return Backend.call("POST", "api/v1/role/role2org/", role, Backend.access(owner)).getAsJsonObject("data");
    }

    private static Set<String> codes(JsonObject owner, int roleId) throws Exception {
        Set<String> out = new HashSet<>();
        // Duplicates and order in the stored authInfo are lost in the set, so only membership is
        // compared.
        for (JsonElement code : Backend.get("api/v1/role/role2org/" + roleId + "/", owner).getAsJsonObject().getAsJsonArray("authInfo")) {
            out.add(code.getAsString());
        }
        return out;
    }

    private static Set<String> setOf(String... codes) {
        return new HashSet<>(Arrays.asList(codes));
    }

    @Test
    public void adminCreatesARoleFromTheGlobalPermissions() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("建角色人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("角色管理组织"));
        Backend.storeLogin(owner, org);
        Activity roles = roles();

        AppHost.click(roles.findViewById(R.id.ivAdd));
        Activity role = OrgKit.nextForResult(roles);
        assertTrue(role instanceof AddAuthorityActivity);
        flipGlobal(role, "部门管理");
        ((EditText) role.findViewById(R.id.etAuthorityName)).setText("部门专员");
        AppHost.click(role.findViewById(R.id.tvAdd));
        AppHost.waitFor(role::isFinishing);
        OrgKit.returnResult(roles, role);

        AppHost.waitFor(() -> rowOf(roles, "部门专员") >= 0);
        // The organization is new and has only this one role, so entry 0 of the list is the role
        // just created.
        JsonObject saved = Backend.get("api/v1/role/role2org/?organization=" + org.get("id").getAsInt(), owner)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(setOf("2-406", "2-406-100", "2-406-200", "2-406-300"), codes(owner, saved.get("id").getAsInt()));
    }

    @Test
    public void renamedRoleKeepsItsPermissions() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("改角色人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("改角色组织"));
        // The role is created over the API with three codes, and only its name is changed through
        // the UI.
        int id = role(owner, org, "资料员", "2-404", "2-404-100", "1-308-100").get("id").getAsInt();
        Backend.storeLogin(owner, org);
        Activity roles = roles();
        AppHost.waitFor(() -> rowOf(roles, "资料员") >= 0);

        OrgKit.click(list(roles), rowOf(roles, "资料员"), R.id.ivEdit);
        Activity role = OrgKit.nextForResult(roles);
        EditText name = role.findViewById(R.id.etAuthorityName);
        // The editor loads the role's name in the background. The test waits for it, so the new
        // name is typed after the load and not overwritten by it.
        AppHost.waitFor(() -> "资料员".equals(name.getText().toString()));
        name.setText("资料主管");
        AppHost.click(role.findViewById(R.id.tvAdd));
        AppHost.waitFor(role::isFinishing);
        OrgKit.returnResult(roles, role);

        AppHost.waitFor(() -> rowOf(roles, "资料主管") >= 0);
        // Renaming must leave the stored codes exactly as created.
        assertEquals(setOf("2-404", "2-404-100", "1-308-100"), codes(owner, id));
    }

    @Test
    public void groupSwitchedOffWhileEditingIsDroppedFromTheRole() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("收权人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("收权组织"));
        // The role starts with the four codes of group 2-406 plus 2-408.
        int id = role(owner, org, "综合员", "2-406", "2-406-100", "2-406-200", "2-406-300", "2-408").get("id").getAsInt();
        Backend.storeLogin(owner, org);
        Activity roles = roles();
        AppHost.waitFor(() -> rowOf(roles, "综合员") >= 0);
        OrgKit.click(list(roles), rowOf(roles, "综合员"), R.id.ivEdit);
        Activity role = OrgKit.nextForResult(roles);
        AppHost.waitFor(() -> "综合员".equals(((EditText) role.findViewById(R.id.etAuthorityName)).getText().toString()));

        // Flipping the already-on "部门管理" group turns it off, so the four 2-406 codes are dropped
        // and only 2-408 is left.
        flipGlobal(role, "部门管理");
        AppHost.click(role.findViewById(R.id.tvAdd));
        AppHost.waitFor(role::isFinishing);

        assertEquals(setOf("2-408"), codes(owner, id));
    }

    @Test
    public void deletedRoleLeavesTheList() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("删角色人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("删角色组织"));
        role(owner, org, "临时角色");
        role(owner, org, "保留角色");
        Backend.storeLogin(owner, org);
        Activity roles = roles();
        AppHost.waitFor(() -> rowOf(roles, "临时角色") >= 0);

        OrgKit.click(list(roles), rowOf(roles, "临时角色"), R.id.ivDelete);

        AppHost.waitFor(() -> rowOf(roles, "临时角色") < 0);
        // Exactly one role, the kept one, must remain on the backend.
        assertEquals(1, Backend.get("api/v1/role/role2org/?organization=" + org.get("id").getAsInt(), owner).getAsJsonArray().size());
    }
}
