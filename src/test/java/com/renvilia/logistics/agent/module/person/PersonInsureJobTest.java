/*
 * Fills in the 员工保 order form under Robolectric against BackendRule, then follows the saved order
 * to the confirm screen and on to the policy form. form() starts PersonInsureActivity and waits
 * until the plans and customers have loaded. customer() picks a row from the popup list,
 * employee() fills rows of an employee group ListView, and layout() lays that list out by hand so
 * its rows exist as child views. next() taps the button and checks only the latest toast, which
 * lets the validation test walk the form's checks one at a time in the order the form makes them.
 * The last test seeds its own customer and company before logging in.
 */
package com.renvilia.logistics.agent.module.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.InsureSteps;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.person.view.PersonConfirmActivity;
import com.renvilia.logistics.agent.module.person.view.PersonInsureActivity;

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

/** 员工保 — customer and company, employees by group, licence; confirm; on to the policy form. */
@RunWith(RobolectricTestRunner.class)
public class PersonInsureJobTest {
    /**
     * Two ID numbers that the form accepts; theFormNamesWhatIsMissing shows altered ones being
     * refused.
     */
    private static final String DRIVER_ID = "420102198501011238", LOADER_ID = "420102199203034567";
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void employeesOfAListedCustomerAreInsuredAndConfirmed() {
        backend.login();
        PersonInsureActivity form = form();
        customer(form, 0);
        TextView address = form.findViewById(R.id.et_company_address);
        // Picking a customer loads its company asynchronously, and the address fills in as
        // province, city and district joined by spaces.
        BackendRule.waitFor("the company", () -> "湖北省 武汉市 江岸区".equals(address.getText().toString()));
        assertEquals("解放大道100号", ((EditText) form.findViewById(R.id.et_company_detail_address)).getText().toString());
        employee(form, R.id.slv_truck_driver, "王强", DRIVER_ID);
        employee(form, R.id.slv_field_operator, "赵敏", LOADER_ID);
        // Two employees, one driver and one loader, total ¥210.00, and the saved order stores this
        // as 21000.
        assertEquals("¥210.00", ((TextView) form.findViewById(R.id.tv_insure_price)).getText().toString());
        noInvoice(form);
        ((CheckBox) form.findViewById(R.id.cb_clause_and_notice)).setChecked(true);
        tap(form.findViewById(R.id.btn_next_step));
        // peekNextStartedActivity leaves the intent in place so that started() can take it
        // afterwards.
        BackendRule.waitFor("the saved order", () -> shadowOf(form).peekNextStartedActivity() != null);
        // The order saved by the form is the first one in the store's orders collection.
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        assertEquals("员工保优惠版", order.get("plan").getAsString());
        // Customer 301 is the one at position 0 of the insured list.
        assertEquals(301, order.get("customer_id").getAsInt());
        assertEquals(21000, order.get("price").getAsInt());
        assertEquals(2, order.getAsJsonArray("employee_list").size());
        // The licence URL comes from the picked customer's company, since this test uploads no
        // licence.
        assertTrue(order.get("license_file_url").getAsString().endsWith("/img/license1.png"));

        // The confirm screen is built from the intent the form started, and then it loads the
        // order itself.
        PersonConfirmActivity confirm = start(started(form, PersonConfirmActivity.class), PersonConfirmActivity.class);
        TextView total = confirm.findViewById(R.id.tv_all_insurance_money);
        BackendRule.waitFor("the order", () -> "¥210.00".equals(total.getText().toString()));
        assertEquals("武汉顺达物流有限公司", ((TextView) confirm.findViewById(R.id.tv_policy_holder)).getText().toString());
        // The plan stored as "员工保优惠版" is shown on the confirm screen as "优惠版".
        assertEquals("优惠版", ((TextView) confirm.findViewById(R.id.tv_support_concept)).getText().toString());
        tap(confirm.findViewById(R.id.tv_confirm_and_continue));
        Intent policyForm = started(confirm, DownloadTicketActivity.class);
        // These are the same extras PolicyFormJobTest passes when it opens the policy form
        // directly.
        assertEquals(order.get("id").getAsInt(), policyForm.getIntExtra("orderId", 0));
        assertEquals("员工保", policyForm.getStringExtra("product_name"));
        assertEquals(21000, policyForm.getIntExtra("amount", 0));
    }

