/*
 * Helpers for the account tests that call the backend directly instead of going through the app's
 * screens. Each returns one part of the reply.
 */
package com.dorsabex.gongdi.halfstep.account;

import com.dorsabex.gongdi.halfstep.Backend;
import com.google.gson.JsonObject;

import java.io.IOException;

/** What the account tests ask the backend stand-in straight. */
final class Accounts {

    private Accounts() {
    }

    /** The backend's business code for a password sign-in. */
    static int passwordLogin(String username, String password) throws IOException {
        // Returns the reply's "code" member, not the HTTP status. The values are put into the form
        // unescaped, so they must not contain & or =.
        return Backend.callForm("POST", "api/v1/passwordLogin/",
                "username=" + username + "&password=" + password, null).get("code").getAsInt();
    }

    /** The user as the backend holds it (GET api/v1/userInfo/). */
    static JsonObject user(String access) throws IOException {
        return Backend.call("GET", "api/v1/userInfo/", null, access).getAsJsonObject("data");
    }
}
