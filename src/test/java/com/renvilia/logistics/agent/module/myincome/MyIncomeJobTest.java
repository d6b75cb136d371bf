/*
 * Checks the income screens reached from the wallet: the totals on the income screen, the settle
 * and detail screens it opens, and how an empty list and a rejected session are shown. Tests seed
 * or trim the BackendRule store before opening a screen. They build each activity from the intent
 * the previous screen started, and they wait on rendered text because data arrives asynchronously.
 */
package com.renvilia.logistics.agent.module.myincome;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.incomedetail.view.IncomeDetailActivity;
import com.renvilia.logistics.agent.module.incomesettle.view.IncomeSettleActivity;
import com.renvilia.logistics.agent.module.myincome.view.MyIncomeActivity;
import com.renvilia.logistics.agent.module.mywallet.view.MyWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Income figures and the unsettled income rows. */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Finds a TextView by id under any view, such as a window's decor view or a bound row, and
     * returns its text as a String.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletsIncomeShowsTheFiguresAndTheUnsettledRows() {
        backend.login();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.ll_income).performClick();
        // The income screen is built from the exact intent the wallet row started, so whatever
        // extras the wallet sets reach it.
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();

        // The decor view is captured once so the polling lambda can search the whole window.
        View screen = income.getWindow().getDecorView();
        // settled 860 + 520 + 300, unsettled 123
        BackendRule.waitFor("the figures", () -> text(screen, R.id.tv_total_premium).equals("¥1803"));
        // Worked total: settled 860 + 520 + 300 = 1680, plus 123 unsettled gives 1803 on the first
        // tab, while this field holds the 123 alone.
        assertEquals("¥123", text(screen, R.id.tv_settle_money));
        ((TabLayout) income.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Asserted without waiting, so switching tabs must reuse figures already loaded; the same
        // total field now reads 860.
        assertEquals("¥860", text(screen, R.id.tv_total_premium));

        income.findViewById(R.id.tv_commit).performClick();
        Intent settle = shadowOf(income).getNextStartedActivity();
        // Class name and extra are joined so one assertion reports both; the unsettled 123 goes on
        // as settle_money, and a missing extra would show as the default 0.
        assertEquals(IncomeSettleActivity.class.getName() + " 123", settle.getComponent().getClassName() + " " + settle.getIntExtra("settle_money", 0));

        income.findViewById(R.id.toolbar_right_tv).performClick();
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recycler_view_premium);
        // The detail screen is built from the toolbar's started intent, and its single unsettled
        // row is awaited through the adapter's count.
        BackendRule.waitFor("the unsettled rows", () -> rows.getAdapter().getItemCount() == 1);
        // A holder of view type 0 is created under a throwaway FrameLayout and bound directly, so
        // the row can be read without the RecyclerView laying it out.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(new FrameLayout(detail), 0);
        rows.getAdapter().bindViewHolder(row, 0);
        // The one unsettled row shows its month and the 123 amount with two decimals.
        assertEquals("2026年12月 123.00元", text(row.itemView, R.id.tv_premium_date) + " " + text(row.itemView, R.id.tv_premium_total));
    }

    @Test
    public void nothingUnsettledShowsTheEmptyState() {
        // The collection is emptied in place before login and opening, so the very first request
        // already returns no rows.
        JsonArray unsettled = backend.store().collection("income_unsettled");
        while (unsettled.size() > 0) unsettled.remove(0);
        backend.login();
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        TextView empty = detail.findViewById(R.id.lib_nsv_empty_text);
        // isShown is required as well as the text, so the empty view must be visible, not merely
        // filled.
        BackendRule.waitFor("the empty state", () -> empty.isShown() && empty.getText().toString().equals("暂无战绩"));
    }

    @Test
    public void anExpiredSessionIsToldAndNotShownAsNoIncome() {
        backend.login();
        // Clearing the backend's sessions after login makes the screens' later requests fail as if
        // the session had expired.
        backend.store().sessions.clear();
        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
        // The toast must equal the app's own err_403 string, showing that a rejected session is
        // reported rather than displayed as zero income.
        BackendRule.waitFor("the refusal", () -> income.getString(R.string.err_403).equals(ShadowToast.getTextOfLatestToast()));
        IncomeDetailActivity detail = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        // For the same failure the detail screen must show its network-error page, not the empty
        // state.
        BackendRule.waitFor("the error page", () -> detail.findViewById(R.id.lib_nsv_no_network).isShown());
    }
}
