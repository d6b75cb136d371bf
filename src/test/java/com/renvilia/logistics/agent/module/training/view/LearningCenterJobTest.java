/*
 * Tests the learning tab, reached from the splash screen through the main screen's fragment 2.
 * Featured videos open the video screen. The open-class and product-training entries open their
 * own screens once the learning categories have loaded from the BackendRule, or show failure
 * toasts when the categories collection is empty. The list and row helpers force a layout pass,
 * because RecyclerView creates view holders only for laid-out rows.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.main.view.SplashActivity;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.renvilia.logistics.agent.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The learning tab lists the featured videos and opens the open classes and the product training by sub-category. */
@RunWith(RobolectricTestRunner.class)
public class LearningCenterJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** From the launcher to the learning tab (the featured videos shown). */
    private MainActivity learningTab() {
        backend.login();
        // Clears the first_open flag before the splash screen starts, and the next step waits for
        // the screen the splash screen starts.
        SpUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The main screen is built from the splash screen's own intent, so it gets whatever extras
        // the splash screen passes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Fragment index 2 is the learning tab.
        main.startFragment(2);
        waitFor("the featured videos", () -> list(main.findViewById(R.id.re_videos)).getAdapter().getItemCount() == 3);
        return main;
    }

    static RecyclerView list(RecyclerView list) {
        // 6000 pixels of height is enough to lay out every row in these short lists, so a holder
        // exists for each position that is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is laid out again first.
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with both class names if a different screen was started, instead of building the
        // wrong activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void opensFeaturedVideosOpenClassesAndProductTraining() {
        MainActivity main = learningTab();
        RecyclerView featured = main.findViewById(R.id.re_videos);
        // The video titled here is at adapter position 1, not 0, in the featured list.
        View first = row(featured, 1);
        assertEquals("如何做好保险销售", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        first.findViewById(R.id.ll_share).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.ll_info).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoTrainingActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(1, course.getIntExtra("id", 0));
        assertEquals(20, course.getIntExtra("category_id", 0));
        // The default of true means that a missing extra fails this check, so the intent must
        // carry an explicit false.
        assertFalse(course.getBooleanExtra("isProduct", true));

        // The entries open once the learning categories have come.
        waitFor("the open class entry", () -> {
            main.findViewById(R.id.rl_open_class).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // open takes the intent that the loop only peeked at.
        OpenClassActivity openClass = open(main, OpenClassActivity.class);
        RecyclerView classes = openClass.findViewById(R.id.re_videos);
        waitFor("the open classes", () -> list(classes).getAdapter().getItemCount() == 3);
        assertEquals("物流保险入门", ((TextView) row(classes, 2).findViewById(R.id.tv_title)).getText().toString());
        ((SmartRefreshLayout) openClass.findViewById(R.id.refresh_layout)).autoLoadmore();
        // Loading more past the three open classes ends with the no-more-data toast.
        waitFor("the end of the list", () -> openClass.getString(R.string.zone_no_more_data).equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.rl_train).performClick();
        ProductTrainingActivity training = open(main, ProductTrainingActivity.class);
        TabLayout tabs = training.findViewById(R.id.tab_videos);
        waitFor("the training categories", () -> tabs.getTabCount() == 2);
        assertEquals("货运险培训", tabs.getTabAt(1).getText().toString());
        // Selecting tab 1 makes the freight-training page visible. Its fragment is then found by
        // its visible hint, because the fragment manager may hold the other tab's fragment too.
        tabs.getTabAt(1).select();
        ProductTrainingFragment freight = null;
        for (Fragment f : training.getSupportFragmentManager().getFragments()) if (f instanceof ProductTrainingFragment && f.getUserVisibleHint()) freight = (ProductTrainingFragment) f;
        RecyclerView videos = freight.getView().findViewById(R.id.re_videos);
        // The freight category has one video, which opens with id 2 and category 22.
        waitFor("the category's videos", () -> list(videos).getAdapter().getItemCount() == 1);
        row(videos, 0).performClick();
        Intent video = shadowOf(training).getNextStartedActivity();
        assertEquals(2, video.getIntExtra("id", 0));
        assertEquals(22, video.getIntExtra("category_id", 0));
    }

    @Test
    public void withoutTheirCategoriesTheEntriesAskForARefresh() {
        // Empties the categories collection before learningTab logs in and launches, so the main
        // screen never receives any categories.
        JsonArray categories = backend.store().collection("categories");
        while (categories.size() > 0) categories.remove(0);
        MainActivity main = learningTab();
        main.findViewById(R.id.rl_open_class).performClick();
        // Without categories, each entry shows its own failure toast and starts nothing.
        assertEquals("获取公开课失败，请刷新重试", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.rl_train).performClick();
        assertEquals("获取产品培训失败，请刷新重试", ShadowToast.getTextOfLatestToast());
    }
}
