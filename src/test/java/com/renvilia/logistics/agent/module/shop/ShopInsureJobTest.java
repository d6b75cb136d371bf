/*
 * Robolectric tests that drive the shop fire-insurance form end to end against the BackendRule,
 * which each test logs into first and whose call log and JSON store the assertions read. The first
 * test fills one shop, picks a scheme, saves the order, then follows the intents through the
 * confirm, form-download and stamped-upload screens to the order list. The second taps "next step"
 * on an incomplete form and checks each validation toast in the order the form checks them, then
 * adds and deletes shop blocks to check the per-shop price. The third reopens stored order 505 and
 * goes straight to the confirm screen. The private helpers build the form, locate shop blocks,
 * upload photos and read texts.
 */
package com.renvilia.logistics.agent.module.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.InsureSteps;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.person.view.UploadInsureActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopConfirmActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopInsureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.module.InsureSteps.start;
import static com.renvilia.logistics.agent.module.InsureSteps.started;
import static com.renvilia.logistics.agent.module.InsureSteps.tap;
import static com.renvilia.logistics.agent.module.InsureSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商铺档口火灾保 — shops with address, photos and a scheme; confirm; stamped form uploaded; review. */
@RunWith(RobolectricTestRunner.class)
public class ShopInsureJobTest {
    /**
     * A fresh backend per test: every test starts from the same seeded store and an empty call
     * log.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aShopIsInsuredConfirmedAndItsStampedFormSentForReview() throws Exception {
        backend.login();
        ShopInsureActivity form = form(new Intent());
        // The insured picker icon appears only once the customer list has arrived, so tapping it
        // earlier would open nothing.
        BackendRule.waitFor("the customers", () -> form.findViewById(R.id.iv_the_insured).getVisibility() == View.VISIBLE);
        tap(form.findViewById(R.id.iv_the_insured));
        // The customer list is shown in a popup window rather than the activity, so it is reached
        // through the application's latest popup.
        ListView customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_show_the_insured);
        // Passes a freshly built row view for position 0, which selects the first customer as
        // though it were tapped.
        customers.performItemClick(customers.getAdapter().getView(0, null, customers), 0, 0);
        // Choosing a customer makes the form fetch the company list; the test waits for that call
        // before filling the shop.
        BackendRule.waitFor("the company", () -> backend.backend().calls.contains("GET /v1/cmn/company/list"));
        View shop = shop(form, 0);
        fill(form, shop);
        tap(shop.findViewById(R.id.rb_scheme2));
        // Scheme 2 raises one shop's price from the ¥500.00 that fill checks to ¥900.00.
        assertEquals("¥900.00", text(form, R.id.tv_insure_price));
        tap(form.findViewById(R.id.voice_view).findViewById(R.id.tb_set_default));
        ((CheckBox) form.findViewById(R.id.cb_clause_and_notice)).setChecked(true);
        tap(form.findViewById(R.id.btn_next_step));
        // The form opens the confirm screen only after the backend has saved the order, so a
        // started activity marks a finished save.
        BackendRule.waitFor("the saved order", () -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        assertEquals("spb", order.get("kind").getAsString());
        // Prices are stored in cents: ¥900.00 on screen is 90000 in the order.
        assertEquals(90000, order.get("price").getAsInt());
        assertEquals(301, order.get("customer_id").getAsInt());
        JsonObject saved = order.getAsJsonArray("shops").get(0).getAsJsonObject();
        assertEquals("汉口北市场B区8号", saved.get("address").getAsString());
        assertEquals(2000000, saved.get("coverage").getAsInt());
        // The three inside photos from fill are saved as three image URLs on the shop.
        assertEquals(3, saved.getAsJsonArray("inside_image_urls").size());
        assertTrue(order.get("license_file_url").getAsString().endsWith("/img/license1.png"));

        // Builds the confirm screen from the intent the form started for it, with the order id
        // that intent carries.
        ShopConfirmActivity confirm = start(started(form, ShopConfirmActivity.class), ShopConfirmActivity.class);
        BackendRule.waitFor("the order", () -> "¥900.00".equals(text(confirm, R.id.tv_all_insurance_money)));
        assertEquals("武汉顺达物流有限公司", text(confirm, R.id.tv_policy_holder));
        tap(confirm.findViewById(R.id.tv_confirm_and_continue));
        DownloadTicketActivity ticket = start(started(confirm, DownloadTicketActivity.class), DownloadTicketActivity.class);
        // The download link is the backend's base URL plus the PDF path and this order's id, so it
        // changes with the saved order.
        assertEquals(backend.backend().baseUrl() + "/v1/spb/order/spb.pdf?order_id=" + order.get("id").getAsInt(), text(ticket, R.id.tv_link_address));
        tap(ticket.findViewById(R.id.btn_upload_stamp_ticket));
        UploadInsureActivity upload = start(started(ticket, UploadInsureActivity.class), UploadInsureActivity.class);
        assertEquals("上传", text(upload, R.id.btn_commit));
        InsureSteps.photo(upload, upload.findViewById(R.id.gv_upload_insure_ticket));
        // Asserts the upload toast for the stamped form before the commit button is tapped.
        toast("上传成功");
        tap(upload.findViewById(R.id.btn_commit));
        toast("商铺档口火灾保请耐心等待审核,我们尽快为您服务");
        started(upload, OrderActivity.class);
        // Reads `order` again after the commit, so the check depends on the backend updating this
        // same store object to status 4.
        assertEquals(4, order.get("order_status").getAsInt());
        // The original form is finishing by now, so the back stack no longer holds the filled-in
        // form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFormNamesWhatEachShopLacks() throws Exception {
        backend.login();
        ShopInsureActivity form = form(new Intent());
        // With nothing filled in, the clause-agreement check is the first to fail, so it must come
        // before the insured-name check.
        next(form, "未同意保险条款和须知");
        ((CheckBox) form.findViewById(R.id.cb_clause_and_notice)).setChecked(true);
        next(form, "被保险人不能为空");
        ((EditText) form.findViewById(R.id.et_the_insured)).setText("武汉新开物流有限公司");
        next(form, "档口地址不能为空");
        View shop = shop(form, 0);
        tap(shop.findViewById(R.id.tv_region));
        // Accepting the picker's default region is enough to get past the address check; the
        // street is still empty.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        next(form, "详细地址不能为空");
        ((EditText) shop.findViewById(R.id.et_detail_address)).setText("汉口北市场B区8号");
        next(form, "商铺正面照至少选择一张");
        photos(form, shop, R.id.gv_outer, 1);
        // Two inside photos still fail the three-photo minimum; only after the third does the
        // check move on to the fire-equipment photos.
        next(form, "商铺内部照至少选择三张");
        photos(form, shop, R.id.gv_inner, 2);
        next(form, "商铺内部照至少选择三张");
        photos(form, shop, R.id.gv_inner, 1);
        next(form, "商铺消防设施照至少选择两张");
        photos(form, shop, R.id.gv_fire, 2);
        next(form, "请上传商铺的营业执照");

        // Adding a shop adds ¥500.00, and the new empty block makes validation fail again at the
        // address check.
        tap(shop.findViewById(R.id.btn_add_shop));
        assertEquals("¥1000.00", text(form, R.id.tv_insure_price));
        next(form, "档口地址不能为空");
        tap(shop(form, 1).findViewById(R.id.btn_del_shop));
        // Deleting the second block drops the price back to the single-shop ¥500.00.
        assertEquals("¥500.00", text(form, R.id.tv_insure_price));
        // Three shops, the middle one deleted, one added: each of the three still counts.
        tap(shop.findViewById(R.id.btn_add_shop));
        tap(shop.findViewById(R.id.btn_add_shop));
        tap(shop(form, 1).findViewById(R.id.btn_del_shop));
        tap(shop.findViewById(R.id.btn_add_shop));
        assertEquals(3, ((LinearLayout) form.findViewById(R.id.ll_container)).getChildCount());
        // Three blocks at ¥500.00 each give ¥1500.00, so the price follows the blocks that remain
        // after deletes and not the number of adds.
        assertEquals("¥1500.00", text(form, R.id.tv_insure_price));
        // No save request is sent while validation fails.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.contains("/v1/spb/order/channel/save")));
    }

    @Test
    public void aStoredOrderOpensWithItsShopsAndGoesStraightToTheConfirmScreen() {
        backend.login();
        // Gives stored order 505 status 1 in the store before the form asks the backend for it.
        for (JsonElement e : backend.store().collection("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 505) e.getAsJsonObject().addProperty("order_status", 1);
        }
        // The extra shop_insure -1 together with order_id 505 opens the stored order rather than a
        // blank form.
        ShopInsureActivity form = form(new Intent().putExtra("shop_insure", -1).putExtra("order_id", 505));
        View shop = shop(form, 0);
        // The stored shop's street arrives asynchronously, so the test waits for it in the first
        // block before reading other fields.
        BackendRule.waitFor("the stored shop", () -> "汉口北市场A区12号".equals(((EditText) shop.findViewById(R.id.et_detail_address)).getText().toString()));
        assertEquals("武汉顺达物流有限公司", ((EditText) form.findViewById(R.id.et_the_insured)).getText().toString());
        // The clause checkbox row is hidden for a stored order, so "next step" does not ask for
        // the agreement here.
        assertEquals(View.GONE, ((View) form.findViewById(R.id.cb_clause_and_notice).getParent()).getVisibility());
        tap(form.findViewById(R.id.voice_view).findViewById(R.id.tb_set_default));
        tap(form.findViewById(R.id.btn_next_step));
        // The confirm screen receives the stored order's id, 505, unchanged.
        assertEquals(505, started(form, ShopConfirmActivity.class).getIntExtra("order_id", 0));
        // The stored order is shown without being saved again.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.contains("/v1/spb/order/channel/save")));
    }

    private ShopInsureActivity form(Intent intent) {
        // Every test opens the form with product id 15 and the product name. The caller's own
        // extras are kept and these two are added to them.
        ShopInsureActivity form = start(intent.putExtra("insure_id", 15).putExtra("name", "商铺档口火灾保"), ShopInsureActivity.class);
        // The form is usable only once its first shop block has been added to the container.
        BackendRule.waitFor("the shop form", () -> ((LinearLayout) form.findViewById(R.id.ll_container)).getChildCount() > 0);
        return form;
    }

    /** Region from the picker, the street, one front, three inside and two fire-equipment photos. */
    private static void fill(ShopInsureActivity form, View shop) throws Exception {
        // Opens the region picker, whose positive button accepts its preselected region.
        tap(shop.findViewById(R.id.tv_region));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        ((EditText) shop.findViewById(R.id.et_detail_address)).setText("汉口北市场B区8号");
        photos(form, shop, R.id.gv_outer, 1);
        photos(form, shop, R.id.gv_inner, 3);
        photos(form, shop, R.id.gv_fire, 2);
        // One complete shop on the default scheme costs ¥500.00.
        assertEquals("¥500.00", text(form, R.id.tv_insure_price));
    }

