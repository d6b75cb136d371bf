/*
 * Walks the quick-price flow screen by screen under Robolectric, building each next activity from
 * the intent the one before started. A compensation limit leads to a screen offering an income
 * band or a budget. Each choice opens a picker whose next button leads to the solution web page,
 * and the income path also shares that page through a name dialog. The helpers keep the chain
 * uniform: tap clicks and drains the main looper, text finds a shown view by its exact text, and
 * next checks and launches the started screen.
 */
package com.renvilia.logistics.agent.module.quickprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A compensation limit, then an income band or a budget, gives the solution page, which is shared with the
 * author's name (nothing in the tree starts it; started as the host would).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPriceJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aLimitThenAnIncomeBandOrABudgetOpenTheSolutionPage() {
        // Every screen here is opened with a logged-in session from the backend rule.
        backend.login();
        PreparePriceActivity prepare = Robolectric.buildActivity(PreparePriceActivity.class).setup().get();
        tap(text(prepare, "开始试算"));
        PricePickerSelectActivity limits = next(prepare, PricePickerSelectActivity.class);
        assertNotNull(text(limits, "赔偿限额：每次事故保险公司的最高赔偿金额"));
        // The limits come from the server, so the test waits for a known row before pressing next;
        // pressing earlier could meet the empty-list refusal shown in the second test.
        BackendRule.waitFor("the limits", () -> text(limits, "200万") != null);
        tap(text(limits, "下一步"));
        IncomeBudgetActivity incomeOrBudget = next(limits, IncomeBudgetActivity.class);

        // Both branches start from this same screen instance, which stays alive so the budget
        // branch below reuses it after the share.
        tap(incomeOrBudget.findViewById(R.id.years_income));
        PricePickerSelectActivity incomes = next(incomeOrBudget, PricePickerSelectActivity.class);
        BackendRule.waitFor("the income bands", () -> text(incomes, "0万<X≤100万") != null);
        tap(text(incomes, "下一步"));
        PriceSolutionWebViewActivity page = next(incomes, PriceSolutionWebViewActivity.class);
        // The income branch puts the band's bounds in the URL instead of a price: the band
        // 0万<X≤100万 becomes business_income_min=0 and business_income_max=1000000 (100 × 10000).
        assertEquals(backend.backend().baseUrl() + "/m/#/solution?single_coverage=500000&business_income_min=0&business_income_max=1000000&os_type=1&alias=a13800138000",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The right toolbar button opens a name dialog whose text is typed and confirmed; the
        // success toast is the only check that the share went through.
        tap(page.findViewById(R.id.toolbar_right_btn));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et)).setText("李明");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        tap(incomeOrBudget.findViewById(R.id.budget));
        PricePickerSelectActivity budgets = next(incomeOrBudget, PricePickerSelectActivity.class);
        BackendRule.waitFor("the budgets", () -> text(budgets, "0.3万") != null);
        tap(text(budgets, "下一步"));
        // The budget branch is checked only by the URL extra the picker passes, with price in
        // place of the income bounds; the solution page is not built again.
        assertTrue(shadowOf(budgets).getNextStartedActivity().getStringExtra(PriceSolutionWebViewActivity.WEB_VIEW_URL_KEY)
                .endsWith("/m/#/solution?single_coverage=500000&price=200000&os_type=1&alias=a13800138000"));
    }

    @Test
    public void nextWithNothingChosenAsksForAChoice() {
        backend.login();
        // A limit the server has no income bands for: the picker stays empty.
        PricePickerSelectActivity incomes = Robolectric.buildActivity(PricePickerSelectActivity.class, new Intent()
                .putExtra(PricePickerSelectActivity.SHOW_TYPE, PricePickerSelectActivity.INCOME_TYPE)
                .putExtra(PricePickerSelectActivity.EXTRA_COMPENSATE_LIMIT_NAME, 300000)).setup().get();
        // The list request is awaited by its recorded call, because an empty list gives no row to
        // wait for.
        BackendRule.waitFor("the empty list", () -> backend.backend().calls.contains("GET /v1/cmn/annual/insurance/income/list"));
        tap(text(incomes, "下一步"));
        // With nothing to choose, next refuses with a toast and starts no screen.
        assertEquals("请选择赔偿限额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(incomes).getNextStartedActivity());

        PreparePriceActivity prepare = Robolectric.buildActivity(PreparePriceActivity.class).setup().get();
        // The left toolbar layout acts as back and finishes the prepare screen.
        tap(prepare.findViewById(R.id.toolbar_left_layout));
        assertTrue(prepare.isFinishing());
    }

    /**
     * getNextStartedActivity consumes the intent, so each call moves one step along the chain; the
     * class name is checked before the screen is built and set up with that same intent, extras
     * included.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs work the click posted, such as starting a screen or showing
        // a toast, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with that text, or null. */
    private static View text(Activity screen, String text) {
        // Searches from the window's decor view, so toolbar and content views are both covered.
        return find(screen.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Depth-first in child order, the first view whose whole text equals the target wins; a
        // partial match never counts, and an EditText or Button, being a TextView, can match too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
