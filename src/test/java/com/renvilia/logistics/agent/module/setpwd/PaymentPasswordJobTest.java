/*
 * Runs the payment-password flow under Robolectric: the bound card is shown and retyped on
 * ValidateBankCard, GettingSms sends a code to the masked phone, RecaptureSms resends one, and
 * ResetPayment takes six keys from its pad and saves. Each screen is built from the intent the one
 * before started, so the code typed on GettingSms travels on to ResetPayment and is judged by the
 * server only at the save. The second test opens each screen directly to show the local refusals.
 * It also shows that a stale code that passes locally but is refused by the server leaves
 * pay_password unset.
 */
package com.renvilia.logistics.agent.module.setpwd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.setpwd.view.GettingSmsActivity;
import com.renvilia.logistics.agent.module.setpwd.view.RecaptureSmsActivity;
import com.renvilia.logistics.agent.module.setpwd.view.ResetPaymentActivity;
import com.renvilia.logistics.agent.module.setpwd.view.SettingPaymentActivity;
import com.renvilia.logistics.agent.module.setpwd.view.ValidateBankCardActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bound card is typed again, an SMS code comes to the agent's phone (a resend through RecaptureSms), then
 * a six-digit payment password (nothing in the tree starts it; started as the host would).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPasswordJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void thePaymentPasswordIsSetAfterTheCardAndTheCode() {
        backend.login();
        SettingPaymentActivity setting = Robolectric.buildActivity(SettingPaymentActivity.class).setup().get();
        // The bound card row shows bank, card type and the last four digits, which the accepted
        // number typed below also ends with.
        assertEquals("工商银行 储蓄卡 (1234)", text(setting, R.id.tv_bound_bank_card));
        setting.findViewById(R.id.ll_bound_bank_card).performClick();
        ValidateBankCardActivity validate = Robolectric.buildActivity(ValidateBankCardActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ((EditText) validate.findViewById(R.id.et_bank_card)).setText("6222020000001234");
        validate.findViewById(R.id.btn_next_step).performClick();

        GettingSmsActivity sms = Robolectric.buildActivity(GettingSmsActivity.class, shadowOf(validate).getNextStartedActivity()).setup().get();
        assertEquals("138*****000", text(sms, R.id.tv_payment_phone));
        // Opening GettingSms sends the code by itself; the success toast marks that the store now
        // holds it.
        BackendRule.waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String first = backend.store().smsCode(BackendRule.MOBILE);
        sms.findViewById(R.id.tv_not_receive_sms).performClick();
        Intent openResend = shadowOf(sms).getNextStartedActivity();
        RecaptureSmsActivity resend = Robolectric.buildActivity(RecaptureSmsActivity.class, openResend).setup().get();
        resend.findViewById(R.id.btn_resend_sms).performClick();
        // The resend screen finishes once the new code is sent, after which the store holds a code
        // different from the first.
        BackendRule.waitFor("the resend", resend::isFinishing);
        assertNotEquals(first, backend.store().smsCode(BackendRule.MOBILE));
        EditText code = sms.findViewById(R.id.et_sms_code);
        code.setText(first);
        // Coming back from the resend screen, even cancelled, clears the typed code, so the stale
        // first code does not stay in the field.
        shadowOf(sms).receiveResult(openResend, Activity.RESULT_CANCELED, null);
        assertEquals("", code.getText().toString());

        // Only the latest code is typed; next step passes it to ResetPayment with the intent it
        // starts.
        code.setText(backend.store().smsCode(BackendRule.MOBILE));
        sms.findViewById(R.id.btn_next_step).performClick();
        ResetPaymentActivity reset = Robolectric.buildActivity(ResetPaymentActivity.class, shadowOf(sms).getNextStartedActivity()).setup().get();
        // split("") yields one string per character ("2","4","6","8","1","0"), and each is clicked
        // as a pad key; the sixth key leads to the save with no separate submit button.
        for (String digit : "246810".split("")) key(reset.findViewById(R.id.pwd_view), digit).performClick();
        BackendRule.waitFor("the save", () -> "修改支付密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stored the six digits as typed, and the screen then goes on to UserInfo.
        assertEquals("246810", backend.store().agents.get(BackendRule.MOBILE).get("pay_password").getAsString());
        assertEquals(UserInfoActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCardOrCodeStopsTheWayAndAStaleCodeIsRefusedByTheServer() {
        backend.login();
        ValidateBankCardActivity validate = Robolectric.buildActivity(ValidateBankCardActivity.class).setup().get();
        validate.findViewById(R.id.btn_next_step).performClick();
        // An empty card number is refused before any comparison with the bound card.
        assertEquals("银行卡为空", ShadowToast.getTextOfLatestToast());
        ((EditText) validate.findViewById(R.id.et_bank_card)).setText("6222020000001235");
        validate.findViewById(R.id.btn_next_step).performClick();
        // The number differs from the bound card only in its last digit (1235 against 1234) and is
        // still refused, with no screen started.
        assertEquals("银行卡号输入错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(validate).getNextStartedActivity());

        GettingSmsActivity sms = Robolectric.buildActivity(GettingSmsActivity.class).setup().get();
        sms.findViewById(R.id.btn_next_step).performClick();
        assertEquals("短信验证码为空", ShadowToast.getTextOfLatestToast());
        ((EditText) sms.findViewById(R.id.et_sms_code)).setText("12345");
        sms.findViewById(R.id.btn_next_step).performClick();
        // A five-character code is refused locally as wrong input.
        assertEquals("短信验证码输入错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());

        // Built with an sms_code extra that no send in this test produced, so the code passes the
        // pad but the server refuses it at the save.
        ResetPaymentActivity reset = Robolectric.buildActivity(ResetPaymentActivity.class, new Intent().putExtra("sms_code", "000000")).setup().get();
        for (String digit : "135790".split("")) key(reset.findViewById(R.id.pwd_view), digit).performClick();
        BackendRule.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reset).getNextStartedActivity());
        // The agent record has no pay_password key at all, so the refused save wrote nothing.
        assertFalse(backend.store().agents.get(BackendRule.MOBILE).has("pay_password"));
    }

    /** The key of the password pad that shows the text. */
    private static View key(View view, String text) {
        // Depth-first through the pad's children: the first TextView whose whole text equals the
        // digit is its key, or null if none shows it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity screen, int id) {
        // Reads a TextView's text as a plain string for equality checks.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
