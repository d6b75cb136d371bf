/*
 * Follows a special VAT invoice into the qualification steps. The first test submits the
 * single-ticket form, then on the qualification screen emails the form's link, copies it, and
 * opens the demo. The second shows the email checks, and the third uploads a stamped form and
 * checks the stored record. `click` idles the main looper before each tap. `takePhoto` writes a
 * real PNG and feeds its path back as the camera result. Email sends and uploads are awaited
 * through their toasts or views, and the results are read back from the backend's store.
 */
package com.renvilia.logistics.agent.module.qualification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.history.view.InvoiceHistoryActivity;
import com.renvilia.logistics.agent.module.qualification.view.InvoiceQualificationActivity;
import com.renvilia.logistics.agent.module.qualification.view.QualificationDemoActivity;
import com.renvilia.logistics.agent.module.qualification.view.UploadQualificationActivity;
import com.renvilia.logistics.agent.module.singleinvoice.view.SingleInvoiceInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A special VAT invoice continues to the qualification form: email it, copy its link, upload it stamped. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceQualificationJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static void click(Activity activity, int id) {
        // Without this idle, a second click in a row would be dropped.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        activity.findViewById(id).performClick();
    }

    private static void waitForToast(String text) {
        // Polls until the latest toast has exactly this text; used after requests that answer
        // asynchronously.
        BackendRule.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Takes a "photo", as the camera screen would hand it back. */
    private static void takePhoto(Activity activity, int uploadButton) throws IOException {
        // An 8×8 PNG is written to the cache directory; PNG is lossless, so the quality argument
        // 100 has no effect.
        File photo = new File(activity.getCacheDir(), "stamped.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(uploadButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_take_picture).performClick();
        // The same start is recorded both as a start-for-result and as a plain start; both are
        // taken so that later `getNextStartedActivity` calls see the next screen, not the camera.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity(); // the camera screen, done with
        // The result carries the file path under "result", as the upload code reads it.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("result", photo.getPath()));
    }

    private static InvoiceQualificationActivity qualification(int id) {
        // Opens the qualification screen directly for a given invoice id, skipping the invoice
        // form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceQualificationActivity.class).putExtra("id", id).putExtra("name", "整车保");
        return Robolectric.buildActivity(InvoiceQualificationActivity.class, intent).setup().get();
    }

    @Test
    public void aSpecialVatRequestGetsTheFormByEmailAndLink() throws IOException {
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleInvoiceInfoActivity.class).putExtra("id", 1)
                .putExtra("policyholder_id", 401).putExtra("policyholder_name", "武汉顺达物流有限公司").putExtra("name", "整车保");
        SingleInvoiceInfoActivity form = Robolectric.buildActivity(SingleInvoiceInfoActivity.class, intent).setup().get();
        // The prefilled bank account marks the company's data as loaded; this test keeps that
        // value.
        BackendRule.waitFor("the company's data", () -> ((TextView) form.findViewById(R.id.et_bank_account)).getText().toString().equals("3202000000000001"));
        click(form, R.id.rb_voice_special);
        takePhoto(form, R.id.iv_upload_business_license);
        // The hint under the licence hides once the upload has finished.
        BackendRule.waitFor("the licence upload", () -> form.findViewById(R.id.tv_hint).getVisibility() == View.GONE);
        ((EditText) form.findViewById(R.id.et_addressee)).setText("李明");
        ((EditText) form.findViewById(R.id.et_contact_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("解放大道100号");
        click(form, R.id.tv_region);
        // Accepts the region picker's default; the idle inside the next `click` runs anything the
        // dialog posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(form, R.id.tv_commit);
        BackendRule.waitFor("the qualification step", () -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject invoice = backend.store().collection("invoice_history").get(0).getAsJsonObject();
        // Type 4 and the prefilled account are checked together. `get("type")` prints the JSON
        // number, so the joined string reads "4 3202000000000001".
        assertEquals("4 3202000000000001", invoice.get("type") + " " + invoice.get("tax_bank_no").getAsString());

        InvoiceQualificationActivity activity = Robolectric.buildActivity(InvoiceQualificationActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The link is the PDF table for this invoice; `invoice.get("id")` prints as a bare number
        // in the query.
        String link = backend.backend().baseUrl() + "/v1/cmn/invoice/common/table.pdf?id=" + invoice.get("id");
        assertEquals(link, ((TextView) activity.findViewById(R.id.tv_link_address)).getText().toString());
        click(activity, R.id.btn_send_email); // to the agent's own address, filled in
        waitForToast("邮箱成功发送到您的邮箱");
        JsonArray mails = backend.store().collection("mails");
        // The newest mail is the last entry of `mails`.
        JsonObject mail = mails.get(mails.size() - 1).getAsJsonObject();
        // Receiver and subject are checked together, and the subject carries the product name
        // passed to the screen.
        assertEquals("li@example.com 保险服务平台整车保发票信息采集表", mail.get("receiver").getAsString() + " " + mail.get("subject").getAsString());
        assertTrue(mail.get("content").getAsString().contains(link));

        click(activity, R.id.btn_copy_link);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(link, ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        click(activity, R.id.tv_look_demo);
        Robolectric.buildActivity(QualificationDemoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
    }

    @Test
    public void aMissingOrMalformedEmailIsRefused() {
        backend.login();
        // Invoice id 1101 is used directly.
        InvoiceQualificationActivity activity = qualification(1101);
        EditText email = activity.findViewById(R.id.et_input_email);
        // An empty address and one without "@" each get their own refusal, and neither sends
        // anything, as the mail count of 0 confirms.
        email.setText("");
        click(activity, R.id.btn_send_email);
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        email.setText("li.example.com");
        click(activity, R.id.btn_send_email);
        assertEquals("邮箱错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store().collection("mails").size());
    }

    @Test
    public void theStampedFormIsUploadedForTheRequest() throws IOException {
        backend.login();
        InvoiceQualificationActivity activity = qualification(1101);
        click(activity, R.id.btn_upload_stamp_ticket);
        UploadQualificationActivity upload = Robolectric.buildActivity(UploadQualificationActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Submitting before any image is uploaded is refused.
        click(upload, R.id.tv_commit);
        assertEquals("开票资质不能为空", ShadowToast.getTextOfLatestToast());

        // `takePhoto` taps with `performClick` directly rather than through `click`, so the looper
        // is idled here first.
        shadowOf(Looper.getMainLooper()).idle();
        takePhoto(upload, R.id.iv_upload_qualification);
        // The preview image becomes visible once the upload has finished.
        BackendRule.waitFor("the upload", () -> upload.findViewById(R.id.iv_display_qualification).getVisibility() == View.VISIBLE);
        click(upload, R.id.tv_commit);
        waitForToast("提交成功");
        // A successful submit moves on to the invoice history screen.
        assertEquals(InvoiceHistoryActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
        // The record with id 1101 is the first in `invoice_history`, and it now holds the uploaded
        // file's URL.
        JsonObject invoice = backend.store().collection("invoice_history").get(0).getAsJsonObject();
        assertEquals(1101, invoice.get("id").getAsInt());
        assertTrue(invoice.get("vat_file_url").getAsString().contains("/res/file/"));
    }
}
