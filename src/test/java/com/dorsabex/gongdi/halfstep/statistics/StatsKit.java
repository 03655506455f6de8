/*
 * Helpers shared by the statistics tests. The builders post projects, memberships, location
 * reports and inspections through Backend.call with the acting user's access, and return the
 * response's "data" object where the tests need it. The screen helpers read text, click only views
 * that listen, and lay lists out so their rows exist. They also reach listeners that widgets keep
 * in private fields, through the reflective search in heldBy. tapMarker and pickDay idle the main
 * looper afterwards, so work the app posts runs before the caller asserts.
 */
package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import com.dorsabex.gongdi.halfstep.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;

import backend.AppHost;

/**
 * Organizations, projects and inspections made straight against the backend stand-in (as other
 * phones would make them), and small screen helpers.
 */
final class StatsKit {

    private StatsKit() {
    }

    /** A project of the organization at lat/lng, made by the user. */
    static JsonObject newProject(JsonObject user, JsonObject org, double lat, double lng) throws IOException {
        // The tests expect type 1 and state 2 to show as fixed labels; lat and lng go into
        // address_lat and address_lng, which the map and nearby screens place and measure from.
        JsonObject body = new JsonObject();
        body.addProperty("name", Backend.unique("统计项目"));
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("type", 1);
        body.addProperty("state", 2);
        body.addProperty("address_name", "杭州市滨江区统计路" + Backend.unique("") + "号");
        body.addProperty("address_lat", lat);
        body.addProperty("address_lng", lng);
        return Backend.call("POST", "api/v1/projects/", body, Backend.access(user)).getAsJsonObject("data");
    }

    /** The owner adds the user to the project's members. */
    static void addToProject(JsonObject owner, JsonObject project, JsonObject user) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("project_id", project.get("id").getAsInt());
        body.addProperty("user_id", user.get("id").getAsInt());
        // The response is ignored, so a failed add shows up only later, through what the screens
        // list.
        Backend.call("POST", "api/v1/projectUsers/add_user/", body, Backend.access(owner));
    }

    /** The user's phone reports where it is, as the home screen does every few minutes. */
    static void locate(JsonObject user, JsonObject org, double lat, double lng, String address) throws IOException {
        JsonObject fix = new JsonObject();
        fix.addProperty("lat", lat);
        fix.addProperty("lng", lng);
        // The report carries the organization id together with the coordinates and the address
        // text that the team map's info window shows back.
        fix.addProperty("organization_id", org.get("id").getAsInt());
        fix.addProperty("address_name", address);
        Backend.call("POST", "api/v1/public/location/", fix, Backend.access(user));
    }

    /**
     * An inspection of the project as the phone files it: each level (2 major, 1 ordinary) goes
     * into the pool as a hidden danger on question 3 of the check tables, then the check takes
     * them. Returns the check.
     */
    static JsonObject inspect(JsonObject user, JsonObject project, int checkType, String deadline, int... levels) throws IOException {
        JsonArray pooled = new JsonArray();
        // One pool entry per level, so inspect(..., 2, 1) files two dangers, one major and one
        // ordinary; an empty levels array posts a check with an empty hd_list.
        for (int level : levels) {
            JsonObject hd = new JsonObject();
            hd.addProperty("project_id", project.get("id").getAsInt());
            hd.addProperty("check_type", checkType);
            hd.addProperty("level", level);
            hd.addProperty("desc", "临边防护缺失");
            hd.addProperty("deadline", deadline);
            JsonArray questions = new JsonArray();
            questions.add(3);
            hd.add("question_set", questions);
            // Only each pooled entry's id is kept; the check links its dangers through these ids.
            pooled.add(Backend.call("POST", "api/v1/hd_pool/", hd, Backend.access(user)).getAsJsonObject("data").get("id"));
        }
        JsonObject check = new JsonObject();
        check.add("hd_list", pooled);
        // Posted after the whole loop, because the check refers to the ids of pool entries that
        // must already exist.
        return Backend.call("POST", "api/v1/checkInfo/", check, Backend.access(user)).getAsJsonObject("data");
    }

    /**
     * Assumes the view is a TextView; any other widget fails with a ClassCastException.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view of the screen as a user would (AppHost.click). */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        // When nothing listens, this fails with the view's resource entry name, so a wrong id
        // becomes an assertion rather than a click with no effect.
        if (!view.hasOnClickListeners()) {
            throw new AssertionError("nothing listens to " + view.getResources().getResourceEntryName(view.getId()));
        }
        AppHost.click(view);
    }

    /** The shown row of a list at position (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        // Width exactly 1080 and height up to 20000, so every row of a short list is measured and
        // bound; findViewHolderForAdapterPosition only finds holders of rows that are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // At least 1 pixel high, so layout runs even when the list measures as empty.
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // The message includes the adapter count, so an out-of-range position can be told
            // apart from a row that is not bound.
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The visible texts of all rows of a list, laid out. */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Lays the list out again for each row through row(); the result is every row's texts,
        // concatenated in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(AppHost.texts(row(list, i)));
        }
        return out.toString();
    }

    /** Lays the screen out at phone size, as it is when shown (the map places its markers then). */
    static void layOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // Fixed 1080 by 1920 exactly, so the map gets a real size and can place its markers.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Taps a marker as the map does on a touch: the app's marker listener runs and, unless it
     * took the tap, the marker's info window opens (off a device the map cannot hit-test its icons).
     */
    static void tapMarker(AMap map, Marker marker) throws Exception {
        // The map keeps its click listener privately, possibly inside an inner object, so heldBy
        // finds it by type.
        AMap.OnMarkerClickListener listener = (AMap.OnMarkerClickListener) heldBy(map, AMap.OnMarkerClickListener.class);
        // A listener that returns true has taken the tap; only otherwise does the info window
        // open, as it would on a device.
        if (listener == null || !listener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
        // Runs whatever the listener posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Picks a day in a calendar as a finger would: the date moves there and the app's date
     * listener hears of it (month from 0, as the widget reports it).
     */
    static void pickDay(CalendarView calendar, int year, int month, int day) throws Exception {
        Calendar c = Calendar.getInstance();
        // Only the date fields are set, so the time of day stays at now; after the widget is
        // moved, the app's listener is called directly with the same year, month and day.
        c.set(year, month, day);
        calendar.setDate(c.getTimeInMillis());
        ((CalendarView.OnDateChangeListener) heldBy(calendar, CalendarView.OnDateChangeListener.class))
                .onSelectedDayChange(calendar, year, month, day);
        ShadowLooper.idleMainLooper();
    }

    /** The listener of this type that the widget (or the delegate it keeps) holds. */
    private static Object heldBy(Object widget, Class<?> type) throws IllegalAccessException {
        // Walks from the widget's own class up through its superclasses, stopping before Object,
        // and returns the first instance field whose value is of the asked type.
        for (Class<?> k = widget.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                // Static and primitive fields cannot hold the widget's listener instance, so they
                // are skipped.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                // Needed to read private fields of the widget and its superclasses.
                f.setAccessible(true);
                Object held = f.get(widget);
                if (type.isInstance(held)) {
                    return held;
                }
                // Only fields named a or mDelegate are searched into, and never one that points
                // back to the widget itself, which would recurse on the same object.
                if (held != null && held != widget && (f.getName().equals("a") || f.getName().equals("mDelegate"))) {
                    Object inner = heldBy(held, type);
                    if (inner != null) {
                        return inner;
                    }
                }
            }
        }
        // Returns null when no listener is found; tapMarker then falls back to opening the info
        // window.
        return null;
    }
}
