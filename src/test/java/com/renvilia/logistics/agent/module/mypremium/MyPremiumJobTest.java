/*
 * Covers the monthly performance list and the totals in the Mine tab's header. Tests reach the
 * list either from Mine's function grid or by opening it directly. They wait until the adapter
 * holds the expected number of months, and they read rows by binding them through item. One test
 * narrows the list with the date dialog, and another empties the settled income to reach the empty
 * state.
 */
package com.renvilia.logistics.agent.module.mypremium;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.mine.view.MineFragment;
import com.renvilia.logistics.agent.module.mypremium.view.MyPremiumActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My performance by month, and Mine's header figures. */
@RunWith(RobolectricTestRunner.class)
public class MyPremiumJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** A bound row of a RecyclerView's adapter, as the list would show it. */
    private static View item(RecyclerView list, int position) {
        // View type 0 is requested whatever the adapter would report, and the holder's parent is a
        // fresh FrameLayout, so a row can be read without scrolling or layout.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the adapter reports exactly count items and returns the list; the equality test
     * means a reload to a new count is actually waited for.
     */
    private static RecyclerView months(MyPremiumActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_premium);
        BackendRule.waitFor(count + " months", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void mineShowsTheTotalsAndMyPerformanceListsTheMonths() {
        backend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // startFragment(3) is expected to bring up MineFragment, which the wait then finds through
        // the fragment manager.
        main.startFragment(3);
        // mine is called afresh on every poll, because the fragment and its view may appear only
        // after several loops.
        BackendRule.waitFor("Mine", () -> mine(main) != null && mine(main).getView() != null
                && text(mine(main).getView(), R.id.tv_total).equals("12680.00"));
        View header = mine(main).getView();
        // Month and yesterday totals are joined so one assertion checks both once the overall
        // total has loaded.
        assertEquals("860.00 32.00", text(header, R.id.tv_month_total) + " " + text(header, R.id.tv_yesterday_total));

        // Position 0 of the function grid is bound and clicked directly instead of being found on
        // screen.
        item(header.findViewById(R.id.re_function), 0).performClick(); // 我的战绩
        Intent next = shadowOf(main).getNextStartedActivity();
        MyPremiumActivity activity = Robolectric.buildActivity(MyPremiumActivity.class, next).setup().get();
        // Three months are expected, and row 0 is November 2026 with 860.00.
        View november = item(months(activity, 3), 0);
        assertEquals("2026年11月 860.00元", text(november, R.id.tv_premium_date) + " " + text(november, R.id.tv_premium_total));
        // Each month row carries its own product list; position 1 of it is bound the same way as
        // the outer rows.
        View product = item(november.findViewById(R.id.recycler_view_product_detail), 1);
        assertEquals("普货保 260.00元", text(product, R.id.tv_product_name) + " " + text(product, R.id.tv_product_price));

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadmore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Scans the support fragments for a MineFragment and returns null until one is attached, which
     * the polling above tolerates.
     */
    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return (MineFragment) f;
        return null;
    }

    @Test
    public void theDateFilterAsksForThatMonth() {
        backend.login();
        MyPremiumActivity activity = Robolectric.buildActivity(MyPremiumActivity.class).setup().get();
        // The first three months are awaited before the filter is used, so the later one-month
        // count can only come from the filter's request.
        months(activity, 3);

        activity.findViewById(R.id.toolbar_right_iv).performClick();
        // Confirming without moving the wheels sends their starting month as the filter.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick(); // the wheels start on 2016年 4月
        View april = item(months(activity, 1), 0);
        // The filtered list holds a single month, and its total is 300.00.
        assertEquals("2016年4月 300.00元", text(april, R.id.tv_premium_date) + " " + text(april, R.id.tv_premium_total));
    }

    @Test
    public void noSettledIncomeShowsTheEmptyState() {
        // The settled collection is emptied before login, so the list's first request already
        // returns nothing.
        JsonArray settled = backend.store().collection("income_settled");
        while (settled.size() > 0) settled.remove(0);
        backend.login();
        MyPremiumActivity activity = Robolectric.buildActivity(MyPremiumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPremiumActivity.class)).setup().get();
        TextView empty = activity.findViewById(R.id.lib_nsv_empty_text);
        // Both visibility and text are required, so an empty view that is filled but hidden fails.
        BackendRule.waitFor("the empty state", () -> empty.isShown() && empty.getText().toString().equals("暂无战绩"));
    }
}
