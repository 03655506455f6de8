/*
 * Covers the five-party units screen, which shows one list per party type for a project (rvOne to
 * rvFour here). seed writes units straight to the server: it reads the project's current fiveInfo
 * array, appends one group, and posts the whole array back, so groups from earlier seed calls are
 * kept. The tests then act through the add and edit screens opened for result, or through the
 * delete dialog, and check the lists and, for delete, the server copy. The last test checks that a
 * plain organization member can read the units but is refused changes.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SeeFiveDirectionsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FivePartiesTest {

    private static Activity parties(JsonObject project) throws Exception {
        Activity screen = Robolectric.buildActivity(SeeFiveDirectionsActivity.class,
                new Intent().putExtra("projectId", project.get("id").getAsString())).setup().get();
        // Runs pending tasks so the screen's initial load has been applied before the test
        // inspects it.
        ProjectKit.settle();
        return screen;
    }

    /** Adds a party's units to the project's five-party units and sends them as the screens do: {cType: [[name, company, mobile], ...]}. */
    private static void seed(JsonObject owner, JsonObject project, int cType, String[]... units) throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("cType", cType);
        JsonArray subs = new JsonArray();
        for (String[] unit : units) {
            JsonObject sub = new JsonObject();
            sub.addProperty("name", unit[0]);
            sub.addProperty("company", unit[1]);
            sub.addProperty("mobile", unit[2]);
            subs.add(sub);
        }
        group.add("subs", subs);
        // Read-modify-write: each call appends a new group even when one with the same cType
        // already exists, so seed(1,…) and then seed(2,…) yields [{cType:1,…},{cType:2,…}].
        JsonArray info = Backend.get("api/v1/fiveInfo/?project_id=" + project.get("id").getAsInt(), owner).getAsJsonArray();
        info.add(group);
        JsonObject body = new JsonObject();
        body.addProperty("project_id", project.get("id").getAsInt());
        body.add("fiveInfo", info);
        // The body pairs the project id with the full, extended array.
        Backend.call("POST", "api/v1/fiveInfo/", body, Backend.access(owner));
    }

    /**
     * etProjectname holds the company; the tests later read that value back as tvProjectname in
     * the lists.
     */
    private static void fill(Activity edit, String company, String name, String mobile) {
        ((EditText) edit.findViewById(R.id.etProjectname)).setText(company);
        ((EditText) edit.findViewById(R.id.etName)).setText(name);
        ((EditText) edit.findViewById(R.id.etMobile)).setText(mobile);
    }

    @Test
    public void creatorAddsAUnitUnderAParty() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("五方项目"));
        Backend.logIn(owner);
        Activity screen = parties(project);

        // ivAddThree adds under the third party, so the new unit must show in rvThree and nowhere
        // else, as the check on rvOne confirms.
        ProjectKit.tap(screen, R.id.ivAddThree);
        Activity add = Backend.nextForResult(screen);
        fill(add, "浙江示例监理有限公司", "钱总监", "13700001111");
        ProjectKit.tap(add, R.id.tvAdd);
        AppHost.waitFor(add::isFinishing);
        Backend.returnResult(screen, add);

        RecyclerView third = screen.findViewById(R.id.rvThree);
        ProjectKit.waitForRows(third, 1);
        assertEquals("钱总监", ProjectKit.text(third, 0, R.id.tvName));
        assertEquals("浙江示例监理有限公司", ProjectKit.text(third, 0, R.id.tvProjectname));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvOne)).getAdapter().getItemCount());
    }

    @Test
    public void editingAUnitReplacesItAndKeepsTheOthers() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("五方项目"));
        seed(owner, project, 1, new String[]{"甲", "甲公司", "13800000001"}, new String[]{"乙", "乙公司", "13800000002"});
        Backend.logIn(owner);
        Activity screen = parties(project);
        RecyclerView first = screen.findViewById(R.id.rvOne);
        ProjectKit.waitForRows(first, 2);

        // Row 1 is the second seeded unit; tapping its title opens the edit screen, prefilled with
        // that unit.
        ProjectKit.click(first, 1, R.id.llTtitle);
        Activity edit = Backend.nextForResult(screen);
        assertEquals("乙公司", ((EditText) edit.findViewById(R.id.etProjectname)).getText().toString());
        // Pending tasks run before fill, so the values typed next are the last ones written to the
        // fields.
        ProjectKit.settle();
        fill(edit, "丙公司", "丙", "13800000003");
        ProjectKit.tap(edit, R.id.tvAdd);
        AppHost.waitFor(edit::isFinishing);
        Backend.returnResult(screen, edit);

        // The edited unit replaces row 1 in place: the count stays at 2, the first unit's company
        // remains, and the old company is gone.
        AppHost.waitFor(() -> ProjectKit.rows(first).contains("丙"));
        assertEquals(2, first.getAdapter().getItemCount());
        String shown = ProjectKit.rows(first);
        // The joined rows are the failure message, so a failure shows what was listed.
        assertTrue(shown, shown.contains("甲公司") && !shown.contains("乙公司"));
    }

    @Test
    public void editingAUnitUnderOnePartyKeepsItUnderAnother() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("五方项目"));
        // The same unit data is seeded under party types 1 and 2, so editing it in one list could
        // wrongly match the copy in the other.
        seed(owner, project, 1, new String[]{"甲", "甲公司", "13800000001"});
        seed(owner, project, 2, new String[]{"甲", "甲公司", "13800000001"});
        Backend.logIn(owner);
        Activity screen = parties(project);
        RecyclerView first = screen.findViewById(R.id.rvOne);
        RecyclerView second = screen.findViewById(R.id.rvTwo);
        // Waiting on the second list also lets the first load, since both come from the one screen
        // load.
        ProjectKit.waitForRows(second, 1);

        ProjectKit.click(first, 0, R.id.llTtitle);
        Activity edit = Backend.nextForResult(screen);
        ProjectKit.settle();
        fill(edit, "甲公司", "甲改", "13800000001");
        ProjectKit.tap(edit, R.id.tvAdd);
        AppHost.waitFor(edit::isFinishing);
        Backend.returnResult(screen, edit);

        AppHost.waitFor(() -> ProjectKit.rows(first).contains("甲改"));
        // The second party's copy keeps its original name after the first party's copy is edited.
        assertEquals(1, second.getAdapter().getItemCount());
        assertEquals("甲", ProjectKit.text(second, 0, R.id.tvName));
    }

    @Test
    public void deletingTheSecondUnitRemovesThatOne() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("五方项目"));
        seed(owner, project, 2, new String[]{"甲", "甲公司", "13800000001"}, new String[]{"乙", "乙公司", "13800000002"});
        Backend.logIn(owner);
        Activity screen = parties(project);
        RecyclerView second = screen.findViewById(R.id.rvTwo);
        ProjectKit.waitForRows(second, 2);

        // Deleting needs a confirmation; tvSure in the latest dialog confirms it.
        ProjectKit.click(second, 1, R.id.ivDelete);
        ProjectKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure));
        String saved = "api/v1/fiveInfo/?project_id=" + project.get("id").getAsInt();
        // The server copy is polled first, so the list check below runs after the deletion is
        // saved.
        AppHost.waitFor(() -> !Backend.get(saved, owner).toString().contains("乙"));
        ProjectKit.waitForRows(second, 1);
        assertEquals("甲", ProjectKit.text(second, 0, R.id.tvName));
    }

    @Test
    public void memberWithoutRightsOnlyReadsTheUnits() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("五方项目"));
        // Party type 4 is shown in rvFour.
        seed(owner, project, 4, new String[]{"丁", "丁设计院", "13800000004"});
        JsonObject member = Backend.newUser(Backend.unique("成员"));
        ProjectKit.joinOrganization(member, org, owner);
        Backend.logIn(member);
        Activity screen = parties(project);
        RecyclerView fourth = screen.findViewById(R.id.rvFour);
        ProjectKit.waitForRows(fourth, 1);

        // A member without rights gets no add button, and both edit and delete answer with the
        // no-permission toast instead of acting.
        assertEquals(View.GONE, screen.findViewById(R.id.ivAddFour).getVisibility());
        ProjectKit.click(fourth, 0, R.id.llTtitle);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        ProjectKit.click(fourth, 0, R.id.ivDelete);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
    }
}
