/*
 * Drives the cargo-insurance form for three products. The form helper opens the form for a product
 * id and name. The fill helper then enters the insured party, the plates, the route, an optional
 * amount in 万 and the agreement. After a save, the form opens the not-insured goods notice. For
 * the first two products, that notice leads on to the confirm screen and then to a pay screen,
 * which differs by product. For the cold-chain product, the notice only closes. The third test
 * also walks the form's refusals in the order the form reports them.
 */
package com.renvilia.logistics.agent.module.dchy;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.InsureSteps;
import com.renvilia.logistics.agent.module.dchy.view.DchyConfirmActivity;
import com.renvilia.logistics.agent.module.dchy.view.DchyInsureActivity;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;
import com.renvilia.logistics.agent.module.tonglianpay.view.TongLianPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.module.InsureSteps.place;
import static com.renvilia.logistics.agent.module.InsureSteps.start;
import static com.renvilia.logistics.agent.module.InsureSteps.started;
import static com.renvilia.logistics.agent.module.InsureSteps.tap;
import static com.renvilia.logistics.agent.module.InsureSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cargo insurance — a waybill of 普货保 to PayWay, 普货保-大地 to the UnionPay page, a 冷链保 fleet load. */
@RunWith(RobolectricTestRunner.class)
public class DchyInsureJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aWaybillIsPricedSavedNoticedConfirmedAndSentToPayment() {
        backend.login();
        // The form returns only after the price table and the insured list have loaded, so fill
        // works on a ready screen.
        DchyInsureActivity form = form(11, "普货保");
        fill(form, "武汉顺达物流有限公司", "10");
        // An amount of 10 (万) is priced at ¥50.00.
        BackendRule.waitFor("the premium", () -> "¥50.00".equals(text(form, R.id.tv_total_insurance)));
        ((EditText) form.findViewById(R.id.edit_freight_number)).setText("YD0002");
        ((EditText) form.findViewById(R.id.edit_cargo_name)).setText("家电");
        ((EditText) form.findViewById(R.id.edit_package_number)).setText("30箱");
        tap(form.findViewById(R.id.tv_commit));
        toast("提交成功");
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        assertEquals("普货保", order.get("product_name").getAsString());
        // The order stores coverage in yuan and price in fen: 10 万 gives 100000, and ¥50.00 gives
        // 5000.
        assertEquals(100000, order.get("coverage").getAsInt());
        assertEquals(5000, order.get("price").getAsInt());
        assertEquals("YD0002", order.get("track_no").getAsString());

        // Saving opens the notice first, not the confirm screen; the confirm screen is started
        // from the notice's button.
        Intent noticeIntent = started(form, InsureProtocolActivity.class);
        assertEquals("不保货物告知", noticeIntent.getStringExtra("product_title"));
        InsureProtocolActivity notice = start(noticeIntent, InsureProtocolActivity.class);
        BackendRule.waitFor("the notice", () -> notice.findViewById(R.id.tv_i_see).getVisibility() == View.VISIBLE);
        tap(notice.findViewById(R.id.tv_i_see));
        DchyConfirmActivity confirm = start(started(notice, DchyConfirmActivity.class), DchyConfirmActivity.class);
        BackendRule.waitFor("the order", () -> "¥50.00".equals(text(confirm, R.id.tv_total_insurance)));
        // The confirm screen shows coverage back in 万 with one decimal: 100000 gives "10.0万元".
        assertEquals("10.0万元", text(confirm, R.id.tv_insure_money));
        assertEquals("家电", text(confirm, R.id.tv_cargo_name));
        tap(confirm.findViewById(R.id.tv_commit));
        BackendRule.waitFor("the pay link", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payWay = started(confirm, PayWayActivity.class);
        // The pay-way screen receives the amount in fen, the order id and a pay URL on the
        // backend.
        assertEquals(5000, payWay.getIntExtra("amount", 0));
        assertEquals(order.get("id").getAsInt(), payWay.getIntExtra("orderId", 0));
        assertTrue(payWay.getStringExtra("payUrl").startsWith(backend.backend().baseUrl() + "/pay/tonglian/"));
    }