    /** The n-th shop block. */
    private static View shop(ShopInsureActivity form, int n) {
        // Blocks are direct children of the container in display order, so n counts blocks that
        // remain after deletes.
        return ((LinearLayout) form.findViewById(R.id.ll_container)).getChildAt(n);
    }

    /** Taps the add tile of a photo grid and picks that many photos from the gallery. */
    private static void photos(ShopInsureActivity form, View shop, int grid, int count) throws Exception {
        GridView photos = shop.findViewById(grid);
        ListAdapter adapter = photos.getAdapter();
        // Clears old toasts so the later toast check can only pass on the toast from this upload.
        ShadowToast.reset();
        // The add tile is the adapter's last position, which moves as photos are added, so its
        // view is rebuilt each time.
        adapter.getView(adapter.getCount() - 1, null, photos).findViewById(R.id.iv_upload_image).performClick();
        // Picks count photos from the gallery for the grid.
        InsureSteps.pick(form, count);
        toast("上传图片成功");
    }

    private static void next(ShopInsureActivity form, String message) {
        tap(form.findViewById(R.id.btn_next_step));
        // Compares only the latest toast, so the tap must show a toast for the check to be
        // meaningful.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static String text(android.app.Activity screen, int id) {
        // Reads the visible text of any TextView subclass, including EditText and buttons.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
