/*
 * Robolectric tests of joining a project: by typing an existing project name on the create screen,
 * by entering a project code from the join options, and by the owner agreeing to or refusing a
 * request. Each test seeds users, an organization and projects through Backend and logs in the
 * acting user. It then drives the real activities, following each started screen with
 * Backend.nextForResult or AppHost.next and handing results back with Backend.returnResult,
 * innermost screen first. Outcomes are checked against the backend's join-request and
 * project-member lists, read with the owner's access.
 */
package com.dorsabex.gongdi.halfstep.project;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CreateProjectActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.InternalProjectMemebersActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.JoinTheProjectActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SelectItemActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SelectOrganizationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JoinProjectTest {

    @Test
    public void typingAnExistingProjectNameLeadsToAJoinRequest() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        String name = Backend.unique("待加入项目");
        JsonObject project = Backend.newProject(owner, org, name);
        JsonObject asker = Backend.newUser(Backend.unique("申请人"));
        // The asker is made an approved organization member before logging in; the code-entry test
        // below skips this step and files by project code alone.
        ProjectKit.joinOrganization(asker, org, owner);
        Backend.logIn(asker);
        // The screen is built after logIn, so the requests it makes go out as the asker.
        Activity create = Robolectric.buildActivity(CreateProjectActivity.class).setup().get();

        ProjectKit.tap(create, R.id.tvName);
        // Tapping tvName started the name screen for a result, and nextForResult hands back that
        // started activity.
        Activity nameScreen = Backend.nextForResult(create);
        ((EditText) nameScreen.findViewById(R.id.etName)).setText(name);
        RecyclerView found = nameScreen.findViewById(R.id.rvProjectName);
        // Setting the text is expected to run the search, and the unique project name means
        // exactly one row should come back.
        ProjectKit.waitForRows(found, 1);
        ProjectKit.tap(ProjectKit.row(found, 0));
        Activity item = Backend.nextForResult(nameScreen);
        assertTrue(item instanceof SelectItemActivity);
        // The item screen loads the project asynchronously, so the test polls until the name shows
        // instead of reading it at once.
        AppHost.waitFor(() -> name.equals(((TextView) item.findViewById(R.id.tvName)).getText().toString()));
        ProjectKit.tap(item, R.id.llprojectDetail);
        Activity details = Backend.nextForResult(item);
        assertTrue(details instanceof ProjectDetailsActivity);
        // Waiting for the state text "在建" makes sure the details have loaded before submit is
        // tapped.
        AppHost.waitFor(() -> "在建".equals(((TextView) details.findViewById(R.id.tvState)).getText().toString()));
        ProjectKit.tap(details, R.id.tvSubmit);
        Activity sent = Backend.nextForResult(details);
        assertTrue(sent instanceof JoinTheProjectActivity);
        // Tapping submit on the join screen files the request. The results are then passed back
        // one screen at a time, innermost first (sent→details→item→nameScreen→create), so that the
        // create screen finishes at the end of the chain.
        ProjectKit.tap(sent, R.id.tvSubmit);
        Backend.returnResult(details, sent);
        Backend.returnResult(item, details);
        Backend.returnResult(nameScreen, item);
        Backend.returnResult(create, nameScreen);

        assertTrue(create.isFinishing());
        // get(0) takes the first request filed for the project; only the asker has asked, so it
        // must carry the asker's user_id.
        JsonObject request = Backend.get("api/v1/joinProjectInfo/?project_id=" + project.get("id").getAsInt(), owner)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(asker.get("id").getAsInt(), request.get("user_id").getAsInt());
    }

    @Test
    public void projectIdEnteredFromTheJoinOptionsFilesARequestAndAnUnknownIdIsRefused() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject project = Backend.newProject(owner, Backend.newOrganization(owner), Backend.unique("按码项目"));
        JsonObject asker = Backend.newUser(Backend.unique("申请人"));
        Backend.logIn(asker);
        Activity options = Robolectric.buildActivity(SelectOrganizationActivity.class).setup().get();
        // llOrgId opens the join screen, and the assertion below checks that it is labelled for a
        // project ID.
        ProjectKit.tap(options, R.id.llOrgId);
        Activity join = AppHost.next(options);
        assertEquals("项目ID", ((TextView) join.findViewById(R.id.tvIdName)).getText().toString());
        EditText code = join.findViewById(R.id.etOrganization);

        // An unknown code is refused with the "邀请码无效" toast, and the entry layout llJoinIn stays
        // shown.
        code.setText("000000x");
        ProjectKit.tap(join, R.id.tvCreateAnOrganization);
        AppHost.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, join.findViewById(R.id.llJoinIn).getVisibility());
        code.setText(project.get("code").getAsString());
        ProjectKit.tap(join, R.id.tvCreateAnOrganization);
        // A valid code swaps in llPassThrough. Exactly one request exists afterwards, which also
        // shows that the refused code filed nothing.
        AppHost.waitFor(() -> join.findViewById(R.id.llPassThrough).getVisibility() == View.VISIBLE);
        assertEquals(1, Backend.get("api/v1/joinProjectInfo/?project_id=" + project.get("id").getAsInt(), owner)
                .getAsJsonArray().size());
    }

    @Test
    public void creatorAgreesToARequestAndTheAskerBecomesAMember() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("审批项目"));
        String askerName = Backend.unique("申请人");
        JsonObject asker = Backend.newUser(askerName);
        // The request is filed straight through the API as the asker, so only the owner's approval
        // screens are driven.
        askToJoin(asker, project);
        Backend.logIn(owner);
        RecyclerView requests = requests(owner, project);

        assertEquals(askerName, ProjectKit.text(requests, 0, R.id.tvName));
        ProjectKit.click(requests, 0, R.id.tvAgree);
        Activity screen = (Activity) requests.getContext();
        // llNoData appears once the only request has left the list after being agreed.
        AppHost.waitFor(() -> screen.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertNotNull(ProjectKit.projectMember(project, asker));
    }

    @Test
    public void refusedAskerDoesNotBecomeAMember() throws Exception {
        JsonObject owner = Backend.newUser(Backend.unique("管理员"));
        JsonObject org = Backend.newOrganization(owner);
        JsonObject project = Backend.newProject(owner, org, Backend.unique("审批项目"));
        JsonObject asker = Backend.newUser(Backend.unique("申请人"));
        askToJoin(asker, project);
        Backend.logIn(owner);
        RecyclerView requests = requests(owner, project);

        // Refusing also empties the list, but it must not create a project member record.
        ProjectKit.click(requests, 0, R.id.tvRefuse);
        Activity screen = (Activity) requests.getContext();
        AppHost.waitFor(() -> screen.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertNull(ProjectKit.projectMember(project, asker));
    }

    /**
     * Posts the project's code with the user's own access, as the join screen would.
     */
    private static void askToJoin(JsonObject user, JsonObject project) throws Exception {
        JsonObject code = new JsonObject();
        code.addProperty("code", project.get("code").getAsString());
        Backend.call("POST", "api/v1/projects/join/", code, Backend.access(user));
    }

    /** The project's members screen, then its join requests (新的联系人), with one request shown. */
    private static RecyclerView requests(JsonObject owner, JsonObject project) throws Exception {
        // The members screen takes the project id as a String extra.
        Activity members = Robolectric.buildActivity(InternalProjectMemebersActivity.class,
                new android.content.Intent().putExtra("projectId", project.get("id").getAsString())).setup().get();
        // tvContactPerson is tapped only once it is visible. ProjectKit.tap fails on a view with
        // no click listener, so the wait also lets the screen finish loading.
        AppHost.waitFor(() -> members.findViewById(R.id.tvContactPerson).getVisibility() == View.VISIBLE);
        ProjectKit.tap(members, R.id.tvContactPerson);
        Activity screen = AppHost.next(members);
        RecyclerView list = screen.findViewById(R.id.rvOrganization);
        // Waits for exactly one row: the single request filed by askToJoin.
        ProjectKit.waitForRows(list, 1);
        return list;
    }
}
