/*
 * Drives the hidden-danger form of a project's supervision checks in Robolectric against the
 * backend, then reads back what was saved. Each test gets a fresh site whose owner is signed in,
 * opens the check list and taps add through newHiddenDanger, and gets the form that every other
 * helper acts on. attachVideo, pickDeadline and addQuestion each fill one part of that form. The
 * test then either submits and finds the record through pooledAt, keyed by the check position it
 * typed, or reads the toast that refuses it. table builds check-table trees over the API for the
 * settings screen.
 */
package com.dorsabex.gongdi.halfstep.inspection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckListActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CustomQuestionActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.InspectionActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.QuestionChoiceTwoActivity;
import com.dorsabex.gongdi.halfstep.activity.home.activity.SelectQuestionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recording a hidden danger into the project's pool (新增隐患), and what the form refuses. */
@RunWith(RobolectricTestRunner.class)
public class RecordHiddenDangerTest {

    /**
     * Replaced before every test; its projectId, projectName and owner token feed both the opening
     * intent and every API call below.
     */
    private Bench.Site site;

    /**
     * Runs before each test, so no test sees another's site or sign-in.
     */
    @Before
    public void signIn() throws Exception {
        site = Bench.site("巡查员");
        Bench.signIn(site.owner);
    }

    /** The add button of my supervision checks of the project (监理巡查). */
    private Activity newHiddenDanger() throws Exception {
        // check_type and types go in as ints while projectId and state_type go in as strings;
        // pooledAt later queries check_type=1, the same type this screen is opened with.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CheckListActivity.class)
                .putExtra("projectId", String.valueOf(site.projectId)).putExtra("check_type", 1)
                .putExtra("projectName", site.projectName).putExtra("state_type", "1").putExtra("types", 1);
        Activity checks = Robolectric.buildActivity(CheckListActivity.class, open).setup().get();
        View add = checks.findViewById(R.id.ivAdd);
        // The test waits for the add button to be visible before tapping it, instead of tapping as
        // soon as the screen is set up.
        AppHost.waitFor(() -> add.getVisibility() == View.VISIBLE);
        AppHost.click(add);
        // The screen started by the add button must be the hidden-danger form; the returned
        // activity is the one all other helpers fill in.
        Activity form = AppHost.next(checks);
        assertTrue(form instanceof InspectionActivity);
        return form;
    }

    /** Takes a video with the camera screen and waits for its upload. */
    private static void attachVideo(Activity form) throws Exception {
        RecyclerView photos = form.findViewById(R.id.rvPhoto);
        // Waits for at least one tile, then taps the last child of the photo list, which is the
        // one that opens the take-photo chooser.
        AppHost.waitFor(() -> photos.getChildCount() > 0);
        AppHost.click(photos.getChildAt(photos.getChildCount() - 1));
        Dialog chooser = ShadowDialog.getLatestDialog();
        AppHost.click(chooser.findViewById(R.id.take_photo));
        // The camera request the form started is captured here so it can be answered below with a
        // result of our own.
        Intent camera = Shadows.shadowOf(form).getNextStartedActivity();
        // A temporary .mp4 file holding a few fixed bytes is written so the path sent back points
        // at a real file.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // RESULT_OK with isPhoto false and a videoPath sends the form down its video branch
        // instead of the photo one.
        Bench.answer(form, camera, Activity.RESULT_OK,
                new Intent().putExtra("isPhoto", false).putExtra("videoPath", video.getPath()));
        // The form's private filemanagerEntities list is read once by reflection, so the wait
        // below relies on the form adding to that same list; one attached video makes its size 1,
        // matching the single image the pool record later holds.
        List<?> uploaded = (List<?>) Bench.field(form, "filemanagerEntities");
        AppHost.waitFor(() -> uploaded.size() == 1);
    }