    @Test
    public void theDadiWaybillIsPricedWhenTheAmountIsLeftAndGoesToTheUnionPayPage() {
        backend.login();
        DchyInsureActivity form = form(20, "普货保-大地");
        fill(form, "广州快运供应链有限公司", "");
        EditText money = form.findViewById(R.id.edit_insure_money);
        // For this product the hint states the allowed amount range.
        assertEquals("保额范围（1.34万元~150万元）", money.getHint().toString());
        money.requestFocus();
        // 200 is above the 150 upper limit, so losing focus shows the range toast and empties the
        // field.
        money.setText("200");
        money.clearFocus();
        toast("保额范围（1.34万元~150万元）");
        assertEquals("", money.getText().toString());
        money.requestFocus();
        money.setText("20");
        money.clearFocus();
        // 20 is within the range, and the premium is awaited after focus leaves the field.
        BackendRule.waitFor("the premium", () -> "¥120.00".equals(text(form, R.id.tv_total_insurance)));
        ((EditText) form.findViewById(R.id.edit_freight_number)).setText("YD0003");
        ((EditText) form.findViewById(R.id.edit_cargo_name)).setText("服装");
        ((EditText) form.findViewById(R.id.edit_package_number)).setText("50包");
        tap(form.findViewById(R.id.tv_commit));
        toast("提交成功");
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        assertEquals("普货保-大地", order.get("product_name").getAsString());

        InsureProtocolActivity notice = start(started(form, InsureProtocolActivity.class), InsureProtocolActivity.class);
        BackendRule.waitFor("the notice", () -> notice.findViewById(R.id.tv_i_see).getVisibility() == View.VISIBLE);
        tap(notice.findViewById(R.id.tv_i_see));
        DchyConfirmActivity confirm = start(started(notice, DchyConfirmActivity.class), DchyConfirmActivity.class);
        BackendRule.waitFor("the order", () -> "¥120.00".equals(text(confirm, R.id.tv_total_insurance)));
        tap(confirm.findViewById(R.id.tv_commit));
        BackendRule.waitFor("the pay link", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        // This product skips the pay-way screen and goes to the pay screen with the product id 20.
        Intent unionPay = started(confirm, TongLianPayActivity.class);
        assertEquals(20, unionPay.getIntExtra("id", 0));
        assertTrue(unionPay.getStringExtra("payUrl").startsWith(backend.backend().baseUrl() + "/pay/tonglian/"));
    }

    @Test
    public void aColdChainFleetLoadNeedsItsPackingListAndTheFormNamesWhatIsMissing() throws Exception {
        backend.login();
        DchyInsureActivity form = form(12, "冷链保");
        tap(form.findViewById(R.id.tv_commit));
        // On an empty form, the insured party is the first field reported.
        assertEquals("被保险人不能为空", ShadowToast.getTextOfLatestToast());
        fill(form, "宜昌冷链运输有限公司", "10");
        ((EditText) form.findViewById(R.id.edit_trailer_car_number)).setText("");
        tap(form.findViewById(R.id.tv_commit));
        // The trailer plate that fill set is cleared, and an empty trailer plate is refused.
        assertEquals("挂车牌号填写有误", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_trailer_car_number)).setText("鄂E6789挂");
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("运单号不能为空", ShadowToast.getTextOfLatestToast());
        ((TabLayout) form.findViewById(R.id.tab_layout)).getTabAt(1).select();
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("装箱清单不能为空", ShadowToast.getTextOfLatestToast());
        InsureSteps.photo(form, form.findViewById(R.id.gv_car_list));
        toast("上传图片成功");
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(false);
        tap(form.findViewById(R.id.tv_commit));
        // With the photo in place, an unticked agreement is the last refusal before the save.
        assertEquals("投保前请阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        tap(form.findViewById(R.id.tv_commit));
        toast("提交成功");
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        // The saved order records type 2 for the second tab and one file URL for the one photo.
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(1, order.getAsJsonArray("cargo_file_urls").size());

        // The notice of a 冷链保 order is read and closed; payment is taken from the order list.
        InsureProtocolActivity notice = start(started(form, InsureProtocolActivity.class), InsureProtocolActivity.class);
        BackendRule.waitFor("the notice", () -> notice.findViewById(R.id.tv_i_see).getVisibility() == View.VISIBLE);
        tap(notice.findViewById(R.id.tv_i_see));
        assertTrue(notice.isFinishing());
        // Closing the notice starts nothing for this product.
        assertNull(shadowOf(notice).getNextStartedActivity());
    }

    /**
     * Opens the form for a product id and name, and returns it once the minimum-premium label has
     * text and the insured pull-down is shown.
     */
    private static DchyInsureActivity form(int id, String name) {
        DchyInsureActivity form = start(new Intent().putExtra("insure_id", id).putExtra("name", name), DchyInsureActivity.class);
        BackendRule.waitFor("the price table", () -> !text(form, R.id.tv_minimum_insurance).isEmpty()
                && form.findViewById(R.id.iv_pull_down_insured).getVisibility() == View.VISIBLE);
        return form;
    }

    /** Insured party, plates, route 湖北武汉 → 上海, amount (万) and the agreement. */
    private static void fill(DchyInsureActivity form, String insured, String amount) {
        ((EditText) form.findViewById(R.id.edit_insured_name)).setText(insured);
        ((EditText) form.findViewById(R.id.edit_head_car_number)).setText("鄂A54321");
        ((EditText) form.findViewById(R.id.edit_trailer_car_number)).setText("鄂A6789挂");
        place(form.findViewById(R.id.tv_start_province), "湖北省");
        place(form.findViewById(R.id.tv_start_city), "武汉市");
        place(form.findViewById(R.id.tv_end_province), "上海市");
        place(form.findViewById(R.id.tv_end_city), "上海市");
        // An empty amount leaves the field untouched; one test types its amount later, with focus
        // changes.
        if (!amount.isEmpty()) ((EditText) form.findViewById(R.id.edit_insure_money)).setText(amount);
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
    }

    private static String text(android.app.Activity screen, int id) {
        // Reads a view's text by id; the view must be a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
