/*
 * Exercises the wallet screen. For a certified agent it shows the bound card masked, each row
 * starts its own screen, and the card row returns a chosen card through an activity result. For an
 * uncertified agent the card row leads to identity verification after a dialog. next clicks a row
 * and reports which class the wallet started.
 */
package com.renvilia.logistics.agent.module.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.incomesettle.view.IncomeSettleActivity;
import com.renvilia.logistics.agent.module.mybank.view.MyBankCardActivity;
import com.renvilia.logistics.agent.module.myincome.view.MyIncomeActivity;
import com.renvilia.logistics.agent.module.mywallet.view.MyWalletActivity;
import com.renvilia.logistics.agent.module.mywallet.view.WeiXinTicketActivity;
import com.renvilia.logistics.agent.module.settlequery.view.BalanceActivity;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet hub (nothing in the tree starts it: started here as its host would). */
@RunWith(RobolectricTestRunner.class)
public class MyWalletJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the latest
     * click; a click that started nothing would fail on the null.
     */
    private static String next(MyWalletActivity wallet, int row) {
        wallet.findViewById(row).performClick();
        return shadowOf(wallet).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aCertifiedWalletShowsTheMaskedCardAndLeadsToEachPart() {
        backend.login();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView bank = wallet.findViewById(R.id.tv_bank);
        // Only the last four digits of the seeded card are shown, with the rest replaced by groups
        // of asterisks.
        assertEquals("**** **** **** 1234", bank.getText().toString());

        assertEquals(MyIncomeActivity.class.getName(), next(wallet, R.id.ll_income));
        assertEquals(IncomeSettleActivity.class.getName(), next(wallet, R.id.ll_settlement_amount));
        assertEquals(BalanceActivity.class.getName(), next(wallet, R.id.ll_settlement_query));
        assertEquals(WeiXinTicketActivity.class.getName(), next(wallet, R.id.ll_invoice_guide));
        // Building the ticket screen checks only that it sets up without an exception.
        Robolectric.buildActivity(WeiXinTicketActivity.class).setup();

        wallet.findViewById(R.id.ll_bank).performClick();
        // The card row starts its screen for a result with request code 123, which the result
        // below must carry back.
        ShadowActivity.IntentForResult cards = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(MyBankCardActivity.class.getName() + " 123", cards.intent.getComponent().getClassName() + " " + cards.requestCode);
        // An OK result with a bank_number extra makes the wallet show that number in full,
        // unmasked.
        shadowOf(wallet).receiveResult(cards.intent, Activity.RESULT_OK, new Intent().putExtra("bank_number", "6222020000005678"));
        assertEquals("6222020000005678", bank.getText().toString());
    }

    @Test
    public void withoutCertificationTheCardRowAsksToCertify() {
        // The seeded agent is marked uncertified before login, so the first profile the app reads
        // already carries the flag.
        backend.store().agents.get(BackendRule.MOBILE).addProperty("certified", false);
        backend.login();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Without certification the card field stays empty instead of showing a masked number.
        assertEquals("", ((TextView) wallet.findViewById(R.id.tv_bank)).getText().toString());

        wallet.findViewById(R.id.ll_bank).performClick();
        // Only the dialog's ensure button leads on to identity verification.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals(UserAuthActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
