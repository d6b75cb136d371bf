/*
 * Exercises the policy detail screen for several cases. For a valid truck policy opened from the
 * order list, the test checks its fields, photo downloads and the saved e-policy image. For a
 * waybill cargo policy given a policy number in the store, the test checks its PDF, which opens
 * through a view intent, and its share button. It also checks that the share button still works
 * when the detail is opened with other product ids. The last test checks an order with no policy
 * number and an unknown order. All screens read the orders held in BackendRule's store.
 */
package com.renvilia.logistics.agent.module.dchy.detail;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.dchy.detail.view.ElectronicInsuranceActivity;
import com.renvilia.logistics.agent.module.dchy.detail.view.InsureDetailActivity;
import com.renvilia.logistics.agent.module.order.view.OrderActivity;
import com.renvilia.logistics.agent.module.order.view.OrderFragment;
import com.renvilia.logistics.agent.module.products.view.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A policy's details, the e-policy (image or PDF), saving photos, sharing. */
@RunWith(RobolectricTestRunner.class)
public class InsureDetailJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Starts the detail screen for a product id and an order id, the two extras it reads.
     */
    private static InsureDetailActivity detail(int id, int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsureDetailActivity.class);
        intent.putExtra("id", id).putExtra("order_id", orderId);
        return Robolectric.buildActivity(InsureDetailActivity.class, intent).setup().get();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // The expected toast text doubles as the wait's label.
        BackendRule.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aValidTruckPolicyShowsItsDataSavesPhotosAndTheEPolicyImage() {
        backend.login();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("tab_selected", RuntimeEnvironment.getApplication().getString(R.string.tab_validate_insurance))).setup().get();
        ViewPager pager = orders.findViewById(R.id.view_pager);
        OrderFragment page = (OrderFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The wait ends only when the page's view exists and its list holds exactly one policy.
        BackendRule.waitFor("the valid policy", () -> page.getView() != null && ((ListView) page.getView().findViewById(R.id.lv_content)).getCount() == 1);
        ListView list = page.getView().findViewById(R.id.lv_content);
        // The row is taken straight from the adapter, so its detail button can be clicked without
        // the ListView laying it out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_view_detail).performClick();
        InsureDetailActivity activity = Robolectric.buildActivity(InsureDetailActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();

        View screen = activity.getWindow().getDecorView();
        BackendRule.waitFor("the policy", () -> text(screen, R.id.tv_number).equals("PZCB0501"));
        // The fields are joined into one string, so a single mismatch prints all five values.
        assertEquals("武汉顺达物流有限公司 鄂A12345 湖北省武汉市 广东省广州市 150.0万", text(screen, R.id.tv_person) + " " + text(screen, R.id.tv_car_head)
                + " " + text(screen, R.id.tv_star) + " " + text(screen, R.id.tv_end) + " " + text(screen, R.id.tv_money));
        assertTrue(text(screen, R.id.tv_star_time).startsWith("2026年12月01日"));

        RecyclerView photos = activity.findViewById(R.id.re_car_list);
        // The photo list is bound by hand into a new holder, for position 0 and view type 0, with
        // a FrameLayout as its parent.
        RecyclerView.ViewHolder photo = photos.getAdapter().createViewHolder(new FrameLayout(activity), 0);
        photos.getAdapter().bindViewHolder(photo, 0);
        assertEquals("cargo1.png", text(photo.itemView, R.id.tv_pic_name));
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        photo.itemView.findViewById(R.id.tv_download).performClick();
        waitForToast("下载成功");
        photo.itemView.findViewById(R.id.tv_download).performClick();
        // A second download keeps the first: two files ending in "_cargo1.png" must exist, each
        // with its own prefix.
        BackendRule.waitFor("a second copy", () -> downloads.listFiles((dir, name) -> name.endsWith("_cargo1.png")).length == 2);

        activity.findViewById(R.id.tv_look).performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElectronicInsuranceActivity.class.getName(), look.getComponent().getClassName());
        ElectronicInsuranceActivity ePolicy = Robolectric.buildActivity(ElectronicInsuranceActivity.class, look).setup().get();
        // A long press on the e-policy image opens the dialog with the save option.
        ePolicy.findViewById(R.id.iv_ele_insurance).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.views_tv_save_picture).performClick();
        waitForToast("保存成功");
        // The saved e-policy is an "insurance_….jpg" file in Downloads, and exactly one with some
        // content is expected.
        File[] ePolicies = downloads.listFiles((dir, name) -> name.startsWith("insurance_") && name.endsWith(".jpg"));
        assertEquals(1, ePolicies.length);
        assertTrue(ePolicies[0].length() > 0);
    }

    @Test
    public void anIssuedCargoPolicyOpensItsPdfAndIsShared() {
        JsonObject order = null;
        // Order 502 from the store is given issued statuses and a policy number before login, so
        // the detail screen loads it as an issued policy.
        for (JsonElement e : backend.store().collection("orders")) if (e.getAsJsonObject().get("id").getAsInt() == 502) order = e.getAsJsonObject();
        order.addProperty("status", 256);
        order.addProperty("order_status", 256);
        order.addProperty("policy_no", "PDCHYB0502");
        backend.login();
        InsureDetailActivity activity = detail(11, 502);

        View screen = activity.getWindow().getDecorView();
        BackendRule.waitFor("the policy", () -> text(screen, R.id.tv_number).equals("PDCHYB0502"));
        assertEquals("YD0001 建材 20箱", text(screen, R.id.tv_order_num) + " " + text(screen, R.id.tv_goods_name) + " " + text(screen, R.id.tv_goods_num));
        // A waybill (type 1) policy hides the photo download area, not its e-policy and share buttons.
        assertTrue(activity.findViewById(R.id.tv_look).isShown() && activity.findViewById(R.id.tv_share_customer).isShown());

        activity.findViewById(R.id.tv_look).performClick();
        BackendRule.waitFor("the PDF viewer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent wraps the viewing intent in EXTRA_INTENT; that inner intent carries
        // the PDF type and URI.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        // The PDF is exposed through the app's content-provider authority, and its file name is
        // the policy number followed by the product name.
        assertEquals("com.renvilia.logistics.agent.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("PDCHYB0502普货保.pdf"));

        activity.findViewById(R.id.tv_share_customer).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The pay result opens cold-chain (12) and bulk-cargo (13) policies with their own ids; their share tap must not crash.
        InsureDetailActivity coldChain = detail(12, 502);
        // With id 12 the same order still loads its policy number before the share button is
        // tapped.
        BackendRule.waitFor("the policy", () -> text(coldChain.getWindow().getDecorView(), R.id.tv_number).equals("PDCHYB0502"));
        coldChain.findViewById(R.id.tv_share_customer).performClick();
        assertFalse(coldChain.isFinishing());
    }

    @Test
    public void noPolicyNumberMeansNoEPolicy() {
        backend.login();
        InsureDetailActivity unpaid = detail(11, 502);
        // An order without a policy number leaves the e-policy button GONE.
        BackendRule.waitFor("the order", () -> text(unpaid.getWindow().getDecorView(), R.id.tv_car_head).equals("鄂A54321"));
        assertEquals(View.GONE, unpaid.findViewById(R.id.tv_look).getVisibility());

        InsureDetailActivity unknown = detail(11, 999);
        // For an unknown order id, the backend's reply is shown as a toast.
        waitForToast("订单不存在");
        unknown.findViewById(R.id.tv_look).performClick();
        // The e-policy button is still tappable here, and with no policy number it only shows a
        // toast.
        assertEquals("无法获取保单号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        unknown.findViewById(R.id.toolbar_right_tv).performClick();
        // The toolbar's right button opens WebViewActivity.
        assertEquals(WebViewActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
    }
}
