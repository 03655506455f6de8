/*
 * Tests the screen that chooses which projects an organization member is allocated to, and the
 * project ids it hands back on save. allocateOne fills the shared fields: an owner, an
 * organization with two projects, an approved member whose department-user id goes in memberId,
 * and an API allocation of the first project only. It then logs in as the owner. configuration
 * opens the screen for memberId and waits until the allocated list rvCreateproject2 shows its one
 * row. saved presses save and returns the ids from the result intent. Every test calls these three
 * in that order.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectConfigurationActivity;
import com.dorsabex.gongdi.halfstep.entity.ProjectIdEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProjectConfigurationTest {

    /**
     * These fields are filled by allocateOne, which every test calls first.
     */
    private JsonObject owner;
    private JsonObject allocated;
    private JsonObject other;
    /**
     * This is the id of the member's organization department-user record, not the user id, and it
     * is what the screen receives as "id".
     */
    private int memberId;

    /** An organization with two projects and a member to whom the first one is already allocated. */
    private void allocateOne() throws Exception {
        owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        allocated = Backend.newProject(owner, org, Backend.unique("已配项目"));
        other = Backend.newProject(owner, org, Backend.unique("未配项目"));
        JsonObject member = Backend.newUser(Backend.unique("成员"));
        ProjectKit.joinOrganization(member, org, owner);
        // The loop matches on user_id to find the member's record id; if nothing matched, memberId
        // would stay 0.
        for (JsonElement m : Backend.get("api/v1/orgDepartmentUsers/?organization_id=" + org.get("id").getAsInt(), owner).getAsJsonArray()) {
            if (m.getAsJsonObject().get("user_id").getAsInt() == member.get("id").getAsInt()) {
                memberId = m.getAsJsonObject().get("id").getAsInt();
            }
        }
        // is_all false with project_list holding only the first project's id means exactly one
        // project starts allocated.
        JsonObject alloc = new JsonObject();
        alloc.addProperty("id", memberId);
        alloc.addProperty("is_all", false);
        JsonArray list = new JsonArray();
        list.add(allocated.get("id").getAsInt());
        alloc.add("project_list", list);
        Backend.call("POST", "api/v1/allocationProjects/", alloc, Backend.access(owner));
        Backend.logIn(owner);
    }

    private Activity configuration() throws Exception {
        Activity screen = Robolectric.buildActivity(ProjectConfigurationActivity.class, new Intent().putExtra("id", memberId)).setup().get();
        // The wait is for a count of exactly 1, the single project allocated in allocateOne.
        AppHost.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rvCreateproject2)).getAdapter().getItemCount() == 1);
        return screen;
    }

    /** The project ids the screen hands back on 保存. */
    private static List<Integer> saved(Activity screen) {
        // Saving must finish the screen with result code 1 and a parcelable list extra "id" of
        // ProjectIdEntity. Each entry's getId is collected in list order.
        ProjectKit.tap(screen, R.id.tvAdd);
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(1, shadow.getResultCode());
        List<Integer> ids = new ArrayList<>();
        for (ProjectIdEntity p : shadow.getResultIntent().<ProjectIdEntity>getParcelableArrayListExtra("id")) {
            ids.add(p.getId());
        }
        return ids;
    }

    @Test
    public void tickingAnUnallocatedProjectReturnsItWithTheAllocatedOnes() throws Exception {
        allocateOne();
        Activity screen = configuration();
        RecyclerView added = screen.findViewById(R.id.rvCreateproject2);
        RecyclerView unadded = screen.findViewById(R.id.rvCreateproject1);
        assertEquals(allocated.get("name").getAsString(), ProjectKit.text(added, 0, R.id.tvName));

        // find lays out and reads each row's tvName. A -1 here would make click fail in row with
        // "no row".
        int row = ProjectKit.find(unadded, R.id.tvName, other.get("name").getAsString());
        ProjectKit.click(unadded, row, R.id.ivCheck);

        List<Integer> ids = saved(screen);
        assertEquals(2, ids.size());
        // The saved ids must hold the newly ticked project together with the one that was already
        // allocated.
        assertTrue(ids.contains(other.get("id").getAsInt()) && ids.contains(allocated.get("id").getAsInt()));
    }

    @Test
    public void selectAllTicksEveryUnallocatedProjectAndUntickingTheOtherTabDropsTheAllocated() throws Exception {
        allocateOne();
        Activity screen = configuration();
        RecyclerView unadded = screen.findViewById(R.id.rvCreateproject1);
        // The unallocated count is taken before select-all. The saved list must be exactly that
        // size, which leaves no room for the allocated project.
        int unallocated = unadded.getAdapter().getItemCount();

        // Per the test name, cbPassword1 ticks every unallocated project. rlFinish switches to the
        // allocated tab, and tapping cbPassword2 twice leaves the allocated projects unticked. The
        // settles let the adapters apply each change.
        ProjectKit.tap(screen, R.id.cbPassword1);
        ProjectKit.settle();
        ProjectKit.tap(screen, R.id.rlFinish);
        ProjectKit.tap(screen, R.id.cbPassword2);
        ProjectKit.tap(screen, R.id.cbPassword2);
        ProjectKit.settle();

        List<Integer> ids = saved(screen);
        assertEquals(unallocated, ids.size());
        assertTrue(ids.contains(other.get("id").getAsInt()));
        assertTrue(!ids.contains(allocated.get("id").getAsInt()));
    }

    @Test
    public void selectAllOnTheUnallocatedTabKeepsAnUntickedAllocatedProjectOut() throws Exception {
        allocateOne();
        Activity screen = configuration();

        // The allocated tab's only row is unticked first, then the test goes back through rlWait
        // and uses select-all there. Select-all must not bring the unticked allocated project
        // back, and the assert message prints the ids if it does.
        ProjectKit.tap(screen, R.id.rlFinish);
        ProjectKit.click(screen.findViewById(R.id.rvCreateproject2), 0, R.id.ivCheck);
        ProjectKit.tap(screen, R.id.rlWait);
        ProjectKit.tap(screen, R.id.cbPassword1);
        ProjectKit.settle();

        List<Integer> ids = saved(screen);
        assertTrue(ids.contains(other.get("id").getAsInt()));
        assertFalse(ids.toString(), ids.contains(allocated.get("id").getAsInt()));
    }
}
