package com.dorsabex.gongdi.halfstep.statistics;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;

import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import backend.AppHost;

/**
 * People, organizations, projects and inspections made straight against the backend stand-in (as
 * other phones would make them), the signed-in user, and small screen helpers.
 */
final class StatsKit {

    private static final AtomicInteger SEQ = new AtomicInteger();

    private StatsKit() {
    }

    static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** Registers a user by SMS code under this name; returns the sign-in data (id, access, mobile). */
    static JsonObject newUser(String name) throws IOException {
        String mobile = String.format("16%05d%04d", System.nanoTime() % 100000, SEQ.incrementAndGet() % 10000);
        call("GET", "api/v1/public/smscode/?mobile=" + mobile, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", AppHost.backend().sentSmsCode(mobile));
        JsonObject token = call("POST", "api/v1/sms_registerLogin/", body, null).getAsJsonObject("data");
        JsonObject names = new JsonObject();
        names.addProperty("name", name);
        names.addProperty("password", "pw123456");
        call("PUT", "api/v1/set_namePassword/", names, access(token));
        token.addProperty("name", name);
        return token;
    }

    static String access(JsonObject token) {
        return token.get("access").getAsString();
    }

    /** An organization the user creates (and so administers). */
    static JsonObject newOrganization(JsonObject user) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", unique("监理中心"));
        return call("POST", "api/v1/organization/", body, access(user)).getAsJsonObject("data");
    }

    /** A project of the organization at lat/lng, made by the user. */
    static JsonObject newProject(JsonObject user, JsonObject org, double lat, double lng) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", unique("统计项目"));
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("type", 1);
        body.addProperty("state", 2);
        body.addProperty("address_name", "杭州市滨江区统计路" + SEQ.incrementAndGet() + "号");
        body.addProperty("address_lat", lat);
        body.addProperty("address_lng", lng);
        return call("POST", "api/v1/projects/", body, access(user)).getAsJsonObject("data");
    }

    /** The owner adds the user to the project's members. */
    static void addToProject(JsonObject owner, JsonObject project, JsonObject user) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("project_id", project.get("id").getAsInt());
        body.addProperty("user_id", user.get("id").getAsInt());
        call("POST", "api/v1/projectUsers/add_user/", body, access(owner));
    }

    /** The user's phone reports where it is, as the home screen does every few minutes. */
    static void locate(JsonObject user, JsonObject org, double lat, double lng, String address) throws IOException {
        JsonObject fix = new JsonObject();
        fix.addProperty("lat", lat);
        fix.addProperty("lng", lng);
        fix.addProperty("organization_id", org.get("id").getAsInt());
        fix.addProperty("address_name", address);
        call("POST", "api/v1/public/location/", fix, access(user));
    }

    /**
     * An inspection of the project as the phone files it: each level (2 major, 1 ordinary) goes
     * into the pool as a hidden danger on question 3 of the check tables, then the check takes
     * them. Returns the check.
     */
    static JsonObject inspect(JsonObject user, JsonObject project, int checkType, String deadline, int... levels) throws IOException {
        JsonArray pooled = new JsonArray();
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
            pooled.add(call("POST", "api/v1/hd_pool/", hd, access(user)).getAsJsonObject("data").get("id"));
        }
        JsonObject check = new JsonObject();
        check.add("hd_list", pooled);
        return call("POST", "api/v1/checkInfo/", check, access(user)).getAsJsonObject("data");
    }

    static JsonElement get(String path, JsonObject user) throws IOException {
        return call("GET", path, null, access(user)).get("data");
    }

    static JsonObject call(String method, String path, JsonObject json, String access) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.backend().getBaseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (access != null) {
            http.setRequestProperty("Authorization", "JWT " + access);
        }
        if (json != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Keeps the user as the app's signed-in one, as the login screen stores it. */
    static LoginEntity signIn(JsonObject user) throws IOException {
        JsonObject me = get("api/v1/userInfo/", user).getAsJsonObject();
        me.add("access", user.get("access"));
        LoginEntity login = new Gson().fromJson(me, LoginEntity.class);
        PreferencesUtil.saveObject("LOGIN", login);
        return login;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks as a user would, then lets the main looper run (ButterKnife takes one click per turn). */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing listens to " + view.getResources().getResourceEntryName(view.getId()));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown row of a list at position (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The visible texts of all rows of a list, laid out. */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(AppHost.texts(row(list, i)));
        }
        return out.toString();
    }

    /** Lays the screen out at phone size, as it is when shown (the map places its markers then). */
    static void layOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Taps a marker as the map does on a touch: the app's marker listener runs and, unless it
     * took the tap, the marker's info window opens (off a device the map cannot hit-test its icons).
     */
    static void tapMarker(AMap map, Marker marker) throws Exception {
        AMap.OnMarkerClickListener listener = (AMap.OnMarkerClickListener) heldBy(map, AMap.OnMarkerClickListener.class);
        if (listener == null || !listener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Picks a day in a calendar as a finger would: the date moves there and the app's date
     * listener hears of it (month from 0, as the widget reports it).
     */
    static void pickDay(CalendarView calendar, int year, int month, int day) throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        calendar.setDate(c.getTimeInMillis());
        ((CalendarView.OnDateChangeListener) heldBy(calendar, CalendarView.OnDateChangeListener.class))
                .onSelectedDayChange(calendar, year, month, day);
        ShadowLooper.idleMainLooper();
    }

    /** The listener of this type that the widget (or the delegate it keeps) holds. */
    private static Object heldBy(Object widget, Class<?> type) throws IllegalAccessException {
        for (Class<?> k = widget.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                Object held = f.get(widget);
                if (type.isInstance(held)) {
                    return held;
                }
                if (held != null && held != widget && (f.getName().equals("a") || f.getName().equals("mDelegate"))) {
                    Object inner = heldBy(held, type);
                    if (inner != null) {
                        return inner;
                    }
                }
            }
        }
        return null;
    }
}
