/*
 * Test helpers shared by the project tests: backend shortcuts that set up membership with direct
 * API calls, and screen helpers that click views and read RecyclerView rows. row lays a list out
 * so the row at a position is bound; text, click, rows and find are built on it. waitForRows and
 * settle run the main looper so asynchronous answers reach the screens.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import backend.AppHost;

/**
 * Organizations and projects made straight against the backend stand-in (as other people on
 * other phones would), and small screen helpers.
 */
final class ProjectKit {

    private ProjectKit() {
    }

    /** The user files a request to join by code and the approver agrees. */
    static void joinOrganization(JsonObject token, JsonObject org, JsonObject approver) throws IOException {
        JsonObject code = new JsonObject();
        code.addProperty("code", org.get("code").getAsString());
        // The join request's id comes from the response's "data" object. The approver then answers
        // it with state 1, which the tests treat as approval.
        JsonObject request = Backend.call("POST", "api/v1/organization/join/", code, Backend.access(token)).getAsJsonObject("data");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", request.get("id").getAsInt());
        answer.addProperty("state", 1);
        Backend.call("PUT", "api/v1/joinOrgInfo/", answer, Backend.access(approver));
    }

    /** The user's member record in the project, or null. */
    static JsonObject projectMember(JsonObject project, JsonObject user) throws IOException {
        // The project members are listed with the user's own access. The first record whose
        // user_id matches is returned, and null means the user is no member.
        for (JsonElement m : Backend.get("api/v1/projectUsers/?project_id=" + project.get("id").getAsInt(), user).getAsJsonArray()) {
            if (m.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Clicks the view of the screen as a user would (AppHost.click). */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        // Fails when nothing would react to the click, naming the view's resource entry so a wrong
        // id shows plainly. CompoundButtons are allowed through because they toggle without a
        // listener.
        if (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton)) {
            throw new AssertionError("nothing listens to " + view.getResources().getResourceEntryName(view.getId()));
        }
        AppHost.click(view);
    }

    /** The shown row of a list at position (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        // Scroll, then an exact 1080 width and a height of at most 8000, then a layout at least 1
        // tall: together these make the RecyclerView bind the row at the position even in a
        // headless run.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was not bound, for example because it is past the end;
        // the message gives the adapter's count.
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The text of the screen's view id. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the view id in the shown row at position. */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Clicks the view id in the shown row at position. */
    static void click(RecyclerView list, int position, int id) {
        tap(row(list, position).findViewById(id));
    }

    /** The visible texts of all rows, laid out. */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row is laid out in turn and its AppHost.texts appended, so the whole list can
            // be searched or compared as one string.
            out.append(AppHost.texts(row(list, i)));
        }
        return out.toString();
    }

    /** The adapter position of the row whose view id shows text, or -1. */
    static int find(RecyclerView list, int id, String text) {
        // Compares the whole text of the view in each row. It returns the first matching position,
        // or -1 when no row matches or the list is empty.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(list, i, id))) {
                return i;
            }
        }
        return -1;
    }

    /** Runs the main looper until the list has n rows. */
    static void waitForRows(RecyclerView list, int n) throws Exception {
        // Waits for an exact count, so a list that passes n without stopping there keeps the wait
        // going until AppHost.waitFor gives up.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == n);
    }

    /** Runs the main looper for a while, for answers that change nothing to wait for. */
    static void settle() throws Exception {
        // Runs 25 rounds of 20 ms main-looper idling plus a 20 ms sleep, at least half a second of
        // wall time, so background answers can post back.
        for (int i = 0; i < 25; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
