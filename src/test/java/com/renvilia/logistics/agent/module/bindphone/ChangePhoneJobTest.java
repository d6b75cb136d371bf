/*
 * Exercises changing the agent's phone number across several screens. The main test walks from the
 * profile to the phone screen and on to the change screen. It reads the SMS code the backend
 * issued for the new number, submits that code with the login password, and relays each screen's
 * result by hand. It then checks that the new number shows on both screens and in the saved agent.
 * A second test collects the change screen's refusals, some made before any request and one
 * returned by the backend. A third test drives the separate code-entry screen, which submits the
 * number given in its intent.
 */
package com.renvilia.logistics.agent.module.bindphone;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.bindphone.view.BindPhoneActivity;
import com.renvilia.logistics.agent.module.bindphone.view.ChangePhoneActivity;
import com.renvilia.logistics.agent.module.bindphone.view.VerifyCodeActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's phone row → BindPhone → ChangePhone (SMS code to the new number, login password); the VerifyCode variant. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest {
    /**
     * The number switched to; it has eleven digits, while the refused "1390013900" in the second
     * test has ten.
     */
    private static final String NEW = "13900139000";
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void thePhoneIsChangedAfterTheCodeAndPassword() {
        backend.login();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The profile's phone label is filled in after start-up, so the test waits for the login
        // number to appear before it taps the row.
        BackendRule.waitFor("the profile", () -> BackendRule.MOBILE.equals(text(info, R.id.tv_phone)));
        info.findViewById(R.id.ll_phone).performClick();
        Intent openBind = shadowOf(info).getNextStartedActivity();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, openBind).setup().get();
        assertEquals(BackendRule.MOBILE, text(bind, R.id.tv_phone));
        bind.findViewById(R.id.tv_change_phone).performClick();
        Intent openChange = shadowOf(bind).getNextStartedActivity();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, openChange).setup().get();
        // The change screen shows the old number inside longer text, hence contains rather than
        // equals.
        assertTrue(text(change, R.id.tv_phone).contains(BackendRule.MOBILE));

        ((EditText) change.findViewById(R.id.edit_new_phone)).setText(NEW);
        change.findViewById(R.id.tv_get_code).performClick();
        // The success toast marks that the send request went through, so from then on the store
        // holds a code for the new number.
        BackendRule.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.edit_code)).setText(backend.store().smsCode(NEW));
        ((EditText) change.findViewById(R.id.edit_pwd)).setText(BackendRule.PASSWORD);
        change.findViewById(R.id.tv_commit).performClick();
        BackendRule.waitFor("the change", change::isFinishing);
        // The store's agents map gains an entry under the new number only once the change is
        // accepted; the wrong-password test checks that it is absent.
        assertTrue(backend.store().agents.containsKey(NEW));

        // The change screen's result code is relayed without data. The next lines check that the
        // phone screen then shows the new number, updates the cached agent and sets RESULT_OK.
        shadowOf(bind).receiveResult(openChange, shadowOf(change).getResultCode(), null);
        BackendRule.waitFor("the new phone", () -> NEW.equals(text(bind, R.id.tv_phone)));
        assertEquals(NEW, ((Agent) SpUtil.readObject(bind, "agent")).getUserInfo().getMobile());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // RESULT_OK is passed to the profile directly; it matches the phone screen's result code
        // asserted just above.
        shadowOf(info).receiveResult(openBind, Activity.RESULT_OK, null);
        BackendRule.waitFor("the profile's new phone", () -> NEW.equals(text(info, R.id.tv_phone)));
    }

    @Test
    public void badNumbersMissingFieldsAndAWrongPasswordAreRefused() {
        backend.login();
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("phone", BackendRule.MOBILE)).setup().get();
        change.findViewById(R.id.tv_get_code).performClick();
        // With no number entered, the code button reports the missing number before any format
        // check.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        EditText phone = change.findViewById(R.id.edit_new_phone);
        phone.setText("1390013900");
        change.findViewById(R.id.tv_get_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither refused number reaches the SMS endpoint.
        assertFalse(backend.backend().calls.contains("POST /v1/api/cmn/biz/sms/send"));
        phone.setText(NEW);
        // A valid number with no code or password is refused at commit with a generic
        // empty-content message.
        change.findViewById(R.id.tv_commit).performClick();
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());

        change.findViewById(R.id.tv_get_code).performClick();
        // This send is not checked through a toast; a code appearing in the store for the number
        // is enough to go on.
        BackendRule.waitFor("the code", () -> backend.store().smsCode(NEW) != null);
        ((EditText) change.findViewById(R.id.edit_code)).setText(backend.store().smsCode(NEW));
        ((EditText) change.findViewById(R.id.edit_pwd)).setText("wrong123");
        change.findViewById(R.id.tv_commit).performClick();
        // The wrong password is refused by the backend, not on the device, so the toast is awaited
        // rather than asserted straight away.
        BackendRule.waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertFalse(backend.store().agents.containsKey(NEW));
    }

    @Test
    public void theVerifyCodeVariantSubmitsTheNumberItWasGiven() {
        backend.login();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, new Intent().putExtra("phone", NEW)).setup().get();
        EditText code = verify.findViewById(R.id.edit_code);
        // A three-digit code is refused for its format.
        code.setText("123");
        verify.findViewById(R.id.tv_commit).performClick();
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());

        // The code is requested through a dialog: the first tap opens it, and its resend button
        // sends the SMS to the number from the intent.
        verify.findViewById(R.id.tv_get_code_dialog).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_code_again).performClick();
        BackendRule.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(backend.store().smsCode(NEW));
        verify.findViewById(R.id.tv_commit).performClick();
        BackendRule.waitFor("the submit", verify::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.store().agents.get(NEW));
        // After submitting, the screen starts the profile screen, and the cached agent carries the
        // new number.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NEW, ((Agent) SpUtil.readObject(verify, "agent")).getUserInfo().getMobile());
    }

    /**
     * Reads a view's current text by id; the view must be a TextView or the cast throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
