/*
 * Opens the poster screen, waits for its category tabs, and reaches a category's MyPosterFragment
 * through the fragment manager by its id field. grid() lays the fragment's RecyclerView out by
 * hand so that item views exist, and detail() taps one of them and builds PosterDetailActivity
 * from the captured intent. The tests cover saving and sharing a poster, refusing to share one
 * that is not ready, an empty category and the end of load-more. A separate test removes a bare
 * page before its request returns.
 */
package com.renvilia.logistics.agent.module.poster.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Posters by category; a poster opens stamped with the agent's details and can be saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class PosterJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** 我的海报 as Mine opens it; returns the page of the category with that id once its posters are in. */
    private MyPosterFragment open(int category, int posters) {
        // open() logs in itself, so the tests that call it do not.
        backend.login();
        MyPosterActivity activity = Robolectric.buildActivity(MyPosterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyPosterActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tab count is polled because the categories load asynchronously.
        waitFor("the categories", () -> tabs.getTabCount() >= 3);
        assertEquals("最新", tabs.getTabAt(0).getText().toString());
        assertEquals("节日海报", tabs.getTabAt(1).getText().toString());
        MyPosterFragment fragment = page(activity, category);
        // The poster count of the page must reach the exact number the caller expects.
        waitFor("the posters", () -> grid(fragment).getAdapter().getItemCount() == posters);
        return fragment;
    }

    /**
     * Pages are matched on their id field; the method returns null when no page has that category.
     */
    private static MyPosterFragment page(FragmentActivity activity, int category) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPosterFragment && ((MyPosterFragment) f).id == category) return (MyPosterFragment) f;
        }
        return null;
    }

    private static RecyclerView grid(MyPosterFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Without a layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static PosterDetailActivity detail(MyPosterFragment fragment, int position) {
        // Tapping an item starts the detail screen with the tapped position in its intent.
        grid(fragment).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(position, intent.getIntExtra("position", -1));
        return Robolectric.buildActivity(PosterDetailActivity.class, intent).setup().get();
    }

    @Test
    public void savesAndSharesAStampedPoster() {
        MyPosterFragment latest = open(0, 3);
        PosterDetailActivity poster = detail(latest, 1);
        // The stamped poster is made asynchronously, so save is tapped again until some toast
        // appears, and the next line checks that it was the success toast.
        waitFor("the stamped poster", () -> {
            poster.findViewById(R.id.tv_save).performClick();
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving writes exactly one file to the public Pictures directory.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        poster.findViewById(R.id.tv_share_customer).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPosterNotYetMadeIsNotSharedAndAnEmptyCategorySaysSo() {
        // The third stored poster's original image URL is pointed at gone.png, and the share toast
        // below shows that its poster is then not ready.
        backend.store().collection("posters").get(2).getAsJsonObject().addProperty("original_image_url", "/res/file/gone.png");
        // Category 8 has no posters in the store.
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 8);
        empty.addProperty("type", 1);
        empty.addProperty("name", "空分类");
        backend.store().collection("poster_categories").add(empty);
        // Category 7 holds one poster.
        MyPosterFragment products = open(7, 1);
        PosterDetailActivity poster = detail(products, 0);
        // A second of main-looper time lets the detail screen finish its attempt to load the
        // poster.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        poster.findViewById(R.id.tv_share_customer).performClick();
        assertEquals("海报内容正在生成中，请稍后重试", ShadowToast.getTextOfLatestToast());

        View none = page(products.getActivity(), 8).getView();
        // The empty category shows its empty view once its list request has come back.
        waitFor("the empty category", () -> none.findViewById(R.id.lib_nsv_empty) != null && none.findViewById(R.id.lib_nsv_empty).isShown());
        // More of the latest posters: there are none.
        MyPosterFragment latest = page(products.getActivity(), 0);
        ((SmartRefreshLayout) latest.getView().findViewById(R.id.refresh_layout)).autoLoadmore();
        // Load-more on the latest category ends with the no-more-data toast.
        waitFor("the end of the posters", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load-more leaves the three posters in place.
        assertEquals(3, grid(latest).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryLeftBeforeItsEmptyPageComesIsLeftQuietly() throws InterruptedException {
        backend.login();
        // The page is hosted in a bare FragmentActivity with only category 8 in its arguments.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyPosterFragment page = new MyPosterFragment();
        Bundle args = new Bundle();
        args.putInt("biz_poster_category_id", 8);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page is removed right after being added, so its list request returns after it has
        // left.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // Waiting for the list request, then sleeping and idling the main looper, lets the late
        // reply reach the removed page; the test passes as long as nothing throws.
        waitFor("the empty page's request", () -> backend.backend().calls.contains("GET /v1/cmn/biz/poster/list"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
