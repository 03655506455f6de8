/*
 * Tests the screen for adding and editing a project's outside people, and its input checks. screen
 * opens AddPeopleActivity with a state extra: "1" with blank name and mobile adds a person, and
 * "2" with the current name and mobile edits that entry. It then settles so the start-up requests
 * finish. fill types into the two fields, and people renders the backend list, read as the owner,
 * so that a whole list can be compared in one assert.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddPeopleActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class OutsidePeopleTest {

    /**
     * Settling after setup lets the screen's start-up requests land before fields are filled.
     */
    private static Activity screen(JsonObject project, String state, String name, String mobile) throws Exception {
        Activity screen = Robolectric.buildActivity(AddPeopleActivity.class, new Intent()
                .putExtra("projectId", project.get("id").getAsString()).putExtra("state", state)
                .putExtra("name", name).putExtra("mobile", mobile)).setup().get();
        ProjectKit.settle();
        return screen;
    }

    private static void fill(Activity screen, String name, String mobile) {
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        ((EditText) screen.findViewById(R.id.etMobile)).setText(mobile);
    }

    /**
     * Each entry is rendered as "name mobile;" in the order the backend returns. Two people give
     * "王监理 13911112222;李业主 13933334444;" and an empty list gives "".
     */
    private static String people(JsonObject project, JsonObject owner) throws Exception {
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement p : Backend.get("api/v1/projectOutsysUsers/?project_id=" + project.get("id").getAsInt(), owner)
                .getAsJsonArray()) {
            out.append(p.getAsJsonObject().get("name").getAsString()).append(' ').append(p.getAsJsonObject().get("mobile").getAsString()).append(';');
        }
        return out.toString();
    }

    @Test
    public void outsidePersonIsAddedThenEditedKeepingTheOthers() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("外部项目"));
        Backend.logIn(owner);

        Activity add = screen(project, "1", "", "");
        fill(add, "王监理", "13911112222");
        ProjectKit.tap(add, R.id.tvSubmit);
        // The add screen finishes only after the submit succeeds, so waiting for isFinishing
        // orders the second add after the first.
        AppHost.waitFor(add::isFinishing);
        Activity second = screen(project, "1", "", "");
        fill(second, "李业主", "13933334444");
        ProjectKit.tap(second, R.id.tvSubmit);
        AppHost.waitFor(second::isFinishing);
        assertEquals("王监理 13911112222;李业主 13933334444;", people(project, owner));

        // Edit mode is opened with the entry's current name and mobile and shows the title "编辑人员".
        // Saving replaces that entry in place: the first position changes and the second is kept.
        Activity edit = screen(project, "2", "王监理", "13911112222");
        assertEquals("编辑人员", ((android.widget.TextView) edit.findViewById(R.id.tvTitle)).getText().toString());
        fill(edit, "王总监", "13955556666");
        ProjectKit.tap(edit, R.id.tvSubmit);
        AppHost.waitFor(edit::isFinishing);
        assertEquals("王总监 13955556666;李业主 13933334444;", people(project, owner));
    }

    @Test
    public void nameAndAnElevenDigitMobileAreRequired() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("外部项目"));
        Backend.logIn(owner);
        Activity add = screen(project, "1", "", "");

        // The checks run in order, and each toast is read at once without waiting, so they happen
        // before any request. An empty name is caught first, then an empty mobile, then a mobile
        // that is not eleven digits ("1391111" has seven).
        ProjectKit.tap(add, R.id.tvSubmit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(add, "赵工", "");
        ProjectKit.tap(add, R.id.tvSubmit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(add, "赵工", "1391111");
        ProjectKit.tap(add, R.id.tvSubmit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The settle gives any stray request time to land, so the screen still being open and the
        // empty list prove nothing was sent.
        ProjectKit.settle();
        assertFalse(add.isFinishing());
        assertEquals("", people(project, owner));
    }
}
