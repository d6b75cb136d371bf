/*
 * Checks the settlement records list and its approval steps for a logged-in agent. BalanceActivity
 * fills a ListView from the server, filtered by the selected tab, and the test builds rows from
 * the adapter directly and reads them through text. The progress link on a row starts
 * BalanceProgressActivity with the record's id, and that screen fills a container with one view
 * per step.
 */
package com.renvilia.logistics.agent.module.settlequery;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.mywallet.view.WeiXinTicketActivity;
import com.renvilia.logistics.agent.module.settlequery.view.BalanceActivity;
import com.renvilia.logistics.agent.module.settlequery.view.BalanceProgressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settlement records by status and each one's approval steps. */
@RunWith(RobolectricTestRunner.class)
public class BalanceJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Reads the text of one TextView inside a row or step view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsFilterByStatusAndShowTheirApprovalSteps() {
        backend.login();
        BalanceActivity records = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        ListView list = records.findViewById(R.id.lv_show_balance);
        // The list is filled after the server replies, so the test waits for its one record.
        BackendRule.waitFor("the records", () -> list.getAdapter().getCount() == 1);
        // getView with a null convertView builds a fresh row from the adapter, so the test does
        // not depend on the list having laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("申请单号: JS20261109 状态: 已结算 ¥ 860.00", text(row, R.id.tv_order_number) + " "
                + text(row, R.id.tv_order_status) + " " + text(row, R.id.tv_order_money));
        // Dates are shown in the device's zone; the record's are +08:00.
        assertTrue(text(row, R.id.tv_order_period).matches("结算周期: 2026\\.(09|10) - 2026\\.10"));
        assertTrue(text(row, R.id.tv_order_date).startsWith("2026.11.05"));

        TabLayout tabs = records.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select(); // 未结算: none in progress
        BackendRule.waitFor("no record", () -> list.getAdapter().getCount() == 0);
        // A tab with no records shows the empty view.
        assertEquals(View.VISIBLE, records.findViewById(R.id.empty_view).getVisibility());
        // The third tab brings the settled record back.
        tabs.getTabAt(2).select();
        BackendRule.waitFor("the done record", () -> list.getAdapter().getCount() == 1);

        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_order_progress).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        // The record's id reaches the progress screen as the int extra id; 0 is only the fallback
        // when the extra is absent.
        assertEquals(901, next.getIntExtra("id", 0));
        BalanceProgressActivity progress = Robolectric.buildActivity(BalanceProgressActivity.class, next).setup().get();
        LinearLayout steps = progress.findViewById(R.id.ll_container);
        // This record has four step views, and the fourth radio button is checked.
        BackendRule.waitFor("the steps", () -> steps.getChildCount() == 4);
        assertTrue(((RadioButton) progress.findViewById(R.id.rb_step_four)).isChecked());
        assertTrue(text(steps.getChildAt(0), R.id.tv_date).startsWith("2026.11.05"));
        // The second step's email-with-ticket link opens the WeiXin ticket screen.
        steps.getChildAt(1).findViewById(R.id.tv_send_email_with_ticket).performClick();
        assertEquals(WeiXinTicketActivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
    }
}
