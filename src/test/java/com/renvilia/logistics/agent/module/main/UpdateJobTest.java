/*
 * Drives MainActivity's start-up version check and checks the update dialog it shows. Each test
 * first writes the check endpoint's reply into the backend store through upgrade(), and only then
 * builds the activity, because the check runs while the activity starts. awaitDialog() then waits
 * for an UpdateDialog to become the latest dialog. One test follows the download through to the
 * installer Intent. One checks the forced, non-cancelable variant with an empty URL. The last
 * leaves the stored reply as it is and expects no update dialog.
 */
package com.renvilia.logistics.agent.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.view.UpdateDialog;
import com.renvilia.logistics.agent.module.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version on the server offers (or forces) an APK download and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        // Stored before the activity is built, so the check made during setup() reads this reply.
        JsonObject upgrade = upgrade("1.3.2", false, "/media/jubao.apk");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdateDialog dialog = awaitDialog();
        // upgrade() never sets upgrade_tip, so the expected text is whatever the stored reply
        // already holds, read from the same object.
        assertEquals(upgrade.get("upgrade_tip").getAsString(), ((TextView) dialog.findViewById(R.id.views_tv_update_tip)).getText().toString());
        // A non-forced upgrade keeps the cancel button; in the forced test below it is GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.views_tv_cancel).getVisibility());

        dialog.findViewById(R.id.views_tv_update).performClick();
        // The download finishes some time after the click, so the test waits for the success toast
        // instead of asserting at once.
        BackendRule.waitFor("the download", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The package stays in the app's own files, where no other app can swap it before it is installed.
        assertTrue(new File(main.getFilesDir(), "jubao.apk").length() > 0);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jubao.apk").exists());
        // The request path is exactly the upgrade_url given above, and the saved file keeps its
        // last segment, jubao.apk.
        assertTrue(backend.backend().calls.contains("GET /media/jubao.apk"));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's file provider under the files path, not
        // a file path.
        assertEquals("content://com.renvilia.logistics.agent.fileProvider/files/jubao.apk", install.getData().toString());
        // The dialog is closed once the installer has been started.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpgradeCannotBeDismissedAndAnEmptyUrlJustClosesIt() {
        // Forced upgrade with an empty URL: the update click must close the dialog and request no
        // package.
        upgrade("1.4.0", true, "");
        Robolectric.buildActivity(MainActivity.class).setup();
        UpdateDialog dialog = awaitDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.views_tv_cancel).getVisibility());
        // Forced also means the back key and outside touches cannot dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.views_tv_update).performClick();
        assertFalse(dialog.isShowing());
        // No recorded call mentions the package name at all.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.contains("jubao.apk")));
    }

    @Test
    public void sameVersionOffersNothing() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        // This only waits until the check request is seen; its reply may not have been handled
        // yet.
        BackendRule.waitFor("the version check", () -> backend.backend().calls.contains("GET /v1/cmn/app/upgrade/check"));
        // The fixed sleep and then idling the main looper give the reply time to be handled, so a
        // late update dialog would still be caught; a dialog of another kind passes.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !(latest instanceof UpdateDialog));
    }

    /**
     * Edits the stored reply in place and returns it, so a test can read fields it does not set,
     * such as upgrade_tip.
     */
    private JsonObject upgrade(String version, boolean force, String url) {
        JsonObject upgrade = backend.store().object("/v1/cmn/app/upgrade/check");
        upgrade.addProperty("target_version", version);
        upgrade.addProperty("force_upgrade", force);
        upgrade.addProperty("upgrade_url", url);
        return upgrade;
    }

    private static UpdateDialog awaitDialog() {
        // Returns only once the latest dialog is an UpdateDialog, and also requires that it is
        // still showing.
        BackendRule.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
