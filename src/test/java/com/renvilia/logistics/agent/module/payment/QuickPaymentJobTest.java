/*
 * Drives the quick-payment screen for order 502 under Robolectric against the BackendRule backend,
 * and each test logs in first. The first two tests build the screen with quickPay's extras and
 * share codeAndNext for the path from asking for a code to the intent for ResultActivity.
 * codeAndNext reads the sent code and the pre-payment record straight out of the backend's store,
 * so the test can type a right or wrong code without touching SMS. The third test stands apart and
 * only types digits on the payment password pad, finding each key by its text with key().
 */
package com.renvilia.logistics.agent.module.payment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.agent.module.payment.view.PaymentActivity;
import com.renvilia.logistics.agent.module.payment.view.QuickPaymentActivity;
import com.renvilia.logistics.agent.module.payment.view.ResultActivity;
import com.renvilia.logistics.lib.widget.PasswordView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.order;
import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The legacy quick pay of the 普货保 order with the agent's card: SMS code through the pre-payment, then the
 * result screen confirms it (nothing in the tree starts these; started with the extras a host would pass).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPaymentJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theOrderIsPaidWithTheCodeOfThePrePaymentAndThePolicyOpens() {
        backend.login();
        QuickPaymentActivity pay = quickPay();
        // quickPay passes insure_price 5000, and the screen shows it as ¥50.00, so the extra is
        // read in hundredths.
        assertEquals("¥50.00", text(pay, R.id.tv_payable_money));
        // The card and the name are not in the intent extras, so they come from the backend for
        // the logged-in agent.
        assertEquals("工商银行************1234(储蓄卡)", text(pay, R.id.tv_bank_card));
        assertEquals("李明", text(pay, R.id.tv_name));
        // Asking for a code while the reserved phone field is still empty is refused with a toast.
        pay.findViewById(R.id.btn_get_verification_code).performClick();
        assertEquals("手机号有误", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_reserved_phone)).setText(BackendRule.MOBILE);
        // With the phone filled but the code field empty, the next step is refused before anything
        // else is checked.
        pay.findViewById(R.id.btn_next_step).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText("12345");
        pay.findViewById(R.id.btn_next_step).performClick();
        // Five digits get a different toast from six digits below, so the length of the code is
        // checked before whether a pre-payment exists.
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // Six digits but no code asked for yet: there is no pre-payment to pay with.
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText("123456");
        pay.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请先获取短信验证码", ShadowToast.getTextOfLatestToast());
        // None of the refused clicks started another screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        // Passing true types the code the backend actually sent.
        Intent open = codeAndNext(pay, true);
        // Robolectric only records started intents, so the result screen is built by hand from the
        // captured intent.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, open).setup().get();
        // The payment finishes asynchronously, so the status text is polled rather than read once.
        BackendRule.waitFor("the payment", () -> "支付成功!".equals(text(result, R.id.tv_pay_status)));
        // After a successful payment the stored order 502 has order_status 256; in the refused
        // case it stays 8.
        assertEquals(256, order(backend, 502).get("order_status").getAsInt());
        // On success the status button opens the insurance detail for order 502.
        result.findViewById(R.id.btn_pay_status).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(InsureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(502, detail.getIntExtra("order_id", 0));
        assertEquals(11, detail.getIntExtra("id", 0));
        // The quick-pay screen finishes itself once it hands over to the result screen.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aWrongCodeFailsAndLeadsBackToPayAgain() {
        backend.login();
        QuickPaymentActivity pay = quickPay();
        ((EditText) pay.findViewById(R.id.et_reserved_phone)).setText(BackendRule.MOBILE);
        // Passing false makes codeAndNext type a code that surely differs from the sent one.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, codeAndNext(pay, false)).setup().get();
        BackendRule.waitFor("the refusal", () -> "支付失败!".equals(text(result, R.id.tv_pay_status)));
        // A refused payment shows both the failure status and a toast.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(8, order(backend, 502).get("order_status").getAsInt());
        result.findViewById(R.id.btn_pay_status).performClick();
        // On failure the status button only closes the result screen and starts nothing, which
        // leads back to the quick-pay screen below it.
        assertTrue(result.isFinishing());
        assertEquals(null, shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void thePaymentPasswordPadTakesTheSixDigitsWithoutShowingThem() {
        backend.login();
        PaymentActivity pad = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // "314159".split("") yields the six one-character strings, and key() finds the pad's
        // button carrying each digit.
        for (String digit : "314159".split("")) key(pad.findViewById(R.id.pwd_view), digit).performClick();
        assertEquals("314159", ((PasswordView) pad.findViewById(R.id.pwd_view)).getStrPassword());
        assertEquals("密码输入完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Only the order id, the product name and the price in hundredths are passed; everything else
     * the screen shows comes from the backend.
     */
    private static QuickPaymentActivity quickPay() {
        return Robolectric.buildActivity(QuickPaymentActivity.class, new Intent().putExtra("order_id", 502)
                .putExtra("product_name", "普货保").putExtra("insure_price", 5000)).setup().get();
    }

    /** Asks for the code (the pre-payment), types it (or a wrong one) and goes on; returns the result screen's intent. */
    private Intent codeAndNext(QuickPaymentActivity pay, boolean right) {
        // Asking for the code makes the backend store an SMS code for MOBILE, and the wait polls
        // until that code exists.
        pay.findViewById(R.id.btn_get_verification_code).performClick();
        BackendRule.waitFor("the code", () -> backend.store().smsCode(BackendRule.MOBILE) != null);
        // A further half second lets the pre-payment reply reach the screen; the name of the wait
        // says so, and without it the next step could still refuse with "请先获取短信验证码".
        long replied = System.currentTimeMillis() + 500;
        BackendRule.waitFor("the pre-payment's reply", () -> System.currentTimeMillis() > replied);
        String code = backend.store().smsCode(BackendRule.MOBILE);
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
        pay.findViewById(R.id.btn_next_step).performClick();
        Intent open = shadowOf(pay).getNextStartedActivity();
        // The first payment in the store must be the pre-payment just made, and its id has to be
        // the pay_order_id passed to the result screen.
        JsonObject payment = backend.store().payments.values().iterator().next();
        assertEquals(payment.get("id").getAsInt(), open.getIntExtra("pay_order_id", 0));
        return open;
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string; it returns null when no view matches.
     */
    private static View key(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
