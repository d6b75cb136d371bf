/*
 * Walks the invoice history flow under Robolectric, using the data the backend rule serves. The
 * route goes from the single-invoice product screen to history, then to the first invoice's
 * detail, then to the content screen that lists its policies. The helpers item and text bind
 * adapter rows off-screen and read their labels. history() and firstInvoice() are shared by both
 * tests: they wait for the product list to hold three rows and the history list to hold one. The
 * second test edits the stored invoice before login, so every screen loads the changed record.
 */
package com.renvilia.logistics.agent.module.history;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.history.view.InvoiceHistoryActivity;
import com.renvilia.logistics.agent.module.invoicecontent.view.InvoiceContentActivity;
import com.renvilia.logistics.agent.module.invoicedetail.view.InvoiceDetailActivity;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invoice history, one invoice's details, and the policies it covers. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Makes a fresh view holder under a throwaway FrameLayout parent and binds the given position,
     * so a row can be read or clicked without the list laying anything out; view type 0 is passed
     * for every position.
     */
    private static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * The id must name a TextView in the tree; a missing id ends in a NullPointerException and any
     * other view type in a ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reaches history as a user would, by clicking the third product row (index 2) once all three
     * rows have arrived; a change in the product order opens some other screen.
     */
    private static InvoiceHistoryActivity history() {
        SingleInvoiceActivity products = Robolectric.buildActivity(SingleInvoiceActivity.class).setup().get();
        RecyclerView list = products.findViewById(R.id.recycler_view);
        BackendRule.waitFor("the products", () -> list.getAdapter().getItemCount() == 3);
        item(list, 2).performClick(); // 开票历史
        // The history activity is built from the intent the click queued on the product screen's
        // shadow, because Robolectric does not start it by itself.
        return Robolectric.buildActivity(InvoiceHistoryActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
    }

    private static View firstInvoice(InvoiceHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Exactly one row is expected, so any extra seeded invoice makes this wait time out.
        BackendRule.waitFor("the history", () -> list.getAdapter().getItemCount() == 1);
        return item(list, 0);
    }

    @Test
    public void aSentInvoiceShowsItsDetailsTrackingAndPolicies() {
        backend.login();
        InvoiceHistoryActivity history = history();
        View row = firstInvoice(history);
        // The four labels are joined with single spaces so one assertion covers product type,
        // policy holder, price and status at once.
        assertEquals("整车保 武汉顺达物流有限公司 300.00元 已发出", text(row, R.id.tv_product_type) + " " + text(row, R.id.tv_policy_holder)
                + " " + text(row, R.id.tv_price) + " " + text(row, R.id.tv_invoice_status));
        ((SmartRefreshLayout) history.findViewById(R.id.refresh_layout)).autoLoadmore();
        // Loading more after the single invoice must end in the end-of-list toast; this checks
        // that the second page comes back empty.
        BackendRule.waitFor("the end of the list", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        row.performClick();
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        // Waiting on the tracking number, which only appears once the detail has loaded, keeps the
        // next assertion from reading an unfilled layout.
        BackendRule.waitFor("the details", () -> text(screen, R.id.tv_express_no).equals("SF1234567890"));
        assertEquals("李明 增值税普通发票 单位名称 武汉顺达物流有限公司 300.00元 顺丰速运", text(screen, R.id.tv_addressee_value) + " "
                + text(screen, R.id.tv_invoice_type) + " " + text(screen, R.id.tv_company) + " " + text(screen, R.id.tv_company_name)
                + " " + text(screen, R.id.tv_price) + " " + text(screen, R.id.tv_express_name));
        detail.findViewById(R.id.tv_copy_express_no).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The copy button must both toast and put the exact tracking number on the system
        // clipboard.
        assertEquals("SF1234567890", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        detail.findViewById(R.id.ll_content).performClick();
        InvoiceContentActivity content = Robolectric.buildActivity(InvoiceContentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Only the start of the summary is compared, so any text after the period range may change
        // freely.
        BackendRule.waitFor("the policies", () -> text(content.getWindow().getDecorView(), R.id.tv_periods_time).startsWith("1张发票包含1个  时间段(2026-09-2026-09)"));
        // Policies are grouped: each outer row holds an inner recycler_view, and that list's first
        // row carries the policy number.
        View month = item(content.findViewById(R.id.recycler_view), 0);
        assertEquals("PZCB0301", text(item(month.findViewById(R.id.recycler_view), 0), R.id.tv_order_no));
    }

    @Test
    public void anInvoiceInProgressShowsNoTrackingToCopy() {
        // The first stored invoice is changed before login, so every later request serves status 2
        // with an empty deliverer and tracking number.
        JsonObject invoice = backend.store().collection("invoice_history").get(0).getAsJsonObject();
        invoice.addProperty("status", 2);
        invoice.addProperty("deliverer", "");
        invoice.addProperty("tracking_no", "");
        backend.login();
        InvoiceHistoryActivity history = history();
        View row = firstInvoice(history);
        assertEquals("开票中", text(row, R.id.tv_invoice_status));

        row.performClick();
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        BackendRule.waitFor("the details", () -> text(detail.getWindow().getDecorView(), R.id.tv_addressee_value).equals("李明"));
        // With no tracking number, the tracking row is hidden and a tap on its copy button shows
        // no toast at all.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_express_no).getVisibility());
        detail.findViewById(R.id.tv_copy_express_no).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
