/*
 * Robolectric tests run the password login screen against the BackendRule backend. A correct login
 * lands on the main screen with the saved agent, its server session and a login broadcast. Bad
 * input is first refused locally without any POST. A well-formed wrong password is then refused by
 * the server, leaving nothing saved. The last test checks that the forgotten-password link opens
 * the reset screen.
 */
package com.renvilia.logistics.agent.module.login;

import android.os.Looper;
import android.widget.EditText;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.login.view.ForgetPasswordActivity;
import com.renvilia.logistics.agent.module.login.view.LoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private LoginActivity activity;

    @Before
    public void open() {
        // Each test starts from a freshly built, resumed login screen with the rule's backend in
        // place.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void rightPasswordLogsInAndLandsOnMain() {
        type(R.id.et_input_phone_with_password, BackendRule.MOBILE);
        type(R.id.et_input_password, BackendRule.PASSWORD);
        click(R.id.btn_login);
        // peek keeps the intent queued, so it can be taken and checked below.
        BackendRule.waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        // The nickname comes from the agent record the backend holds for this number.
        assertEquals("小李", agent.getUserInfo().getNickname());
        // The saved token must be a live session for this number on the server.
        assertEquals(BackendRule.MOBILE, backend.store().sessions.get(agent.getToken()));
        // Index 0 means the login broadcast is the first one the application sent.
        assertEquals("com.renvilia.action.login", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void wrongInputShowsTheCodesMessages() {
        // A 10-digit number fails the local phone check before any request is made.
        type(R.id.et_input_phone_with_password, "1380013800");
        type(R.id.et_input_password, BackendRule.PASSWORD);
        click(R.id.btn_login);
        assertEquals("手机号输入错误", ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_phone_with_password, BackendRule.MOBILE);
        // "abc" fails the local password check.
        type(R.id.et_input_password, "abc");
        click(R.id.btn_login);
        assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.startsWith("POST")));

        // "abc99999" passes the local checks, so this attempt reaches the server, which refuses
        // it.
        type(R.id.et_input_password, "abc99999");
        click(R.id.btn_login);
        BackendRule.waitFor("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused login saves no agent and opens no screen.
        assertNull(SpUtil.readObject(activity, "agent"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgetPasswordLinkOpensTheReset() {
        click(R.id.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs toasts and activity starts posted by the click before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
