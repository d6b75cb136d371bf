/*
 * Robolectric tests for OtherWebViewActivity and BannerActivity. Each screen is built from an
 * intent carrying an "id", a link, or both. The checks read the URL the shadowed WebView last
 * loaded, the toolbar title, and the result of tapping the toolbar's left and right controls.
 * tap() runs the main looper after each click, so any work the click posted is done before the
 * assertions.
 */
package com.renvilia.logistics.agent.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.home.view.BannerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The generic page screen (fixed pages by id, passed links, the shared micro-site) and the banner page. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void fixedPagesAndPassedLinksOpenWithTheirTitles() {
        // Page URLs are built on the fake backend's base URL, so fixed pages and passed links both
        // resolve under /share/.
        String base = backend.backend().baseUrl(), link = base + "/share/hcb.html";
        // Id 8 is a fixed page: its URL and title come from the id alone.
        OtherWebViewActivity lapping = open(new Intent().putExtra("id", 8));
        assertEquals(base + "/share/lapping.html", loaded(lapping, R.id.web_view));
        assertEquals("聚保粉碎机", title(lapping));
        OtherWebViewActivity claims = open(new Intent().putExtra("id", 9));
        assertEquals(base + "/share/goldClaims.html", loaded(claims, R.id.web_view));
        assertEquals("金牌理赔", title(claims));
        // For id 10 only the title is checked.
        assertEquals("结算规则", title(open(new Intent().putExtra("id", 10))));

        // A home banner's link, as the home page hands it on.
        OtherWebViewActivity banner = open(new Intent().putExtra(OtherWebViewActivity.WEB_URL, link));
        assertEquals(link, loaded(banner, R.id.web_view));
        // A bare passed link, without an id, shows no right-hand toolbar icon.
        assertEquals(View.GONE, banner.findViewById(R.id.toolbar_right_iv).getVisibility());
        tap(banner.findViewById(R.id.toolbar_left_layout));
        // The left toolbar control finishes the screen.
        assertTrue(banner.isFinishing());

        // Id 100 with a link shows the micro-site title and a share icon; tapping the icon reports
        // success in a toast.
        OtherWebViewActivity site = open(new Intent().putExtra("id", 100).putExtra(OtherWebViewActivity.WEB_URL, link));
        assertEquals("我的微站", title(site));
        tap(site.findViewById(R.id.toolbar_right_iv));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // A shared link (id 101) opens the link it is given.
        OtherWebViewActivity shared = open(new Intent().putExtra("id", 101).putExtra(OtherWebViewActivity.WEB_URL, link));
        assertEquals(link, loaded(shared, R.id.web_view));
    }

    @Test
    public void theBannerPageLoadsItsLinkAndSharesIt() {
        String link = backend.backend().baseUrl() + "/share/wnb.html";
        BannerActivity page = Robolectric.buildActivity(BannerActivity.class, new Intent().putExtra("url", link)).setup().get();
        assertEquals(link, loaded(page, R.id.webView));
        tap(page.findViewById(R.id.toolbar_right_iv));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        tap(page.findViewById(R.id.toolbar_left_layout));
        assertTrue(page.isFinishing());
    }

    private static OtherWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(OtherWebViewActivity.class, intent).setup().get();
    }

    private static String loaded(Activity screen, int webView) {
        // The shadow WebView records the last URL passed to it for loading.
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_title_tv)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
