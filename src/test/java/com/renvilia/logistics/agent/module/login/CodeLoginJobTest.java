/*
 * Robolectric tests run the SMS-code login screen against the backend from BackendRule. The first
 * test asks for a code for an unknown number and reads that code from the backend's store. It then
 * logs in and checks the stored agent, its server session, the saved AppKey and the login
 * broadcast. The second test walks through the local input checks, which must send no POST, and
 * then a code the server refuses. The last test follows the title and agreement links. The type
 * and click helpers set text directly and drain the main looper after each click.
 */
package com.renvilia.logistics.agent.module.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.login.view.LoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.register.RegisterActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with an SMS code (a new number is registered by the server). */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginJobTest {
    /**
     * This number has no prepared account; the backend registers it at login, and its code is
     * looked up by this value.
     */
    private static final String NEW_MOBILE = "13900000001";
    @Rule
    public BackendRule backend = new BackendRule();
    private CodeLoginActivity activity;

    /**
     * Each test gets a freshly built, resumed login screen. No login is made beforehand.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
    }

    @Test
    public void newNumberGetsACodeLogsInAndLandsOnMain() {
        type(R.id.et_input_phone, NEW_MOBILE);
        click(R.id.tv_get_verification);
        // The code is read from the store only after the send is confirmed by the toast.
        BackendRule.waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.et_input_verification, backend.store().smsCode(NEW_MOBILE));
        click(R.id.btn_next_step);
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        BackendRule.waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        assertEquals(NEW_MOBILE, agent.getUserInfo().getMobile());
        // The saved token must map back to this number in the backend's sessions, tying the local
        // login to a server session.
        assertEquals(NEW_MOBILE, backend.store().sessions.get(agent.getToken()));
        assertEquals("k-demo", SpUtil.getString(activity, "AppKey", ""));
        // The login broadcast is the last one sent. Its "agent" extra must carry the same token
        // that was saved locally.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent login = sent.get(sent.size() - 1);
        assertEquals("com.renvilia.action.login", login.getAction());
        assertEquals(agent.getToken(), ((Agent) login.getSerializableExtra("agent")).getToken());
    }

    @Test
    public void wrongInputShowsTheCodesMessages() {
        click(R.id.tv_get_verification);
        assertEquals(activity.getString(R.string.tv_empty_phone_hint), ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_phone, "1234");
        click(R.id.btn_next_step);
        assertEquals(activity.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_phone, BackendRule.MOBILE);
        click(R.id.btn_next_step);
        assertEquals(activity.getString(R.string.tv_empty_verify_code_hint), ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_verification, "12345");
        click(R.id.btn_next_step);
        assertEquals(activity.getString(R.string.tv_error_code_hint), ShadowToast.getTextOfLatestToast());
        // Every refusal above is local, so the call log must hold no POST.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.startsWith("POST")));

        // A code the server never sent is refused with its error.
        type(R.id.et_input_verification, "000000");
        click(R.id.btn_next_step);
        BackendRule.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves no agent saved and opens no screen.
        assertNull(SpUtil.readObject(activity, "agent"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void titleLinkOpensPasswordLoginAndAgreementLinkOpensRegister() {
        click(R.id.toolbar_right_tv);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.tv_user_agreement);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper runs work posted by the click, such as toasts and activity starts.
     * Answers from the server can come later, which is why the tests also use waitFor.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
