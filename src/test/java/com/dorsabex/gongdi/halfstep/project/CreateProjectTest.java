/*
 * Drives project creation through the UI. The home screen's add button opens the create screen for
 * result, the name and the address come from sub-screens also opened for result, and type and
 * state come from choice dialogs. Each Backend.nextForResult must be followed, in order, by
 * Backend.returnResult, which carries the finished sub-screen's result back to its parent. The
 * saved project is then found on the server by name within its organization. enterName, pick and
 * project are package-visible and static so that other tests in the package can reuse them.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CreateProjectActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreateProjectTest {

    @Test
    public void administratorCreatesAProjectFromTheHomeTab() throws Exception {
        JsonObject user = Backend.newUser(Backend.unique("创建人"));
        JsonObject org = Backend.newOrganization(user);
        Backend.logIn(user);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeProjectsTest expects ivAdd to be hidden for a plain member, so the button depends on
        // the user's rights; the test waits for it to show before tapping.
        AppHost.waitFor(() -> home.findViewById(R.id.ivAdd).isShown());
        ProjectKit.tap(home, R.id.ivAdd);
        Activity create = Backend.nextForResult(home);

        String name = Backend.unique("新建项目");
        enterName(create, name);
        // Row 1 of each choice list is saved as 2, as the asserts at the end show: here the stored
        // value is the row position plus one.
        pick(create, R.id.tvType, 1);
        pick(create, R.id.tvState, 1);
        ProjectKit.tap(create, R.id.tvMapName);
        // The address comes from a separate map screen; its typed address is returned to the
        // create screen when that screen is confirmed.
        Activity map = Backend.nextForResult(create);
        ((EditText) map.findViewById(R.id.etAddress)).setText("杭州市滨江区测试路9号");
        ProjectKit.tap(map, R.id.tvSure);
        Backend.returnResult(create, map);
        ProjectKit.tap(create, R.id.tvAdd);
        // Submitting creates the project on the server and then finishes the create screen;
        // returnResult tells home to reload.
        AppHost.waitFor(create::isFinishing);
        Backend.returnResult(home, create);

        // rvDanger may not exist yet, so it is null-checked before its row count is read.
        AppHost.waitFor(() -> home.findViewById(R.id.rvDanger) != null
                && ((RecyclerView) home.findViewById(R.id.rvDanger)).getAdapter().getItemCount() == 1);
        assertEquals(name, ProjectKit.text(home.findViewById(R.id.rvDanger), 0, R.id.tvTitle));
        JsonObject saved = project(user, org, name);
        assertEquals(2, saved.get("type").getAsInt());
        assertEquals(2, saved.get("state").getAsInt());
        assertEquals("杭州市滨江区测试路9号", saved.get("address_name").getAsString());
    }

    @Test
    public void nameStateAndAddressAreRequiredInThatOrder() throws Exception {
        JsonObject user = Backend.newUser(Backend.unique("创建人"));
        JsonObject org = Backend.newOrganization(user);
        Backend.logIn(user);
        Activity create = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();

        // With nothing filled in, the name is the first field reported.
        ProjectKit.tap(create, R.id.tvAdd);
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        ProjectKit.tap(create, R.id.tvName);
        Activity nameScreen = Backend.nextForResult(create);
        // The name screen also refuses an empty name and stays open.
        ProjectKit.tap(nameScreen, R.id.tvSubmit);
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nameScreen.isFinishing());
        String name = Backend.unique("缺项项目");
        ((EditText) nameScreen.findViewById(R.id.etName)).setText(name);
        ProjectKit.tap(nameScreen, R.id.tvSubmit);
        Backend.returnResult(create, nameScreen);

        ProjectKit.tap(create, R.id.tvAdd);
        // Once a name is set, state is reported next; type is never picked in this test and is not
        // reported as missing.
        assertEquals("项目状态不能为空", ShadowToast.getTextOfLatestToast());
        pick(create, R.id.tvState, 0);
        ProjectKit.tap(create, R.id.tvAdd);
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        // Lets any pending work run, so the screen's staying open and the missing server project
        // are checked after everything has settled.
        ProjectKit.settle();
        assertFalse(create.isFinishing());
        // project returns null when no project with this unique name was saved.
        assertEquals(null, project(user, org, name));
    }

    /** Types the name on the project name screen and brings it back. */
    static void enterName(Activity create, String name) throws Exception {
        ProjectKit.tap(create, R.id.tvName);
        Activity nameScreen = Backend.nextForResult(create);
        ((EditText) nameScreen.findViewById(R.id.etName)).setText(name);
        ProjectKit.tap(nameScreen, R.id.tvSubmit);
        Backend.returnResult(create, nameScreen);
    }

    /** Opens the choice list under the view and taps the row at position. */
    static void pick(Activity screen, int view, int position) {
        ProjectKit.tap(screen, view);
        // The choice list is the most recent dialog; it must be showing after the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ProjectKit.tap(ProjectKit.row(dialog.findViewById(R.id.rvUniver), position));
        // Tapping a row both records the choice and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    static JsonObject project(JsonObject user, JsonObject org, String name) throws Exception {
        // Only the "lists" array of the first page returned is searched.
        JsonObject page = Backend.get("api/v1/projects/?organization_id=" + org.get("id").getAsInt(), user).getAsJsonObject();
        for (JsonElement p : page.getAsJsonArray("lists")) {
            // The first project whose name matches exactly is returned; names made with
            // Backend.unique keep the match unambiguous.
            if (name.equals(p.getAsJsonObject().get("name").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }
}