    @Test
    public void theFormNamesWhatIsMissing() throws Exception {
        backend.login();
        PersonInsureActivity form = form();
        // The first submit of an empty form names the insured party, so that is the first field
        // checked.
        next(form, "未填写被保险人");
        ((EditText) form.findViewById(R.id.et_the_insured)).setText("武汉新开物流有限公司");
        next(form, "未填写公司地址");
        // Tapping the address field opens a region dialog, and accepting it as shown fills the
        // address.
        tap(form.findViewById(R.id.et_company_address));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("湖北省 武汉市 江岸", ((TextView) form.findViewById(R.id.et_company_address)).getText().toString());
        next(form, "未填写公司详细地址");
        ((EditText) form.findViewById(R.id.et_company_detail_address)).setText("建设大道1号");
        next(form, "未录入员工信息");
        // An empty ID with a name given adds the first driver row; later calls pass null so that
        // they edit that same row instead of adding one.
        employee(form, R.id.slv_truck_driver, "王强", "");
        next(form, "未输入货车司机身份证号");
        employee(form, R.id.slv_truck_driver, null, "420102198501011230");
        next(form, "货车司机身份证号错误");
        employee(form, R.id.slv_truck_driver, null, "420102195001011115");
        next(form, "投保人需满足16(含)-65岁(含)才能投保");
        employee(form, R.id.slv_truck_driver, null, DRIVER_ID);
        next(form, "未上传营业执照");
        // The licence is uploaded through InsureSteps.pick, and the success toast is awaited
        // before the form goes on.
        tap(form.findViewById(R.id.iv_upload_business_license));
        InsureSteps.pick(form);
        toast("上传图片成功");
        // The invoice block has to be switched off before the clause check is reached.
        noInvoice(form);
        next(form, "未同意保险条款和须知");
        // None of the refused submits reached the save endpoint.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.contains("/v1/ygb/order/channel/save")));
    }

    @Test
    public void aCompanyWithNoDistrictIsInsuredWithAnEmptyDistrict() {
        // The new customer is the second entry of the insured list, so it is picked at position 1.
        backend.store().collection("users").add(new JsonParser().parse(
                "{\"id\": 309, \"company_name\": \"东莞恒通物流有限公司\", \"product_name\": [\"员工保\"]}"));
        // The company's district is an empty string, which this test follows through to the saved
        // order.
        backend.store().collection("companies").add(new JsonParser().parse("{\"id\": 409, \"name\": \"东莞恒通物流有限公司\", "
                + "\"province\": \"广东省\", \"city\": \"东莞市\", \"district\": \"\", \"address\": \"松山湖1号\", \"license_file_url\": \"/img/license9.png\"}"));
        backend.login();
        PersonInsureActivity form = form();
        customer(form, 1);
        BackendRule.waitFor("the company", () -> "松山湖1号".equals(((EditText) form.findViewById(R.id.et_company_detail_address)).getText().toString()));
        employee(form, R.id.slv_truck_driver, "王强", DRIVER_ID);
        noInvoice(form);
        ((CheckBox) form.findViewById(R.id.cb_clause_and_notice)).setChecked(true);
        tap(form.findViewById(R.id.btn_next_step));
        BackendRule.waitFor("the saved order", () -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        // An empty district is saved as an empty string, next to a filled city.
        assertEquals("东莞市", order.get("city").getAsString());
        assertEquals("", order.get("district").getAsString());
    }

    private static PersonInsureActivity form() {
        PersonInsureActivity form = start(new Intent().putExtra("insure_id", 14).putExtra("name", "员工保"), PersonInsureActivity.class);
        // Loading is done once the insured picker is visible and the truck driver price has been
        // filled.
        BackendRule.waitFor("the plans and customers", () -> form.findViewById(R.id.iv_the_insured).getVisibility() == View.VISIBLE
                && !((TextView) form.findViewById(R.id.tv_truck_driver_price)).getText().toString().isEmpty());
        return form;
    }

    /** Picks a customer from the insured list. */
    private static void customer(PersonInsureActivity form, int position) {
        tap(form.findViewById(R.id.iv_the_insured));
        // The customer list lives in a popup window, reached through the application's latest
        // popup rather than the activity's views.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_show_the_insured);
        // The adapter's row view is built fresh, and the position is passed as the id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Fills the last row of an employee group, adding a row first when a name is given. */
    private static void employee(PersonInsureActivity form, int group, String name, String id) {
        ListView list = form.findViewById(group);
        // Robolectric does not lay out the ListView on its own, so it is laid out before and after
        // adding a row; otherwise the new row has no child view to fill.
        layout(list);
        if (name != null) list.findViewById(R.id.tv_new_increase).performClick();
        layout(list);
        // The newest row is the last child of the list.
        View row = list.getChildAt(list.getChildCount() - 1);
        if (name != null) ((EditText) row.findViewById(R.id.et_name)).setText(name);
        ((EditText) row.findViewById(R.id.et_id_card)).setText(id);
    }

    /** Switches the invoice block off (it starts on). */
    private static void noInvoice(PersonInsureActivity form) {
        // The toggle lives inside the invoice view.
        tap(form.findViewById(R.id.voice_view).findViewById(R.id.tb_set_default));
    }

    private static void layout(ListView list) {
        // The width is exactly 1080 and the height at most 4000, which is enough for every
        // employee row to be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private static void next(PersonInsureActivity form, String message) {
        // Only the latest toast is compared, so each call checks the first problem the form
        // reports.
        tap(form.findViewById(R.id.btn_next_step));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
