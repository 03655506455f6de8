/*
 * Checks the not-checked projects screen, reached from the all-projects list of third-party checks
 * (type 3). The test gives the organization a second project with one third-party inspection, so
 * that of the two projects only the site's own is unchecked. It then follows the site's row into a
 * check list, which opens as the user's own list.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckListActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.NotCheckedActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The organization's projects without a third-party check this month (未检查项目). */
@RunWith(RobolectricTestRunner.class)
public class NotCheckedTest {

    @Test
    public void projectsWithoutAThirdPartyCheckAreListedAndLeadToTheirChecks() throws Exception {
        Bench.Site site = Bench.site("第三方检查员");
        Bench.signIn(site.owner);
        // The second project is created in the site's organization through the API, and only its
        // projectId is set on the bare Bench.Site used for the inspection.
        JsonObject project = new JsonObject();
        String checkedName = Backend.unique("已检项目");
        project.addProperty("name", checkedName);
        project.addProperty("organization_id", site.orgId);
        project.addProperty("type", 1);
        Bench.Site checked = new Bench.Site();
        checked.projectId = Bench.api("POST", "api/v1/projects/", project, site.owner.token).getAsJsonObject().get("id").getAsInt();
        // One type-3 inspection marks this project as checked.
        Bench.inspection(checked, site.owner, 3, Backend.unique("围墙"));

        // state_type "0" gives the 全部 title asserted below.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CheckListActivity.class)
                .putExtra("projectId", String.valueOf(site.projectId)).putExtra("check_type", 3)
                .putExtra("projectName", site.projectName).putExtra("state_type", "0").putExtra("types", 1);
        Activity all = Robolectric.buildActivity(CheckListActivity.class, open).setup().get();
        assertEquals("全部 — 第三方检查", ((TextView) all.findViewById(R.id.tvTitle)).getText().toString());
        AppHost.click(all.findViewById(R.id.tvNotChecked));
        Activity unchecked = AppHost.next(all);
        assertTrue(unchecked instanceof NotCheckedActivity);
        // Waiting on the summary line lets the list load. It must count 1 unchecked project out of
        // 2, and the checked project must not be listed.
        AppHost.waitFor(() -> Bench.shows(unchecked, "当月 1 个项目未检查"));
        assertTrue(Bench.shows(unchecked, "共 2 个项目"));
        assertFalse(Bench.shows(unchecked, checkedName));

        // Tapping the unchecked project's row opens its check list under the 我的 title.
        AppHost.click(Bench.row(unchecked.findViewById(R.id.rvList), site.projectName));
        Activity checks = AppHost.next(unchecked);
        assertTrue(checks instanceof CheckListActivity);
        assertEquals("我的 — 第三方检查", ((TextView) checks.findViewById(R.id.tvTitle)).getText().toString());
    }
}
