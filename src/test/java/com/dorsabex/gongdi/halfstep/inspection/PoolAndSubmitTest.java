/*
 * Tests the hidden-danger pool of a project end to end: choosing entries, submitting them as an
 * inspection with signatures, deleting entries and editing one. Every test gets a fresh site with
 * the owner signed in, fills the pool on the server with Bench.pooled, and opens the pool through
 * pool(). The submit screen needs a signature from each signer, which sign supplies by answering
 * the signature screen with a small file. The upload is done once the signer's entry in
 * projectUsersEntityList has a path, so the tests wait for that before submitting. Results are
 * then read back from hd_pool, checkInfo and hiddenDangers.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddCheckActivityNextV2;
import com.dorsabex.gongdi.halfstep.activity.home.activity.AddEventCheckListActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckListActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.EditInspectionActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.ReviewerActivity;
import com.dorsabex.gongdi.halfstep.entity.ItemBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The hidden-danger pool of a project (隐患池): submitting chosen entries as an inspection
 * (checkInfo, the entries becoming hidden dangers), deleting and editing entries.
 */
@RunWith(RobolectricTestRunner.class)
public class PoolAndSubmitTest {

    /**
     * Set anew before each test by signIn, and used by every helper and test.
     */
    private Bench.Site site;

    @Before
    public void signIn() throws Exception {
        site = Bench.site("监理工程师");
        Bench.signIn(site.owner);
    }

    /** The pool of the project's checks of this type, opened from my check list (我的). */
    private Activity pool(int checkType) throws Exception {
        // state_type "1" opens the user's own list. The helper waits for the pool button to show
        // before tapping it, and then expects the pool screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CheckListActivity.class)
                .putExtra("projectId", String.valueOf(site.projectId)).putExtra("check_type", checkType)
                .putExtra("projectName", site.projectName).putExtra("state_type", "1").putExtra("types", 1);
        Activity checks = Robolectric.buildActivity(CheckListActivity.class, open).setup().get();
        View pool = checks.findViewById(R.id.rlPool);
        AppHost.waitFor(() -> pool.getVisibility() == View.VISIBLE);
        AppHost.click(pool);
        Activity opened = AppHost.next(checks);
        assertTrue(opened instanceof AddEventCheckListActivity);
        return opened;
    }

    /**
     * Reads the pool entries left on the server for this project and check type.
     */
    private JsonArray poolEntries(int checkType) throws Exception {
        return Bench.api("GET", "api/v1/hd_pool/?project_id=" + site.projectId + "&check_type=" + checkType, null,
                site.owner.token).getAsJsonArray();
    }

    /**
     * Ticks the row found by its position text, using that row's ivCheck image.
     */
    private static void tick(Activity pool, String position) throws Exception {
        AppHost.click(Bench.row(pool.findViewById(R.id.rvResult), position).findViewById(R.id.ivCheck));
    }

    /** Signs on the signature screen: its result is an image file the screen uploads. */
    private static void sign(Activity submit, View signButton) throws Exception {
        // The click must start the signature screen, whose intent is then answered directly
        // without running that screen.
        AppHost.click(signButton);
        Intent signature = Shadows.shadowOf(submit).getNextStartedActivity();
        File png = File.createTempFile("sign", ".png");
        // A few bytes are written so that the temp file is not empty.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The answer carries an ItemBean with the file's name and path under the newBean extra, as
        // the signature screen's result.
        Bench.answer(submit, signature, Activity.RESULT_OK,
                new Intent().putExtra("newBean", new ItemBean(png.getName(), -1, png.getPath())));
    }

