/*
 * Covers the truck-insurance flow from the form through confirmation and payment to the policy
 * detail. The fill helper is shared by all tests. It chooses the customer from a popup list, types
 * the plate and sets the route through InsureSteps.place. It then waits for the route's price
 * before ticking the agreement. The loading-list photo is left to each test, because one test
 * walks the refusals without one and another uploads its own files. The main test saves the order
 * and checks it in the backend store, then confirms it and opens the payment web page. The payment
 * check fails until InsureSteps.load fetches that page, and then it passes.
 */
package com.renvilia.logistics.agent.module.car;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.car.view.CarConfirmActivity;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.car.view.TaipingWebViewActivity;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.agent.module.dchy.view.InsureProtocolActivity;
import com.renvilia.logistics.agent.module.InsureSteps;
import com.renvilia.logistics.agent.module.home.view.HomeJobTest;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.renvilia.logistics.agent.module.InsureSteps.place;
import static com.renvilia.logistics.agent.module.InsureSteps.start;
import static com.renvilia.logistics.agent.module.InsureSteps.started;
import static com.renvilia.logistics.agent.module.InsureSteps.tap;
import static com.renvilia.logistics.agent.module.InsureSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 整车保 — route, customer, plates and loading list; confirm; pay on Taiping's page; check the payment. */
@RunWith(RobolectricTestRunner.class)
public class CarInsureJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aTruckIsInsuredConfirmedAndPaidThroughTaiping() throws Exception {
        backend.login();
        CarInsureActivity form = start(new Intent(), CarInsureActivity.class);
        fill(form);
        InsureSteps.photo(form, form.findViewById(R.id.gv_car_list));
        toast("上传成功");
        tap(form.findViewById(R.id.tv_commit));
        toast("提交成功");
        // The saved order records the product kind, the plate, the chosen customer's id and one
        // cargo entry for the one uploaded photo.
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        assertEquals("zcb", order.get("kind").getAsString());
        assertEquals("鄂A12345", order.get("plate_no").getAsString());
        assertEquals(301, order.get("customer_id").getAsInt());
        assertEquals(1, order.getAsJsonArray("cargos").size());

        CarConfirmActivity confirm = start(started(form, CarConfirmActivity.class), CarConfirmActivity.class);
        TextView price = confirm.findViewById(R.id.tv_total_insurance);
        // The confirm screen loads the order from the backend, so its price is awaited; it matches
        // the price fill waited for on the form.
        BackendRule.waitFor("the order", () -> "¥392.00".equals(price.getText().toString()));
        assertEquals("湖北省武汉市", ((TextView) confirm.findViewById(R.id.tv_start_site)).getText().toString());
        assertEquals("武汉顺达物流有限公司", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        tap(confirm.findViewById(R.id.tv_commit));
        // Tapping pay does not start the web screen at once, so the test waits until some activity
        // has been started.
        BackendRule.waitFor("the pay page", () -> shadowOf(confirm).peekNextStartedActivity() != null);

        TaipingWebViewActivity pay = start(started(confirm, TaipingWebViewActivity.class), TaipingWebViewActivity.class);
        String page = shadowOf((android.webkit.WebView) pay.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The web view is pointed at the pay page on the same backend, which is what
        // InsureSteps.load fetches below.
        assertTrue(page, page.startsWith(backend.backend().baseUrl() + "/pay/taiping/"));
        tap(pay.findViewById(R.id.toolbar_right_tv));
        // Checking payment before the page has been fetched is refused and keeps the web screen
        // open.
        toast("未支付");
        assertFalse(pay.isFinishing());

        InsureSteps.load(page);
        tap(pay.findViewById(R.id.toolbar_right_tv));
        // After the page has been fetched, the same check finishes the screen and starts the
        // detail screen.
        BackendRule.waitFor("the paid check", pay::isFinishing);
        Intent detail = started(pay, InsureDetailActivity.class);
        // The detail screen gets product id 10 and the saved order's id, and the order's status in
        // the store now reads 256.
        assertEquals(10, detail.getIntExtra("id", 0));
        assertEquals(order.get("id").getAsInt(), detail.getIntExtra("order_id", 0));
        assertEquals(256, order.get("order_status").getAsInt());
    }

    @Test
    public void theFormNamesWhatIsMissingAndOpensItsClauses() throws Exception {
        backend.login();
        CarInsureActivity form = start(new Intent(), CarInsureActivity.class);
        tap(form.findViewById(R.id.tv_commit));
        // On an empty form, the first missing field reported is the insured party.
        assertEquals("投保人不能为空", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.tv_start_city));
        // The city picker is refused until a province is chosen.
        assertEquals(form.getString(R.string.tv_choose_province_first), ShadowToast.getTextOfLatestToast());
        fill(form);
        ((EditText) form.findViewById(R.id.edit_head_car_number)).setText("A12345");
        tap(form.findViewById(R.id.tv_commit));
        // A plate without its province character is refused even though every other field is
        // filled.
        assertEquals("头车牌号填写有误", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_head_car_number)).setText("鄂A12345");
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(false);
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("请先同意保险协议以及投保须知", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        tap(form.findViewById(R.id.tv_commit));
        // The agreement is checked before the loading-list photo, so the photo is the last thing
        // reported missing.
        assertEquals("装车清单图片不能为空", ShadowToast.getTextOfLatestToast());
        // None of these refusals reach the save endpoint.
        assertFalse(backend.backend().calls.contains("POST /v1/zcb/order/channel/save"));

        // The second limit re-prices the route: 980 km at 0.50 a km.
        tap(form.findViewById(R.id.tv_second_compensate));
        TextView price = form.findViewById(R.id.tv_total_insurance);
        BackendRule.waitFor("the new price", () -> "¥490.00".equals(price.getText().toString()));

        InsureSteps.link(form.findViewById(R.id.tv_protocol), "无车承运人责任保险条款");
        Intent clause = started(form, InsureProtocolActivity.class);
        // The clause screen receives the product id and the tapped link's title as extras.
        assertEquals(10, clause.getIntExtra("insure_id", 0));
        assertEquals("无车承运人责任保险条款", clause.getStringExtra("product_title"));
    }

