package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.DynamicActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.TturnDownActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop checks' rejection (驳回整改) and dynamic (动态) screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyShopCheckTest {

    @Test
    public void rejectingAShopChecksItemSendsTheRemark_andNeedsTheItem() throws Exception {
        Bench.Site site = Bench.site("门店检查员");
        Bench.signIn(site.owner);
        int shop = 700 + site.projectId;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TturnDownActivity.class)
                .putExtra("shopid", String.valueOf(shop)).putExtra("checkid", "9");
        Activity none = Robolectric.buildActivity(TturnDownActivity.class, open).setup().get();
        AppHost.click(none.findViewById(R.id.btTurnDown));
        assertEquals("暂未整改", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());

        Activity reject = Robolectric.buildActivity(TturnDownActivity.class, new Intent(open).putExtra("multiple_id", "5"))
                .setup().get();
        ((EditText) reject.findViewById(R.id.etRemark)).setText("灭火器过期未更换");
        AppHost.click(reject.findViewById(R.id.btTurnDown));
        AppHost.waitFor(reject::isFinishing);
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = Bench.api("GET", "app/shops/" + shop + "/checks/9/check_action/", null, site.owner.token)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("0", sent.get("check_action_flag").getAsString());
        assertEquals("5", sent.get("multiple_id").getAsString());
        assertEquals("灭火器过期未更换", sent.get("remarks").getAsString());
    }

    @Test
    public void aShopChecksDynamicIsListed() throws Exception {
        Bench.Site site = Bench.site("门店督导");
        Bench.signIn(site.owner);
        String path = "app/shops/" + (800 + site.projectId) + "/checks/3/dynamic/";
        JsonObject created = new JsonObject();
        created.addProperty("c_time", "2024-05-06 10:00:00");
        created.addProperty("name", site.owner.name);
        created.addProperty("desc", "后厨消防通道堵塞");
        created.addProperty("state", "1");
        Bench.api("POST", path, created, site.owner.token);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynamicActivity.class)
                .putExtra("checkId", "3").putExtra("appChecksShopId", String.valueOf(800 + site.projectId));
        Activity dynamic = Robolectric.buildActivity(DynamicActivity.class, open).setup().get();
        AppHost.waitFor(() -> Bench.shows(dynamic, "后厨消防通道堵塞"));
        assertTrue(Bench.shows(dynamic, "05-06 10:00"));
        assertTrue(Bench.shows(dynamic, "创建检查"));
    }
}
