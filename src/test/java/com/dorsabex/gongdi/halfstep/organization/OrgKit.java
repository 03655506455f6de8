/*
 * Helpers shared by the organization tests. One group calls backend endpoints through Backend to
 * create members, roles, departments and projects of an organization, each call authorized with a
 * user's token. The other group drives RecyclerView rows and activities started for a result under
 * Robolectric. join and giveRole work with member record ids, and member() recovers a member
 * record by matching user_id against the token's id. The row helpers lay the list out before
 * reading a view holder, so a tap reaches a row that exists. nextForResult records each child's
 * request code in REQUESTS and returnResult reads it back, so the two must be used as a pair.
 */
package com.dorsabex.gongdi.halfstep.organization;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import backend.AppHost;

/** Organizations and members made straight against the backend stand-in, and small screen helpers. */
final class OrgKit {

    /**
     * Private, so the class is used only through its static helpers.
     */
    private OrgKit() {
    }

    /** The user asks to join by code and the creator agrees; returns the new member record's id. */
    static int join(JsonObject token, JsonObject org, JsonObject creator) throws IOException {
        JsonObject code = new JsonObject();
        // The join goes by the organization's code field, so org must carry one.
        code.addProperty("code", org.get("code").getAsString());
        // data.id here is the join request's id, not the member's.
        JsonObject request = Backend.call("POST", "api/v1/organization/join/", code, Backend.access(token)).getAsJsonObject("data");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", request.get("id").getAsInt());
        // The creator answers the request with state 1. The member record is read only after this
        // PUT, so the PUT must come first.
        answer.addProperty("state", 1);
        Backend.call("PUT", "api/v1/joinOrgInfo/", answer, Backend.access(creator));
        // Returns the member record's id, which differs from the user's id. If member() finds
        // nothing, this line fails with a NullPointerException.
        return member(org, token).get("id").getAsInt();
    }

    /** Makes a role of the organization with these permission codes and gives it to the member. */
    static void giveRole(JsonObject owner, JsonObject org, int memberId, String... codes) throws IOException {
        JsonObject role = new JsonObject();
        role.addProperty("organization", org.get("id").getAsInt());
        role.addProperty("name", Backend.unique("角色"));
        JsonArray authInfo = new JsonArray();
        // Codes are added in the given order; with no codes the role has an empty authInfo.
        for (String code : codes) {
            authInfo.add(code);
        }
        role.add("authInfo", authInfo);
        // The new role's id comes back under data.id and is needed for the assignment below.
        int roleId = Backend.call("POST", "api/v1/role/role2org/", role, Backend.access(owner)).getAsJsonObject("data").get("id").getAsInt();
        JsonObject set = new JsonObject();
        // id is the member record id from join, not the user's id.
        set.addProperty("id", memberId);
        set.addProperty("role_id", roleId);
        Backend.call("PUT", "api/v1/role/setOrgUserRole/", set, Backend.access(owner));
    }

