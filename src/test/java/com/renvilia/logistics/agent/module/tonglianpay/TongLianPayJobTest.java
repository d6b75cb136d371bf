/*
 * Tests the UnionPay card payment page for order 507. payableOrder adds the waiting order to the
 * BackendRule's store, and payPage reaches the pay activity through the confirm screen's commit.
 * The tests then drive the WebViewClient that the activity installed, calling it directly with the
 * URLs the pages lead to. One test follows the page to the success URL and checks that the policy
 * detail screen opens. The other checks the cancel prompt shown when leaving before success.
 */
package com.renvilia.logistics.agent.module.tonglianpay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.agent.module.dchy.view.DchyConfirmActivity;
import com.renvilia.logistics.agent.module.tonglianpay.view.TongLianPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.click;
import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.read;
import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 普货保-大地 order (id 20) is paid by UnionPay card on the stand-in's pay page in the WebView; the
 * WebViewClient the code installs is driven with the pages it leads to, and the success page opens the policy.
 */
@RunWith(RobolectricTestRunner.class)
public class TongLianPayJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theSuccessPageOfThePaymentOpensThePolicy() throws IOException {
        backend.login();
        JsonObject order = payableOrder();
        TongLianPayActivity pay = payPage();
        WebView web = pay.findViewById(R.id.web_view);
        // The pay activity loads the pay page into the WebView when it starts, so the first loaded
        // URL is the pay page.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/pay/tonglian/"));
        // The card is paid on the page; it then leads to the success page.
        Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(read(url));
        assertTrue(next.find());
        // Returning true means the client handles the URL itself. The next assertion shows that it
        // loads the URL into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next.group(1)));
        assertEquals(next.group(1), shadowOf(web).getLastLoadedUrl());
        // Finishing the success page is what opens the policy; nothing happens until this callback
        // runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, next.group(1));

        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(InsureDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the order id 507 and the product id 20 that payPage put on the
        // confirm screen.
        assertEquals(507, detail.getIntExtra("order_id", 0));
        assertEquals(20, detail.getIntExtra("id", 0));
        assertTrue(pay.isFinishing());
        // The order's status in the store goes from 8 when created to 256 once payment succeeds.
        assertEquals(256, order.get("order_status").getAsInt());
    }

    @Test
    public void leavingBeforeTheSuccessPageAsksFirst() {
        backend.login();
        payableOrder();
        TongLianPayActivity pay = payPage();
        WebView web = pay.findViewById(R.id.web_view);
        // Finishing the first page, which is not the success page, sets up the state in which a
        // back press asks first.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        pay.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消支付", shadowOf(ask).getMessage().toString());
        // The positive button stays on the page: after the main loop runs, the dialog is closed
        // and the activity is still open.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing() || ask.isShowing());
        pay.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click only posts work to the main looper, so the looper must run before the activity
        // is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        // Leaving this way opens no other screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    /** From the confirm screen, as the order list's "付款" opens it for 普货保-大地. */
    private static TongLianPayActivity payPage() {
        // The confirm screen gets the order id, the product name and id, and insure_detail -1.
        DchyConfirmActivity confirm = Robolectric.buildActivity(DchyConfirmActivity.class, new Intent()
                .putExtra("order_id", 507).putExtra("insure_detail", -1).putExtra("name", "普货保-大地").putExtra("id", 20)).setup().get();
        // ¥80.00 is the order's price of 8000 cents, so its appearance means the order has loaded.
        BackendRule.waitFor("the order", () -> "¥80.00".equals(text(confirm, R.id.tv_total_insurance)));
        click(confirm, R.id.tv_commit);
        // Commit opens the pay page only after a backend round trip, hence the wait.
        BackendRule.waitFor("the pay page", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TongLianPayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
    }

    /** A saved 普货保-大地 waybill, waiting for payment. */
    private JsonObject payableOrder() {
        // Status 8 with price 8000 cents makes this an unpaid ¥80.00 order, the state the confirm
        // screen needs to offer payment.
        JsonObject order = new JsonParser().parse("{\"id\": 507, \"flow_id\": 9507, \"agent_id\": 7, \"kind\": \"dchyb\", \"product_id\": 20,"
                + " \"product_name\": \"普货保-大地\", \"order_status\": 8, \"status\": 8, \"seq_no\": \"DCHYB202612090507\","
                + " \"created_at\": \"2026-12-09T10:00:00 +0800\", \"price\": 8000, \"price_id\": 102, \"customer_id\": 302,"
                + " \"policyholder\": \"广州快运供应链有限公司\", \"beneficiary\": \"广州快运供应链有限公司\", \"policy_no\": \"\","
                + " \"plate_no\": \"粤A54321\", \"plate_extra_no\": \"\", \"start_province\": \"广东省\", \"start_city\": \"广州市\","
                + " \"end_province\": \"广东省\", \"end_city\": \"深圳市\", \"coverage\": 100000, \"cargo_name\": \"服装\", \"quantity\": \"50箱\","
                + " \"track_no\": \"YD0507\", \"type\": 1, \"min_premium\": \"8\", \"rate\": 600, \"cargo_file_urls\": [], \"vat_invoice_type\": 0}").getAsJsonObject();
        backend.store().collection("orders").add(order);
        return order;
    }
}
