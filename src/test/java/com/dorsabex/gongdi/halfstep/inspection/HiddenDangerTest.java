/*
 * Exercises the hidden-danger details screen and the judgement screen it opens, and checks each
 * action's effect on the server. The details helper opens the screen as a hazard-list tab would:
 * typeState is that tab's state, and stateType and whether projectId is sent change which buttons
 * appear. openJudgement waits for the bottom buttons and opens the judgement screen. submit fills
 * in the remark, waits for that screen to finish and hands its result back, after which the
 * details screen finishes with result code 1. The state moves traced are 2 to 4 to 0 for an
 * owner's check (type 2), 2 to 0 for a supervision check (type 1), and 2 to 3 for a rejection.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.EventRejectActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.InspectionDynamicActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectEventDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A hidden danger's details: reviewing (复查), accepting (验收) and rejecting (驳回整改) it, which
 * buttons each state and right offers, and its dynamic.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenDangerTest {

    /** The details as the hazard list opens them from the tab of this state. */
    private static Activity details(Bench.Site site, JsonObject hd, int typeState, String stateType, boolean withProject) {
        // id is sent as a string although it comes from an int, state is always "1", and name
        // carries the danger's ser_num.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProjectEventDetailsActivity.class)
                .putExtra("id", String.valueOf(hd.get("id").getAsInt())).putExtra("name", hd.get("ser_num").getAsString())
                .putExtra("state", "1").putExtra("typeState", typeState).putExtra("check_type", hd.get("check_type").getAsInt())
                .putExtra("state_type", stateType);
        // Only the to-do openings in the button test, with stateType "2", leave projectId out.
        if (withProject) {
            open.putExtra("projectId", String.valueOf(site.projectId));
        }
        return Robolectric.buildActivity(ProjectEventDetailsActivity.class, open).setup().get();
    }

    /**
     * Reads the danger back from the server, so the tests check the saved state rather than what
     * the screen shows.
     */
    private static JsonObject current(Bench.Person by, JsonObject hd) throws Exception {
        return Bench.api("GET", "api/v1/hiddenDangers/" + hd.get("id").getAsInt() + "/", null, by.token).getAsJsonObject();
    }

    /**
     * tvTwo's text is asserted even when another button is clicked, so every call also confirms
     * which judgement is offered; clicking tvOne opens a rejection instead (see the rejection
     * test).
     */
    private static Activity openJudgement(Activity details, int button, String buttonText) throws Exception {
        View bottom = details.findViewById(R.id.llBottom);
        // Waits for the bottom bar to show before its labels are checked or clicked.
        AppHost.waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        TextView pass = details.findViewById(R.id.tvTwo);
        assertEquals(buttonText, pass.getText().toString());
        AppHost.click(details.findViewById(button));
        Activity judge = AppHost.next(details);
        assertTrue(judge instanceof EventRejectActivity);
        return judge;
    }

    private static void submit(Activity details, Activity judge, String remark) throws Exception {
        ((TextView) judge.findViewById(R.id.etChangeRemark)).setText(remark);
        AppHost.click(judge.findViewById(R.id.tvReject));
        // The judgement screen finishes on success, and its result has to be handed back before
        // the details screen reacts.
        AppHost.waitFor(judge::isFinishing);
        Bench.returnResult(details, judge);
        // Handing the result back makes the details screen finish too, with result code 1.
        assertTrue(details.isFinishing());
        assertEquals(1, Shadows.shadowOf(details).getResultCode());
    }

    @Test
    public void ownersCheckIsReviewedThenAccepted_andTheDynamicTellsIt() throws Exception {
        Bench.Site site = Bench.site("建设单位代表");
        Bench.signIn(site.owner);
        // Creates a danger on an owner's check (type 2) that is already in state 2, awaiting
        // review.
        JsonObject hd = Bench.danger(site, site.owner, 2, 2, Backend.unique("地下室顶板"));

        Activity reviewing = details(site, hd, 2, "1", true);
        Activity review = openJudgement(reviewing, R.id.tvTwo, "复查通过");
        // On an owner's check, a passed review moves the danger to state 4, awaiting acceptance,
        // rather than closing it.
        assertEquals("添加复查描述：", ((TextView) review.findViewById(R.id.tvRemarkTip)).getText().toString());
        submit(reviewing, review, "已整改到位");
        assertEquals(4, current(site.owner, hd).get("state").getAsInt());

        Activity accepting = details(site, hd, 4, "1", true);
        Activity acceptance = openJudgement(accepting, R.id.tvTwo, "验收通过");
        submit(accepting, acceptance, "验收合格");
        JsonObject done = current(site.owner, hd);
        assertEquals(0, done.get("state").getAsInt());
        // After acceptance, the review remark is still kept on the first entry of multiple, under
        // review.desc.
        assertEquals("已整改到位", done.getAsJsonArray("multiple").get(0).getAsJsonObject()
                .getAsJsonObject("review").get("desc").getAsString());
        // With its only danger done, the check itself reaches state 1. get(0) takes the first
        // check listed for the site's project.
        JsonObject check = Bench.api("GET", "api/v1/checkInfo/?project_id=" + site.projectId, null, site.owner.token)
                .getAsJsonObject().getAsJsonArray("lists").get(0).getAsJsonObject();
        assertEquals(1, check.get("state").getAsInt());

        // The dynamic is opened from the details of the now-done danger, using the tab state 0.
        Activity details = details(site, hd, 0, "1", true);
        AppHost.click(details.findViewById(R.id.tvAdd));
        Activity dynamic = AppHost.next(details);
        assertTrue(dynamic instanceof InspectionDynamicActivity);
        AppHost.waitFor(() -> Bench.shows(dynamic, "创建检查"));
        String shown = AppHost.texts(dynamic.getWindow().getDecorView());
        // The dynamic is expected newest first: the owner's acceptance, then the review, then the
        // creation.
        assertTrue(shown, shown.indexOf(site.owner.name + ": 验收通过") < shown.indexOf("复查通过"));
        assertTrue(shown, shown.indexOf("复查通过") < shown.indexOf("创建检查"));
    }

    @Test
    public void aSupervisionReviewPassedIsDone() throws Exception {
        Bench.Site site = Bench.site("总监");
        Bench.signIn(site.owner);
        JsonObject hd = Bench.danger(site, site.owner, 1, 2, Backend.unique("配电箱"));
        Activity reviewing = details(site, hd, 2, "1", true);
        // An empty remark is accepted for a review pass, and on a supervision check the danger
        // goes straight from 2 to 0.
        submit(reviewing, openJudgement(reviewing, R.id.tvTwo, "复查通过"), "");
        assertEquals(0, current(site.owner, hd).get("state").getAsInt());
    }

    @Test
    public void rejectingNeedsADescriptionAndSendsItBackWithANewDeadline() throws Exception {
        Bench.Site site = Bench.site("复查员");
        Bench.signIn(site.owner);
        JsonObject hd = Bench.danger(site, site.owner, 1, 2, Backend.unique("消防通道"));
        Activity reviewing = details(site, hd, 2, "1", true);
        // tvOne opens the judgement screen as a rejection, while tvTwo still reads 复查通过.
        Activity reject = openJudgement(reviewing, R.id.tvOne, "复查通过");
        assertEquals("驳回整改", ((TextView) reject.findViewById(R.id.tvTitle)).getText().toString());
        // The rejection form shows the new-deadline row (rlTime).
        assertEquals(View.VISIBLE, reject.findViewById(R.id.rlTime).getVisibility());
        AppHost.click(reject.findViewById(R.id.tvReject));
        // Submitting without a description is refused with a toast.
        assertEquals("驳回描述不能为空", ShadowToast.getTextOfLatestToast());
        // Settling first lets any pending work run, so the form staying open and the server state
        // staying 2 are meaningful.
        Bench.settle();
        assertFalse(reject.isFinishing());
        assertEquals(2, current(site.owner, hd).get("state").getAsInt());

        // The date shown in the form becomes the new deadline, saved with " 23:59:59" appended: a
        // shown date D is stored as "D 23:59:59".
        String newDeadline = ((TextView) reject.findViewById(R.id.tvTime)).getText().toString();
        submit(reviewing, reject, "杂物仍未清理");
        JsonObject rejected = current(site.owner, hd);
        assertEquals(3, rejected.get("state").getAsInt());
        assertEquals(newDeadline + " 23:59:59", rejected.get("deadline").getAsString());
        // The refused review is recorded with state 0 on the first entry of multiple.
        assertEquals(0, rejected.getAsJsonArray("multiple").get(0).getAsJsonObject()
                .getAsJsonObject("review").get("state").getAsInt());
        JsonArray dynamic = Bench.api("GET", "api/v1/hiddenDangers/dynamic/?hd_id=" + hd.get("id").getAsInt(), null,
                site.owner.token).getAsJsonArray();
        // The last dynamic entry records the rejection with action 3.
        assertEquals(3, dynamic.get(dynamic.size() - 1).getAsJsonObject().get("action").getAsInt());
    }

    @Test
    public void buttonsFollowTheTabsStateAndTheRightsCodes() throws Exception {
        Bench.Site site = Bench.site("安全总监");
        // The reviewer holds code 2-407-200 in the first set and 1-100-200 in the second, and the
        // danger is created by the owner, not by the reviewer.
        Bench.Person reviewer = Bench.member(site, "专职复查员", Bench.codes("2-407-200"), Bench.codes("1-100-200"));
        JsonObject hd = Bench.danger(site, site.owner, 2, 2, Backend.unique("外墙脚手架"));
        Bench.signIn(reviewer);

        // From the state-2 tab with stateType "1", the reviewer is offered 复查通过.
        Activity toReview = details(site, hd, 2, "1", true);
        AppHost.waitFor(() -> toReview.findViewById(R.id.llBottom).getVisibility() == View.VISIBLE);
        assertEquals("复查通过", ((TextView) toReview.findViewById(R.id.tvTwo)).getText().toString());

        // Four more openings follow: the to-accept and to-rectify tabs with stateType "1", then
        // review and accept with stateType "2" and no projectId.
        Activity toAccept = details(site, hd, 4, "1", true);
        Activity toRectify = details(site, hd, 1, "1", true);
        Activity todoReview = details(site, hd, 2, "2", false);
        Activity todoAccept = details(site, hd, 4, "2", false);
        // Of these four, only stateType "2" at state 4 shows its bar, offering 验收通过.
        AppHost.waitFor(() -> todoAccept.findViewById(R.id.llBottom).getVisibility() == View.VISIBLE);
        assertEquals("验收通过", ((TextView) todoAccept.findViewById(R.id.tvTwo)).getText().toString());
        // Waiting on the one visible screen and then settling gives the other three time to load
        // before their bars are checked as gone.
        Bench.settle();
        assertEquals(View.GONE, toAccept.findViewById(R.id.llBottom).getVisibility());
        assertEquals(View.GONE, toRectify.findViewById(R.id.llBottom).getVisibility());
        assertEquals(View.GONE, todoReview.findViewById(R.id.llBottom).getVisibility());
    }
}
