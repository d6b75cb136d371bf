/*
 * Robolectric tests for the 专线保 insurance form against BackendRule's fake backend. commit() taps
 * submit and checks the toast, so each missing or bad field shows up as the next refusal. pick()
 * opens a place dialog and retries until the wanted place is listed. addPhoto() goes through the
 * picker and answers the camera with a PNG from photo(). The saved order is then read from the
 * backend store's orders collection. The first test follows the confirm screen to its refused
 * commit. The second goes back from the confirm screen and saves again. click and text are helpers
 * shared from PayWayJobTest.
 */
package com.renvilia.logistics.agent.module.zxb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.products.view.WebViewActivity;
import com.renvilia.logistics.agent.module.zxb.view.ZxbConfirmActivity;
import com.renvilia.logistics.agent.module.zxb.view.ZxbInsureActivity;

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
import java.io.IOException;

import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.click;
import static com.renvilia.logistics.agent.module.orderpay.PayWayJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 专线保 from the product page: the form's checks in their order, a photo, the route price, the save and
 * the confirm screen, whose commit stays refused ("专线保试用功能已结束": the trial is over, it is never paid).
 */
@RunWith(RobolectricTestRunner.class)
public class ZxbInsureJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aDedicatedLineIsCheckedSavedAndConfirmedButNeverPaid() throws IOException {
        backend.login();
        WebViewActivity product = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("name", "专线保")).setup().get();
        // The product's web page must have loaded before its insure button is tapped.
        BackendRule.waitFor("the product", () -> shadowOf((WebView) product.findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        product.findViewById(R.id.tv_insure_immediately).performClick();
        Intent open = shadowOf(product).getNextStartedActivity();
        assertEquals(ZxbInsureActivity.class.getName(), open.getComponent().getClassName());

        ZxbInsureActivity form = Robolectric.buildActivity(ZxbInsureActivity.class, open).setup().get();
        RecyclerView coverages = form.findViewById(R.id.re_coverage);
        // The two coverage options have to be bound before one of them can be clicked.
        BackendRule.waitFor("the coverages", () -> coverages.getChildCount() == 2);
        // Each commit below is refused for the first field that is still empty or wrong. The order
        // checked here is name, head plate, trailer plate, start province, and then destination
        // city.
        commit(form, "投保人不能为空");
        ((EditText) form.findViewById(R.id.et_insured_name)).setText("武汉顺达物流有限公司");
        commit(form, "头车牌号填写有误");
        ((EditText) form.findViewById(R.id.edit_head_car_number)).setText("鄂A12345");
        commit(form, "挂车牌号不能为空");
        ((EditText) form.findViewById(R.id.edit_trailer_car_number)).setText("鄂A6789挂");
        // The route fields are checked from the start province onward; the province, city and
        // destination province picks below move the refusal on to the destination city.
        commit(form, "始发地省份不能为空");
        pick(form, R.id.tv_start_province, "湖北省");
        pick(form, R.id.tv_start_city, "武汉市");
        pick(form, R.id.tv_end_province, "广东省");
        commit(form, "目的地城市不能为空");
        // The coverage picked first is the one the completed route is priced with.
        coverages.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick(form, R.id.tv_end_city, "广州市");
        // 100万 over 980 km at 0.25 yuan a km.
        BackendRule.waitFor("the price", () -> "¥245.00".equals(text(form, R.id.tv_total_insurance)));
        // The distance shown is the route's 980 km.
        assertEquals("980", text(form, R.id.tv_distance));
        commit(form, "请先同意保险协议以及投保须知");
        ((CheckBox) form.findViewById(R.id.cb_clause_and_notice)).setChecked(true);
        commit(form, "装车清单图片不能为空");

        addPhoto(form);
        click(form, R.id.tv_commit);
        // The save is confirmed by its toast before the order is read from the store.
        BackendRule.waitFor("the save", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        assertEquals("zxb", order.get("kind").getAsString());
        assertEquals("鄂A6789挂", order.get("plate_extra_no").getAsString());
        // The coverage is stored as a plain number: 100万 is 1000000.
        assertEquals(1000000, order.get("coverage").getAsInt());
        // The price is stored in hundredths: ¥245.00 becomes 24500.
        assertEquals(24500, order.get("price").getAsInt());
        // The photo's stored URL is the uploaded file's path on the backend.
        assertTrue(order.getAsJsonArray("cargos").get(0).getAsJsonObject().get("file_url").getAsString().contains("/res/file/"));
        Intent confirm = shadowOf(form).getNextStartedActivity();
        // The confirm screen is opened with the saved order's id.
        assertEquals(order.get("id").getAsInt(), confirm.getIntExtra("id", 0));

        ZxbConfirmActivity confirmScreen = Robolectric.buildActivity(ZxbConfirmActivity.class, confirm).setup().get();
        BackendRule.waitFor("the order", () -> "245.00".equals(text(confirmScreen, R.id.tv_price)));
        assertEquals("武汉顺达物流有限公司", text(confirmScreen, R.id.tv_insured_name));
        assertEquals("湖北省武汉市", text(confirmScreen, R.id.tv_start_site));
        assertEquals("100万", text(confirmScreen, R.id.tv_coverage));
        // Counting backend calls before the commit shows that the refused commit sends no request.
        int calls = backend.backend().calls.size();
        click(confirmScreen, R.id.tv_commit);
        assertEquals("专线保试用功能已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirmScreen).getNextStartedActivity());
        assertEquals(calls, backend.backend().calls.size());
        // The order keeps status 8 after the refused commit.
        assertEquals(8, order.get("order_status").getAsInt());
    }

    @Test
    public void backFromTheConfirmScreenTheSameOrderIsSavedAgain() throws IOException {
        backend.login();
        // Opened without an intent, as a fresh form.
        ZxbInsureActivity form = Robolectric.buildActivity(ZxbInsureActivity.class).setup().get();
        BackendRule.waitFor("the coverages", () -> ((RecyclerView) form.findViewById(R.id.re_coverage)).getChildCount() == 2);
        ((EditText) form.findViewById(R.id.et_insured_name)).setText("宜昌冷链运输有限公司");
        // One truck only: no trailer plate is asked for or sent.
        click(form, R.id.tv_second_car);
        ((EditText) form.findViewById(R.id.edit_head_car_number)).setText("鄂E54321");
        pick(form, R.id.tv_start_province, "湖北省");
        pick(form, R.id.tv_start_city, "武汉市");
        pick(form, R.id.tv_end_province, "湖北省");
        pick(form, R.id.tv_end_city, "宜昌市");
        ((CheckBox) form.findViewById(R.id.cb_clause_and_notice)).setChecked(true);
        addPhoto(form);
        click(form, R.id.tv_commit);
        // The confirm screen is started for a result, which is how the form later hears about
        // "back and modify".
        BackendRule.waitFor("the save", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        // The order count is kept so a second save can be shown not to add a row.
        int orders = backend.store().collection("orders").size();
        // This is the stored JSON object itself; the second save is later seen as a change made to
        // it in place.
        JsonObject order = backend.store().collection("orders").get(0).getAsJsonObject();
        // Either a missing key or a JSON null counts as "no trailer plate".
        assertTrue(order.get("plate_extra_no") == null || order.get("plate_extra_no").isJsonNull());

        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        ZxbConfirmActivity confirm = Robolectric.buildActivity(ZxbConfirmActivity.class, open).setup().get();
        click(confirm, R.id.tv_back_and_modify);
        // Hands the confirm screen's result back to the form, as the system would when that screen
        // finishes.
        shadowOf(form).receiveResult(open, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        ((EditText) form.findViewById(R.id.edit_head_car_number)).setText("鄂E54322");
        click(form, R.id.tv_commit);
        // The same order now holds the new head plate.
        BackendRule.waitFor("the second save", () -> "鄂E54322".equals(order.get("plate_no").getAsString()));
        // The second save updated the existing order instead of adding one.
        assertEquals(orders, backend.store().collection("orders").size());
    }

    /**
     * Taps submit and checks that the latest toast is the expected refusal.
     */
    private static void commit(ZxbInsureActivity form, String refusal) {
        click(form, R.id.tv_commit);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /** Opens a place list and taps the place (the cities come after the province's request). */
    private static void pick(ZxbInsureActivity form, int field, String place) {
        // The whole open-and-pick step is retried, because the list fills only after its request
        // returns; for example, the cities come after the province's request.
        BackendRule.waitFor("the places for " + place, () -> {
            click(form, field);
            // Runs the main looper so the dialog and its list are shown before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            RecyclerView list = dialog.findViewById(R.id.views_rv_address);
            // Only the rows that are currently bound are searched; a dialog without the list
            // counts as not ready.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), place)) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            // The dialog is dismissed so the next try opens a fresh one, rather than reading a
            // stale, unfilled list.
            dialog.dismiss();
            return false;
        });
    }

    private static boolean contains(View view, String text) {
        // A TextView matches only on its exact full text, and it is not searched further. A
        // ViewGroup matches if any view below it matches.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Takes a loading-list photo through the picker (the camera is a host: its result stands in). */
    private static void addPhoto(ZxbInsureActivity form) throws IOException {
        ((RecyclerView) form.findViewById(R.id.gv_car_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Chooses "take picture" in the picker dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_take_picture).performClick();
        shadowOf(form).getNextStartedActivityForResult();
        // Answers the start with RESULT_OK and the photo's file path under "result", as the camera
        // screen would.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", photo()));
        // Waits until the photo has been uploaded to the backend, as its toast reports.
        BackendRule.waitFor("the upload", () -> "上传图片成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A picture as the camera leaves it. */
    public static String photo() throws IOException {
        // The nanoTime suffix gives every call its own file name, so the photos from earlier calls
        // are not overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cargo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap is written out as PNG data.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
