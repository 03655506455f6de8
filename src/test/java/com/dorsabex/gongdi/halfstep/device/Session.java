package com.dorsabex.gongdi.halfstep.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.AppHost;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** Signs the seed user in through the login screen, and makes records a test needs through the backend. */
final class Session {

    private Session() {
    }

    /** Signs in as demo; returns the login screen (its next activity is the home screen). */
    static Activity signIn() throws Exception {
        AppHost.backend();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText("demo");
        ((EditText) login.findViewById(R.id.edPassword)).setText("demo1234");
        tap(login.findViewById(R.id.tvSubmit));
        AppHost.waitFor(() -> {
            LoginEntity saved = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
            return saved != null && saved.getAccess() != null;
        });
        return login;
    }

    /**
     * As AppHost.next, but gives the controller of the started screen, so a test can destroy it
     * once it has finished, as Android would.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws Exception {
        Intent[] intent = new Intent[1];
        AppHost.waitFor(() -> {
            intent[0] = Shadows.shadowOf(from).getNextStartedActivity();
            return intent[0] != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup();
    }

    /**
     * A user's tap. ButterKnife drops a tap while the one before is pending, until a message on the
     * main looper clears that; a test's end throws the message away, so it is cleared here, before
     * and after, as the time between two taps would.
     */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static String access() {
        return PreferencesUtil.getObject("LOGIN", LoginEntity.class).getAccess();
    }

    /** An inspection of project 1 with one hidden danger described as desc; returns the notice id. */
    static int createNotice(String desc) throws Exception {
        JsonObject danger = new JsonObject();
        danger.addProperty("project_id", 1);
        danger.addProperty("check_type", 1);
        danger.addProperty("desc", desc);
        danger.addProperty("level", 2);
        danger.addProperty("score", 5);
        danger.addProperty("deadline", "2030-01-01 00:00:00");
        int pooled = post("api/v1/hd_pool/", danger).get("id").getAsInt();
        JsonObject check = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(String.valueOf(pooled));
        check.add("hd_list", list);
        check.add("sign", new JsonArray());
        return post("api/v1/checkInfo/", check).get("id").getAsInt();
    }

    /** Puts a file on the backend; returns its address. */
    static String upload(String name, byte[] data) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data))
                .build();
        Request request = new Request.Builder().url(AppHost.backend().getBaseUrl() + "api/v1/public/files/").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return AppHost.backend().getBaseUrl() + "media/" + reply.getAsJsonObject("data").get("path").getAsString();
        }
    }

    private static JsonObject post(String path, JsonObject body) throws Exception {
        Request request = new Request.Builder()
                .url(AppHost.backend().getBaseUrl() + path)
                .header("Authorization", "JWT " + access())
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
