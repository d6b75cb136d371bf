/*
 * Drives the truck insurance form for products 16 and 17 through the InsureSteps helpers. The
 * steps fill in trucks, upload their papers and lease contract photos, and commit. The tests then
 * check the order saved in the backend store, the confirmation screen and the policy form that
 * screen opens. Truck forms are the HynbView children of ll_container from index 5 onward. form()
 * waits until index 5 is a HynbView and the insured pull-down is visible, and only then is truck()
 * usable. Each upload is confirmed by its success toast, which is why the helpers reset
 * ShadowToast before each one.
 */
package com.renvilia.logistics.agent.module.hynb;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.InsureSteps;
import com.renvilia.logistics.agent.module.home.view.HomeJobTest;
import com.renvilia.logistics.agent.module.hynb.view.HynbConfirmActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbInsureActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbView;
import com.renvilia.logistics.agent.module.person.view.DownloadTicketActivity;
import com.renvilia.logistics.agent.module.person.view.PictureActivity;
import com.renvilia.logistics.agent.module.zxb.entity.UploadImgBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.renvilia.logistics.agent.module.InsureSteps.start;
import static com.renvilia.logistics.agent.module.InsureSteps.started;
import static com.renvilia.logistics.agent.module.InsureSteps.tap;
import static com.renvilia.logistics.agent.module.InsureSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 货车重大事故保 / 定车货运年保 — trucks with their papers and a price level each; confirm; on to the policy form. */
@RunWith(RobolectricTestRunner.class)
public class HynbInsureJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void twoTrucksOfAListedCustomerAreInsuredAndConfirmed() throws Exception {
        backend.login();
        HynbInsureActivity form = form(16, "货车重大事故保");
        tap(form.findViewById(R.id.iv_pull_down_insured));
        // Tapping the pull-down opens a popup, and the customer list is read from the latest popup
        // window the shadow application recorded.
        RecyclerView customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        InsureSteps.item(customers, "武汉顺达物流有限公司").performClick();
        // Picking a listed customer must lead to the company list request, which the wait finds in
        // the backend's call log.
        BackendRule.waitFor("the company", () -> backend.backend().calls.contains("GET /v1/cmn/company/list"));

        View first = truck(form, 0);
        ((EditText) first.findViewById(R.id.edit_head_car_number)).setText("鄂A11111");
        ((EditText) first.findViewById(R.id.edit_trailer_car_number)).setText("鄂A2222挂");
        // The 100万 level chosen here is checked below as a coverage of 1000000 on the first truck.
        InsureSteps.item(first.findViewById(R.id.recycler_view_project), "100万").performClick();
        papers(form, first);
        // The first truck gets one contract and the second gets two, one of which is deleted
        // below.
        contracts(form, first, 1);
        tap(first.findViewById(R.id.btn_add_car));
        View second = truck(form, 1);
        ((EditText) second.findViewById(R.id.edit_head_car_number)).setText("鄂A33333");
        // The saved truck_type of 2 asserted for this truck below depends on this tap.
        tap(second.findViewById(R.id.tv_second_car));
        papers(form, second);
        contracts(form, second, 2);
        // Deleting the second truck's first contract keeps its other one.
        RecyclerView grid = HomeJobTest.laidOut((RecyclerView) second.findViewById(R.id.gv_car_list));
        // The grid is laid out first so the holder at position 0 exists; tapping the first photo
        // opens the viewer with every photo in its data extra.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent viewer = started(form, PictureActivity.class);
        String deleted = ((ArrayList<UploadImgBean>) viewer.getSerializableExtra("data")).get(0).getUrl();
        PictureActivity picture = start(viewer, PictureActivity.class);
        tap(picture.findViewById(R.id.btn_delete));
        // Robolectric does not pass results between activities built on their own, so the viewer's
        // result code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(viewer, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
        // Two trucks total ¥2000.00, and the stored price below is that amount times 100 (200000).
        assertEquals("¥2000.00", ((TextView) form.findViewById(R.id.tv_total_insurance)).getText().toString());
        tap(form.findViewById(R.id.voice_view).findViewById(R.id.tb_set_default));
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        tap(form.findViewById(R.id.tv_commit));
        // peekNextStartedActivity leaves the intent queued, so started(form,
        // HynbConfirmActivity.class) below still finds it.
        BackendRule.waitFor("the saved order", () -> shadowOf(form).peekNextStartedActivity() != null);
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        JsonArray trucks = order.getAsJsonArray("hynb_truck");
        assertEquals(2, trucks.size());
        assertEquals(1000000, trucks.get(0).getAsJsonObject().get("coverage").getAsInt());
        assertEquals(2, trucks.get(1).getAsJsonObject().get("truck_type").getAsInt());
        assertTrue(trucks.get(1).getAsJsonObject().get("transport_certificate_url").getAsString().contains("/res/file/"));
        // Each truck sends its own lease contracts.
        assertEquals(1, trucks.get(0).getAsJsonObject().getAsJsonArray("lease_contract_or_attachment_instructions").size());
        JsonArray kept = trucks.get(1).getAsJsonObject().getAsJsonArray("lease_contract_or_attachment_instructions");
        assertEquals(1, kept.size());
        // The one contract left must differ from the URL taken from the viewer, which proves the
        // deleted photo was dropped and not its neighbour.
        assertNotEquals(deleted, kept.get(0).getAsString());
        assertEquals(200000, order.get("price").getAsInt());
        // Customer 301 comes from the customer picked in the popup, and the licence URL comes from
        // the company lookup that followed.
        assertEquals(301, order.get("customer_id").getAsInt());
        assertTrue(order.get("license_file_url").getAsString().endsWith("/img/license1.png"));

