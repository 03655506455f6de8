package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import backend.AppHost;

/**
 * Users, organizations and projects made straight against the backend stand-in (as other people
 * on other phones would), signing in through the login screen, and small screen helpers.
 */
final class ProjectKit {

    static final String PASSWORD = "pw123456";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private ProjectKit() {
    }

    /** A name no other test uses. */
    static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** Registers a user by SMS code with this name and PASSWORD; returns the sign-in data (id, access, mobile). */
    static JsonObject newUser(String name) throws IOException {
        String mobile = String.format("15%05d%04d", System.nanoTime() % 100000, SEQ.incrementAndGet() % 10000);
        call("GET", "api/v1/public/smscode/?mobile=" + mobile, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", AppHost.backend().sentSmsCode(mobile));
        JsonObject token = call("POST", "api/v1/sms_registerLogin/", body, null).getAsJsonObject("data");
        JsonObject names = new JsonObject();
        names.addProperty("name", name);
        names.addProperty("password", PASSWORD);
        call("PUT", "api/v1/set_namePassword/", names, access(token));
        return token;
    }

    static String access(JsonObject token) {
        return token.get("access").getAsString();
    }

    /** Creates an organization as the user (its creator, and so its administrator); returns it. */
    static JsonObject newOrganization(JsonObject token) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", unique("组织"));
        return call("POST", "api/v1/organization/", body, access(token)).getAsJsonObject("data");
    }

    /** Creates a project of the organization as the user; returns it (id, code). */
    static JsonObject newProject(JsonObject token, JsonObject org, String name) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("type", 1);
        body.addProperty("state", 2);
        body.addProperty("address_name", "杭州市西湖区测试路8号");
        return call("POST", "api/v1/projects/", body, access(token)).getAsJsonObject("data");
    }

    /** The user files a request to join by code and the approver agrees. */
    static void joinOrganization(JsonObject token, JsonObject org, JsonObject approver) throws IOException {
        JsonObject code = new JsonObject();
        code.addProperty("code", org.get("code").getAsString());
        JsonObject request = call("POST", "api/v1/organization/join/", code, access(token)).getAsJsonObject("data");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", request.get("id").getAsInt());
        answer.addProperty("state", 1);
        call("PUT", "api/v1/joinOrgInfo/", answer, access(approver));
    }

    /** The user's member record in the project, or null. */
    static JsonObject projectMember(JsonObject project, JsonObject user) throws IOException {
        for (JsonElement m : get("api/v1/projectUsers/?project_id=" + project.get("id").getAsInt(), user).getAsJsonArray()) {
            if (m.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonElement get(String path, JsonObject token) throws IOException {
        return call("GET", path, null, access(token)).get("data");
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

    /** Signs in through the login screen with username (or mobile) and password; the screen it leads to is not started. */
    static void signIn(String username, String password) throws Exception {
        AppHost.backend();
        PreferencesUtil.saveObject("LOGIN", null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText(username);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        AppHost.click(login.findViewById(R.id.tvSubmit));
        AppHost.waitFor(() -> {
            LoginEntity saved = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
            return saved != null && saved.getAccess() != null;
        });
        Shadows.shadowOf(login).clearNextStartedActivities();
    }

    static void signIn(JsonObject user) throws Exception {
        signIn(user.get("mobile").getAsString(), PASSWORD);
    }

    /** Clicks the view of the screen as a user would (AppHost.click). */
    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        if (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton)) {
            throw new AssertionError("nothing listens to " + view.getResources().getResourceEntryName(view.getId()));
        }
        AppHost.click(view);
    }

    /** The shown row of a list at position (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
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
            out.append(AppHost.texts(row(list, i)));
        }
        return out.toString();
    }

    /** The adapter position of the row whose view id shows text, or -1. */
    static int find(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(list, i, id))) {
                return i;
            }
        }
        return -1;
    }

    /** Runs the main looper until the list has n rows. */
    static void waitForRows(RecyclerView list, int n) throws Exception {
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == n);
    }

    /** Runs the main looper for a while, for answers that change nothing to wait for. */
    static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another screen for a result, and starts it as Android would. */
    static Activity nextForResult(Activity from) throws Exception {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppHost.waitFor(() -> {
            started[0] = Shadows.shadowOf(from).getNextStartedActivityForResult();
            return started[0] != null;
        });
        return Robolectric.buildActivity(classOf(started[0].intent), started[0].intent).setup().get();
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void returnResult(Activity from, Activity child) {
        ShadowActivity shadow = Shadows.shadowOf(child);
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        Shadows.shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
