/*
 * Opens the policy form screen for an order with the extras the order flow passes, then checks the
 * link, the clipboard copy and the e-mail sent through BackendRule's store. From there it goes to
 * the upload screen, where a photo of the stamped form must be added before committing leads to
 * PayWayActivity. order() returns the store's own order object, so changes the backend makes
 * during the upload can be read through an object fetched earlier. The second test also changes
 * that object directly before the upload.
 */
package com.renvilia.logistics.agent.module.person;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.InsureSteps;
import com.renvilia.logistics.agent.module.orderpay.ui.PayWayActivity;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.person.view.UploadInsureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.module.InsureSteps.start;
import static com.renvilia.logistics.agent.module.InsureSteps.started;
import static com.renvilia.logistics.agent.module.InsureSteps.tap;
import static com.renvilia.logistics.agent.module.InsureSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The policy application form of an order — link, copy, e-mail, then the stamped form uploaded before payment. */
@RunWith(RobolectricTestRunner.class)
public class PolicyFormJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theEmployeeFormIsCopiedMailedAndUploadedStampedBeforePayment() throws Exception {
        backend.login();
        DownloadTicketActivity ticket = start(new Intent().putExtra("amount", 21000).putExtra("orderId", 503)
                .putExtra("product_name", "员工保").putExtra("vat_invoice_type", 0), DownloadTicketActivity.class);
        // The link is built from the backend's base URL and the order id.
        String link = backend.backend().baseUrl() + "/v1/ygb/order/policyfile?order_id=503";
        assertEquals(link, ((TextView) ticket.findViewById(R.id.tv_link_address)).getText().toString());
        tap(ticket.findViewById(R.id.btn_copy_link));
        // Copying puts exactly the shown link on the clipboard.
        assertEquals(link, ((ClipboardManager) ticket.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The e-mail field is pre-filled with the logged-in agent's address.
        assertEquals("li@example.com", ((EditText) ticket.findViewById(R.id.et_input_email)).getText().toString());
        tap(ticket.findViewById(R.id.btn_send_email));
        toast("邮箱成功发送到您的邮箱");
        JsonArray mails = backend.store().collection("mails");
        // The newest mail is the last entry of the mails collection.
        JsonObject mail = mails.get(mails.size() - 1).getAsJsonObject();
        assertEquals("li@example.com", mail.get("receiver").getAsString());
        assertEquals("安运物流保险服务平台员工保专属投保单", mail.get("subject").getAsString());
        // The mail body carries the same link as the screen.
        assertTrue(mail.get("content").getAsString().contains(link));

        tap(ticket.findViewById(R.id.btn_upload_stamp_ticket));
        UploadInsureActivity upload = start(started(ticket, UploadInsureActivity.class), UploadInsureActivity.class);
        // Committing without any photo is refused.
        tap(upload.findViewById(R.id.btn_commit));
        assertEquals("支付前请上传保单", ShadowToast.getTextOfLatestToast());
        // The stamped form is added as a photo in the grid, and its upload toast is awaited.
        InsureSteps.photo(upload, upload.findViewById(R.id.gv_upload_insure_ticket));
        toast("上传成功");
        tap(upload.findViewById(R.id.btn_commit));
        // The commit uploads asynchronously, so the wait lasts until the pay screen is started.
        BackendRule.waitFor("the upload", () -> shadowOf(upload).peekNextStartedActivity() != null);
        Intent pay = started(upload, PayWayActivity.class);
        assertEquals(503, pay.getIntExtra("orderId", 0));
        assertEquals(21000, pay.getIntExtra("amount", 0));
        JsonObject order = order(503);
        // After the upload the stored order has order_status 8 and exactly one policy file.
        assertEquals(8, order.get("order_status").getAsInt());
        assertEquals(1, order.getAsJsonArray("policy_file").size());
        JsonObject file = order.getAsJsonArray("policy_file").get(0).getAsJsonObject();
        String url = file.get("url").getAsString(), name = file.get("fileName").getAsString();
        // The stored file name is the last segment of its URL, with no leading slash.
        assertFalse(name, name.startsWith("/"));
        assertEquals(url.substring(url.lastIndexOf('/') + 1), name);
    }

    @Test
    public void aBadAddressIsRefusedAndAVatInvoiceNeedsItsInformationForm() throws Exception {
        backend.login();
        // This order is opened with vat_invoice_type 2 and a different product and amount.
        DownloadTicketActivity ticket = start(new Intent().putExtra("orderId", 504).putExtra("amount", 80000)
                .putExtra("product_name", "货车重大事故保").putExtra("vat_invoice_type", 2), DownloadTicketActivity.class);
        EditText email = ticket.findViewById(R.id.et_input_email);
        // An empty address and one without a domain part are each refused before any request is
        // made.
        email.setText("");
        tap(ticket.findViewById(R.id.btn_send_email));
        assertEquals("邮箱不能为空", ShadowToast.getTextOfLatestToast());
        email.setText("li@example");
        tap(ticket.findViewById(R.id.btn_send_email));
        assertEquals("邮箱错误", ShadowToast.getTextOfLatestToast());
        // Neither refused address reached an e-mail endpoint.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.contains("/email/")));

        JsonObject order = order(504);
        // The store's own order object is changed here, so the backend sees order_status 2 from
        // now on.
        order.addProperty("order_status", 2);
        tap(ticket.findViewById(R.id.btn_upload_stamp_ticket));
        UploadInsureActivity upload = start(started(ticket, UploadInsureActivity.class), UploadInsureActivity.class);
        InsureSteps.photo(upload, upload.findViewById(R.id.gv_upload_insure_ticket));
        toast("上传成功");
        tap(upload.findViewById(R.id.btn_commit));
        // The stamped form alone is not enough here; the invoice information form is also
        // required.
        assertEquals("请上传开票信息采集表", ShadowToast.getTextOfLatestToast());
        tap(upload.findViewById(R.id.iv_upload_invoice));
        InsureSteps.pick(upload);
        toast("上传成功");
        tap(upload.findViewById(R.id.btn_commit));
        // Once both uploads are in, the commit goes on to the pay screen.
        BackendRule.waitFor("the upload", () -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(504, started(upload, PayWayActivity.class).getIntExtra("orderId", 0));
        // The order object fetched before the upload now holds the uploaded form and the VAT file
        // URL, which the backend wrote into it.
        assertEquals(1, order.getAsJsonArray("form_urls").size());
        assertTrue(order.get("vat_file_url").getAsString().startsWith(backend.backend().baseUrl() + "/res/file/"));
    }

    private JsonObject order(int id) {
        // Linear search of the stored orders by id; if no order matches, it fails the test with an
        // AssertionError.
        for (com.google.gson.JsonElement e : backend.store().collection("orders")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }
}
