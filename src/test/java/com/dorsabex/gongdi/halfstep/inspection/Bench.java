/*
 * Sets up backend data for the inspection tests and helps them drive screens. person, site and
 * member create users, an organization with one project, and members holding roles, all through
 * api, which fails the test on any reply code other than 200. pooled, checked, danger, inspection
 * and setState then create hidden-danger pool entries, submit them as checks and move their hidden
 * dangers to later states. signIn stores the person's data where the app reads it and grants
 * device permissions, before a screen is opened. The view helpers wait for a text to appear, then
 * tap the list row or clickable view around it.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.entity.TokenEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.AppHost;

/**
 * What the inspection tests share: people and sites set up on the backend stand-in over its HTTP
 * API (as the other parts of the app, or the web side, would), the signed-in state the app keeps,
 * and small steps on screens.
 */
final class Bench {

    /**
     * One Gson, used by signIn to turn the stored user into a TokenEntity.
     */
    private static final Gson GSON = new Gson();

    /** A signed-up user. */
    static final class Person {
        /**
         * Access token sent with every api call made for this person.
         */
        String token;
        /**
         * The user's backend id, used as user_id when adding memberships.
         */
        int id;
        String name;
        /**
         * Mobile number from the backend's reply, copied into check signatures.
         */
        String mobile;
    }

    /** An organization with one project (type 1, housing) made by its owner, who has all rights in both. */
    static final class Site {
        Person owner;
        int orgId;
        int projectId;
        String projectName;
    }

    /**
     * Never instantiated; every member is static.
     */
    private Bench() {
    }

    static Person person(String name) throws Exception {
        // The reply of newUser carries the id and mobile, and access turns it into the token
        // string.
        JsonObject token = Backend.newUser(name);
        Person p = new Person();
        p.token = Backend.access(token);
        p.id = token.get("id").getAsInt();
        p.name = name;
        p.mobile = token.get("mobile").getAsString();
        return p;
    }

    static Site site(String ownerName) throws Exception {
        Site site = new Site();
        site.owner = person(ownerName);
        JsonObject org = new JsonObject();
        org.addProperty("name", Backend.unique("监理中心"));
        // Created with the owner's token; the new organization's id comes from the data of the
        // POST reply.
        site.orgId = api("POST", "api/v1/organization/", org, site.owner.token).getAsJsonObject().get("id").getAsInt();
        JsonObject project = new JsonObject();
        site.projectName = Backend.unique("住宅项目");
        project.addProperty("name", site.projectName);
        project.addProperty("organization_id", site.orgId);
        // Type 1 is the housing type named in the Site comment.
        project.addProperty("type", 1);
        site.projectId = api("POST", "api/v1/projects/", project, site.owner.token).getAsJsonObject().get("id").getAsInt();
        return site;
    }

    /**
     * A new user in the site's organization and project, with a role holding these permission
     * codes in each (null for no role).
     */
    static Person member(Site site, String name, JsonArray orgCodes, JsonArray projectCodes) throws Exception {
        // The member is a fresh user, added with the owner's token first to the organization and
        // then to the project. The ids returned are membership ids, not the user id, and the role
        // calls take them.
        Person p = person(name);
        String owner = site.owner.token;
        JsonObject orgMember = new JsonObject();
        orgMember.addProperty("organization_id", site.orgId);
        orgMember.addProperty("user_id", p.id);
        int orgMemberId = api("POST", "api/v1/orgDepartmentUsers/", orgMember, owner).getAsJsonObject().get("id").getAsInt();
        JsonObject projectMember = new JsonObject();
        projectMember.addProperty("project_id", site.projectId);
        projectMember.addProperty("user_id", p.id);
        int projectMemberId = api("POST", "api/v1/projectUsers/add_user/", projectMember, owner).getAsJsonObject().get("id").getAsInt();
        // A null code list skips the role, so that membership gets none.
        if (orgCodes != null) {
            role("api/v1/role/role2org/", "api/v1/role/setOrgUserRole/", orgMemberId, orgCodes, owner);
        }
        if (projectCodes != null) {
            role("api/v1/role/role2project/", "api/v1/role/setProjectUserRole/", projectMemberId, projectCodes, owner);
        }
        JsonObject current = new JsonObject();
        current.addProperty("organization", site.orgId);
        // Sent with the member's own token once both memberships exist, setting site.orgId as the
        // member's organization.
        api("PUT", "api/v1/set_namePassword/", current, p.token);
        return p;
    }

