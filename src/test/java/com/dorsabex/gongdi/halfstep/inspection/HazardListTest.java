/*
 * Checks the hazard list of one inspection: which hidden dangers each state tab shows, the
 * to-rectify count, and how the list differs for supervision checks and for finished checks.
 * Inspections and their dangers are created on the server by Bench.inspection and moved between
 * states with Bench.setState before the screen opens, so the screen itself only reads. hazardList
 * opens the screen with the two values the tests vary: the check type, and state 0 or 1.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HazardlistActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The hidden dangers of one check (隐患列表) and its state tabs. */
@RunWith(RobolectricTestRunner.class)
public class HazardListTest {

    /** As the check list opens it for a check: state 0 from the open checks' tab, 1 from the finished ones. */
    private static Activity hazardList(Bench.Site site, JsonObject check, int checkType, int state) {
        // The extras mix types: id, check_type and types are ints, while projectId and state_type
        // are strings. state_type and types are fixed at "1" and 1 for every test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HazardlistActivity.class)
                .putExtra("state", state).putExtra("id", check.get("id").getAsInt())
                .putExtra("projectId", String.valueOf(site.projectId)).putExtra("check_type", checkType)
                .putExtra("state_type", "1").putExtra("types", 1);
        return Robolectric.buildActivity(HazardlistActivity.class, open).setup().get();
    }

    @Test
    public void eachTabListsTheHiddenDangersInItsState() throws Exception {
        Bench.Site site = Bench.site("业主巡查员");
        Bench.signIn(site.owner);
        String rectify = Backend.unique("整改处");
        String rejected = Backend.unique("驳回处");
        String review = Backend.unique("复查处");
        String accept = Backend.unique("验收处");
        String done = Backend.unique("完成处");
        // Five dangers are created on an owner's check (type 2), and four are then moved. rejected
        // goes to 3, review to 2, accept to 4 and done to 0, while rectify keeps the state it was
        // created with.
        JsonObject check = Bench.inspection(site, site.owner, 2, rectify, rejected, review, accept, done);
        Bench.setState(site.owner, check, rejected, 3);
        Bench.setState(site.owner, check, review, 2);
        Bench.setState(site.owner, check, accept, 4);
        Bench.setState(site.owner, check, done, 0);

        // The first tab lists both the untouched danger and the rejected one (state 3), so its
        // count is 2 and the state-2 danger is absent.
        Activity list = hazardList(site, check, 2, 0);
        Bench.row(list.findViewById(R.id.rvListHiddenDanger), rectify);
        Bench.row(list.findViewById(R.id.rvListHiddenDanger), rejected);
        assertFalse(Bench.shows(list, review));
        TextView toRectify = list.findViewById(R.id.tvToBeRectifiedCount);
        AppHost.waitFor(() -> "2".contentEquals(toRectify.getText()));

        // Each tab is checked both for its own danger and against the previous tab's danger, so a
        // tab that failed to refresh would fail the test.
        Bench.tapLabel(list, "待复查");
        Bench.row(list.findViewById(R.id.rvListHiddenDanger), review);
        assertFalse(Bench.shows(list, rectify));
        Bench.tapLabel(list, "待验收");
        // On the to-accept and done tabs, the row also carries its state label.
        assertTrue(AppHost.texts(Bench.row(list.findViewById(R.id.rvListHiddenDanger), accept)).contains("待验收"));
        assertFalse(Bench.shows(list, review));
        Bench.tapLabel(list, "已完成");
        assertTrue(AppHost.texts(Bench.row(list.findViewById(R.id.rvListHiddenDanger), done)).contains("已完成"));
        assertFalse(Bench.shows(list, accept));
    }

    @Test
    public void aSupervisionCheckHasNoAcceptanceTab_andAFinishedCheckListsItsDoneOnes() throws Exception {
        Bench.Site site = Bench.site("监理巡查员");
        Bench.signIn(site.owner);
        String open = Backend.unique("未完成处");
        String done = Backend.unique("已完成处");
        // Check type 1 is the supervision check; one of its two dangers is marked done (0).
        JsonObject check = Bench.inspection(site, site.owner, 1, open, done);
        Bench.setState(site.owner, check, done, 0);

        Activity list = hazardList(site, check, 1, 0);
        Bench.row(list.findViewById(R.id.rvListHiddenDanger), open);
        // A supervision check shows no 待验收 tab at all.
        assertNull(Bench.text(list.getWindow().getDecorView(), "待验收"));

        // When opened with state 1, as from the finished checks, the tab bar is gone and only done
        // dangers are listed.
        Activity finished = hazardList(site, check, 1, 1);
        Bench.row(finished.findViewById(R.id.rvListHiddenDanger), done);
        assertEquals(View.GONE, finished.findViewById(R.id.llTabHiddenDanger).getVisibility());
        assertFalse(Bench.shows(finished, open));
    }
}
