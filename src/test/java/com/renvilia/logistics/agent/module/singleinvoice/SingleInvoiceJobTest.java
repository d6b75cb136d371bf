/*
 * Robolectric tests for invoicing policies: the product list leads to the policyholder tags or
 * search results, then to the policy total, then to the invoice form. Each step's screen is built
 * from the intent the previous screen started, after waiting for the BackendRule's data to arrive.
 * The full test checks the invoice row the backend stores. The other two tests check that a total
 * below the configured minimum is refused with a toast naming that minimum. They cover both the
 * default minimum and a minimum with a fractional yuan part.
 */
package com.renvilia.logistics.agent.module.singleinvoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.history.view.InvoiceHistoryActivity;
import com.renvilia.logistics.agent.module.policy.view.PolicyActivity;
import com.renvilia.logistics.agent.module.policyholder.view.PolicyHolderActivity;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceActivity;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product → policyholder → policies → invoice data, submitted as an ordinary invoice. */
@RunWith(RobolectricTestRunner.class)
public class SingleInvoiceJobTest {
    /**
     * A fresh backend per test, so one test's change to invoice_settings does not reach the
     * others.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds and binds a row outside the list, so a row's text and click handler can be read
     * without laying the RecyclerView out. The returned view is not attached to the list.
     */
    private static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        activity.findViewById(id).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static PolicyHolderActivity policyholders(SingleInvoiceActivity products) {
        RecyclerView list = products.findViewById(R.id.recycler_view);
        // Three rows means the product list has loaded. The first product is then chosen.
        BackendRule.waitFor("the products", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("整车保 普货保 开票历史", text(item(list, 0), R.id.tv_product_name) + " "
                + text(item(list, 1), R.id.tv_product_name) + " " + text(item(list, 2), R.id.tv_product_name));
        item(list, 0).performClick();
        PolicyHolderActivity holders = next(products, PolicyHolderActivity.class);
        ViewGroup tags = holders.findViewById(R.id.flow_tag);
        // Two tags means the policyholder list has loaded.
        BackendRule.waitFor("the policyholders", () -> tags.getChildCount() == 2);
        return holders;
    }

    /** Takes a "photo" for the licence, as the camera screen would hand it back. */
    private static void takePhoto(Activity activity, int uploadButton) throws IOException {
        // The 8x8 PNG in the cache directory is the file the form treats as the photographed
        // licence.
        File photo = new File(activity.getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(uploadButton).performClick();
        // The upload button opens a dialog whose "take picture" entry starts the camera screen for
        // a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_take_picture).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity(); // the camera screen, done with
        // Answers the camera request with RESULT_OK and the file path under "result", as the form
        // expects from the camera screen.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("result", photo.getPath()));
    }

    @Test
    public void anOrdinaryInvoiceIsRequestedForTheChosenPolicyholdersPolicies() throws IOException {
        backend.login();
        PolicyHolderActivity holders = policyholders(Robolectric.buildActivity(SingleInvoiceActivity.class).setup().get());
        ViewGroup tags = holders.findViewById(R.id.flow_tag);
        assertEquals("武汉顺达物流有限公司", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();

        PolicyActivity policies = next(holders, PolicyActivity.class);
        // Two policies worth 812.00 yuan clear the 200-yuan minimum shown in the same line.
        BackendRule.waitFor("the policies", () -> text(policies.getWindow().getDecorView(), R.id.tv_total).equals("2个保单，共812.00元（满200元可开票）"));
        click(policies, R.id.tv_commit);

        SingleInvoiceInfoActivity form = next(policies, SingleInvoiceInfoActivity.class);
        View screen = form.getWindow().getDecorView();
        // The tax number is filled in from the company's data, so its arrival shows that the form
        // has been populated.
        BackendRule.waitFor("the company's data", () -> text(screen, R.id.et_normal_tax_number).equals("91420100MA4K000001"));
        assertEquals("武汉顺达物流有限公司", text(screen, R.id.et_normal_name));
        click(form, R.id.tv_commit);
        // Submitting without a licence is refused before any other field is checked.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        takePhoto(form, R.id.iv_upload_business_license);
        // The hint is hidden once the licence upload has finished, which must happen before the
        // form can be submitted.
        BackendRule.waitFor("the licence upload", () -> form.findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        ((EditText) form.findViewById(R.id.et_addressee)).setText("李明");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("解放大道100号");
        click(form, R.id.tv_region);
        // Accepting the picker's preselected region fills the region field.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(form, R.id.tv_commit);

        // A successful submission opens the invoice history screen.
        BackendRule.waitFor("the history", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(InvoiceHistoryActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject invoice = backend.store().collection("invoice_history").get(0).getAsJsonObject();
        // The stored invoice has type 1 for an ordinary invoice and an amount in cents: 812.00
        // yuan becomes 81200.
        assertEquals("武汉顺达物流有限公司 1 81200", invoice.get("policyholder").getAsString() + " " + invoice.get("type") + " " + invoice.get("amount"));
        assertTrue(invoice.get("license_file_url").getAsString().contains("/res/file/"));
        // The sent address starts with the province taken from the region picker.
        assertTrue(invoice.get("send_address").getAsString().startsWith("湖北"));
    }

    @Test
    public void policiesBelowTheMinimumCannotBeInvoiced() {
        backend.login();
        PolicyHolderActivity holders = policyholders(Robolectric.buildActivity(SingleInvoiceActivity.class).setup().get());
        ((EditText) holders.findViewById(R.id.et_search)).setText("广州");
        RecyclerView found = holders.findViewById(R.id.recycler_view);
        // The list's adapter may not be set until the search has run, hence the null check.
        BackendRule.waitFor("the search", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals("广州快运供应链有限公司", text(item(found, 0), R.id.tv_policyholder));
        item(found, 0).performClick();

        PolicyActivity policies = next(holders, PolicyActivity.class);
        BackendRule.waitFor("the policies", () -> text(policies.getWindow().getDecorView(), R.id.tv_total).startsWith("1个保单，共98.00元"));
        click(policies, R.id.tv_commit);
        // 98.00 yuan is below 200, so commit shows a toast instead of opening the invoice form.
        assertEquals("开票金额不足200", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(policies).getNextStartedActivity());
    }

    @Test
    public void aMinimumWithAFractionIsToldInFull() {
        backend.login();
        // Sets the minimum to 15050 cents, which is 150.50 yuan.
        backend.store().collection("invoice_settings").get(0).getAsJsonObject().addProperty("min_amount", 15050);
        PolicyHolderActivity holders = policyholders(Robolectric.buildActivity(SingleInvoiceActivity.class).setup().get());
        ((EditText) holders.findViewById(R.id.et_search)).setText("广州");
        RecyclerView found = holders.findViewById(R.id.recycler_view);
        BackendRule.waitFor("the search", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        item(found, 0).performClick();

        PolicyActivity policies = next(holders, PolicyActivity.class);
        // The minimum is shown as 150.5: the fraction is kept, but without a trailing zero.
        BackendRule.waitFor("the policies", () -> text(policies.getWindow().getDecorView(), R.id.tv_total).equals("1个保单，共98.00元（满150.5元可开票）"));
        click(policies, R.id.tv_commit);
        // The refusal toast uses the same 150.5 form of the minimum.
        assertEquals("开票金额不足150.5", ShadowToast.getTextOfLatestToast());
    }
}