    /** Creates a department of the organization (parentId null at the top); returns it. */
    static JsonObject newDepartment(JsonObject owner, JsonObject org, String name, Integer parentId) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("name", name);
        // Left out when null, so the department sits at the top level. Tests pass the id returned
        // for a parent to nest one under it.
        if (parentId != null) {
            body.addProperty("parent_id", parentId);
        }
        // Returns the data object; callers use its id as a parent id.
        return Backend.call("POST", "api/v1/orgDepartments/", body, Backend.access(owner)).getAsJsonObject("data");
    }

    /** Creates a project of the organization as the user; returns it (id). */
    static JsonObject newProject(JsonObject token, JsonObject org, String name) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("organization_id", org.get("id").getAsInt());
        return Backend.call("POST", "api/v1/projects/", body, Backend.access(token)).getAsJsonObject("data");
    }

    /** The user's member record in the organization, or null. */
    static JsonObject member(JsonObject org, JsonObject token) throws IOException {
        // Lists the organization's member records as this user and keeps the first whose user_id
        // equals the token's own id.
        for (JsonElement m : Backend.get("api/v1/orgDepartmentUsers/?organization_id=" + org.get("id").getAsInt(), token).getAsJsonArray()) {
            if (m.getAsJsonObject().get("user_id").getAsInt() == token.get("id").getAsInt()) {
                return m.getAsJsonObject();
            }
        }
        // Returns null when no record matches.
        return null;
    }

    /**
     * The row of a list at position, scrolled into view as a user would before tapping it (a list
     * not laid out by its window yet is laid out tall enough for all its rows).
     */
    static View row(RecyclerView list, int position) {
        // The 1080 px width is used only when the list has no width yet.
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        if (list.getHeight() > 0) {
            // With a real height, the list is scrolled so the row at position gets bound. It is
            // then measured and laid out at its current bounds so the scroll takes effect
            // immediately.
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        } else {
            // With no height, the list is measured up to 5000 px tall (AT_MOST), so every row that
            // fits gets a holder. For example, a three-row list is measured exactly as tall as its
            // three rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            // At least 1 px high, so an empty list still gets a layout pass.
            list.layout(0, 0, width, Math.max(list.getMeasuredHeight(), 1));
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // No holder means the row is not bound. The message gives the position and item count,
        // e.g. "no row 2 of 1".
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The text of the view id in the shown row at position. */
    static String text(RecyclerView list, int position, int id) {
        // The view must be a TextView. The list is laid out anew on each call.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Clicks the view id in the shown row at position. */
    static void click(RecyclerView list, int position, int id) {
        AppHost.click(row(list, position).findViewById(id));
    }

    /** The adapter position of the row whose view id shows text, or -1 (also while the list is not shown). */
    static int find(RecyclerView list, int id, String text) {
        if (list == null) {
            return -1;
        }
        // Each text() call lays the list out again, so scanning n rows lays it out n times. The
        // first match wins, so duplicate texts report the lowest position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(list, i, id))) {
                return i;
            }
        }
        return -1;
    }

    /** Lets answers still under way arrive and what they post run (about a second). */
    static void settle() throws Exception {
        // A one-element array is used because the lambda cannot assign a local. waitFor keeps
        // evaluating the condition until the 40th call returns true.
        int[] turns = {0};
        AppHost.waitFor(() -> ++turns[0] >= 40);
    }

    /** The request code each screen started for a result was started with. */
    private static final java.util.Map<Activity, Integer> REQUESTS = new java.util.WeakHashMap<>();

    /** Waits for the activity to start another screen for a result, and starts it as Android would. */
    static Activity nextForResult(Activity from) throws Exception {
        // A holder array, so the polling lambda can hand back the intent it read.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppHost.waitFor(() -> {
            // Reading the next intent started for a result also removes it from the shadow's
            // queue, so polling until non-null takes the first one.
            started[0] = Shadows.shadowOf(from).getNextStartedActivityForResult();
            return started[0] != null;
        });
        // The intent's component names the class to build, and setup() brings the child to resumed
        // with that same intent.
        Activity child = Robolectric.buildActivity(classOf(started[0].intent), started[0].intent).setup().get();
        // Kept so that returnResult can deliver the result with the request code the parent chose.
        REQUESTS.put(child, started[0].requestCode);
        return child;
    }

    /** Hands the finished child's result back, with its request code, to the activity that started it. */
    static void returnResult(Activity from, Activity child) {
        ShadowActivity shadow = Shadows.shadowOf(child);
        // Only a finishing child's result is passed back; otherwise the test fails with the
        // child's class name.
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        // REQUESTS.get yields null for a child not built by nextForResult, and that null fails
        // when unboxed to the int request code.
        Shadows.shadowOf(from).callOnActivityResult(REQUESTS.get(child), shadow.getResultCode(), shadow.getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component. The cast is unchecked, so a non-activity class
        // fails only later.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
