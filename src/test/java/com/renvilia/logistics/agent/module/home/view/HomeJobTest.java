/*
 * Checks the home tab against data the backend serves: featured products, unread badge, banners
 * and the message icon, along with the screens each of them opens. It also holds helpers that
 * other tests import. launch goes from the splash screen to the main screen, laidOut forces a
 * layout, nextScreen waits for a started intent, and started isolates the intent a single tap
 * starts. next skips permission requests, which Robolectric records as started activities. Tests
 * that change stored data do so before the screens fetch it.
 */
package com.renvilia.logistics.agent.module.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.main.view.SplashActivity;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.renvilia.logistics.agent.module.message.view.EventDetailActivity;
import com.renvilia.logistics.agent.module.message.view.MessageActivity;
import com.renvilia.logistics.agent.module.poster.view.MyPosterActivity;
import com.renvilia.logistics.agent.module.products.view.ProductsFragment;
import com.renvilia.logistics.agent.webview.OtherWebViewActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab shows the served banners, featured products and unread count, and opens what they point to. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** From the launcher (a returning user: no guide) to the main screen. */
    public static MainActivity launch() {
        // Setting first_open to false before the splash is built makes it route as a returning
        // user; if it routes anywhere other than MainActivity, the assertion below fails.
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Lays a view out on a tall screen, so that every row of a short list is made. */
    public static <T extends View> T laidOut(T view) {
        // Exact specs of 1080 by 4000 give the view a fixed, tall size, so lists and pagers create
        // children for every row that fits; layout uses the same size as the measure.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static RecyclerView products(MainActivity main) {
        // Lays the list out again on every call, so a wait condition sees rows made for the
        // adapter's current data.
        return laidOut((RecyclerView) main.findViewById(R.id.re_products));
    }

    /** The next screen started (permission requests are passed over), or null. */
    private static Intent next(Activity activity) {
        Intent intent;
        // Repeats because each permission request also sits in the shadow's queue of started
        // activities; it stops at the first other intent or when the queue is empty.
        do intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** Waits for the next screen started. */
    public static Intent nextScreen(Activity activity) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] found = new Intent[1];
        waitFor("the next screen", () -> (found[0] = next(activity)) != null);
        return found[0];
    }

    /** What a tap starts at once (earlier starts are passed over), or null. */
    public static Intent started(Activity activity, View view) {
        while (next(activity) != null) ;
        view.performClick();
        return next(activity);
    }

    @Test
    public void homeShowsServedDataAndOpensItsTargets() {
        backend.login();
        MainActivity main = launch();
        waitFor("the featured products", () -> products(main).getAdapter().getItemCount() == 3);
        TextView unread = main.findViewById(R.id.tv_un_read);
        waitFor("the unread badge", () -> unread.getVisibility() == View.VISIBLE);
        assertEquals("2", unread.getText().toString());
        assertEquals("聚保经纪人", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

        RecyclerView list = products(main);
        // The holder for position 1, the second featured product, exists only because products()
        // just laid the list out.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("整车保", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        Intent product = started(main, row);
        assertEquals(MarketingMaterialsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("整车保", product.getStringExtra("name"));
        // The default of 0 means a missing product_id extra fails the assertion instead of passing
        // by chance.
        assertEquals(10, product.getIntExtra("product_id", 0));

        // Both served banners: the poster link and the product link.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        waitFor("the banner pages", () -> pages.getChildCount() == 2);
        // Page order is not checked, only that one banner opens the poster screen and the other
        // opens the materials screen.
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) opened.add(started(main, pages.getChildAt(i)).getComponent().getClassName());
        assertTrue(opened.toString(), opened.contains(MyPosterActivity.class.getName()) && opened.contains(MarketingMaterialsActivity.class.getName()));

        Intent messages = started(main, main.findViewById(R.id.iv_message));
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // The message screen must open on index 1; the default of 0 catches a missing extra.
        assertEquals(1, messages.getIntExtra("index", 0));

        // 赚钱 switches to the product tab; back on home the badge is asked for again.
        backend.store().collection("messages").get(0).getAsJsonObject().addProperty("is_read", true);
        // The first message is marked read in the store before the tab switch, so when home asks
        // again the count drops from 2 to 1, which proves it was fetched anew.
        main.findViewById(R.id.rl_earn).performClick();
        // Running the main looper lets the fragment transaction commit before the lookup by tag
        // "1".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof ProductsFragment);
        main.startFragment(0);
        waitFor("the refreshed badge", () -> "1".equals(unread.getText().toString()));
    }

    @Test
    public void bannerLinksRouteByScheme() {
        // Three links replace the seeded banners: a web page, a product link without a name, and
        // an activity link with id 2.
        String[] links = {"http://127.0.0.1/m/news.html", "jubao://product?id=10", "jubao://activity?id=2"};
        // Removing index 1 first keeps index 0 pointing at the other seeded banner.
        backend.store().collection("banners").remove(1);
        backend.store().collection("banners").remove(0);
        for (String link : links) {
            JsonObject banner = new JsonObject();
            banner.addProperty("target_url", link);
            backend.store().collection("banners").add(banner);
        }
        backend.login();
        MainActivity main = launch();
        // Here banner_home is looked up inside the featured-products list, and its first child is
        // the ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) products(main).findViewById(R.id.banner_home)).getChildAt(0);
        waitFor("the banner pages", () -> pages.getChildCount() >= 2);
        // A ViewPager creates only the pages next to the current one, so moving to page 1 without
        // animation brings page 2 into being once laidOut runs inside the wait.
        pages.setCurrentItem(1, false);
        waitFor("all banner pages", () -> laidOut(pages).getChildCount() == 3);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Intent intent = started(main, pages.getChildAt(i));
            // Taps that start nothing give null and are left out, so the size of opened counts the
            // links that routed somewhere.
            if (intent != null) opened.add(intent);
        }
        // The product link without a name opens nothing.
        assertEquals(2, opened.size());
        for (Intent intent : opened) {
            // The web link must reach the web view with its URL unchanged; the only other allowed
            // target is the event detail with id 2 taken from the link.
            if (intent.getComponent().getClassName().equals(OtherWebViewActivity.class.getName())) {
                assertEquals(links[0], intent.getStringExtra("web_url"));
            } else {
                assertEquals(EventDetailActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(2, intent.getIntExtra("id", 0));
            }
        }
    }

    @Test
    public void withoutLoginAHomeTapAsksToLogIn() {
        // There is no backend.login() here, so the app runs without a session.
        MainActivity main = launch();
        waitFor("the featured products", () -> products(main).getAdapter().getItemCount() == 3);
        Intent next = started(main, main.findViewById(R.id.iv_message));
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        // A logged-out tap must show the no_login text, start the code login screen and finish the
        // main screen.
        assertEquals(main.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
