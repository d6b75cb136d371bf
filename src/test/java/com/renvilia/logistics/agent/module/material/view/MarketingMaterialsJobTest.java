/*
 * Tests MarketingMaterialsActivity, which pages one product's kit through a ViewPager whose four
 * fragments, in TABS order, are a web page, articles, moments and videos. open() logs in and
 * builds the kit for product 10. tab() selects a page, finds its fragment by type and waits for
 * its list to reach an exact row count, and row() reads a laid-out row of that list. Taps are
 * followed through started() and nextScreen(), and the backend store is read to see effects on the
 * server side, such as a share count. The last test tells an empty next page apart from a failed
 * request.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.car.view.CarInsureActivity;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.laidOut;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.nextScreen;
import static com.renvilia.logistics.agent.module.home.view.HomeJobTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's marketing kit: its page, articles, moments and training videos, each from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarketingMaterialsJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The kit of 整车保, as the product lists open it. */
    private MarketingMaterialsActivity open() {
        backend.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingMaterialsActivity.class)
                .putExtra("name", "整车保").putExtra("product_id", 10);
        MarketingMaterialsActivity activity = Robolectric.buildActivity(MarketingMaterialsActivity.class, intent).setup().get();
        // The toolbar title is the name extra.
        assertEquals("整车保", ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString());
        return activity;
    }

    /**
     * Entry i must be the fragment type of ViewPager page i, since page() finds fragments by these
     * types.
     */
    private static final Class<?>[] TABS = {ProductWebViewFragment.class, ProductArticleFragment.class, ZoneHelperFragment.class, ProductVideoFragment.class};

    private static Fragment page(MarketingMaterialsActivity activity, int i) {
        // Throws at once when no fragment matches; tab() calls this only after setCurrentItem, so
        // the selected page has been created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (TABS[i].isInstance(f)) return f;
        throw new AssertionError("no tab " + i);
    }

    /** Shows tab i and returns its page, once its list holds the given number of rows. */
    private static View tab(MarketingMaterialsActivity activity, int i, int listId, int rows) {
        ((ViewPager) activity.findViewById(R.id.vp_materials)).setCurrentItem(i);
        Fragment page = page(activity, i);
        // Waits on an exact row count, through laidOut so the rows exist for row() afterwards.
        waitFor("tab " + i, () -> laidOut((RecyclerView) page.getView().findViewById(listId)).getAdapter().getItemCount() == rows);
        return page.getView();
    }

    private static View row(View page, int listId, int position) {
        return laidOut((RecyclerView) page.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void productPageLoadsTheServedPageAndLeadsOn() {
        MarketingMaterialsActivity activity = open();
        View page = page(activity, 0).getView();
        View insure = page.findViewById(R.id.tv_insure_immediately);
        waitFor("the product detail", () -> insure.getVisibility() == View.VISIBLE);
        // The web view loads the product's page path against the backend's base URL.
        assertEquals(backend.backend().baseUrl() + "/share/zcb.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The question list is given the product id under the key productId.
        Intent faq = started(activity, page.findViewById(R.id.tv_question));
        assertEquals(RelativeQuestionActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(10, faq.getIntExtra("productId", 0));
        page.findViewById(R.id.tv_share_customer).performClick();
        // This share toast is checked right after the click, with no wait.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        insure.performClick();
        assertEquals(CarInsureActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void articlesMomentsAndVideosShowAndOpen() {
        MarketingMaterialsActivity activity = open();
        // Tab 1 holds the product's two articles; the second opens article 3 with product 10
        // passed on.
        View articles = tab(activity, 1, R.id.re_product_articles, 2);
        Intent article = started(activity, row(articles, R.id.re_product_articles, 1));
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("id", 0));
        assertEquals(10, article.getIntExtra("product_id", 0));

        // Sharing a moment is counted by the server; without WeChat the app says so.
        View moments = tab(activity, 2, R.id.re_zone, 1);
        // The stored moment is held so its share count can be watched as the server updates it.
        JsonObject moment = backend.store().collection("moments").get(0).getAsJsonObject();
        row(moments, R.id.re_zone, 0).findViewById(R.id.iv_share).performClick();
        assertEquals(activity.getString(R.string.no_wx), ShadowToast.getTextOfLatestToast());
        // The count is updated after the toast appears, hence the wait.
        waitFor("the share counted", () -> moment.get("share_count").getAsInt() == 1);

        // The video tab uses the same list id as the article tab, but it is found inside its own
        // page's view.
        View videos = tab(activity, 3, R.id.re_product_articles, 2);
        // The tap goes to the ll_info part of the row rather than to the whole row.
        Intent video = started(activity, row(videos, R.id.re_product_articles, 0).findViewById(R.id.ll_info));
        assertEquals(VideoTrainingActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("id", 0));
        assertEquals(21, video.getIntExtra("category_id", 0));
        assertTrue(video.getBooleanExtra("isProduct", false));
    }

    @Test
    public void endOfArticlesAndAFailedLoadAreToldApart() {
        MarketingMaterialsActivity activity = open();
        View articles = tab(activity, 1, R.id.re_product_articles, 2);
        SmartRefreshLayout refresh = articles.findViewById(R.id.refresh_layout);
        // Loading more after both articles gives the no-more-data toast, not an error.
        refresh.autoLoadmore();
        waitFor("the end of the list", () -> activity.getString(R.string.zone_no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        // With the sessions cleared, the next request fails, as the error toast below shows.
        backend.store().sessions.clear();
        refresh.autoRefresh();
        waitFor("the error", () -> "数据请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed refresh leaves the two rows already shown in place.
        assertEquals(2, laidOut((RecyclerView) articles.findViewById(R.id.re_product_articles)).getAdapter().getItemCount());
    }
}