    /**
     * Creates a role holding the codes at the roles path, then binds it to the membership at
     * setRole; the bind needs the new role's id, so the order is fixed.
     */
    private static void role(String roles, String setRole, int memberId, JsonArray codes, String token) throws Exception {
        JsonObject role = new JsonObject();
        role.addProperty("name", Backend.unique("角色"));
        role.add("authInfo", codes);
        int roleId = api("POST", roles, role, token).getAsJsonObject().get("id").getAsInt();
        JsonObject set = new JsonObject();
        set.addProperty("id", memberId);
        set.addProperty("role_id", roleId);
        api("PUT", setRole, set, token);
    }

    /**
     * Wraps permission codes in a JSON array; no codes give an empty array, which still creates a
     * role, unlike passing null to member.
     */
    static JsonArray codes(String... codes) {
        JsonArray out = new JsonArray();
        for (String code : codes) {
            out.add(code);
        }
        return out;
    }

    /**
     * Keeps the person signed in as the app does (LOGIN after signing in, peopledata from the home
     * screen), with the camera, microphone and storage permissions granted.
     */
    static void signIn(Person p) throws Exception {
        // The user from storeUser's reply is saved under peopledata as a TokenEntity.
        JsonObject me = Backend.storeUser(p.token);
        PreferencesUtil.saveObject("peopledata", GSON.fromJson(me, TokenEntity.class));
        // Sticky events left from earlier screens or tests are removed, so they are not delivered
        // to screens opened next.
        EventBus.getDefault().removeAllStickyEvents();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAPTURE_AUDIO_OUTPUT,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A hidden-danger pool entry of the project, as InspectionActivity records it; returns its id. */
    static int pooled(Site site, Person by, int checkType, String position, int level) throws Exception {
        JsonObject hd = new JsonObject();
        hd.addProperty("project_id", site.projectId);
        hd.addProperty("check_type", checkType);
        hd.addProperty("level", level);
        hd.addProperty("check_position", position);
        // Score 0, empty description, a fixed deadline, the single question id 3 and no custom
        // questions or images.
        hd.addProperty("score", 0);
        hd.addProperty("desc", "");
        hd.addProperty("deadline", "2030-01-31 23:59:59");
        JsonArray questions = new JsonArray();
        questions.add(3);
        hd.add("question_set", questions);
        hd.add("custom_questions", new JsonArray());
        hd.add("images", new JsonArray());
        return api("POST", "api/v1/hd_pool/", hd, by.token).getAsJsonObject().get("id").getAsInt();
    }

    /** Submits pool entries as one check signed by its maker, as AddCheckActivityNextV2 does; returns the check. */
    static JsonObject checked(Person by, int... pooledIds) throws Exception {
        JsonObject check = new JsonObject();
        JsonArray list = new JsonArray();
        for (int id : pooledIds) {
            // Ids are sent as strings inside hd_list.
            list.add(String.valueOf(id));
        }
        check.add("hd_list", list);
        // review_user_id is 0, and the one signer of type 1 is the maker, with a fixed image path.
        check.addProperty("review_user_id", 0);
        JsonObject signer = new JsonObject();
        signer.addProperty("type", 1);
        signer.addProperty("name", by.name);
        signer.addProperty("mobile", by.mobile);
        signer.addProperty("path", "sign.png");
        JsonArray sign = new JsonArray();
        sign.add(signer);
        check.add("sign", sign);
        return api("POST", "api/v1/checkInfo/", check, by.token).getAsJsonObject();
    }

    /** A hidden danger of the project in the given state, made through the pool and a check; returns it. */
    static JsonObject danger(Site site, Person by, int checkType, int state, String position) throws Exception {
        // Each danger gets its own level-1 pool entry and its own check, so the check's list holds
        // only this danger and get(0) picks it.
        JsonObject check = checked(by, pooled(site, by, checkType, position, 1));
        JsonObject hd = api("GET", "api/v1/hiddenDangers/?checkinfo_id=" + check.get("id").getAsInt(), null, by.token)
                .getAsJsonObject().getAsJsonArray("lists").get(0).getAsJsonObject();
        // The danger is taken as created in state 1; any other state is set afterwards and copied
        // into the returned object, so callers see it without fetching again.
        if (state != 1) {
            putState(by, hd.get("id").getAsInt(), state);
            hd.addProperty("state", state);
        }
        return hd;
    }

    /**
     * Puts a hidden danger in a state past rectification as the rectifying side would: one
     * rectification round (multiple entry, numbered as the danger) awaiting review and acceptance.
     */
    private static void putState(Person by, int hdId, int state) throws Exception {
        // One round under the danger's id, with a rectify record of state 1 and a note, and review
        // and audit records of state 2 with empty notes.
        JsonObject round = new JsonObject();
        round.addProperty("id", hdId);
        round.add("rectify", record(1, "已按要求整改"));
        round.add("review", record(2, ""));
        round.add("audit", record(2, ""));
        JsonArray multiple = new JsonArray();
        multiple.add(round);
        JsonObject change = new JsonObject();
        change.addProperty("state", state);
        change.add("multiple", multiple);
        api("PUT", "api/v1/hiddenDangers/" + hdId + "/", change, by.token);
    }

    private static JsonObject record(int state, String desc) {
        JsonObject record = new JsonObject();
        record.addProperty("state", state);
        record.addProperty("desc", desc);
        record.add("pics", new JsonArray());
        return record;
    }

    /** The data of the backend's answer, which must be a success. */
    static JsonElement api(String method, String path, JsonObject body, String token) throws Exception {
        JsonObject reply = Backend.call(method, path, body, token);
        // Any code but 200 fails the test, with the method, path and whole reply in the message.
        if (reply.get("code").getAsInt() != 200) {
            throw new AssertionError(method + " " + path + ": " + reply);
        }
        return reply.get("data");
    }

    /** Hands the finished child's result back to the activity that started it, as Android would. */
    static void returnResult(Activity parent, Activity child) {
        // The child's own launch intent serves as the request; the result code and data are
        // whatever the child set before finishing.
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /** Delivers the result of the screen the intent started (camera, signature), as that screen would. */
    static void answer(Activity parent, Intent started, int resultCode, Intent data) {
        Shadows.shadowOf(parent).receiveResult(started, resultCode, data);
    }

    /** The row of the list whose texts contain text, once it is shown. */
    static View row(RecyclerView list, String text) throws Exception {
        // A one-element array lets the lambda pass the matching row out.
        final View[] found = new View[1];
        AppHost.waitFor(() -> {
            // Only rows laid out as children are checked; a row scrolled out of view is not found,
            // and the wait goes on.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper for a second, for answers that change nothing on screen. */
    static void settle() throws Exception {
        // A wall-clock deadline one second ahead; the condition turns true only once it has
        // passed.
        long end = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A field of a screen, for waiting on work it does in the background (uploads). */
    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses; an unknown
        // name throws NoSuchFieldException.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The first visible text view under root showing exactly text, or null. */
    static View text(View root, String text) {
        // A view that is not VISIBLE ends the search in its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so a styled text matches its plain string, while a
        // partial text does not match.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Depth-first in child order, so the first match found wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view of the screen showing exactly text, once it is shown. */
    static View waitForText(Activity activity, String text) throws Exception {
        final View[] found = new View[1];
        // Assigning inside the condition keeps the view from the last, successful search.
        AppHost.waitFor(() -> (found[0] = text(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    /** Taps the list row showing text (a group of a tree list opens or closes). */
    static void tapRow(Activity activity, String text) throws Exception {
        View view = waitForText(activity, text);
        // Climbs to the RecyclerView's direct child, which is the row; the text must lie inside a
        // RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        AppHost.click(view);
    }

    /** Taps the clickable view around the text showing exactly label (a tab). */
    static void tapLabel(Activity activity, String label) throws Exception {
        View view = waitForText(activity, label);
        // Climbs to the nearest clickable view, which may be the text view itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        AppHost.click(view);
    }

    /** Pool entries at these positions submitted as one check of the project; returns the check. */
    static JsonObject inspection(Site site, Person by, int checkType, String... positions) throws Exception {
        // One level-1 pool entry per position, all submitted together as one check.
        int[] ids = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            ids[i] = pooled(site, by, checkType, positions[i], 1);
        }
        return checked(by, ids);
    }

    /** Sets the state of the check's hidden danger at this position, as the rectifying side's answers would. */
    static void setState(Person by, JsonObject check, String position, int state) throws Exception {
        // Every hidden danger of the check at that position is moved to the state.
        for (JsonElement hd : api("GET", "api/v1/hiddenDangers/?checkinfo_id=" + check.get("id").getAsInt(), null, by.token)
                .getAsJsonObject().getAsJsonArray("lists")) {
            if (position.equals(hd.getAsJsonObject().get("check_position").getAsString())) {
                putState(by, hd.getAsJsonObject().get("id").getAsInt(), state);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        // True when the given text is among the texts of the whole window.
        return AppHost.texts(activity.getWindow().getDecorView()).contains(text);
    }
}
