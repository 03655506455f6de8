/*
 * Test helpers that call the backend's HTTP API directly, as a second client would, and drive the
 * app's screens under Robolectric. The raw calls (call, callForm, get, upload, served) build on
 * send and read. register, newUser, newOrganization and newProject chain those calls to create
 * test data. storeLogin and storeUser write the shared "LOGIN" preference that the app reads as
 * its signed-in user. logIn, nextIntent, nextForResult and returnResult move the test between
 * screens, and every URL starts from AppHost.backend().getBaseUrl().
 */
package com.dorsabex.gongdi.halfstep;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.Gson;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the tests share: the backend stand-in's HTTP API called straight (as other phones or the web
 * side would), new users, the signed-in user kept as the app keeps it, and signing in through the
 * login screen.
 */
public final class Backend {

    /** The password of the users newUser makes. */
    public static final String PASSWORD = "pw123456";
    /**
     * Shared counter that makes generated names and numbers differ within a run, even when two
     * calls read the same nanoTime value.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Backend() {
    }

    /** A name no other test uses. */
    public static String unique(String prefix) {
        // Example: prefix "组织", a nanoTime ending in 12345 and counter 7 give "组织123457".
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** A mobile number no other test uses. */
    public static String newMobile() {
        // Gives eleven digits starting with 17: five digits from nanoTime, zero-padded, then the
        // counter mod 10000 padded to four. For example, 4321 and 12 give 17043210012.
        return String.format("17%05d%04d", System.nanoTime() % 100000, SEQ.incrementAndGet() % 10000);
    }

    /** Calls the backend with a JSON body (or none) as the user with this access (or no one); returns the whole reply. */
    public static JsonObject call(String method, String path, JsonObject json, String access) throws IOException {
        // A null json sends no body, so such calls carry neither a body nor a Content-Type header.
        return send(method, path, "application/json", json == null ? null : json.toString(), access);
    }

    /** Calls the backend with a form body, as the app's form posts do; returns the whole reply. */
    public static JsonObject callForm(String method, String path, String form, String access) throws IOException {
        return send(method, path, "application/x-www-form-urlencoded", form, access);
    }

    /** The data of a GET as the user. */
    public static JsonElement get(String path, JsonObject user) throws IOException {
        // Returns only the reply's "data" member, which is null when the reply has none.
        return call("GET", path, null, access(user)).get("data");
    }

    public static String access(JsonObject user) {
        return user.get("access").getAsString();
    }

    private static JsonObject send(String method, String path, String type, String body, String access) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.backend().getBaseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (access != null) {
            // The token is sent under the JWT scheme; a null access sends the request without an
            // Authorization header.
            http.setRequestProperty("Authorization", "JWT " + access);
        }
        if (body != null) {
            // setDoOutput must be set before getOutputStream. The body is written and the stream
            // closed before the reply is read.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", type);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Every reply is parsed as a JSON object; a reply that is not an object makes
        // getAsJsonObject throw.
        return JsonParser.parseString(new String(read(http), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The bytes the backend serves for an uploaded file's path. */
    public static byte[] served(String path) throws IOException {
        // Uploaded files are served under media/ followed by the path that upload returned.
        return read((HttpURLConnection) new URL(AppHost.backend().getBaseUrl() + "media/" + path).openConnection());
    }

    private static byte[] read(HttpURLConnection http) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // getInputStream throws for an HTTP error status, so an error reply fails the test instead
        // of being parsed.
        try (InputStream in = http.getInputStream()) {
            byte[] chunk = new byte[4096];
            // Reads in 4096-byte chunks until read signals the end of the stream.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        return buf.toByteArray();
    }

    /** Puts a file on the backend as the user with this access (or no one), as the app's uploads do; returns its path. */
    public static String upload(String access, String name, byte[] data) throws IOException {
        // A multipart form with a single part named file, holding the raw bytes as octet-stream
        // under the given file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data))
                .build();
        Request.Builder request = new Request.Builder().url(AppHost.backend().getBaseUrl() + "api/v1/public/files/").post(body);
        if (access != null) {
            request.header("Authorization", "JWT " + access);
        }
        // try-with-resources closes the response; the returned path is read from data.path in the
        // reply.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return reply.getAsJsonObject("data").get("path").getAsString();
        }
    }

    /**
     * Registers mobile by SMS code and sets its name and password (null for none); returns the
     * sign-in reply's data (id, access, mobile).
     */
    public static JsonObject register(String mobile, String name, String password) throws IOException {
        // Asks for an SMS code first, then reads the code that AppHost.backend() recorded as sent
        // to this number.
        call("GET", "api/v1/public/smscode/?mobile=" + mobile, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", AppHost.backend().sentSmsCode(mobile));
        // One call registers and signs in; its data is the token returned to the caller.
        JsonObject token = call("POST", "api/v1/sms_registerLogin/", body, null).getAsJsonObject("data");
        JsonObject names = new JsonObject();
        names.addProperty("name", name);
        if (password != null) {
            names.addProperty("password", password);
        }
        // Sets name and password using the new token; the reply is not checked.
        call("PUT", "api/v1/set_namePassword/", names, access(token));
        return token;
    }

    /** A new user with this name and PASSWORD; returns the sign-in data (id, access, mobile, name). */
    public static JsonObject newUser(String name) throws IOException {
        JsonObject token = register(newMobile(), name, PASSWORD);
        // Adds the name to the token so tests can read it without another call.
        token.addProperty("name", name);
        return token;
    }

    /** Creates an organization as the user (its creator, and so its administrator and current one); returns it (id, code). */
    public static JsonObject newOrganization(JsonObject user, String name) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        return call("POST", "api/v1/organization/", body, access(user)).getAsJsonObject("data");
    }

    public static JsonObject newOrganization(JsonObject user) throws IOException {
        return newOrganization(user, unique("组织"));
    }

    /** Creates a housing project under construction of the organization as the user; returns it (id, code). */
    public static JsonObject newProject(JsonObject user, JsonObject org, String name) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("type", 1);
        body.addProperty("state", 2);
        body.addProperty("address_name", "杭州市西湖区测试路8号");
        return call("POST", "api/v1/projects/", body, access(user)).getAsJsonObject("data");
    }

    /** Stores the user as the app's signed-in user ("LOGIN"): id, access and organization (org null for none). */
    public static LoginEntity storeLogin(JsonObject token, JsonObject org) {
        LoginEntity login = new LoginEntity();
        // The id is stored as text. The organization is set only when org is given, so a null org
        // leaves it unset.
        login.setId(token.get("id").getAsString());
        login.setAccess(access(token));
        if (org != null) {
            login.setOrganization(org.get("id").getAsInt());
        }
        // Replaces any earlier sign-in under the key the app reads.
        PreferencesUtil.saveObject("LOGIN", login);
        return login;
    }

    /** Stores the user as the login screen does ("LOGIN": the user as the backend holds it, with access); returns that. */
    public static JsonObject storeUser(String access) throws IOException {
        JsonObject me = call("GET", "api/v1/userInfo/", null, access).getAsJsonObject("data");
        me.addProperty("access", access);
        // Gson maps the userInfo fields onto LoginEntity by name, so the stored entity holds
        // whichever of those fields it declares, plus access.
        PreferencesUtil.saveObject("LOGIN", new Gson().fromJson(me, LoginEntity.class));
        return me;
    }

    /** Signs in through the login screen; returns it, the screen it leads to started but not yet built. */
    public static Activity logIn(String username, String password) throws Exception {
        // Called first so the backend exists before the login screen sends its request.
        AppHost.backend();
        // Clears any stored sign-in so the wait below ends only on the one this login writes.
        PreferencesUtil.saveObject("LOGIN", null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText(username);
        ((EditText) login.findViewById(R.id.edPassword)).setText(password);
        AppHost.click(login.findViewById(R.id.tvSubmit));
        // The sign-in finishes asynchronously; the wait ends once "LOGIN" holds an access token.
        AppHost.waitFor(() -> {
            LoginEntity saved = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
            return saved != null && saved.getAccess() != null;
        });
        return login;
    }

    /** Signs the user (made by newUser) in through the login screen; the screen it leads to is not started. */
    public static void logIn(JsonObject user) throws Exception {
        // Drops the screen the login started, so later nextIntent calls see only what the test
        // itself triggers.
        Shadows.shadowOf(logIn(user.get("mobile").getAsString(), PASSWORD)).clearNextStartedActivities();
    }

    /** The next intent the activity started for one of the app's screens. */
    public static Intent nextIntent(Activity from) throws Exception {
        final Intent[] intent = new Intent[1];
        AppHost.waitFor(() -> {
            intent[0] = Shadows.shadowOf(from).getNextStartedActivity();
            // Intents without a component are taken and skipped until one names a screen.
            return intent[0] != null && intent[0].getComponent() != null;
        });
        return intent[0];
    }

    /** Waits for the activity to start another screen for a result, and starts it as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity nextForResult(Activity from) throws Exception {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppHost.waitFor(() -> {
            started[0] = Shadows.shadowOf(from).getNextStartedActivityForResult();
            return started[0] != null;
        });
        // The child is built from the class named in the intent and receives that same intent, so
        // its getIntent() matches what the parent sent.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0].intent).setup().get();
    }

    /** Hands the finished child's result back to the activity that started it. */
    public static void returnResult(Activity from, Activity child) {
        ShadowActivity shadow = Shadows.shadowOf(child);
        // A child that never finished has not set its result, so the test fails here.
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        // receiveResult finds the request by the intent the parent started, which is the child's
        // own intent here.
        Shadows.shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }
}
