/*
 * Drives the registration screen against the test backend: a phone number asks for an SMS code,
 * then the code, a password and an invite code are submitted. A fresh RegisterActivity is built
 * before each test, and the helpers type, fill, click and requestCode act only on that instance.
 * Checks run on both sides. The app side is checked through toasts and started screens, and the
 * server side through the store's agents and sessions, so a refused registration is shown to
 * create nothing.
 */
package com.renvilia.logistics.agent.module.register;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.login.view.ProtocolActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with phone, SMS code, password and invite code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    /**
     * The store holds no agent for this number until a registration succeeds, which the null
     * checks in the second test rely on.
     */
    private static final String NEW_MOBILE = "13900000002";
    @Rule
    public BackendRule backend = new BackendRule();
    private RegisterActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void registeringWithTheSentCodeCreatesTheAgentAndLandsOnMain() {
        requestCode(NEW_MOBILE);
        fill(backend.store().smsCode(NEW_MOBILE), "new12345", "JB0007");
        click(R.id.btn_register);
        // peek leaves the started intent in place, so the wait does not consume it before the
        // assertion below reads it with get.
        BackendRule.waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        JsonObject created = backend.store().agents.get(NEW_MOBILE);
        // The invite code JB0007 is stored on the new agent as invited_by 7, and the password is
        // kept as typed.
        assertEquals(7, created.get("invited_by").getAsInt());
        assertEquals("new12345", created.get("login_password").getAsString());
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        // The token saved locally under agent is the one the server's sessions map to the new
        // number, so the app is logged in as the agent it just created.
        assertEquals(NEW_MOBILE, backend.store().sessions.get(agent.getToken()));
        // Index 0: the login broadcast is the first the application sends in this test.
        assertEquals("com.renvilia.action.login", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void wrongInputShowsTheCodesMessages() {
        // Without a number, asking for a code is refused by a toast that appears right after the
        // click, with no wait.
        click(R.id.tv_get_verification);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_register);
        assertEquals(activity.getString(R.string.tv_empty_phone_hint), ShadowToast.getTextOfLatestToast());
        requestCode(NEW_MOBILE);
        String code = backend.store().smsCode(NEW_MOBILE);
        // An empty code is refused on the spot, so assertRefused can check the toast right after
        // the click without waiting.
        assertRefused("", "new12345", "JB0007", "验证码错误");
        // The app never holds the sent code: a wrong one is refused by the server.
        fill(code.equals("111111") ? "222222" : "111111", "new12345", "JB0007");
        // The toast from the empty-code check already reads the same message, so it is cleared
        // here; otherwise the wait below would pass before the server answered.
        ShadowToast.reset();
        click(R.id.btn_register);
        BackendRule.waitFor("the refused code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.store().agents.get(NEW_MOBILE));
        assertRefused(code, "", "JB0007", "请设置密码");
        assertRefused(code, "new12345", "", "请输入邀请码");

        // An invite code the server doesn't know is refused with its error, and no agent is made.
        fill(code, "new12345", "XX0000");
        click(R.id.btn_register);
        // The refusal text is the app's err_10005 string, looked up from resources rather than
        // written out.
        BackendRule.waitFor("the refusal", () -> activity.getString(R.string.err_10005).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(backend.store().agents.get(NEW_MOBILE));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementAndLoginLinks() {
        click(R.id.tv_agreement);
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("用户协议", protocol.getStringExtra("title"));
        assertEquals("/share/agreement.html", protocol.getStringExtra("agreementUrl"));
        click(R.id.tv_login);
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void requestCode(String mobile) {
        type(R.id.et_input_phone, mobile);
        click(R.id.tv_get_verification);
        // Waiting until the get-code button is disabled keeps callers from reading smsCode before
        // the store holds the sent code.
        BackendRule.waitFor("the code", () -> !activity.findViewById(R.id.tv_get_verification).isEnabled());
    }

    /**
     * Fits only messages shown without a server round trip, because the toast is read straight
     * after the click's idle with no wait.
     */
    private void assertRefused(String code, String password, String invite, String message) {
        fill(code, password, invite);
        click(R.id.btn_register);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private void fill(String code, String password, String invite) {
        type(R.id.et_input_code, code);
        type(R.id.et_input_password, password);
        type(R.id.et_input_yqm, invite);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper lets toasts and started screens posted by the click appear before the
     * caller checks them.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
