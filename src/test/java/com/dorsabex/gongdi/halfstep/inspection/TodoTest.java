package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HazardlistActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.HomeActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ProjectEventDetailsActivity;
import com.dorsabex.gongdi.halfstep.activity.home.fragment.UpcomingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The to-do tab (待办): the organization's open hidden dangers, and the checks one took part in. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    private static Activity home;

    /** The to-do tab of the home screen. */
    private static View todoTab() {
        // Throws AssertionError if tapping rlThree leaves no UpcomingFragment among the fragments,
        // so a broken tab fails here instead of with a null view.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.click(home.findViewById(R.id.rlThree));
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof UpcomingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no to-do tab");
    }

    @Test
    public void openHiddenDangersAreToDo_andOneAwaitingReviewOpensWithItsReviewButton() throws Exception {
        Bench.Site site = Bench.site("待办负责人");
        Bench.signIn(site.owner);
        String review = Backend.unique("塔吊附墙");
        String done = Backend.unique("已销项处");
        // The two dangers differ only in their fourth argument: the one made with 2 is listed as
        // 待复查, the one made with 0 is left out of the tab.
        JsonObject hd = Bench.danger(site, site.owner, 2, 2, review);
        Bench.danger(site, site.owner, 2, 0, done);

        View todo = todoTab();
        View row = Bench.row(todo.findViewById(R.id.rvListHiddenDanger), review);
        assertTrue(AppHost.texts(row).contains("待复查"));
        assertFalse(AppHost.texts(todo).contains(done));
        AppHost.click(row);
        Activity details = AppHost.next(home);
        assertTrue(details instanceof ProjectEventDetailsActivity);
        // The details screen is titled with the ser_num the backend gave the danger.
        assertEquals(hd.get("ser_num").getAsString(), ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        // The bottom bar is waited for; its second button then reads 复查通过 for a danger awaiting
        // review.
        AppHost.waitFor(() -> details.findViewById(R.id.llBottom).getVisibility() == View.VISIBLE);
        assertEquals("复查通过", ((TextView) details.findViewById(R.id.tvTwo)).getText().toString());

        // Switching changes the label to 我参与的 and shows the checks list, whose project row opens
        // that project's hazard list.
        AppHost.click(todo.findViewById(R.id.tvSwitch));
        assertEquals("我参与的", ((TextView) todo.findViewById(R.id.tvSwitch)).getText().toString());
        AppHost.click(Bench.row(todo.findViewById(R.id.rvUpComin), site.projectName));
        assertTrue(AppHost.next(home) instanceof HazardlistActivity);
    }

    @Test
    public void withNoOpenHiddenDangerTheChecksStillShow() throws Exception {
        Bench.Site site = Bench.site("无隐患负责人");
        Bench.signIn(site.owner);
        Bench.danger(site, site.owner, 2, 0, Backend.unique("已整改处"));

        View todo = todoTab();
        // With only a closed danger the first list shows 暂无数据, but after switching the project
        // still appears and that text is gone.
        AppHost.waitFor(() -> AppHost.texts(todo).contains("暂无数据"));
        Bench.settle();
        AppHost.click(todo.findViewById(R.id.tvSwitch));
        Bench.row(todo.findViewById(R.id.rvUpComin), site.projectName);
        assertFalse(AppHost.texts(todo).contains("暂无数据"));
    }

    @Test
    public void theListNeedsTheToDoRight() throws Exception {
        Bench.Site site = Bench.site("待办管理员");
        String position = Backend.unique("电梯井口");
        Bench.danger(site, site.owner, 1, 2, position);

        // A member holding only 2-404-100 sees neither list; adding 2-407 is what brings the
        // hidden-danger list back, showing the danger the owner made.
        Bench.signIn(Bench.member(site, "无待办权限者", Bench.codes("2-404-100"), null));
        View without = todoTab();
        Bench.settle();
        assertEquals(View.GONE, without.findViewById(R.id.pullToRefreshView).getVisibility());
        AppHost.click(without.findViewById(R.id.tvSwitch));
        assertEquals(View.GONE, without.findViewById(R.id.pullToRefreshViewTwo).getVisibility());

        Bench.signIn(Bench.member(site, "有待办权限者", Bench.codes("2-404-100", "2-407"), null));
        View with = todoTab();
        Bench.row(with.findViewById(R.id.rvListHiddenDanger), position);
        assertEquals(View.VISIBLE, with.findViewById(R.id.pullToRefreshView).getVisibility());
    }
}