    @Test
    public void chosenEntriesAreSubmittedAsAnInspectionAndBecomeHiddenDangers() throws Exception {
        String first = Backend.unique("一层楼梯口");
        String second = Backend.unique("二层电梯井");
        String left = Backend.unique("屋面临边");
        Bench.pooled(site, site.owner, 1, first, 2);
        Bench.pooled(site, site.owner, 1, second, 1);
        Bench.pooled(site, site.owner, 1, left, 1);
        Activity pool = pool(1);
        Bench.row(pool.findViewById(R.id.rvResult), left);
        // The pool header counts all three entries.
        assertTrue(Bench.shows(pool, "该事件池中有 3 项待合并事件"));
        tick(pool, first);
        tick(pool, second);
        // Ticking two of three gives 2/3, and the merge button shows the count.
        assertEquals("2/3", ((TextView) pool.findViewById(R.id.tvSelectNum)).getText().toString());
        assertEquals("合并隐患 (2)", ((TextView) pool.findViewById(R.id.tvNext)).getText().toString());

        AppHost.click(pool.findViewById(R.id.tvNext));
        Activity submit = AppHost.next(pool);
        assertTrue(submit instanceof AddCheckActivityNextV2);
        // The submit screen lists only the two chosen dangers.
        assertTrue(Bench.shows(submit, "共 2 个隐患"));
        RecyclerView signers = submit.findViewById(R.id.rvOne);
        View me = Bench.row(signers, site.owner.name);
        sign(submit, me.findViewById(R.id.ivSign));
        // Bench.field fetches the screen's projectUsersEntityList, and the wait on the first
        // entry's path shows that the signature upload has finished.
        List<?> signed = (List<?>) Bench.field(submit, "projectUsersEntityList");
        AppHost.waitFor(() -> ((com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity) signed.get(0)).getPath() != null);
        // rbMajor is chosen before submitting, and the saved check is expected to have time_type
        // 2.
        AppHost.click(submit.findViewById(R.id.rbMajor));
        AppHost.click(submit.findViewById(R.id.tvSubmit));
        AppHost.waitFor(submit::isFinishing);
        // Success finishes the submit screen with result code 1, and handing that back finishes
        // the pool too.
        assertEquals(1, Shadows.shadowOf(submit).getResultCode());
        Bench.returnResult(pool, submit);
        assertTrue(pool.isFinishing());

        // Only the unticked entry stays in the pool.
        JsonArray remaining = poolEntries(1);
        assertEquals(1, remaining.size());
        assertEquals(left, remaining.get(0).getAsJsonObject().get("check_position").getAsString());
        // The loop keeps the last check listed.
        JsonObject check = null;
        for (JsonElement c : Bench.api("GET", "api/v1/checkInfo/?project_id=" + site.projectId, null, site.owner.token)
                .getAsJsonObject().getAsJsonArray("lists")) {
            check = c.getAsJsonObject();
        }
        assertEquals(2, check.get("hd_num").getAsInt());
        assertEquals(2, check.get("time_type").getAsInt());
        // The first signer is the owner, with type 1; the reviewer in the next test is saved with
        // type 3.
        JsonObject signer = check.getAsJsonArray("sign").get(0).getAsJsonObject();
        assertEquals(site.owner.name, signer.get("name").getAsString());
        assertEquals(1, signer.get("type").getAsInt());
        JsonArray dangers = Bench.api("GET", "api/v1/hiddenDangers/?checkinfo_id=" + check.get("id").getAsInt(), null,
                site.owner.token).getAsJsonObject().getAsJsonArray("lists");
        assertEquals(2, dangers.size());
        // Every new hidden danger starts in state 1.
        for (JsonElement hd : dangers) {
            assertEquals(1, hd.getAsJsonObject().get("state").getAsInt());
        }
    }

