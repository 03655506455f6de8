/*
 * Drives the check-table screens under Robolectric against a live backend, and confirms each UI
 * action through the checktables API. Each test builds a fresh site and signs a person in. It then
 * either navigates from the specification home into a level's item list, or opens that list
 * directly with the project_type, type and level extras. Changes made in the add or edit form
 * reach the list only after the form finishes and its result is handed back with
 * Bench.returnResult, so that call must follow the wait for isFinishing. The entry helper reads
 * the top level back from the server to confirm what was saved or deleted.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddInspectionSpecificationItemActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.InspectionSpecificationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.InspectionSpecificationItemActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The check tables (巡查规范): browsing a level, adding, renaming and deleting entries, and who may. */
@RunWith(RobolectricTestRunner.class)
public class CheckTablesTest {

    /**
     * Looks a name up among the entries of project_type 1 and type 1 with parent_id left empty in
     * the query, the level these tests work on. It returns the first entry whose name matches
     * exactly, or null when none does; the delete test relies on that null.
     */
    private static JsonObject entry(Bench.Person by, String name) throws Exception {
        for (JsonElement e : Bench.api("GET", "api/v1/checktables/?project_type=1&type=1&parent_id=", null, by.token).getAsJsonArray()) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void ownerAddsAnEntryAtTheTopOfSafetyHousing() throws Exception {
        Bench.Site site = Bench.site("规范管理员");
        Bench.signIn(site.owner);
        String name = Backend.unique("临边防护");
        Activity spec = Robolectric.buildActivity(InspectionSpecificationActivity.class).setup().get();
        // Tapping the housing-construction tile opens the item list, and the title check confirms
        // the tile led to the 安全 - 房建 level.
        AppHost.click(spec.findViewById(R.id.tvHousingConstructionOne));
        Activity items = AppHost.next(spec);
        assertEquals("安全 - 房建", ((TextView) items.findViewById(R.id.tvTitle)).getText().toString());
        // The preset entry 安全管理 has to be listed before anything is added; the returned row is not
        // used.
        Bench.row(items.findViewById(R.id.rvChecktables), "安全管理");

        TextView add = items.findViewById(R.id.tvAdd);
        // The test waits for the add button to read 新增 before tapping it. For a member without the
        // right to add, the button stays empty (see the third test), so this wait also shows that
        // the owner may add.
        AppHost.waitFor(() -> "新增".contentEquals(add.getText()));
        AppHost.click(add);
        Activity form = AppHost.next(items);
        assertEquals("新增检查内容", ((TextView) form.findViewById(R.id.tvTitle)).getText().toString());
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        AppHost.click(form.findViewById(R.id.tvAdd));
        // The form closes itself after a successful save, and its result is handed back to the
        // item list, which is then expected to show the new entry.
        AppHost.waitFor(form::isFinishing);
        Bench.returnResult(items, form);

        Bench.row(items.findViewById(R.id.rvChecktables), name);
        JsonObject saved = entry(site.owner, name);
        // A top-level entry is saved either without parent_id or with it null, and always at level
        // 1.
        assertTrue(!saved.has("parent_id") || saved.get("parent_id").isJsonNull());
        assertEquals(1, saved.get("level").getAsInt());
    }

    @Test
    public void ownerRenamesThenDeletesAnEntry() throws Exception {
        Bench.Site site = Bench.site("规范编辑员");
        Bench.signIn(site.owner);
        String name = Backend.unique("基坑支护");
        String renamed = name + "改";
        JsonObject fields = new JsonObject();
        fields.addProperty("project_type", 1);
        fields.addProperty("type", 1);
        fields.addProperty("level", 1);
        fields.addProperty("name", name);
        // The entry is created through the API rather than the form, so this test covers only
        // editing and deleting.
        Bench.api("POST", "api/v1/checktables/", fields, site.owner.token);

        // Opens the level-1 item list directly, skipping the specification home.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InspectionSpecificationItemActivity.class).putExtra("project_type", 1).putExtra("type", 1).putExtra("level", 1);
        Activity items = Robolectric.buildActivity(InspectionSpecificationItemActivity.class, open).setup().get();
        RecyclerView list = items.findViewById(R.id.rvChecktables);
        AppHost.waitFor(() -> "新增".contentEquals(((TextView) items.findViewById(R.id.tvAdd)).getText()));
        AppHost.click(Bench.row(list, name).findViewById(R.id.tvEdit));
        Activity form = AppHost.next(items);
        assertEquals("编辑检查内容", ((TextView) form.findViewById(R.id.tvTitle)).getText().toString());
        EditText text = form.findViewById(R.id.etName);
        // The edit form comes pre-filled with the current name.
        assertEquals(name, text.getText().toString());
        text.setText(renamed);
        // The same tvAdd button saves in both add mode and edit mode.
        AppHost.click(form.findViewById(R.id.tvAdd));
        AppHost.waitFor(form::isFinishing);
        Bench.returnResult(items, form);

        AppHost.click(Bench.row(list, renamed).findViewById(R.id.tvDelete));
        // Deletion is seen first in the list, then on the server. Neither the new name nor the old
        // one may remain, so the rename did not leave a copy behind.
        AppHost.waitFor(() -> !Bench.shows(items, renamed));
        assertNull(entry(site.owner, renamed));
        assertNull(entry(site.owner, name));
    }

    @Test
    public void memberAllowedOnlyToEditCanNeitherAddNorDelete_andAnEmptyNameIsRefused() throws Exception {
        Bench.Site site = Bench.site("规范负责人");
        // The member gets only the right code 2-404-200 and null for the second set; according to
        // the test name, this allows editing but not adding or deleting.
        Bench.Person viewer = Bench.member(site, "规范查看员", Bench.codes("2-404-200"), null);
        Bench.signIn(viewer);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InspectionSpecificationItemActivity.class)
                .putExtra("project_type", 1).putExtra("type", 1).putExtra("level", 1);
        Activity items = Robolectric.buildActivity(InspectionSpecificationItemActivity.class, open).setup().get();
        RecyclerView list = items.findViewById(R.id.rvChecktables);
        // There is no text to wait on here, because the add button stays empty, so pending work is
        // settled before tapping.
        Bench.settle();
        AppHost.click(Bench.row(list, "安全管理").findViewById(R.id.tvDelete));
        // The delete is refused with a toast, and the entry is still listed afterwards.
        assertEquals("暂未授权", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) items.findViewById(R.id.tvAdd)).getText().toString());
        // Tapping the empty add button must start no activity.
        AppHost.click(items.findViewById(R.id.tvAdd));
        assertNull(Shadows.shadowOf(items).getNextStartedActivity());
        assertTrue(Bench.shows(items, "安全管理"));

        // The add form is opened directly in state 1 with the add title, so the empty-name check
        // is tested apart from the member's rights.
        Intent edit = new Intent(items, AddInspectionSpecificationItemActivity.class).putExtra("state", 1).putExtra("title", "新增检查内容");
        Activity form = Robolectric.buildActivity(AddInspectionSpecificationItemActivity.class, edit).setup().get();
        AppHost.click(form.findViewById(R.id.tvAdd));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An empty name gives the 请输入内容 toast, and the form stays open.
        assertFalse(form.isFinishing());
    }
}
