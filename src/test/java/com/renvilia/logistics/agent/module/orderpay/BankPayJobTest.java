/*
 * Pays a seeded order by bank card. cardPay opens the pay-way screen with the order's amount,
 * chooses the bank way, picks the only bound card and builds the card-pay screen. The first test
 * checks the empty-code and wrong-code guards, requests a code and completes payment. The second
 * test submits a wrong code, sees the failure on the result screen and retries. The order seeding,
 * the click that first idles the main looper and the text reads all come from PayWayJobTest.
 */
package com.renvilia.logistics.agent.module.orderpay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.BankPayActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.BankPayCardActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.BaofuPayResultActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.click;
import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.payableHynbOrder;
import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bank card is chosen on the pay-way screen, a bound card is picked, the payment's SMS code comes to the
 * card's phone, and the result screen confirms it (a wrong code fails there and can be retried).
 */
@RunWith(RobolectricTestRunner.class)
public class BankPayJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void anOrderIsPaidWithABoundCardAndItsSmsCode() {
        backend.login();
        // The returned order object is kept so its status can be read after payment, once the
        // backend has updated it in the store.
        JsonObject order = payableHynbOrder(backend);
        BankPayActivity pay = cardPay();
        // The amount extra 120000 from cardPay is shown as ¥1200.00, so it is read as hundredths:
        // 120000 / 100 = 1200.00.
        assertEquals("¥1200.00", text(pay, R.id.tv_amount));
        assertEquals("工商银行6222020000001234(储蓄卡)", text(pay, R.id.tv_bank_number));
        assertEquals("13800138000", text(pay, R.id.tv_phone));
        click(pay, R.id.tv_commit);
        // An empty code is refused on the screen itself, so the toast is checked straight after
        // the click.
        assertEquals("短信验证码为空", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText("12345");
        click(pay, R.id.tv_commit);
        // A code typed before any was requested is refused the same way, with no request awaited.
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        click(pay, R.id.tv_get_code);
        // The success toast is awaited so the store holds the issued code before it is read back.
        BackendRule.waitFor("the code", () -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful request the get-code button is disabled.
        assertFalse(pay.findViewById(R.id.tv_get_code).isEnabled());
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText(backend.store().smsCode(BackendRule.MOBILE));
        click(pay, R.id.tv_commit);
        // Commit starts the result screen, and the payment outcome is awaited there rather than on
        // the card screen.
        BaofuPayResultActivity result = Robolectric.buildActivity(BaofuPayResultActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        BackendRule.waitFor("the payment", () -> "支付成功！".equals(text(result, R.id.tv_pay_status)));
        // Once paid, the stored status moves from the seeded 8 to 256.
        assertEquals(256, order.get("order_status").getAsInt());
        click(result, R.id.btn_pay_status);
        assertEquals(OrderActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeFailsOnTheResultScreenAndIsRetried() {
        backend.login();
        JsonObject order = payableHynbOrder(backend);
        BankPayActivity pay = cardPay();
        click(pay, R.id.tv_get_code);
        BackendRule.waitFor("the code", () -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        String right = backend.store().smsCode(BackendRule.MOBILE);
        ((EditText) pay.findViewById(R.id.et_sms_code)).setText(right.equals("000000") ? "111111" : "000000");
        click(pay, R.id.tv_commit);
        BaofuPayResultActivity result = Robolectric.buildActivity(BaofuPayResultActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        BackendRule.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败，请重新支付！", text(result, R.id.tv_pay_status));
        assertEquals("重新支付", text(result, R.id.btn_pay_status));
        // The call count is taken before the retry, so the retry's request can be found at that
        // index.
        int calls = backend.backend().calls.size();
        click(result, R.id.btn_pay_status);
        BackendRule.waitFor("the retry", () -> backend.backend().calls.size() > calls);
        // The retry sends the agreement-pay confirm request again, and the failed payment leaves
        // the stored status at 8.
        assertEquals("POST /v1/api/cmn/baofu/agreementpay/pay/confirm", backend.backend().calls.get(calls));
        assertEquals(8, order.get("order_status").getAsInt());
    }

    /** From the pay-way screen (as the confirm screens open it), the bank card way, then the bound card. */
    private BankPayActivity cardPay() {
        // Amount 120000 and orderId 506 match the order that payableHynbOrder seeds.
        PayWayActivity payWay = Robolectric.buildActivity(PayWayActivity.class, new Intent().putExtra("amount", 120000)
                .putExtra("orderId", 506).putExtra("product_name", "货车重大事故保")).setup().get();
        click(payWay, R.id.tv_pay);
        Intent open = shadowOf(payWay).getNextStartedActivity();
        // Choosing the bank way must pass product type 128 on to the card list.
        assertEquals(128, open.getIntExtra("productType", 0));
        BankPayCardActivity cards = Robolectric.buildActivity(BankPayCardActivity.class, open).setup().get();
        RecyclerView list = cards.findViewById(R.id.list_bank);
        // Exactly one bound card is expected, and clicking its row starts the card-pay screen.
        BackendRule.waitFor("the cards", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return Robolectric.buildActivity(BankPayActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
    }
}
