/*
 * Drives the organization screens under Robolectric against a backend that each test first
 * prepares with AppHost.backend(). Each test follows the same steps: set up users, organizations
 * or join requests through Backend, store one user's login, build the screen with setup(), then
 * click through it. AppHost.waitFor holds the test until the screen or the backend reaches the
 * expected state, and the assertions then read both the views and backend queries. The helpers at
 * the top find the organization list and look up a row by the text shown in its tvConstructionUnit
 * view.
 */
package com.dorsabex.gongdi.halfstep.organization;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.EditDialog;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ContactApplicationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.JoinTheOrganizationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.OrganizationActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SelectOrganizationActivity;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.zxing.android.CaptureActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrganizationTest {

    private static RecyclerView organizations(Activity screen) {
        return screen.findViewById(R.id.rvOrganization);
    }

    /**
     * Rows are matched on the tvConstructionUnit text. The tests read a negative result as "not
     * listed": they wait for rowOf(...) >= 0 and assert -1 once a row is gone.
     */
    private static int rowOf(Activity screen, String name) {
        return OrgKit.find(organizations(screen), R.id.tvConstructionUnit, name);
    }

    /**
     * setup() takes the activity through its start-up lifecycle, so the list's first load has
     * begun when the test gets the activity.
     */
    private static Activity organizationList() {
        return Robolectric.buildActivity(OrganizationActivity.class).setup().get();
    }

    @Test
    public void createdOrganizationIsListedWithItsCreator() throws Exception {
        // Every test calls this before any other Backend call.
        AppHost.backend();
        JsonObject me = Backend.newUser("建组人");
        // A null second argument stores the login with no current organization; the approval tests
        // pass the organization here instead.
        Backend.storeLogin(me, null);
        String name = Backend.unique("新建组织");
        Activity list = organizationList();

        AppHost.click(list.findViewById(R.id.tvSwitch));
        Activity create = OrgKit.nextForResult(list);
        ((EditText) create.findViewById(R.id.etOrganization)).setText("  " + name + " ");
        AppHost.click(create.findViewById(R.id.tvCreateAnOrganization));
        AppHost.waitFor(create::isFinishing);
        OrgKit.returnResult(list, create);

        // The new row can show up after the result is delivered, so the test waits for it before
        // reading the creator label.
        AppHost.waitFor(() -> rowOf(list, name) >= 0);
        assertEquals("创建者： 建组人", OrgKit.text(organizations(list), rowOf(list, name), R.id.tvName));
    }

    @Test
    public void joiningByOrganizationIdWaitsForApproval() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("组织管理员");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("待加入组织"));
        JsonObject me = Backend.newUser("申请人");
        Backend.storeLogin(me, null);

        Activity select = Robolectric.buildActivity(SelectOrganizationActivity.class).setup().get();
        AppHost.click(select.findViewById(R.id.llOrganizationId));
        Activity join = AppHost.next(select);
        assertTrue(join instanceof JoinTheOrganizationActivity);
        assertEquals("组织ID", ((TextView) join.findViewById(R.id.tvIdName)).getText().toString());
        ((EditText) join.findViewById(R.id.etOrganization)).setText(org.get("code").getAsString());
        AppHost.click(join.findViewById(R.id.tvCreateAnOrganization));

        // A successful request swaps the screen's layouts: llPassThrough becomes visible and
        // llJoinIn is hidden.
        AppHost.waitFor(() -> join.findViewById(R.id.llPassThrough).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, join.findViewById(R.id.llJoinIn).getVisibility());
        // The owner's view of join requests for this organization must hold exactly one entry,
        // carrying the asker's name.
        JsonElement requests = Backend.get("api/v1/joinOrgInfo/?organization_id=" + org.get("id").getAsInt(), owner);
        assertEquals(1, requests.getAsJsonArray().size());
        assertEquals("申请人", requests.getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void joiningWithAnUnknownIdShowsTheServerMessage() throws Exception {
        AppHost.backend();
        Backend.storeLogin(Backend.newUser("输错人"), null);
        // This test opens the join screen directly with the "type" extra set to 2, not through the
        // select screen.
        Activity join = Robolectric.buildActivity(JoinTheOrganizationActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        ((EditText) join.findViewById(R.id.etOrganization)).setText("no-such-code");
        ShadowToast.reset();
        AppHost.click(join.findViewById(R.id.tvCreateAnOrganization));

        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        // After the failure the join form stays visible, so the user can correct the code.
        assertEquals(View.VISIBLE, join.findViewById(R.id.llJoinIn).getVisibility());
    }

    @Test
    public void scannedCodeAsksToJoinTheOrganizationOrProjectItNames() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("二维码主人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("扫码组织"));
        JsonObject project = OrgKit.newProject(owner, org, Backend.unique("扫码项目"));
        Backend.storeLogin(Backend.newUser("扫码人"), null);
        // The camera permission is granted up front, so the scan button goes straight to starting
        // the capture screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity select = Robolectric.buildActivity(SelectOrganizationActivity.class).setup().get();

        // Both scans run on the same select screen. The "org-" content names the organization and
        // the "pro-" content names the project, and each should lead to its own join request.
        for (String content : new String[]{"org-" + org.get("code").getAsString(), "pro-" + project.get("code").getAsString()}) {
            AppHost.click(select.findViewById(R.id.llScanIt));
            // Reading the next started activity removes it from the shadow's record, so the next
            // pass of the loop sees its own capture start.
            ShadowActivity.IntentForResult scan = Shadows.shadowOf(select).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            // The capture result is fed back with the decoded text in "codedContent", which is the
            // extra the select screen reads.
            Shadows.shadowOf(select).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", content));
        }

        // The requests are sent in the background, so the test polls the owner's request lists
        // until each holds exactly one entry.
        AppHost.waitFor(() -> Backend.get("api/v1/joinOrgInfo/?organization_id=" + org.get("id").getAsInt(), owner)
                .getAsJsonArray().size() == 1);
        AppHost.waitFor(() -> Backend.get("api/v1/joinProjectInfo/?project_id=" + project.get("id").getAsInt(), owner)
                .getAsJsonArray().size() == 1);
    }

    @Test
    public void emptyListOffersAReloadThatShowsANewOrganization() throws Exception {
        AppHost.backend();
        JsonObject me = Backend.newUser("无组织人");
        Backend.storeLogin(me, null);
        Activity list = organizationList();
        // A user with no organizations gets an empty-state view in place of the list, so
        // rvOrganization is no longer found in the window.
        AppHost.waitFor(() -> organizations(list) == null);
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("暂无数据"));

        String name = Backend.unique("后建组织");
        // The organization is created only after the empty state is shown, so it can only appear
        // through the reload.
        Backend.newOrganization(me, name);
        AppHost.click((View) textView(list.getWindow().getDecorView(), "点击重新加载").getParent());

        AppHost.waitFor(() -> rowOf(list, name) >= 0);
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void adminAgreesToARequestAndTheAskerBecomesAMember() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("审批人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("审批组织"));
        JsonObject asker = Backend.newUser("等待人");
        JsonObject code = new JsonObject();
        code.addProperty("code", org.get("code").getAsString());
        // The asker's join request is posted straight to the API, so it already exists when the
        // owner opens the screen.
        Backend.call("POST", "api/v1/organization/join/", code, Backend.access(asker));
        // The owner is logged in with this organization as the current one, so the request screen
        // can list that organization's requests.
        Backend.storeLogin(owner, org);

        Activity messages = Robolectric.buildActivity(ContactApplicationActivity.class).setup().get();
        AppHost.click(messages.findViewById(R.id.rlFinish));
        RecyclerView requests = messages.findViewById(R.id.rvOrganization);
        AppHost.waitFor(() -> requests.getAdapter().getItemCount() == 1);
        assertEquals("等待人", OrgKit.text(requests, 0, R.id.tvName));
        OrgKit.click(requests, 0, R.id.tvAgree);

        AppHost.waitFor(() -> requests.getAdapter().getItemCount() == 0);
        assertNotNull(OrgKit.member(org, asker));
    }

    @Test
    public void refusedAskerDoesNotBecomeAMember() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("拒绝人");
        JsonObject org = Backend.newOrganization(owner, Backend.unique("拒绝组织"));
        JsonObject asker = Backend.newUser("被拒人");
        JsonObject code = new JsonObject();
        code.addProperty("code", org.get("code").getAsString());
        Backend.call("POST", "api/v1/organization/join/", code, Backend.access(asker));
        Backend.storeLogin(owner, org);

        Activity messages = Robolectric.buildActivity(ContactApplicationActivity.class).setup().get();
        AppHost.click(messages.findViewById(R.id.rlFinish));
        RecyclerView requests = messages.findViewById(R.id.rvOrganization);
        AppHost.waitFor(() -> requests.getAdapter().getItemCount() == 1);
        OrgKit.click(requests, 0, R.id.tvRefuse);

        AppHost.waitFor(() -> requests.getAdapter().getItemCount() == 0);
        assertNull(OrgKit.member(org, asker));
    }

    @Test
    public void choosingAnOrganizationMakesItTheCurrentOneAndOpensHome() throws Exception {
        AppHost.backend();
        JsonObject owner = Backend.newUser("别人的组织主");
        String joined = Backend.unique("加入的组织");
        JsonObject org = Backend.newOrganization(owner, joined);
        JsonObject me = Backend.newUser("切换人");
        // The user also owns an organization, so the list has at least two rows and picking the
        // joined one is a real choice.
        Backend.newOrganization(me, Backend.unique("自己的组织"));
        OrgKit.join(me, org, owner);
        // No current organization is stored at first, so any organization found in the stored
        // login later must come from the click.
        Backend.storeLogin(me, null);
        Activity list = organizationList();
        AppHost.waitFor(() -> rowOf(list, joined) >= 0);

        OrgKit.click(organizations(list), rowOf(list, joined), R.id.llHome);

        LoginEntity login = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        assertEquals(org.get("id").getAsInt(), (int) login.getOrganization());
        assertEquals(me.get("id").getAsString(), login.getId());
        assertEquals(Backend.access(me), login.getAccess());
        assertEquals(HomeActivity.class.getName(),
                Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Besides starting HomeActivity, the list must finish itself.
        assertTrue(list.isFinishing());
    }

    @Test
    public void renamedOrganizationIsListedUnderItsNewName() throws Exception {
        AppHost.backend();
        JsonObject me = Backend.newUser("改名人");
        String name = Backend.unique("旧名组织");
        Backend.newOrganization(me, name);
        Backend.storeLogin(me, null);
        Activity list = organizationList();
        AppHost.waitFor(() -> rowOf(list, name) >= 0);

        OrgKit.click(organizations(list), rowOf(list, name), R.id.tvEdit);
        // Clicking the row's edit icon opens an EditDialog, which must be pre-filled with the
        // current name.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(edit instanceof EditDialog);
        assertEquals(name, ((EditText) edit.findViewById(R.id.etTitle)).getText().toString());
        String renamed = Backend.unique("新名组织");
        ((EditText) edit.findViewById(R.id.etTitle)).setText(renamed);
        AppHost.click(edit.findViewById(R.id.tvSure));

        AppHost.waitFor(() -> rowOf(list, renamed) >= 0);
        // The old name must be gone, not listed next to the new one.
        assertEquals(-1, rowOf(list, name));
    }

    @Test
    public void leftOrganizationDisappearsFromTheList() throws Exception {
        AppHost.backend();
        JsonObject me = Backend.newUser("退出人");
        String stay = Backend.unique("留下组织");
        String leave = Backend.unique("退出组织");
        Backend.newOrganization(me, stay);
        JsonObject org = Backend.newOrganization(me, leave);
        Backend.storeLogin(me, null);
        Activity list = organizationList();
        AppHost.waitFor(() -> rowOf(list, leave) >= 0);

        OrgKit.click(organizations(list), rowOf(list, leave), R.id.tvDelete);

        // Leaving one organization must remove only its row: the row of the organization the user
        // stays in must still be listed.
        AppHost.waitFor(() -> rowOf(list, leave) < 0 && rowOf(list, stay) >= 0);
        // The backend must no longer record the user as a member of the organization they left.
        assertNull(OrgKit.member(org, me));
    }
}