    @Test
    public void aPickedPhotoThatIsGoneIsLeftOutAndTheOthersStillUpload() throws Exception {
        backend.login();
        CarInsureActivity form = start(new Intent(), CarInsureActivity.class);
        fill(form);
        ArrayList<String> picked = new ArrayList<>();
        // Three paths are picked but only two files are written; gone.png is skipped, so its path
        // names no file.
        for (String name : new String[]{"first.png", "gone.png", "second.png"}) {
            File file = new File(form.getCacheDir(), name);
            picked.add(file.getPath());
            if (name.equals("gone.png")) continue;
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The grid needs a layout pass before its view holders exist; tapping the last cell opens
        // the picture dialog.
        RecyclerView grid = HomeJobTest.laidOut(form.findViewById(R.id.gv_car_list));
        tap(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView);
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_pick_picture).performClick();
        Intent pick = started(form, ISListActivity.class);
        // The gallery is built with the three paths as its picked list, and its result is handed
        // back to the form by hand.
        Activity gallery = Robolectric.buildActivity(ISListActivity.class, new Intent(pick).putStringArrayListExtra(ISListActivity.EXTRA_PICKED, picked)).setup().get();
        shadowOf(form).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        toast("上传成功");
        tap(form.findViewById(R.id.tv_commit));
        toast("提交成功");
        // Only the two files that exist become cargo entries, and the missing one does not stop
        // the upload.
        assertEquals(2, backend.store().collection("orders").get(0).getAsJsonObject().getAsJsonArray("cargos").size());
    }

    /** Everything but the loading list: customer 武汉顺达 from the list, plate, 湖北武汉 → 广东广州, agreement ticked. */
    private static void fill(CarInsureActivity form) {
        // The pull-down arrow shows once the customer list is ready, so the row is tapped only
        // after that.
        BackendRule.waitFor("the customers", () -> form.findViewById(R.id.iv_pull_down_insured).getVisibility() == android.view.View.VISIBLE);
        tap(form.findViewById(R.id.ll_insured_name));
        // The customer list is a PopupWindow, so it is found through the application's shadow, not
        // through the activity's views.
        PopupWindow customers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        InsureSteps.item(customers.getContentView().findViewById(R.id.recycler_view), "武汉顺达物流有限公司").performClick();
        ((EditText) form.findViewById(R.id.edit_head_car_number)).setText("鄂A12345");
        place(form.findViewById(R.id.tv_start_province), "湖北省");
        place(form.findViewById(R.id.tv_start_city), "武汉市");
        place(form.findViewById(R.id.tv_end_province), "广东省");
        place(form.findViewById(R.id.tv_end_city), "广州市");
        TextView price = form.findViewById(R.id.tv_total_insurance);
        // Callers start from a priced form: the route's price is awaited before the agreement is
        // ticked.
        BackendRule.waitFor("the price", () -> "¥392.00".equals(price.getText().toString()));
        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
    }
}
