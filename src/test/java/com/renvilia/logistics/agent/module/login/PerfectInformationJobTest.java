/*
 * Robolectric tests run the profile-completion screen, started with a "mobile" extra after logging
 * in through BackendRule. A completed form must save the nickname, real name and password on the
 * server and open the main screen. Invalid forms are refused locally with the screen's messages
 * and never call the save endpoint. An empty mobile makes the commit do nothing visible. The fill
 * and click helpers set all four fields and drain the main looper after the commit.
 */
package com.renvilia.logistics.agent.module.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.login.view.PerfectInformationActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complete the profile after the first registration (started as the host would, with extra "mobile"). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInformationJobTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private PerfectInformationActivity activity;

    private void open(String mobile) {
        // Logs in before the screen is built, then passes the mobile as the host would.
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectInformationActivity.class).putExtra("mobile", mobile);
        activity = Robolectric.buildActivity(PerfectInformationActivity.class, intent).setup().get();
    }

    @Test
    public void completedFormIsSavedAndOpensMain() {
        open(BackendRule.MOBILE);
        fill("老李", "李大明", "new12345", "new12345");
        click();
        // peek keeps the intent queued for the assertion below.
        BackendRule.waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("信息提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The stored agent record must hold all three submitted values.
        JsonObject agent = backend.store().agents.get(BackendRule.MOBILE);
        assertEquals("老李", agent.get("nickname").getAsString());
        assertEquals("李大明", agent.get("realname").getAsString());
        assertEquals("new12345", agent.get("login_password").getAsString());
    }

    @Test
    public void wrongInputShowsTheCodesMessages() {
        open(BackendRule.MOBILE);
        // The cases follow the screen's check order. They cover: an empty nickname, an empty real
        // name, an empty password, a letters-only password, and a mismatched confirmation.
        assertRefused("", "", "", "", R.string.empty_nick_name);
        assertRefused("老李", "", "", "", R.string.empty_real_name);
        assertRefused("老李", "李大明", "", "", R.string.error_password);
        assertRefused("老李", "李大明", "abcdefgh", "", R.string.error_format_password);
        assertRefused("老李", "李大明", "new12345", "new12346", R.string.error_two_password);
        // The call log must hold no call ending in "/info/save".
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.endsWith("/info/save")));
    }

    @Test
    public void withoutAMobileNothingIsSent() throws InterruptedException {
        open("");
        fill("老李", "李大明", "new12345", "new12345");
        click();
        // The sleep gives any background request time to start; the idle then runs anything
        // posted. Only after both is the lack of a toast, a save call or a new screen checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.endsWith("/info/save")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void assertRefused(String name, String realName, String password, String confirm, int message) {
        fill(name, realName, password, confirm);
        click();
        // Compares against the resource string so the check follows the screen's own message text.
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets all four fields each time, so no earlier case leaves a value behind.
     */
    private void fill(String name, String realName, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_real_name)).setText(realName);
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(password);
        ((EditText) activity.findViewById(R.id.edit_copy_pwd)).setText(confirm);
    }

    private void click() {
        activity.findViewById(R.id.btn_commit).performClick();
        // Runs work posted by the commit, such as a toast, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
