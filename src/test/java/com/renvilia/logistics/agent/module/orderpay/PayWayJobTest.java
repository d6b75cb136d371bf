package com.renvilia.logistics.agent.module.orderpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.view.DchyConfirmActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbConfirmActivity;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.BaofuPayResultActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order is paid on the pay-way screen through WeChat H5 pay: the hidden WebView loads the stand-in's pay
 * URL, the page hands over to the WeChat app by a weixin: link (the app is a host: the started intent stands in),
 * and on return the status decides. 普货保 offers WeChat only, other products a bank card too.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWayJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void anOrderIsPaidThroughWeChatAndTheResultLeadsToTheOrders() throws IOException {
        backend.login();
        JsonObject order = payableHynbOrder(backend);
        // As the order list's "付款" opens it.
        HynbConfirmActivity confirm = Robolectric.buildActivity(HynbConfirmActivity.class, new Intent()
                .putExtra("order_id", 506).putExtra("insure_detail", -1).putExtra("name", "货车重大事故保")).setup().get();
        BackendRule.waitFor("the order", () -> "1200.00".equals(text(confirm, R.id.tv_total_insurance)));
        confirm.findViewById(R.id.tv_commit).performClick();
        ActivityController<PayWayActivity> controller = Robolectric.buildActivity(PayWayActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup();
        PayWayActivity payWay = controller.get();
        assertEquals("确认支付¥1200.00", text(payWay, R.id.tv_pay));
        RecyclerView ways = payWay.findViewById(R.id.re_pay_way);
        assertEquals(2, ways.getChildCount());
        ways.getChildAt(1).performClick();
        String weixin = handOverToWeChat(payWay, true);
        Intent app = shadowOf(payWay).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(weixin, app.getDataString());

        // Back from the WeChat app: the payment's status is asked for.
        controller.pause().stop().restart().start().resume();
        BackendRule.waitFor("the result", () -> shadowOf(payWay).peekNextStartedActivity() != null);
        Intent result = shadowOf(payWay).getNextStartedActivity();
        assertEquals(BaofuPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(PayWayActivity.WX_PAY, result.getIntExtra("payWay", -1));
        assertEquals(256, order.get("order_status").getAsInt());

        BaofuPayResultActivity done = Robolectric.buildActivity(BaofuPayResultActivity.class, result).setup().get();
        assertEquals("支付成功！", text(done, R.id.tv_pay_status));
        click(done, R.id.btn_pay_status);
        assertEquals(OrderActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void phbIsPaidByWeChatOnlyAndAnUnpaidReturnIsTold() throws IOException {
        backend.login();
        DchyConfirmActivity confirm = Robolectric.buildActivity(DchyConfirmActivity.class, new Intent()
                .putExtra("order_id", 502).putExtra("insure_detail", -1).putExtra("name", "普货保").putExtra("id", 11)).setup().get();
        BackendRule.waitFor("the order", () -> "¥50.00".equals(text(confirm, R.id.tv_total_insurance)));
        click(confirm, R.id.tv_commit);
        BackendRule.waitFor("the pay screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        ActivityController<PayWayActivity> controller = Robolectric.buildActivity(PayWayActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup();
        PayWayActivity payWay = controller.get();
        RecyclerView ways = payWay.findViewById(R.id.re_pay_way);
        assertEquals(1, ways.getChildCount());
        assertEquals("微信", ((TextView) ways.getChildAt(0).findViewById(R.id.tv_pay_way)).getText().toString());
        // The person leaves WeChat without paying.
        handOverToWeChat(payWay, false);
        controller.pause().resume();
        BackendRule.waitFor("the status", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, order(backend, 502).get("order_status").getAsInt());
    }

    /**
     * Taps "确认支付"; the pay URL arrives and is loaded with the Referer; the WebViewClient the code installs is
     * driven with the weixin: link the stand-in's page leads to (reading the page stands in for paying, so an
     * unpaid hand-over builds the link from the WeChat order id). Returns that link.
     */
    private String handOverToWeChat(PayWayActivity payWay, boolean pay) throws IOException {
        click(payWay, R.id.tv_pay);
        WebView web = payWay.findViewById(R.id.web_pay);
        BackendRule.waitFor("the pay page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://www.agentpay.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        String url = shadowOf(web).getLastLoadedUrl(), weixin;
        if (pay) {
            Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(read(url));
            assertTrue(next.find());
            weixin = next.group(1);
        } else {
            weixin = "weixin://wap/pay?prepayid=" + url.substring(url.lastIndexOf('/') + 1);
        }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, weixin));
        return weixin;
    }

    /** A 货车重大事故保 order whose stamped form is in, so it waits for payment; it asks for a special VAT invoice. */
    public static JsonObject payableHynbOrder(BackendRule backend) {
        JsonObject order = new JsonParser().parse("{\"id\": 506, \"flow_id\": 9506, \"agent_id\": 7, \"kind\": \"hynb\", \"product_id\": 16,"
                + " \"product_name\": \"货车重大事故保\", \"order_status\": 8, \"status\": 8, \"seq_no\": \"HYNB202612080506\","
                + " \"created_at\": \"2026-12-08T10:00:00 +0800\", \"price\": 120000, \"price_id\": 103, \"customer_id\": 301,"
                + " \"policyholder\": \"武汉顺达物流有限公司\", \"beneficiary\": \"武汉顺达物流有限公司\", \"policy_no\": \"\", \"truck_count\": 1,"
                + " \"hynb_truck\": [{\"truck_type\": 1, \"plate_no\": \"鄂A22222\", \"plate_extra_no\": \"鄂A3333挂\", \"coverage\": 1000000, \"price\": 120000}],"
                + " \"license_file_url\": \"/img/license1.png\", \"form_urls\": [\"/img/form1.png\"], \"vat_invoice_open\": true,"
                + " \"vat_invoice_type\": 2, \"vat_invoice_title\": 1, \"tax_name\": \"武汉顺达物流有限公司\", \"tax_no\": \"91420100MA4K000001\","
                + " \"tax_address\": \"解放大道100号\", \"tax_mobile\": \"027-82000001\", \"tax_bank\": \"工商银行武汉江岸支行\","
                + " \"tax_bank_no\": \"3202000000000001\", \"send_name\": \"李明\", \"send_moblie\": \"13800138000\","
                + " \"send_address\": \"湖北省武汉市江岸区解放大道100号\"}").getAsJsonObject();
        backend.store().collection("orders").add(order);
        return order;
    }

    public static JsonObject order(BackendRule backend, int id) {
        for (com.google.gson.JsonElement e : backend.store().collection("orders")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** Clicks once the click guard of the previous click has been lifted (it is posted to the main looper). */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return all.next();
        }
    }
}