    /** Picks the 28th of this month in the date dialog. */
    private static String pickDeadline(Activity form) throws Exception {
        AppHost.click(form.findViewById(R.id.tvTime));
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Every month has a 28th, so this works whatever month the dialog opens on; tvSure must be
        // tapped for the choice to reach the form.
        AppHost.click(Bench.text(calendar.getWindow().getDecorView(), "28"));
        AppHost.click(calendar.findViewById(R.id.tvSure));
        String date = ((TextView) form.findViewById(R.id.tvTime)).getText().toString();
        // Checks the yyyy-MM-28 shape; the string is returned so a caller can compare it with the
        // saved deadline.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-28"));
        return date;
    }

    /** Adds a question of the check tables: 安全管理 / 脚手架 / 连墙件设置不符合要求. */
    private static void addQuestion(Activity form) throws Exception {
        AppHost.click(form.findViewById(R.id.llAddproblem));
        Activity choice = AppHost.next(form);
        assertTrue(choice instanceof QuestionChoiceTwoActivity);
        // Opens 安全管理 and then 脚手架, so the wanted question is listed before it is waited for.
        Bench.tapRow(choice, "安全管理");
        Bench.tapRow(choice, "脚手架");
        View question = Bench.waitForText(choice, "连墙件设置不符合要求");
        AppHost.click(question);
        // Tapping a question closes the choice screen at once; returnResult then hands its result
        // to the form, and without that step the question never shows on the form.
        assertTrue(choice.isFinishing());
        Bench.returnResult(form, choice);
    }

