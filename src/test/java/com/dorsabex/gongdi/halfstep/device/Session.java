/*
 * Helpers for the device tests: building the screen an activity started, creating a notice on the
 * backend, and uploading a file. Backend writes go through post, which sends the access token of
 * the login stored under LOGIN. A test must therefore sign in before it calls createNotice.
 */
package com.dorsabex.gongdi.halfstep.device;

import android.app.Activity;
import android.content.Intent;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.AppHost;

import static org.junit.Assert.assertEquals;

/** Records the device tests need, made through the backend as the signed-in user, and the screens they lead to. */
final class Session {

    private Session() {
    }

    /**
     * As AppHost.next, but gives the controller of the started screen, so a test can destroy it
     * once it has finished, as Android would.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws Exception {
        // This fails unless the started intent targets type; setup then runs the new screen up to
        // resumed.
        Intent intent = Backend.nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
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
        // The hazard is created in the pool first, and its id is taken from the reply's data
        // object.
        int pooled = post("api/v1/hd_pool/", danger).get("id").getAsInt();
        JsonObject check = new JsonObject();
        JsonArray list = new JsonArray();
        // The pool id is sent inside hd_list as a string, not a number.
        list.add(String.valueOf(pooled));
        check.add("hd_list", list);
        // The notice is sent with an empty sign list.
        check.add("sign", new JsonArray());
        // The returned id is the one PrintOutActivity takes as its id extra.
        return post("api/v1/checkInfo/", check).get("id").getAsInt();
    }

    /** Puts a file on the backend; returns its address. */
    static String upload(String name, byte[] data) throws Exception {
        // The name returned by Backend.upload is appended after media/ under the backend's base
        // URL.
        return AppHost.backend().getBaseUrl() + "media/" + Backend.upload(null, name, data);
    }

    private static JsonObject post(String path, JsonObject body) throws Exception {
        // The token is read from preferences on every call, so it always belongs to whoever signed
        // in last.
        String access = PreferencesUtil.getObject("LOGIN", LoginEntity.class).getAccess();
        // Replies are unwrapped to their data object before callers read the id.
        return Backend.call("POST", path, body, access).getAsJsonObject("data");
    }
}
