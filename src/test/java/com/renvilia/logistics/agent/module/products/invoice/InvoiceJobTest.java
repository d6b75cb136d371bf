/*
 * Drives the invoice parts of three screens, each built with Robolectric against the fake backend
 * that BackendRule provides. The first test fills the single-ticket special VAT form one field at
 * a time. The `commit` helper taps submit and expects the refusal for the first missing field, so
 * each fill brings out the next refusal. It then reads the saved `invoice_history` record and the
 * next screen's intent. The second test works `InvoiceContentView.checkText()` inside an insure
 * form, where `true` means a refusal toast was shown. The third reads a loaded order's invoice on
 * the confirm screen.
 */
package com.renvilia.logistics.agent.module.products.invoice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.hynb.view.HynbConfirmActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbInsureActivity;
import com.renvilia.logistics.agent.module.qualification.view.InvoiceQualificationActivity;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceInfoActivity;
import com.renvilia.logistics.agent.module.zxb.ZxbInsureJobTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.click;
import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.payableHynbOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VAT invoice block of the buying forms: its checks in order (special VAT on the single-ticket form, with
 * the licence and the region picker; ordinary invoice in an insure form, switched on and off), what it sends, and
 * its read-only view on a confirm screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * BackendRule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aSpecialVatInvoiceIsCheckedAndRequested() throws IOException {
        backend.login();
        // As the policy list opens it for 武汉顺达 (整车保).
        SingleInvoiceInfoActivity form = Robolectric.buildActivity(SingleInvoiceInfoActivity.class, new Intent()
                .putExtra("policyholder_id", 401).putExtra("id", 1).putExtra("policyholder_name", "武汉顺达物流有限公司")
                .putExtra("name", "整车保")).setup().get();
        // The bank account is filled in from the backend, so its arrival shows that the company's
        // tax data has loaded; the test clears it below to reach the empty-account refusal.
        BackendRule.waitFor("the company's tax data", () -> "3202000000000001".equals(text(form, R.id.et_bank_account)));
        // Choosing special VAT swaps the blocks: the special-invoice fields appear and the
        // ordinary title row hides.
        click(form, R.id.rb_voice_special);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_voice_special).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.ll_voice_head).getVisibility());
        ((EditText) form.findViewById(R.id.et_bank_account)).setText("");
        // Refusals come one at a time in a fixed order: bank account, licence, addressee, phone,
        // region, detail address. Only the first missing field is reported, so each later `commit`
        // checks the next one.
        commit(form, "请输入银行账号");
        ((EditText) form.findViewById(R.id.et_bank_account)).setText("3202000000000009");
        commit(form, "请上传营业执照");

        // The licence image opens a picker dialog; its take-picture entry starts the camera
        // screen, whose result is handed back by hand with a photo path.
        click(form, R.id.iv_upload_business_license);
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_take_picture).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("result", ZxbInsureJobTest.photo()));
        // The upload runs asynchronously, and the upload button hides once the licence is stored.
        BackendRule.waitFor("the licence", () -> form.findViewById(R.id.iv_upload_business_license).getVisibility() == View.GONE);
        commit(form, "请输入收件人");
        ((EditText) form.findViewById(R.id.et_addressee)).setText("李明");
        commit(form, "请输入联系电话");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13800138000");
        commit(form, "请选择所在地区");
        click(form, R.id.tv_region);
        // The positive button accepts the picker's default region; `idle()` then runs the work
        // posted to the main looper so the region text is set before it is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("湖北省武汉市江岸", text(form, R.id.tv_region));
        commit(form, "请输入详细地址");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("解放大道100号");
        click(form, R.id.tv_commit);

        // A finished submit starts the next screen, so a pending started activity means the
        // request has been answered.
        BackendRule.waitFor("the request", () -> shadowOf(form).peekNextStartedActivity() != null);
        // The record this submit created is read as the first entry of `invoice_history`.
        JsonObject invoice = backend.store().collection("invoice_history").get(0).getAsJsonObject();
        // The special VAT invoice is stored with type 4.
        assertEquals(4, invoice.get("type").getAsInt());
        // The tax number comes from the company's loaded data, not from anything typed.
        assertEquals("91420100MA4K000001", invoice.get("tax_no").getAsString());
        // The edited account is sent, not the prefilled one.
        assertEquals("3202000000000009", invoice.get("tax_bank_no").getAsString());
        // The address sent joins the region parts without their province/city labels, plus the
        // typed detail: "湖北省武汉市江岸" shown becomes "湖北武汉江岸" followed by the street.
        assertEquals("湖北武汉江岸解放大道100号", invoice.get("send_address").getAsString());
        assertTrue(invoice.get("license_file_url").getAsString().contains("/res/file/"));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(InvoiceQualificationActivity.class.getName(), next.getComponent().getClassName());
        // The qualification screen is opened with the id of the saved invoice record.
        assertEquals(invoice.get("id").getAsInt(), next.getIntExtra("id", 0));
    }

    @Test
    public void anInsureFormsInvoiceIsCheckedOnlyWhenSwitchedOn() {
        backend.login();
        HynbInsureActivity form = Robolectric.buildActivity(HynbInsureActivity.class, new Intent()
                .putExtra("insure_id", 16).putExtra("name", "货车重大事故保")).setup().get();
        // The invoice block is a custom view inside the insure form, so its fields are found
        // through it.
        InvoiceContentView invoice = form.findViewById(R.id.voice_view);
        ((EditText) form.findViewById(R.id.edit_insured_name)).setText("武汉顺达物流有限公司");
        EditText name = invoice.findViewById(R.id.et_normal_name);
        // A company title carries the insured's name and needs its tax number.
        assertEquals("武汉顺达物流有限公司", name.getText().toString());
        // While the title is a company, the title field is disabled and mirrors the insured name
        // typed above.
        assertFalse(name.isEnabled());
        // `checkText()` returns true when it refused, and the toast names the reason: a company
        // title without a tax number.
        assertTrue(invoice.checkText());
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        // A personal title hides the tax-number row, so the refusal moves on to the missing
        // individual name.
        click(form, R.id.rb_voice_personal);
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_tax_number).getVisibility());
        assertTrue(invoice.checkText());
        assertEquals("请输入个人姓名", ShadowToast.getTextOfLatestToast());
        name.setText("李明");
        assertTrue(invoice.checkText());
        assertEquals("请输入收件人", ShadowToast.getTextOfLatestToast());
        assertEquals("李明", invoice.getData().getIndividualName());
        // `getData()` reflects the partly filled block: the typed name, and invoice title 2 for a
        // personal title.
        assertEquals(2, invoice.getData().getInvoiceTitle());

        // Switched off: nothing is checked and no invoice type is sent.
        click(form, R.id.tb_set_default);
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_container).getVisibility());
        assertFalse(invoice.checkText());
        // With the block off, the data carries invoice type 0 and `isOpenInvoice()` is false.
        assertEquals(0, invoice.getData().getInvoiceType());
        assertFalse(invoice.getData().isOpenInvoice());
    }

    @Test
    public void theConfirmScreenShowsTheOrdersSpecialInvoice() {
        backend.login();
        // Prepares the backend order that the confirm screen below loads by `order_id` 506.
        payableHynbOrder(backend);
        HynbConfirmActivity confirm = Robolectric.buildActivity(HynbConfirmActivity.class, new Intent()
                .putExtra("order_id", 506).putExtra("insure_detail", -1).putExtra("name", "货车重大事故保")).setup().get();
        InvoiceConfirmView invoice = confirm.findViewById(R.id.voice_confirm_view);
        // The invoice view stays hidden until the order has loaded.
        BackendRule.waitFor("the order", () -> invoice.getVisibility() == View.VISIBLE);
        assertEquals("增值税专用发票", text(invoice, R.id.tv_voice_info));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.layout_voice_special).getVisibility());
        assertEquals("91420100MA4K000001", text(invoice, R.id.tv_special_tax_number));
        assertEquals("工商银行武汉江岸支行", text(invoice, R.id.tv_bank_name));
        // The confirm screen shows the address with its full province/city/district labels, unlike
        // the joined `send_address` stored by the form.
        assertEquals("湖北省武汉市江岸区解放大道100号", text(invoice, R.id.tv_detail_address));
        View details = invoice.findViewById(R.id.ll_container);
        // The starting state of the details is recorded rather than assumed, so the check holds
        // whichever way it starts; the tap must flip it.
        boolean shown = details.getVisibility() == View.VISIBLE;
        click(confirm, R.id.tv_voice_info);
        assertEquals(!shown, details.getVisibility() == View.VISIBLE);
    }

    /**
     * Taps submit and asserts that the latest toast is the expected refusal; this relies on the
     * refusal toast being raised within the click itself.
     */
    private static void commit(Activity form, String refusal) {
        click(form, R.id.tv_commit);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView; the overload below
     * does the same lookup inside a view instead of an activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
