package com.dorsabex.gongdi.halfstep.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import backend.AppHost;

/** Test accounts made straight against the backend stand-in, and a look at the next started intent. */
final class Accounts {

    private static final AtomicInteger SEQ = new AtomicInteger();

    private Accounts() {
    }

    /** A mobile number no other test uses. */
    static String newMobile() {
        return String.format("17%05d%04d", System.nanoTime() % 100000, SEQ.incrementAndGet() % 10000);
    }

    /** Registers mobile by SMS code and sets its name and password; returns the sign-in reply's data. */
    static JsonObject register(String mobile, String name, String password) throws IOException {
        call("GET", "api/v1/public/smscode/?mobile=" + mobile, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", AppHost.backend().sentSmsCode(mobile));
        JsonObject token = call("POST", "api/v1/sms_registerLogin/", body, null).getAsJsonObject("data");
        JsonObject names = new JsonObject();
        names.addProperty("name", name);
        names.addProperty("password", password);
        call("PUT", "api/v1/set_namePassword/", names, token.get("access").getAsString());
        return token;
    }

    /** The backend's business code for a password sign-in. */
    static int passwordLogin(String username, String password) throws IOException {
        return call("POST", "api/v1/passwordLogin/", null, null,
                "username=" + username + "&password=" + password).get("code").getAsInt();
    }

    /** The user as the backend holds it (GET api/v1/userInfo/). */
    static JsonObject user(String access) throws IOException {
        return call("GET", "api/v1/userInfo/", null, access).getAsJsonObject("data");
    }

    /** Stores the account as the app's signed-in user ("LOGIN"). */
    static LoginEntity signIn(JsonObject token) {
        LoginEntity login = new LoginEntity();
        login.setId(token.get("id").getAsString());
        login.setAccess(token.get("access").getAsString());
        PreferencesUtil.saveObject("LOGIN", login);
        return login;
    }

    /**
     * Clicks as a user would: ButterKnife takes one click at a time until its re-enabling message
     * has run on the main looper, so the looper is run after the click.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next intent the activity started for one of the app's screens. */
    static Intent nextIntent(Activity from) throws Exception {
        final Intent[] intent = new Intent[1];
        AppHost.waitFor(() -> {
            intent[0] = Shadows.shadowOf(from).getNextStartedActivity();
            return intent[0] != null && intent[0].getComponent() != null;
        });
        return intent[0];
    }

    private static JsonObject call(String method, String path, JsonObject json, String access) throws IOException {
        return call(method, path, json, access, null);
    }

    private static JsonObject call(String method, String path, JsonObject json, String access, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.backend().getBaseUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (access != null) {
            http.setRequestProperty("Authorization", "JWT " + access);
        }
        if (json != null || form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", json != null ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write((json != null ? json.toString() : form).getBytes(StandardCharsets.UTF_8));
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
}
