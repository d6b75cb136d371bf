/*
 * Tests the order list. It covers the tab chosen by an intent extra and each row's buttons for
 * pay, form upload, cancel, re-order and detail. It also covers the product filter dialog and a
 * cancel the server refuses. open builds the screen, list finds the current pager page and waits
 * for its row count, and row inflates a row straight from the adapter. order reads an order back
 * from the backend store, so both the screen and the stored state can be asserted.
 */
package com.renvilia.logistics.agent.module.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.view.DchyConfirmActivity;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.order.view.OrderFragment;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopConfirmActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopInsureActivity;
import com.renvilia.logistics.agent.module.zxb.view.ZxbConfirmActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Orders by status and product; cancel, pay, upload, re-order. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * A null tab leaves the extra out, so the screen opens on its default tab; otherwise the tab
     * is named by its title text.
     */
    private OrderActivity open(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        if (tab != null) intent.putExtra("tab_selected", tab);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /** The list of the page shown, once it holds the given number of rows. */
    private static ListView list(OrderActivity activity, int rows) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The page is taken from the pager adapter at the pager's current item.
        OrderFragment page = (OrderFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The view null check covers the early polls, made before the page's view exists.
        BackendRule.waitFor(rows + " orders", () -> page.getView() != null
                && ((ListView) page.getView().findViewById(R.id.lv_content)).getAdapter().getCount() == rows);
        return page.getView().findViewById(R.id.lv_content);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row on each call, so rows taken
        // earlier stay usable after later clicks.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches the stored orders by id; a missing id fails the test with the id as its message
     * instead of returning null.
     */
    private JsonObject order(int id) {
        for (JsonElement e : backend.store().collection("orders")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError(id);
    }

    @Test
    public void pendingOrdersArePaidUploadedOrCancelled() {
        backend.login();
        // The tab title is read from the same string resource the screen uses, so the extra
        // matches the shown tab.
        OrderActivity activity = open(RuntimeEnvironment.getApplication().getString(R.string.tab_prepare_pay));
        ListView list = list(activity, 2);

        View pay = row(list, 0);
        // Product, status, sequence number and amount of the first pending row are checked in one
        // joined string.
        assertEquals("普货保 待付款 DCHYB202612030502 50.00元", text(pay, R.id.tv_insurance_type) + " " + text(pay, R.id.tv_insurance_status)
                + " " + text(pay, R.id.tv_one_value) + " " + text(pay, R.id.tv_four_value));
        pay.findViewById(R.id.btn_pay_money).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DchyConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The pay button must pass order_id 502, id 11 and insure_detail -1; every default is 0,
        // so a missing extra would show as 0.
        assertEquals("502 11 -1", next.getIntExtra("order_id", 0) + " " + next.getIntExtra("id", 0) + " " + next.getIntExtra("insure_detail", 0));

        View upload = row(list, 1);
        // The second row's main button is relabelled for uploading the form, and its click opens
        // the download screen with the order id under orderId.
        assertEquals("上传投保单", ((TextView) upload.findViewById(R.id.btn_pay_money)).getText());
        upload.findViewById(R.id.btn_pay_money).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadTicketActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(503, next.getIntExtra("orderId", 0));

        // The first row, inflated earlier, is still clicked here; because each row is a separate
        // view, the clicks on the second row did not change it.
        pay.findViewById(R.id.btn_cancel_order).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消订单吗?", shadowOf(confirm).getMessage());
        // The positive button sends the cancel, and the toast is awaited because the request
        // completes asynchronously.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor("the cancel", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored order moves to status 16 and the list drops to one row, so the screen updates
        // after a successful cancel.
        assertEquals(16, order(502).get("order_status").getAsInt());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void anUnpaidDedicatedLineOrderOpensItsConfirmScreenWhichStillRefusesToPay() {
        backend.login();
        // A deep copy lets the new order reuse 502's other fields while the kind, product, ids and
        // cargo list change, leaving 502 itself untouched.
        JsonObject zxb = order(502).deepCopy();
        zxb.addProperty("id", 506);
        zxb.addProperty("flow_id", 9506);
        zxb.addProperty("kind", "zxb");
        zxb.addProperty("product_id", 18);
        zxb.addProperty("product_name", "专线保");
        zxb.add("cargos", new JsonArray());
        backend.store().collection("orders").add(zxb);
        OrderActivity activity = open(RuntimeEnvironment.getApplication().getString(R.string.tab_prepare_pay));
        // With the added order there are three pending rows, and the new one is read from position
        // 2.
        View row = row(list(activity, 3), 2);
        assertEquals("专线保 待付款", text(row, R.id.tv_insurance_type) + " " + text(row, R.id.tv_insurance_status));

        row.findViewById(R.id.btn_pay_money).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZxbConfirmActivity.class.getName(), next.getComponent().getClassName());
        ZxbConfirmActivity confirm = Robolectric.buildActivity(ZxbConfirmActivity.class, next).setup().get();
        // text needs a view, so the lookup starts from android.R.id.content; waiting for the plate
        // number ensures the order has loaded before commit.
        BackendRule.waitFor("the order", () -> "鄂A54321".equals(text(confirm.findViewById(android.R.id.content), R.id.tv_head_car_number)));
        confirm.findViewById(R.id.tv_commit).performClick();
        // Commit is refused with a toast, and the stored status stays 8, so nothing was paid or
        // changed.
        assertEquals("专线保试用功能已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(8, order(506).get("order_status").getAsInt());
    }

    @Test
    public void theProductFilterNarrowsTheListAndACancelledOrderIsStartedAgain() {
        backend.login();
        OrderActivity activity = open(null);
        // Without a tab extra, five orders are listed before any filter is applied.
        list(activity, 5);

        activity.findViewById(R.id.iv_filter).performClick();
        ListView products = ShadowDialog.getLatestDialog().findViewById(R.id.views_lv_insurance);
        // Clicking an item in the dialog's product list applies the filter, which leaves a single
        // row.
        shadowOf(products).performItemClick(6); // 商铺档口火灾保
        View cancelled = row(list(activity, 1), 0);
        assertEquals("商铺档口火灾保 已取消", text(cancelled, R.id.tv_insurance_type) + " " + text(cancelled, R.id.tv_insurance_status));

        // On a cancelled row the cancel button is relabelled for re-ordering and opens
        // ShopInsureActivity, while the pay button opens the confirm screen with order 505 and id
        // 15.
        assertEquals("再来一单", ((TextView) cancelled.findViewById(R.id.btn_cancel_order)).getText());
        cancelled.findViewById(R.id.btn_cancel_order).performClick();
        assertEquals(ShopInsureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        cancelled.findViewById(R.id.btn_pay_money).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopConfirmActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("505 15", detail.getIntExtra("order_id", 0) + " " + detail.getIntExtra("id", 0));
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheRowAndShowsWhy() {
        backend.login();
        // The list loads first and the stored order changes afterwards, so the row still offers
        // cancel while the server no longer allows it.
        ListView list = list(open(RuntimeEnvironment.getApplication().getString(R.string.tab_prepare_pay)), 2);
        order(502).addProperty("order_status", 256); // paid meanwhile

        row(list, 0).findViewById(R.id.btn_cancel_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor("the refusal", () -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        // Both rows remain after the refusal, so a failed cancel does not change the list.
        assertEquals(2, list.getAdapter().getCount());
    }
}
