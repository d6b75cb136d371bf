/*
 * Robolectric tests run the income settlement screen against the backend that BackendRule
 * provides, reading that backend's store and call log to check what the screens did. The first
 * test opens the screen with a settle amount and follows the rules link to the served page. It
 * then settles twice and reads the result back through the balance screen's second tab. The second
 * test marks the agent as uncertified and checks that settling is replaced by a route to
 * certification, with no settle request sent. A shared helper builds the screen with its amount
 * extra, and another polls for a toast after a server answer.
 */
package com.renvilia.logistics.agent.module.incomesettle;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.incomesettle.view.IncomeSettleActivity;
import com.renvilia.logistics.agent.module.settlequery.view.BalanceActivity;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;
import com.renvilia.logistics.agent.webview.OtherWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settling all unsettled income; the certification gate stays. */
@RunWith(RobolectricTestRunner.class)
public class IncomeSettleJobTest {
    /**
     * Each test logs in, seeds data and inspects requests through this rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The extra "settle_money" of 123 is what the screen shows as "123.00元". setup() carries the
     * activity through creation to a resumed, visible state.
     */
    private static IncomeSettleActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeSettleActivity.class).putExtra("settle_money", 123);
        return Robolectric.buildActivity(IncomeSettleActivity.class, intent).setup().get();
    }

    /**
     * The toast comes only after a server answer, so the latest toast is polled until it matches
     * rather than checked once. The expected text doubles as the wait's label.
     */
    private static void waitForToast(String text) {
        BackendRule.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settlingMovesTheUnsettledIncomeIntoANewSettlementOnce() throws IOException {
        backend.login();
        IncomeSettleActivity settle = open();
        assertEquals("123.00元", ((TextView) settle.findViewById(R.id.tv_total_premium)).getText().toString());
        settle.findViewById(R.id.tv_settle_rule).performClick();
        Intent rules = shadowOf(settle).getNextStartedActivity();
        // The class name and the "id" extra are joined into one string, so a single assertion
        // checks both the screen and the rules id 10.
        assertEquals(OtherWebViewActivity.class.getName() + " 10", rules.getComponent().getClassName() + " " + rules.getIntExtra("id", 0));
        OtherWebViewActivity page = Robolectric.buildActivity(OtherWebViewActivity.class, rules).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(backend.backend().baseUrl() + "/share/settleRule.html", url);
        // The page is fetched here so the test checks the content the backend serves, not only the
        // address the web view was given.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>结算规则</h1>"));
        }

        settle.findViewById(R.id.tv_commit).performClick();
        waitForToast("操作成功");
        assertEquals(0, backend.store().collection("income_unsettled").size());
        JsonArray settlements = backend.store().collection("settlements");
        // The newest settlement is the last element. JsonElement.toString prints numbers without
        // quotes, so "1 12300" also requires both fields to be JSON numbers. 12300 is the amount
        // 123 times 100.
        JsonObject created = settlements.get(settlements.size() - 1).getAsJsonObject();
        assertEquals("1 12300", created.get("status") + " " + created.get("income"));

        // With nothing left unsettled, a second commit must be refused, which shows the income is
        // settled only once.
        settle.findViewById(R.id.tv_commit).performClick();
        waitForToast("暂无可结算的收入");

        BalanceActivity records = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        ListView list = records.findViewById(R.id.lv_show_balance);
        // The first tab's answer must be in before the second is asked for, or it may land last.
        BackendRule.waitFor("the first tab", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        ((TabLayout) records.findViewById(R.id.tab_layout)).getTabAt(1).select(); // 未结算
        // Tab 1 must end up listing exactly the one new record.
        BackendRule.waitFor("the new record", () -> list.getAdapter().getCount() == 1);
        // A null convertView makes the adapter build a fresh row for this check.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("状态: 结算中 ¥ 123.00", ((TextView) row.findViewById(R.id.tv_order_status)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_order_money)).getText());
    }

    @Test
    public void anUncertifiedAgentIsSentToCertificationInsteadOfSettling() {
        backend.store().agents.get(BackendRule.MOBILE).addProperty("certified", false);
        backend.login();
        IncomeSettleActivity settle = open();
        settle.findViewById(R.id.tv_commit).performClick();
        // Confirming the dialog shown after the commit must lead to certification.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals(UserAuthActivity.class.getName(), shadowOf(settle).getNextStartedActivity().getComponent().getClassName());
        // The call log holds "METHOD path" strings, so this proves the settle request was never
        // sent.
        assertFalse(backend.backend().calls.contains("POST /v1/cmn/biz/channel/income/unsettled/requestall"));
    }
}
