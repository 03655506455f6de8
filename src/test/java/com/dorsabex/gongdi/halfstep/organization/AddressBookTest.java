/*
 * Checks the project address book against a tree built over the backend. The owner makes an
 * organization, a project, a top department 安全组 with 一号楼小组 inside it, and adds a worker to the
 * project who is then moved into 安全组. After storing the owner's login, the test opens
 * AddressBookActivity for the project, walks from the top list into the department screen, and
 * finally opens the unassigned list from the first screen.
 */
package com.dorsabex.gongdi.halfstep.organization;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddressBookActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddressBookItemActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Posts a project department with the organization id, the project id parsed from its string
     * form, and parent_id only when nested, and returns the response's data object; a non-numeric
     * projectId makes Integer.parseInt throw.
     */
    private static JsonObject projectDepartment(JsonObject owner, JsonObject org, String projectId, String name, Integer parent)
            throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("project_id", Integer.parseInt(projectId));
        body.addProperty("name", name);
        if (parent != null) {
            body.addProperty("parent_id", parent);
        }
        return Backend.call("POST", "api/v1/projectDepartments/", body, Backend.access(owner)).getAsJsonObject("data");
    }

    @Test
    public void addressBookWalksTheProjectsDepartmentsToTheirMembers() throws Exception {
        // The backend is set up before any user or organization is made.
        AppHost.backend();
        JsonObject owner = Backend.newUser("项目经理");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("通信录组织"));
        String projectId = OrgKit.newProject(owner, org, Backend.unique("通信录项目")).get("id").getAsString();
        int top = projectDepartment(owner, org, projectId, "安全组", null).get("id").getAsInt();
        projectDepartment(owner, org, projectId, "一号楼小组", top);
        JsonObject worker = Backend.newUser("安全员丙");
        JsonObject add = new JsonObject();
        add.addProperty("user_id", worker.get("id").getAsInt());
        add.addProperty("project_id", Integer.parseInt(projectId));
        // add_user answers with the project-membership id, not the user's id, and moveToDepartment
        // below takes that membership id.
        int member = Backend.call("POST", "api/v1/projectUsers/add_user/", add, Backend.access(owner))
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject move = new JsonObject();
        move.addProperty("id", member);
        move.addProperty("department_id", top);
        Backend.call("PUT", "api/v1/projectUsers/moveToDepartment/", move, Backend.access(owner));
        // The owner's login is stored before the screen is built, so it loads as the owner.
        Backend.storeLogin(owner, org);
        Activity book = Robolectric.buildActivity(AddressBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressBookActivity.class).putExtra("projectId", projectId)).setup().get();
        RecyclerView departments = book.findViewById(R.id.rvOrganizationMess);
        // Exactly one top-level row is expected: 一号楼小组 is nested under 安全组 and so is not listed at
        // the top.
        AppHost.waitFor(() -> departments.getAdapter().getItemCount() == 1);
        assertEquals("安全组", OrgKit.text(departments, 0, R.id.tvName));

        AppHost.click(OrgKit.row(departments, 0));
        Activity group = AppHost.next(book);
        assertTrue(group instanceof AddressBookItemActivity);
        assertEquals("安全组", ((TextView) group.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView subs = group.findViewById(R.id.rvOrganizationMess);
        RecyclerView people = group.findViewById(R.id.rvLeave);
        // Both lists are awaited together, since sub-departments and members arrive into separate
        // adapters.
        AppHost.waitFor(() -> subs.getAdapter().getItemCount() == 1 && people.getAdapter().getItemCount() == 1);
        assertEquals("一号楼小组", OrgKit.text(subs, 0, R.id.tvName));
        assertEquals("安全员丙", OrgKit.text(people, 0, R.id.tvName));

        // The unassigned list is opened from the first screen; the worker was moved into 安全组, so
        // the owner is the only entry left, giving 项目经理.
        AppHost.click(book.findViewById(R.id.tvUnassigned));
        Activity unassigned = AppHost.next(book);
        RecyclerView rest = unassigned.findViewById(R.id.rvLeave);
        AppHost.waitFor(() -> rest.getAdapter().getItemCount() == 1);
        assertEquals("项目经理", OrgKit.text(rest, 0, R.id.tvName));
    }
}
