/*
 * Checks the in-app update flow, from the release check after login to the download service and
 * the installer. A test that needs a newer release publishes one through the backend's softupdate
 * answer before home opens, and the @After step puts the earlier answer back. Robolectric records
 * started services instead of running them, so startDownload takes the recorded intent and runs
 * DownloadManagerService by hand. The helpers read the prompt from the content view, the progress
 * dialog from the fragment manager, and the installer from the recorded activity starts.
 */
package com.dorsabex.gongdi.halfstep.device;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dorsabex.gongdi.halfstep.Backend;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.activity.dialog.UpdateVersionProgressDialogFragment;
import com.dorsabex.gongdi.halfstep.activity.home.activity.CheckUpdateLayout;
import com.dorsabex.gongdi.halfstep.service.DownloadManagerService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import backend.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String SOFTUPDATE = "api/v1/public/softupdate/";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Holds what answer returned when a release was published; it stays null when a test publishes
     * nothing, and then nothing is restored.
     */
    private JsonElement seeded;

    @Before
    public void allowFiles() {
        // Granted so that writing update.apk is not held back by the storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void withdrawRelease() throws Exception {
        if (seeded != null) {
            AppHost.backend().answer(SOFTUPDATE, seeded);
        }
    }

    @Test
    public void newerReleaseIsPromptedDownloadedAndHandedToTheInstaller() throws Exception {
        Activity login = Backend.logIn("demo", "demo1234");
        byte[] apk = new byte[300000];
        // A fixed seed makes the bytes repeatable, and the saved file is later compared with them
        // byte for byte.
        new Random(7).nextBytes(apk);
        // Published before moving on to home, so the prompt there offers version 2.
        publish(2, Session.upload("halfstep-2.0.apk", apk), false);
        Activity home = AppHost.next(login);
        CheckUpdateLayout prompt = waitForPrompt(home);
        String shown = AppHost.texts(prompt);
        // The remark is sent as HTML, yet only its text is expected among the prompt's strings.
        assertTrue(shown, shown.contains("2.0") && shown.contains("修复打印机连接"));

        AppHost.click(prompt.findViewById(R.id.tv_update));
        ServiceController<DownloadManagerService> service = startDownload();
        AppHost.waitFor(() -> progressDialog(home) != null);
        Dialog progress = progressDialog(home).getDialog();
        // The dialog must reach its completion text and show 100%, the value the service posts
        // once the file is written.
        AppHost.waitFor(() -> AppHost.texts(progress.getWindow().getDecorView()).contains("下载完成"));
        assertTrue(AppHost.texts(progress.getWindow().getDecorView()).contains("100%"));

        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        Intent install = installer();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent must point at the saved file, whichever URI form the SDK level
        // selects.
        assertTrue(install.getData().toString().endsWith("update.apk"));
    }

    @Test
    public void sameVersionIsNotPromptedAndTheMeTabSaysUpToDate() throws Exception {
        Activity home = AppHost.next(Backend.logIn("demo", "demo1234"));
        // rlFive opens the tab holding the version row, which is then tapped. With nothing
        // published, the check finds no newer release and only a toast answers.
        AppHost.click(home.findViewById(R.id.rlFive));
        AppHost.waitFor(() -> home.findViewById(R.id.rlNewVersionUpdate) != null);
        AppHost.click(home.findViewById(R.id.rlNewVersionUpdate));
        AppHost.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(prompts(home).isEmpty());
    }

    @Test
    public void optionalReleaseCanBePutOff() throws Exception {
        Activity login = Backend.logIn("demo", "demo1234");
        publish(2, Session.upload("halfstep-2.0.apk", new byte[10]), false);
        Activity home = AppHost.next(login);
        waitForPrompt(home);
        // Every prompt found is dismissed, in case the check ran more than once.
        for (CheckUpdateLayout prompt : prompts(home)) {
            AppHost.click(prompt.findViewById(R.id.tv_cancel));
        }
        assertTrue(prompts(home).isEmpty());
        // Putting the release off must not have started any download service.
        assertNull(downloadService());
    }

    @Test
    public void forcedReleaseOffersNoWayOutButUpdating() throws Exception {
        Activity login = Backend.logIn("demo", "demo1234");
        publish(2, Session.upload("halfstep-2.0.apk", new byte[10]), true);
        Activity home = AppHost.next(login);
        CheckUpdateLayout prompt = waitForPrompt(home);
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_cancel).getVisibility());
        // Tapping the prompt body must not dismiss a forced prompt; it stays even after the update
        // button is pressed.
        AppHost.click(prompt);
        AppHost.click(prompt.findViewById(R.id.tv_update));
        assertTrue(prompts(home).contains(prompt));
        assertTrue(downloadService() != null);
    }

    @Test
    public void failedDownloadStopsWithoutInstallingAndItsDialogCanBeClosed() throws Exception {
        Activity login = Backend.logIn("demo", "demo1234");
        // The URL points at a file the backend does not have, so the download fails.
        publish(2, AppHost.backend().getBaseUrl() + "media/missing.apk", false);
        Activity home = AppHost.next(login);
        AppHost.click(waitForPrompt(home).findViewById(R.id.tv_update));
        ServiceController<DownloadManagerService> service = startDownload();
        AppHost.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        Dialog progress = progressDialog(home).getDialog();
        AppHost.waitFor(() -> AppHost.texts(progress.getWindow().getDecorView()).contains("下载失败"));
        // After the failure, the dialog lets the user close it by touching outside.
        assertTrue(shadowOf(progress).isCancelableOnTouchOutside());
        Intent started;
        // Drains every recorded activity start, and none may carry the package-archive type.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(APK_TYPE.equals(started.getType()));
        }
    }

    private void publish(int versionCode, String url, boolean force) throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", versionCode);
        // versionNum and versionName derive from the code: 2 gives "2" and "2.0", and "2.0" is
        // what the prompt is expected to show.
        release.addProperty("versionNum", String.valueOf(versionCode));
        release.addProperty("versionName", versionCode + ".0");
        release.addProperty("url", url);
        release.addProperty("remark", "<p>修复打印机连接</p>");
        release.addProperty("forceUpdate", force);
        seeded = AppHost.backend().answer(SOFTUPDATE, release);
    }

    /** Runs the download service the prompt started, as Android would. */
    private static ServiceController<DownloadManagerService> startDownload() {
        Intent intent = downloadService();
        assertTrue("the download was started", intent != null);
        return Robolectric.buildService(DownloadManagerService.class, intent).create().startCommand(0, 1);
    }

    private static Intent downloadService() {
        Intent started;
        // Drains recorded service starts until the download service appears, so starts before it
        // are consumed and a second call only sees later ones.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownloadManagerService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    private static DialogFragment progressDialog(Activity home) {
        return (DialogFragment) ((AppCompatActivity) home).getSupportFragmentManager()
                .findFragmentByTag(UpdateVersionProgressDialogFragment.class.getSimpleName());
    }

    private static Intent installer() {
        Intent started;
        // Also consumes every activity start up to the installer; if none is found, the test
        // fails.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (APK_TYPE.equals(started.getType())) {
                return started;
            }
        }
        throw new AssertionError("no installer started");
    }

    private static CheckUpdateLayout waitForPrompt(Activity home) throws Exception {
        AppHost.waitFor(() -> !prompts(home).isEmpty());
        return prompts(home).get(0);
    }

    private static List<CheckUpdateLayout> prompts(Activity activity) {
        // Prompts are looked for only among the direct children of the content view, where they
        // are laid over the screen.
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<CheckUpdateLayout> found = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof CheckUpdateLayout) {
                found.add((CheckUpdateLayout) content.getChildAt(i));
            }
        }
        return found;
    }
}
