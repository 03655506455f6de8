package com.dorsabex.gongdi.halfstep.photo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.LoginActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
 * Users, organizations and projects made straight against the backend stand-in (as other people on
 * other phones would), signing in through the login screen, and the screens' results handed back.
 */
final class PhotoKit {

    private static final String PASSWORD = "pw123456";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private PhotoKit() {
    }

    static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** Registers a user by SMS code with this name; returns the sign-in data (id, access, mobile). */
    static JsonObject newUser(String name) throws IOException {
        String mobile = String.format("16%05d%04d", System.nanoTime() % 100000, SEQ.incrementAndGet() % 10000);
        call("GET", "api/v1/public/smscode/?mobile=" + mobile, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("code", AppHost.backend().sentSmsCode(mobile));
        JsonObject user = call("POST", "api/v1/sms_registerLogin/", body, null).getAsJsonObject("data");
        JsonObject names = new JsonObject();
        names.addProperty("name", name);
        names.addProperty("password", PASSWORD);
        call("PUT", "api/v1/set_namePassword/", names, access(user));
        return user;
    }

    static String access(JsonObject user) {
        return user.get("access").getAsString();
    }

    /** An organization the user creates (and so becomes its administrator, and its current one). */
    static JsonObject newOrganization(JsonObject user) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", unique("组织"));
        return call("POST", "api/v1/organization/", body, access(user)).getAsJsonObject("data");
    }

    static JsonObject newProject(JsonObject user, JsonObject org) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", unique("项目"));
        body.addProperty("organization_id", org.get("id").getAsInt());
        body.addProperty("type", 1);
        body.addProperty("state", 2);
        body.addProperty("address_name", "杭州市西湖区测试路8号");
        return call("POST", "api/v1/projects/", body, access(user)).getAsJsonObject("data");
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
        return JsonParser.parseString(new String(read(http), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Puts a file on the backend as the user, as the app's uploads do; returns its path. */
    static String upload(JsonObject user, String name, byte[] data) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("application/octet-stream"), data))
                .build();
        Request request = new Request.Builder().url(AppHost.backend().getBaseUrl() + "api/v1/public/files/")
                .header("Authorization", "JWT " + access(user)).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return reply.getAsJsonObject("data").get("path").getAsString();
        }
    }

    /** The bytes the backend serves for an uploaded file's path. */
    static byte[] served(String path) throws IOException {
        return read((HttpURLConnection) new URL(AppHost.backend().getBaseUrl() + "media/" + path).openConnection());
    }

    private static byte[] read(HttpURLConnection http) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        return buf.toByteArray();
    }

    /** Signs in through the login screen; the screen it leads to is not started. */
    static void signIn(JsonObject user) throws Exception {
        AppHost.backend();
        PreferencesUtil.saveObject("LOGIN", null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccountNumber)).setText(user.get("mobile").getAsString());
        ((EditText) login.findViewById(R.id.edPassword)).setText(PASSWORD);
        AppHost.click(login.findViewById(R.id.tvSubmit));
        AppHost.waitFor(() -> {
            LoginEntity saved = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
            return saved != null && saved.getAccess() != null;
        });
        Shadows.shadowOf(login).clearNextStartedActivities();
    }

    static void grantCameraAndStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits for the screen to start another for a result, and starts that one as Android would. */
    @SuppressWarnings("unchecked")
    static Activity nextForResult(Activity from) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppHost.waitFor(() -> {
            started[0] = Shadows.shadowOf(from).getNextStartedActivityForResult();
            return started[0] != null;
        });
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0].intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    static void returnResult(Activity from, Activity finished) {
        ShadowActivity shadow = Shadows.shadowOf(finished);
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        Shadows.shadowOf(from).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A JPEG of a width x height picture in one colour with a darker square in its middle. */
    static byte[] jpeg(int width, int height, int color) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                picture.setPixel(x, y, 0xFF202020);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The colour is the expected one, give or take what a JPEG changes. */
    static void assertNear(int expected, int actual) {
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        if (off >= 40) {
            throw new AssertionError(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected));
        }
    }

    /**
     * MediaStore as a phone keeps it for this app: it targets SDK 28, so its storage is the legacy
     * kind, where a row keeps the file path it is given in _data. Robolectric's own MediaStore acts
     * for apps under scoped storage, which choose no paths.
     */
    static void legacyMediaStore() {
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    public static final class LegacyMediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            SQLiteQueryBuilder files = new SQLiteQueryBuilder();
            files.setTables("files");
            if (uri.getLastPathSegment().matches("\\d+")) {
                files.appendWhere("_id=" + ContentUris.parseId(uri));
            }
            return files.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
