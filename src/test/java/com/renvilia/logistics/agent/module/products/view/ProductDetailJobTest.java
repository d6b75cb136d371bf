/*
 * Covers WebViewActivity, the product detail screen, reached either from a push intent or directly
 * by product name. Robolectric's WebView renders nothing, so `loaded` waits for the URL the app
 * asked for and then fires the page-finished and full-progress callbacks itself. It also calls the
 * JS bridge and the link, download and client hooks directly, the way a real page would. The tests
 * check the served URL, the premium, sharing, and the insure button. That button opens the form
 * for each product kind, offers a call when the truck product has no insurable customers, and is
 * hidden when insurance is switched off.
 */
package com.renvilia.logistics.agent.module.products.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.about.model.AppInfoModel;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.dchy.view.DchyInsureActivity;
import com.renvilia.logistics.agent.module.hynb.view.HynbInsureActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.person.view.PersonInsureActivity;
import com.renvilia.logistics.agent.module.shop.view.ShopInsureActivity;
import com.renvilia.logistics.agent.module.zxb.view.ZxbInsureActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.nextScreen;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A product's detail page (the served page, live premium, share) and 立即投保 to the product's form. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Opens the product's page and lets the WebView (the host) finish loading what the app asked for. */
    private WebViewActivity open(String name) {
        // Only the product name is passed; the screen looks up the product's detail by that name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("name", name);
        return loaded(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get());
    }

    /**
     * Without the two callbacks below, whatever the activity does when a page finishes loading or
     * reaches full progress would never run in the test.
     */
    private static WebViewActivity loaded(WebViewActivity activity) {
        WebView web = activity.findViewById(R.id.web_view);
        // The URL is awaited because it is not yet loaded when `setup()` returns.
        waitFor("the product page", () -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        return activity;
    }

    private static String text(WebViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pushedProductShowsItsPagePriceShareAndInsures() {
        backend.login();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("cn.jpush.android.EXTRA", "{\"action_type\":2,\"action_url\":\"jubao://product?name=整车保\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        // `nextScreen` gives the intent MainActivity started; the detail screen is then built from
        // that exact intent.
        Intent intent = nextScreen(main);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity activity = loaded(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get());
        WebView web = activity.findViewById(R.id.web_view);
        // For this product the served page is `/share/zcb.html` under the fake backend's base URL.
        assertEquals(backend.backend().baseUrl() + "/share/zcb.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_insure_immediately).getVisibility());

        // The page reports the premium through its JS bridge.
        ((WebViewActivity.PriceJs) shadowOf(web).getJavascriptInterface("JSBridge")).priceIos("392.00");
        // The premium string from the bridge is shown as given, e.g. "392.00" stays "392.00".
        assertEquals("392.00", text(activity, R.id.tv_total_insurance));
        activity.findViewById(R.id.tv_share_customer).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The truck product checks for insurable customers first, then opens its form.
        activity.findViewById(R.id.tv_insure_immediately).performClick();
        assertEquals(CarInsureActivity.class.getName(), nextScreen(activity).getComponent().getClassName());

        // A link to another product reloads that product's detail.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.backend().baseUrl() + "/share/ygb.html?product_name=ygb");
        waitFor("the linked product", () -> "员工保".equals(text(activity, R.id.toolbar_title_tv)));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, backend.backend().baseUrl() + "/share/spb.html?product_name=spb");
        waitFor("the linked shop product", () -> "商铺档口火灾保".equals(text(activity, R.id.toolbar_title_tv)));
        // `started` taps the view and returns the intent that the tap started; the shop product
        // goes to its own form.
        assertEquals(ShopInsureActivity.class.getName(), started(activity, activity.findViewById(R.id.tv_insure_immediately)).getComponent().getClassName());
    }

    @Test
    public void insureOpensTheFormOfTheProductsKind() {
        backend.login();
        // These three arrays are read in parallel and must stay the same length. For example,
        // index 2 expects "定车货运年保" to open HynbInsureActivity with `insure_id` 17.
        String[] names = {"员工保", "冷链保", "定车货运年保", "专线保", "商铺档口火灾保"};
        Class<?>[] forms = {PersonInsureActivity.class, DchyInsureActivity.class, HynbInsureActivity.class, ZxbInsureActivity.class, ShopInsureActivity.class};
        int[] ids = {14, 12, 17, 18, 15};
        for (int i = 0; i < names.length; i++) {
            // Each product gets a freshly built and loaded detail screen.
            WebViewActivity activity = open(names[i]);
            Intent form = started(activity, activity.findViewById(R.id.tv_insure_immediately));
            assertEquals(forms[i].getName(), form.getComponent().getClassName());
            assertEquals(ids[i], form.getIntExtra("insure_id", 0));
            // The product name is passed on to the form unchanged.
            assertEquals(names[i], form.getStringExtra("name"));
        }
    }

    @Test
    public void truckWithoutCustomersOffersToCallService() {
        backend.login();
        // The backend's service config is saved locally under `config_model` before the page
        // opens, since the dial number checked at the end is expected to come from it.
        AppInfoModel.DataBean config = new Gson().fromJson(backend.call("/v1/cmn/service/config", null, null).get("data"), AppInfoModel.DataBean.class);
        SpUtil.putObject(RuntimeEnvironment.getApplication(), "config_model", config);
        // The call permission is granted ahead of time, so the dial step is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Every user's product list is emptied, so no customer can be insured for the product and
        // the screen shows the no-customer dialog instead of the form.
        backend.store().collection("users").forEach(u -> u.getAsJsonObject().add("product_name", new JsonArray()));
        WebViewActivity activity = open("整车保");
        activity.findViewById(R.id.tv_insure_immediately).performClick();
        // The dialog appears only after the asynchronous customer check returns.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tv_hint_no_user_list), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The confirm button opens the dialler with the number filled in, rather than placing the
        // call.
        Intent dial = started(activity, dialog.findViewById(R.id.tv_ensure));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void unknownProductsClosedInsuranceAndDownloadsAreHandled() {
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("name", "不存在的产品");
        Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        // An unknown name fails the detail lookup, which is reported by a toast.
        waitFor("the failed detail", () -> "获取产品失败".equals(ShadowToast.getTextOfLatestToast()));

        // `deepCopy()` keeps the `addProperty` calls from changing the original first product.
        JsonObject unknown = backend.store().collection("products").get(0).getAsJsonObject().deepCopy();
        unknown.addProperty("product_name", "新产品");
        unknown.addProperty("enabled_insure", false);
        backend.store().collection("products").add(unknown);
        WebViewActivity activity = open("新产品");
        assertEquals("很抱歉，没有找到该产品!", ShadowToast.getTextOfLatestToast());
        // With `enabled_insure` false the insure button is hidden, along with the not-found toast
        // above.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_insure_immediately).getVisibility());
        // Downloads started from the page are refused with a toast instead of being fetched.
        shadowOf((WebView) activity.findViewById(R.id.web_view)).getDownloadListener().onDownloadStart("http://127.0.0.1/a.pdf", "", "", "application/pdf", 1);
        assertEquals("暂不支持下载", ShadowToast.getTextOfLatestToast());
    }
}
