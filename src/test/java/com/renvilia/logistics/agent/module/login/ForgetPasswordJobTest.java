/*
 * Robolectric tests run the password reset screen against the BackendRule backend. The success
 * test requests a code and reads it from the backend's store. It submits a matching new password
 * and checks the toast, the move to the login screen and the password now stored on the server.
 * The refusal test checks each local validation message in the order the screen checks the fields,
 * asserts that no POST went out, and then submits a code the server never issued. It confirms the
 * stored password stays BackendRule.PASSWORD. fill and click give each attempt a known set of
 * field values and a drained main looper.
 */
package com.renvilia.logistics.agent.module.login;

import android.os.Looper;
import android.widget.EditText;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.login.view.ForgetPasswordActivity;
import com.renvilia.logistics.agent.module.login.view.LoginActivity;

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

/** Reset a forgotten password with phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordJobTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private ForgetPasswordActivity activity;

    @Before
    public void open() {
        // Each test starts from a freshly built, resumed reset screen.
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @Test
    public void codeAndNewPasswordResetItAndOpenLogin() {
        type(R.id.et_input_phone, BackendRule.MOBILE);
        click(R.id.btn_get_verification);
        BackendRule.waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        fill(backend.store().smsCode(BackendRule.MOBILE), "new12345", "new12345");
        click(R.id.btn_commit);
        // peek keeps the intent queued for the assertion on the login screen below.
        BackendRule.waitFor("the login screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The reset must reach the agent record in the store, not just show a toast.
        assertEquals("new12345", backend.store().agents.get(BackendRule.MOBILE).get("login_password").getAsString());
    }

    @Test
    public void wrongInputShowsTheCodesMessages() {
        // An empty phone is refused even on commit, before any other field is looked at.
        type(R.id.et_input_phone, "");
        click(R.id.btn_commit);
        assertEquals(activity.getString(R.string.tv_empty_phone_hint), ShadowToast.getTextOfLatestToast());
        // This 10-digit number must fail the phone check when a code is requested.
        type(R.id.et_input_phone, "2380013800");
        click(R.id.btn_get_verification);
        assertEquals(activity.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        type(R.id.et_input_phone, BackendRule.MOBILE);
        // The cases follow the screen's check order. They cover: an empty code, a 5-digit code, an
        // empty password, an all-digit password, a missing confirmation, and a mismatched
        // confirmation.
        assertRefused("", "", "", R.string.tv_empty_code_hint);
        assertRefused("12345", "", "", R.string.error_code_length);
        assertRefused("123456", "", "", R.string.tv_empty_pwd_hint);
        assertRefused("123456", "12345678", "", R.string.error_format_password);
        assertRefused("123456", "new12345", "", R.string.empty_confirm_password);
        assertRefused("123456", "new12345", "new12346", R.string.error_two_password);
        // None of the refusals above may reach the server.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.startsWith("POST")));

        // A code the server never sent is refused with its error, and the password stays.
        fill("123456", "new12345", "new12345");
        click(R.id.btn_commit);
        // The server's refusal is shown as the err_10001 string resource.
        BackendRule.waitFor("the refusal", () -> activity.getString(R.string.err_10001).equals(ShadowToast.getTextOfLatestToast()));
        // The refused reset leaves the original password in the store.
        assertEquals(BackendRule.PASSWORD, backend.store().agents.get(BackendRule.MOBILE).get("login_password").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Fills all three fields, commits, and expects the given message as the latest toast.
     */
    private void assertRefused(String code, String password, String confirm, int message) {
        fill(code, password, confirm);
        click(R.id.btn_commit);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * All three fields are set on every call, so no value carries over from an earlier case.
     */
    private void fill(String code, String password, String confirm) {
        type(R.id.et_input_verification, code);
        type(R.id.et_input_reset_password, password);
        type(R.id.et_input_confirm_password, confirm);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so toasts and activity starts posted by the click are visible to
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
