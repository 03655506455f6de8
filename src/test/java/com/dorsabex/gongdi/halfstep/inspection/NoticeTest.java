/*
 * Opens the notice of an inspection from its row in the check list, and checks that it shows the
 * project, the check-date label, the danger count, the signer and a danger's question. The
 * inspection is made on the server by the signed-in owner with two dangers, so the notice must
 * read 共 2 个隐患.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckListActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.NoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AppHost;

import static org.junit.Assert.assertTrue;

/** The notice of a check (检查通知书), opened from its row in the check list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void noticeShowsTheCheckItsHiddenDangersAndSigners() throws Exception {
        Bench.Site site = Bench.site("通知书签发人");
        Bench.signIn(site.owner);
        String first = Backend.unique("临时用电");
        Bench.inspection(site, site.owner, 1, first, Backend.unique("安全网"));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CheckListActivity.class)
                .putExtra("projectId", String.valueOf(site.projectId)).putExtra("check_type", 1)
                .putExtra("projectName", site.projectName).putExtra("state_type", "1").putExtra("types", 1);
        Activity checks = Robolectric.buildActivity(CheckListActivity.class, open).setup().get();
        // The check's row is found by the project name, and tapping tvForm on that row opens the
        // notice.
        View row = Bench.row(checks.findViewById(R.id.rvList), site.projectName);
        AppHost.click(row.findViewById(R.id.tvForm));
        Activity notice = AppHost.next(checks);
        assertTrue(notice instanceof NoticeActivity);
        // Waiting on the count lets the notice load before its text is collected.
        AppHost.waitFor(() -> Bench.shows(notice, "共 2 个隐患"));
        String shown = AppHost.texts(notice.getWindow().getDecorView());
        assertTrue(shown, shown.contains(site.projectName));
        assertTrue(shown, shown.contains("检查日期："));
        // The owner's name appears in parentheses as the signer.
        Bench.waitForText(notice, "(" + site.owner.name + ")");
        // The same question text is expected on pool entries in PoolAndSubmitTest.
        Bench.row(notice.findViewById(R.id.rvResult), "连墙件设置不符合要求");
    }
}