        HynbConfirmActivity confirm = start(started(form, HynbConfirmActivity.class), HynbConfirmActivity.class);
        BackendRule.waitFor("the order", () -> "2000.00".equals(((TextView) confirm.findViewById(R.id.tv_total_insurance)).getText().toString()));
        // The car count shows 2, one for each truck in the order.
        assertEquals("2", ((TextView) confirm.findViewById(R.id.tv_car_number)).getText().toString());
        tap(confirm.findViewById(R.id.tv_commit));
        Intent policyForm = started(confirm, DownloadTicketActivity.class);
        assertEquals("货车重大事故保", policyForm.getStringExtra("product_name"));
        assertEquals(order.get("id").getAsInt(), policyForm.getIntExtra("orderId", 0));
        // The policy form receives the same amount as the stored price, 200000.
        assertEquals(200000, policyForm.getIntExtra("amount", 0));
    }

    @Test
    public void theFormNamesWhatATruckOrTheOrderLacks() throws Exception {
        backend.login();
        // The 30万 level of 定车货运年保 (price table 104) costs ¥1200.50.
        backend.store().collection("price_tables").get(3).getAsJsonObject().getAsJsonArray("price_level").get(0).getAsJsonObject().addProperty("price", 120050);
        HynbInsureActivity form = form(17, "定车货运年保");
        // The price is waited for before the first commit, so every toast below comes from
        // validation and not from a form still loading.
        BackendRule.waitFor("the price", () -> "¥1200.50".equals(((TextView) form.findViewById(R.id.tv_total_insurance)).getText().toString()));
        // Each commit must toast the first thing missing, so the checks below follow the order in
        // which the form validates.
        commit(form, "被保险人不能为空");
        ((EditText) form.findViewById(R.id.edit_insured_name)).setText("武汉新开物流有限公司");
        commit(form, "头车牌号不能为空");
        View truck = truck(form, 0);
        ((EditText) truck.findViewById(R.id.edit_head_car_number)).setText("A11111");
        // A plate without a province character is rejected with a different message from an empty
        // one.
        commit(form, "头车牌号填写有误");
        ((EditText) truck.findViewById(R.id.edit_head_car_number)).setText("鄂A11111");
        commit(form, "挂车牌号不能为空");
        ((EditText) truck.findViewById(R.id.edit_trailer_car_number)).setText("鄂A2222挂");
        commit(form, "行驶证正本不能为空");
        // Clearing the only truck keeps its form usable: the plates are gone and papers still upload.
        tap(truck.findViewById(R.id.btn_del_car));
        commit(form, "头车牌号不能为空");
        ((EditText) truck.findViewById(R.id.edit_head_car_number)).setText("鄂A11111");
        ((EditText) truck.findViewById(R.id.edit_trailer_car_number)).setText("鄂A2222挂");
        tap(truck.findViewById(R.id.iv_upload_original));
        InsureSteps.pick(form);
        toast("上传成功");
        commit(form, "行驶证副本不能为空");
        tap(truck.findViewById(R.id.iv_upload_copy));
        InsureSteps.pick(form);
        toast("上传成功");
        // After this tap, lease contracts become required, which is the next message.
        tap(truck.findViewById(R.id.tv_diff_name));
        commit(form, "租赁合同或者挂靠说明不能为空");
        InsureSteps.photo(form, truck.findViewById(R.id.gv_car_list));
        toast("上传成功");
        commit(form, "运输证不能为空");
        tap(truck.findViewById(R.id.iv_upload_transport));
        InsureSteps.pick(form);
        toast("上传成功");
        commit(form, "营业执照不能为空");
        tap(form.findViewById(R.id.iv_add_loaded_list));
        InsureSteps.pick(form);
        toast("上传成功");
        commit(form, "创建订单请先同意协议");
        // None of the rejected commits reached the save endpoint.
        assertTrue(backend.backend().calls.stream().noneMatch(c -> c.contains("/v1/hynb/order/channel/save")));
    }

    @Test
    public void aTruckAddedAndRemovedLeavesTheContractsOfTheOneBefore() throws Exception {
        backend.login();
        HynbInsureActivity form = form(17, "定车货运年保");
        View truck = truck(form, 0);
        contracts(form, truck, 1);
        tap(truck.findViewById(R.id.btn_add_car));
        // The second truck is added and then removed, after which a second contract on the first
        // truck must still sit beside the first.
        tap(truck(form, 1).findViewById(R.id.btn_del_car));
        contracts(form, truck, 1);
        // Both photos and the add tile.
        assertEquals(3, ((RecyclerView) truck.findViewById(R.id.gv_car_list)).getAdapter().getItemCount());
    }

    private static HynbInsureActivity form(int id, String name) {
        HynbInsureActivity form = start(new Intent().putExtra("insure_id", id).putExtra("name", name), HynbInsureActivity.class);
        // Index 5 holds the first truck's view once the price levels have loaded, and the visible
        // pull-down shows the insured section is ready.
        BackendRule.waitFor("the price levels", () -> ((LinearLayout) form.findViewById(R.id.ll_container)).getChildAt(5) instanceof HynbView
                && form.findViewById(R.id.iv_pull_down_insured).getVisibility() == View.VISIBLE);
        return form;
    }

    /** The form of the n-th truck. */
    private static View truck(HynbInsureActivity form, int n) {
        // Throws a ClassCastException if index 5 + n is not a HynbView, for example when the n-th
        // truck was never added.
        return ((HynbView) ((LinearLayout) form.findViewById(R.id.ll_container)).getChildAt(5 + n)).getContentView();
    }

    /** Driving licence original and copy and the transport certificate, each picked from the gallery. */
    private static void papers(HynbInsureActivity form, View truck) throws Exception {
        for (int id : new int[]{R.id.iv_upload_original, R.id.iv_upload_copy, R.id.iv_upload_transport}) {
            // Resetting before each upload ensures the success toast checked comes from this
            // upload and not from the one before.
            ShadowToast.reset();
            tap(truck.findViewById(id));
            InsureSteps.pick(form);
            toast("上传成功");
        }
    }

    /** Lease contracts (the truck's driving licence names someone else), each a new photo. */
    private static void contracts(HynbInsureActivity form, View truck, int count) throws Exception {
        // tv_diff_name is tapped on every call, so a second call for the same truck taps it again,
        // as the third test does.
        tap(truck.findViewById(R.id.tv_diff_name));
        for (int i = 0; i < count; i++) {
            ShadowToast.reset();
            InsureSteps.photo(form, truck.findViewById(R.id.gv_car_list));
            toast("上传成功");
        }
    }

    /**
     * The message must be the latest toast right after the tap, so the form has to validate and
     * toast synchronously on the click.
     */
    private static void commit(HynbInsureActivity form, String message) {
        tap(form.findViewById(R.id.tv_commit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
