/*
 * Covers the project check list screen against the backend. It checks which inspections and hidden
 * dangers each list and state tab shows, how the state counts add up, who sees the add and pool
 * controls, and how pages of 30 load and reload. Each test builds a fresh site through Bench,
 * signs a person in, seeds inspections or hidden dangers over the API, and opens CheckListActivity
 * through checkList.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckListActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HazardlistActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectEventDetailsActivity;
import com.google.gson.JsonObject;
import com.zhxu.recyclerview.pullrefresh.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The check list of a project (我的 / 全部 checks and hidden dangers), its counts and who may add. */
@RunWith(RobolectricTestRunner.class)
public class CheckListTest {

    /**
     * stateType "1" opens the 我的 list and "0" the 全部 list, as the titles asserted below show;
     * projectId travels as a string, while check_type and types are ints.
     */
    private static Activity checkList(Bench.Site site, int checkType, String stateType) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CheckListActivity.class)
                .putExtra("projectId", String.valueOf(site.projectId)).putExtra("check_type", checkType)
                .putExtra("projectName", site.projectName).putExtra("state_type", stateType).putExtra("types", 1);
        return Robolectric.buildActivity(CheckListActivity.class, open).setup().get();
    }

    @Test
    public void myInspectionIsListedAndLeadsToItsHiddenDangers() throws Exception {
        Bench.Site site = Bench.site("巡查组长");
        Bench.signIn(site.owner);
        // A unique position lets the row be found by its text among data left by other tests.
        String position = Backend.unique("南侧围挡");
        JsonObject hd = Bench.danger(site, site.owner, 1, 1, position);

        Activity checks = checkList(site, 1, "1");
        assertEquals("我的 — 监理巡查", ((TextView) checks.findViewById(R.id.tvTitle)).getText().toString());
        View row = Bench.row(checks.findViewById(R.id.rvList), site.projectName);
        assertTrue(AppHost.texts(row).contains("共1个隐患"));
        // The chain runs from the list row to the hidden-danger list to the details, each screen
        // reached as the next started activity.
        AppHost.click(row);
        Activity dangers = AppHost.next(checks);
        assertTrue(dangers instanceof HazardlistActivity);
        View danger = Bench.row(dangers.findViewById(R.id.rvListHiddenDanger), position);
        assertTrue(AppHost.texts(danger).contains("待整改"));
        // The serial number comes from the API response that created the danger, so the row is
        // tied to that exact record.
        assertTrue(AppHost.texts(danger).contains(hd.get("ser_num").getAsString()));
        AppHost.click(danger);
        Activity details = AppHost.next(dangers);
        assertTrue(details instanceof ProjectEventDetailsActivity);
        assertEquals(hd.get("ser_num").getAsString(), ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        // The location arrives after the details load, so the test waits for it; the inspection
        // point is the project name.
        AppHost.waitFor(() -> position.equals(((TextView) details.findViewById(R.id.tvLocation)).getText().toString()));
        assertEquals(site.projectName, ((TextView) details.findViewById(R.id.tvInspectionPoint)).getText().toString());
    }

    @Test
    public void myHiddenDangersAreCountedByState_rejectedOnesWithThoseToRectify() throws Exception {
        Bench.Site site = Bench.site("业主代表");
        Bench.signIn(site.owner);
        // The fifth argument follows the position labels: 1 待整改, 3 驳回, 2 待复查, 4 待验收 and 0 完成.
        Bench.danger(site, site.owner, 2, 1, Backend.unique("待整改处"));
        Bench.danger(site, site.owner, 2, 3, Backend.unique("驳回处"));
        String review = Backend.unique("待复查处");
        Bench.danger(site, site.owner, 2, 2, review);
        Bench.danger(site, site.owner, 2, 4, Backend.unique("待验收处"));
        Bench.danger(site, site.owner, 2, 0, Backend.unique("完成处"));

        Activity checks = checkList(site, 2, "1");
        // Tapping the title opens a switcher dialog; tvMineHidden moves the screen to my hidden
        // dangers.
        AppHost.click(checks.findViewById(R.id.tvTitle));
        Dialog switcher = ShadowDialog.getLatestDialog();
        AppHost.click(switcher.findViewById(R.id.tvMineHidden));
        assertEquals("我的 — 隐患", ((TextView) checks.findViewById(R.id.tvTitle)).getText().toString());
        TextView toRectify = checks.findViewById(R.id.tvToBeRectifiedCount);
        // Rejected dangers count as to rectify, so states 1 and 3 give 2 here, while each other
        // state counts 1.
        AppHost.waitFor(() -> "2".contentEquals(toRectify.getText()));
        assertEquals("1", ((TextView) checks.findViewById(R.id.tvToBeReviewedCount)).getText().toString());
        assertEquals("1", ((TextView) checks.findViewById(R.id.tvTacceptanceCount)).getText().toString());
        assertEquals("1", ((TextView) checks.findViewById(R.id.tvCompletedCount)).getText().toString());

        AppHost.click(checks.findViewById(R.id.rlToBeReviewed));
        View row = Bench.row(checks.findViewById(R.id.rvListHiddenDanger), review);
        assertTrue(AppHost.texts(row).contains("待复查"));
        // The to-review tab must show the review danger and leave out the to-rectify one.
        assertFalse(Bench.shows(checks, "待整改处"));
    }

    @Test
    public void addAndPoolAreOfferedOnlyInMyListAndOnlyWithTheCheckTypesCode() throws Exception {
        Bench.Site site = Bench.site("项目经理");
        // The inspector joins with one code; the test expects it to allow adding only for check
        // type 1.
        Bench.Person inspector = Bench.member(site, "监理员", null, Bench.codes("1-200-100"));
        Bench.signIn(inspector);
        Activity mine = checkList(site, 1, "1");
        AppHost.waitFor(() -> mine.findViewById(R.id.ivAdd).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rlPool).getVisibility());

        Activity owners = checkList(site, 2, "1");
        // Settled before asserting GONE, because GONE may already hold before loading ends, and an
        // early check would pass too soon.
        Bench.settle();
        assertEquals(View.GONE, owners.findViewById(R.id.ivAdd).getVisibility());
        assertEquals(View.GONE, owners.findViewById(R.id.rlPool).getVisibility());

        Bench.signIn(site.owner);
        Activity all = checkList(site, 1, "0");
        assertEquals("全部 — 监理巡查", ((TextView) all.findViewById(R.id.tvTitle)).getText().toString());
        Bench.settle();
        assertEquals(View.GONE, all.findViewById(R.id.ivAdd).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.rlPool).getVisibility());
    }

    @Test
    public void checksLoadPageAfterPageAndEachTabReloadsItsOwnFromTheFirst() throws Exception {
        Bench.Site site = Bench.site("巡查组长");
        Bench.signIn(site.owner);
        // 31 open inspections are one more than a page, so the first load shows 30 and one
        // load-more brings the 31st.
        for (int i = 0; i < 31; i++) {
            Bench.inspection(site, site.owner, 1, Backend.unique("待处理"));
        }
        JsonObject finished = new JsonObject();
        finished.addProperty("state", 1);
        // A 32nd inspection with two dangers is set to state 1 through a PUT, so it lands only
        // under the finish tab.
        Bench.api("PUT", "api/v1/checkInfo/" + Bench.inspection(site, site.owner, 1, "完成一", "完成二").get("id").getAsInt() + "/",
                finished, site.owner.token);
        Activity checks = checkList(site, 1, "1");
        RecyclerView list = checks.findViewById(R.id.rvList);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 30);

        ((PullToRefreshView.OnRefreshListener) checks).onLoadMore();
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 31);

        AppHost.click(checks.findViewById(R.id.rlFinish));
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((PullToRefreshView.OnRefreshListener) checks).onRefresh();
        Bench.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppHost.texts(list).contains("共2个隐患"));
    }

    @Test
    public void hiddenDangersLoadPageAfterPageAndAnotherStateStartsFromTheFirst() throws Exception {
        Bench.Site site = Bench.site("巡查组长");
        Bench.signIn(site.owner);
        String[] positions = new String[31];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = Backend.unique("待整改处");
        }
        // One inspection carrying 31 positions gives 31 dangers to rectify, again a page of 30
        // plus one.
        Bench.inspection(site, site.owner, 1, positions);
        String review = Backend.unique("待复查处");
        Bench.danger(site, site.owner, 1, 2, review);
        Activity checks = checkList(site, 1, "1");
        AppHost.click(checks.findViewById(R.id.tvTitle));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvMineHidden));
        RecyclerView list = checks.findViewById(R.id.rvListHiddenDanger);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 30);

        ((PullToRefreshView.OnRefreshListener) checks).onLoadMore();
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 31);

        // Switching to the to-review state must start from the first page and show only the one
        // danger in that state.
        AppHost.click(checks.findViewById(R.id.rlToBeReviewed));
        Bench.row(list, review);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