    @Test
    public void submittingNeedsAChoiceAndSignatures_andAnOwnersCheckItsReviewer() throws Exception {
        String position = Backend.unique("脚手架底座");
        Bench.pooled(site, site.owner, 2, position, 1);
        Activity pool = pool(2);
        Bench.row(pool.findViewById(R.id.rvResult), position);
        // With nothing ticked, the merge gives a toast and starts no screen.
        AppHost.click(pool.findViewById(R.id.tvNext));
        assertEquals("至少选择一个事件", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(pool).getNextStartedActivity());

        // Select-all ticks the single entry.
        AppHost.click(pool.findViewById(R.id.tvSelectAll));
        AppHost.click(pool.findViewById(R.id.tvNext));
        Activity submit = AppHost.next(pool);
        View me = Bench.row(submit.findViewById(R.id.rvOne), site.owner.name);
        // The reviewer block is visible for check type 2, which adds the reviewer-signature rule
        // tested below.
        assertEquals(View.VISIBLE, submit.findViewById(R.id.llReviewerHome).getVisibility());
        AppHost.click(submit.findViewById(R.id.tvSubmit));
        // Checks come in this order: the signer signatures first, then the reviewer's signature.
        assertEquals("签名不能为空", ShadowToast.getTextOfLatestToast());

        sign(submit, me.findViewById(R.id.ivSign));
        List<?> signed = (List<?>) Bench.field(submit, "projectUsersEntityList");
        AppHost.waitFor(() -> ((com.dorsabex.gongdi.halfstep.entity.HdpoolProjectIdEntity) signed.get(0)).getPath() != null);
        AppHost.click(submit.findViewById(R.id.tvSubmit));
        assertEquals("复查人员签名不能为空", ShadowToast.getTextOfLatestToast());

        AppHost.click(submit.findViewById(R.id.tvChooseThree));
        Activity reviewers = AppHost.next(submit);
        assertTrue(reviewers instanceof ReviewerActivity);
        // Choosing the owner in the reviewer list finishes that screen. Its result must be handed
        // back before the reviewer's mobile appears.
        AppHost.click(Bench.row(reviewers.findViewById(R.id.rvReviewer), site.owner.name).findViewById(R.id.llBtn));
        assertTrue(reviewers.isFinishing());
        Bench.returnResult(submit, reviewers);
        assertEquals(site.owner.mobile, ((TextView) submit.findViewById(R.id.tvReviewerMobile)).getText().toString());
        // The reviewer signs with the ivSign inside llReviewer, and reviewerSign stops being empty
        // once that signature is in.
        sign(submit, submit.findViewById(R.id.llReviewer).findViewById(R.id.ivSign));
        AppHost.waitFor(() -> !"".equals(Bench.field(submit, "reviewerSign")));
        AppHost.click(submit.findViewById(R.id.tvSubmit));
        AppHost.waitFor(submit::isFinishing);
        // After the submit, the pool is empty and the check records the owner as review_user_id,
        // with a second signer of type 3.
        assertEquals(0, poolEntries(2).size());
        JsonObject check = Bench.api("GET", "api/v1/checkInfo/?project_id=" + site.projectId, null, site.owner.token)
                .getAsJsonObject().getAsJsonArray("lists").get(0).getAsJsonObject();
        assertEquals(site.owner.id, check.get("review_user_id").getAsInt());
        assertEquals(3, check.getAsJsonArray("sign").get(1).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void managingThePoolDeletesTheChosenEntries() throws Exception {
        String gone = Backend.unique("基坑边");
        String kept = Backend.unique("钢筋棚");
        Bench.pooled(site, site.owner, 1, gone, 1);
        Bench.pooled(site, site.owner, 1, kept, 1);
        Activity pool = pool(1);
        Bench.row(pool.findViewById(R.id.rvResult), kept);
        // tvAdd switches the pool into managing mode, where it reads 完成 and tvNext deletes the
        // ticked entries instead of merging them.
        AppHost.click(pool.findViewById(R.id.tvAdd));
        assertEquals("完成", ((TextView) pool.findViewById(R.id.tvAdd)).getText().toString());
        tick(pool, gone);
        assertEquals("删除 (1)", ((TextView) pool.findViewById(R.id.tvNext)).getText().toString());
        AppHost.click(pool.findViewById(R.id.tvNext));
        // After the delete, the header counts 1 and the deleted row is gone, both on screen and on
        // the server.
        AppHost.waitFor(() -> Bench.shows(pool, "该事件池中有 1 项待合并事件"));
        assertFalse(Bench.shows(pool, gone));
        JsonArray remaining = poolEntries(1);
        assertEquals(1, remaining.size());
        assertEquals(kept, remaining.get(0).getAsJsonObject().get("check_position").getAsString());
    }

    @Test
    public void anEntryIsEditedWithoutAPhoto() throws Exception {
        String position = Backend.unique("施工电梯");
        int id = Bench.pooled(site, site.owner, 1, position, 1);
        Activity pool = pool(1);
        // Tapping an entry's row opens the edit screen.
        AppHost.click(Bench.row(pool.findViewById(R.id.rvResult), position));
        Activity edit = AppHost.next(pool);
        assertTrue(edit instanceof EditInspectionActivity);
        EditText where = edit.findViewById(R.id.etAddressNew);
        // Waits for the saved position and question text to load into the form before changing
        // anything.
        AppHost.waitFor(() -> position.equals(where.getText().toString()));
        Bench.waitForText(edit, "连墙件设置不符合要求");
        where.setText(position + "北侧");
        // rbMajor is expected to save level 2. No photo is added, so images stays empty and
        // question_set is saved as [3].
        AppHost.click(edit.findViewById(R.id.rbMajor));
        AppHost.click(edit.findViewById(R.id.tvFinish));
        AppHost.waitFor(edit::isFinishing);
        Bench.returnResult(pool, edit);
        Bench.row(pool.findViewById(R.id.rvResult), position + "北侧");

        JsonObject saved = Bench.api("GET", "api/v1/hd_pool/" + id + "/", null, site.owner.token).getAsJsonObject();
        assertEquals(position + "北侧", saved.get("check_position").getAsString());
        assertEquals(2, saved.get("level").getAsInt());
        assertEquals("[3]", saved.get("question_set").toString());
        assertEquals(0, saved.getAsJsonArray("images").size());
    }
}