    /** A check table entry of safety housing under parentId (null at the top); returns its id. */
    private int table(String name, Integer parentId) throws Exception {
        // Every entry is posted with project_type 1 and type 1; parent_id is left out for a
        // top-level entry. Returning the new id lets calls nest, as in table(child, table(item,
        // groupId)).
        JsonObject fields = new JsonObject();
        fields.addProperty("project_type", 1);
        fields.addProperty("type", 1);
        fields.addProperty("name", name);
        if (parentId != null) {
            fields.addProperty("parent_id", parentId);
        }
        return Bench.api("POST", "api/v1/checktables/", fields, site.owner.token).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Lists the project's pool for check_type 1 and scans it in order for an exact check_position
     * match, returning the first hit or null; the refusal test relies on the null to show nothing
     * was saved.
     */
    private JsonObject pooledAt(String position) throws Exception {
        JsonArray pool = Bench.api("GET", "api/v1/hd_pool/?project_id=" + site.projectId + "&check_type=1", null,
                site.owner.token).getAsJsonArray();
        for (int i = 0; i < pool.size(); i++) {
            if (position.equals(pool.get(i).getAsJsonObject().get("check_position").getAsString())) {
                return pool.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void hiddenDangerWithVideoDeadlineAndQuestionGoesIntoThePool() throws Exception {
        Activity form = newHiddenDanger();
        attachVideo(form);
        // The position doubles as the key pooledAt searches by, so each test types its own value.
        String position = Backend.unique("3号楼外架");
        ((EditText) form.findViewById(R.id.etAddressNew)).setText(position);
        // Ticking rbMajor is what makes the saved level 2 asserted below.
        AppHost.click(form.findViewById(R.id.rbMajor));
        String deadline = pickDeadline(form);
        addQuestion(form);
        // The chosen question must show on the form before the description is typed and the form
        // submitted.
        Bench.waitForText(form, "连墙件设置不符合要求");
        ((EditText) form.findViewById(R.id.etScoreDescribe)).setText("连墙件间距过大");

        AppHost.click(form.findViewById(R.id.tvFinish));
        // The pool is only queried after the form finishes, so the record is read after the submit
        // is done.
        AppHost.waitFor(form::isFinishing);
        JsonObject pooled = pooledAt(position);
        assertEquals(2, pooled.get("level").getAsInt());
        // The picked day is saved with the end-of-day time appended, e.g. a picked 2-digit date
        // …-28 becomes "…-28 23:59:59".
        assertEquals(deadline + " 23:59:59", pooled.get("deadline").getAsString());
        // The one question picked from the check tables is saved by id as a one-element
        // question_set.
        assertEquals("[3]", pooled.get("question_set").toString());
        assertEquals(1, pooled.getAsJsonArray("images").size());
        assertEquals("连墙件间距过大", pooled.get("desc").getAsString());
        assertEquals(site.owner.name, pooled.get("check_user_name").getAsString());
    }

    @Test
    public void customQuestionIsSentUnderItsGroup() throws Exception {
        Activity form = newHiddenDanger();
        attachVideo(form);
        String position = Backend.unique("塔吊基础");
        ((EditText) form.findViewById(R.id.etAddressNew)).setText(position);
        pickDeadline(form);
        AppHost.click(form.findViewById(R.id.llAddproblem));
        Activity choice = AppHost.next(form);
        Bench.tapRow(choice, "安全管理");
        Bench.tapRow(choice, "脚手架");
        AppHost.click(Bench.waitForText(choice, "自定义问题"));
        Activity custom = AppHost.next(choice);
        assertTrue(custom instanceof CustomQuestionActivity);
        ((EditText) custom.findViewById(R.id.etChangeRemark)).setText("基础积水未排除");
        // The custom text goes back in two hops, custom screen to choice screen and then choice
        // screen to form; the order matters because the choice screen only finishes once it has
        // the custom result.
        AppHost.click(custom.findViewById(R.id.tvSure));
        Bench.returnResult(choice, custom);
        assertTrue(choice.isFinishing());
        Bench.returnResult(form, choice);

        AppHost.click(form.findViewById(R.id.tvFinish));
        AppHost.waitFor(form::isFinishing);
        JsonObject pooled = pooledAt(position);
        // A custom question leaves question_set empty and is sent instead in custom_questions,
        // with parent_id naming the group it was written under.
        assertEquals("[]", pooled.get("question_set").toString());
        JsonObject question = pooled.getAsJsonArray("custom_questions").get(0).getAsJsonObject();
        assertEquals("基础积水未排除", question.get("name").getAsString());
        assertEquals(2, question.get("parent_id").getAsInt());
    }

    @Test
    public void questionFoundBySearchIsAddedToTheForm() throws Exception {
        Activity form = newHiddenDanger();
        AppHost.click(form.findViewById(R.id.llAddproblem));
        Activity choice = AppHost.next(form);
        AppHost.click(choice.findViewById(R.id.tvSeach));
        Activity search = AppHost.next(choice);
        // tvCancel with empty text only shows the 搜索内容为空 toast and keeps the search screen open,
        // which the later steps rely on.
        AppHost.click(search.findViewById(R.id.tvCancel));
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());
        List<?> tables = (List<?>) Bench.field(search, "tableList");
        // Waits until the search screen's private tableList has loaded; searching before that
        // would find no row.
        try { AppHost.waitFor(() -> !tables.isEmpty()); } catch (AssertionError e) {
            System.out.println("DBG tables=" + tables.size() + " res=" + ((List<?>) Bench.field(search, "tableListResList")).size() + " eventBean=" + Bench.field(search, "eventBean") + " finishing=" + search.isFinishing());
            throw e; }
        ((EditText) search.findViewById(R.id.etSearch)).setText("连墙件");
        // The same tvCancel button, now with 连墙件 typed, runs the search.
        AppHost.click(search.findViewById(R.id.tvCancel));
        View found = Bench.row(search.findViewById(R.id.rvSearch), "连墙件设置不符合要求");
        // The found row also shows its parent item 脚手架, which is how a search hit tells which
        // group it came from.
        assertTrue(AppHost.texts(found).contains("脚手架"));
        // Picking a hit closes search, whose result goes to the choice screen, which then closes
        // and hands the question to the form.
        AppHost.click(found);
        assertTrue(search.isFinishing());
        Bench.returnResult(choice, search);
        assertTrue(choice.isFinishing());
        Bench.returnResult(form, choice);
        Bench.waitForText(form, "连墙件设置不符合要求");
    }

    @Test
    public void questionSettingsShowTheCheckTablesAndNeedAChoice() throws Exception {
        Activity form = newHiddenDanger();
        // Lets pending work settle before ivSelect is tapped, so the settings screen opens from a
        // form that has finished loading.
        Bench.settle();
        AppHost.click(form.findViewById(R.id.ivSelect));
        Activity settings = AppHost.next(form);
        assertTrue(settings instanceof SelectQuestionActivity);
        Bench.waitForText(settings, "脚手架");
        Bench.waitForText(settings, "连墙件设置不符合要求");
        assertTrue(Bench.shows(settings, "安全管理"));
        // Finishing with nothing chosen shows 至少添加一个问题 and keeps the screen open.
        AppHost.click(settings.findViewById(R.id.tvFinish));
        assertEquals("至少添加一个问题", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    /** Each second-level item of an opened group lists its own questions under it. */
    @Test
    public void questionSettingsListEachItemsOwnQuestions() throws Exception {
        String group = Backend.unique("高处作业");
        String edge = Backend.unique("临边防护");
        String hole = Backend.unique("洞口防护");
        String edgeQuestion = Backend.unique("防护栏杆缺失");
        String holeQuestion = Backend.unique("洞口未封闭");
        // Builds a fresh top-level group with two items, each holding one question of its own, so
        // the lists below can be told apart.
        int groupId = table(group, null);
        table(edgeQuestion, table(edge, groupId));
        table(holeQuestion, table(hole, groupId));
        Activity form = newHiddenDanger();
        Bench.settle();
        AppHost.click(form.findViewById(R.id.ivSelect));
        // The settings screen is built by hand from the intent the form started, through a
        // controller, so it can be paused, stopped and destroyed at the end.
        ActivityController<SelectQuestionActivity> picker = Robolectric.buildActivity(SelectQuestionActivity.class, Backend.nextIntent(form)).setup();
        Activity settings = picker.get();
        Bench.tapRow(settings, group);

        RecyclerView left = settings.findViewById(R.id.rvLeft);
        // Scrolls the left list to its end before looking up the two item rows of the newly opened
        // group.
        left.scrollToPosition(left.getAdapter().getItemCount() - 1);
        String edgeQuestions = AppHost.texts(Bench.row(left, edge).findViewById(R.id.rvSelect));
        String holeQuestions = AppHost.texts(Bench.row(left, hole).findViewById(R.id.rvSelect));
        picker.pause().stop().destroy();
        // Each item's nested list reads as its own question followed by the 添加自定义检查项 row, each
        // text ending in a newline; had the items shared questions, both questions would appear in
        // each string.
        assertEquals(edgeQuestion + "\n添加自定义检查项\n", edgeQuestions);
        assertEquals(holeQuestion + "\n添加自定义检查项\n", holeQuestions);
    }

    @Test
    public void formRefusesAMissingPhotoPositionDeadlineOrQuestion() throws Exception {
        Activity form = newHiddenDanger();
        View finish = form.findViewById(R.id.tvFinish);
        // The checks fire in a fixed order, photo, position, deadline, question, and each fix
        // moves the toast to the next message.
        AppHost.click(finish);
        assertEquals("隐患图片不能为空", ShadowToast.getTextOfLatestToast());
        attachVideo(form);
        AppHost.click(finish);
        assertEquals("检查部位不能为空", ShadowToast.getTextOfLatestToast());
        String position = Backend.unique("卸料平台");
        ((EditText) form.findViewById(R.id.etAddressNew)).setText(position);
        AppHost.click(finish);
        assertEquals("截止日期不能为空", ShadowToast.getTextOfLatestToast());
        pickDeadline(form);
        AppHost.click(finish);
        assertEquals("新增问题不能为空", ShadowToast.getTextOfLatestToast());
        // Lets any late work finish before checking that the form stayed open and that no record
        // with this position reached the pool.
        Bench.settle();
        assertFalse(form.isFinishing());
        assertEquals(null, pooledAt(position));
    }
}
