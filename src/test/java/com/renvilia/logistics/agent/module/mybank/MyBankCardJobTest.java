/*
 * Drives the bank-card screen against the backend held by BackendRule. It logs in and waits for
 * the single seeded card. It then adds a second card through the identity screen that the add
 * button opens, unbinds that card, and tries to unbind a card the server has already dropped. Each
 * action on the screen is followed by a BackendRule.waitFor poll, because requests finish off the
 * test thread. Assertions compare the rendered rows with the store's bank_cards collection, and
 * texts flattens a row so a card number can be found without knowing the row's layout.
 */
package com.renvilia.logistics.agent.module.mybank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.mybank.view.MyBankCardActivity;
import com.renvilia.logistics.agent.module.userauth.UserAuthJobTest;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bound cards: another card added for the same holder, one unbound, and a card the server no longer has. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardJobTest {
    /**
     * The number typed for the new card; the SMS code is later read back from the store under this
     * same key, so both must match.
     */
    private static final String PHONE = "13700137000";
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void cardsAreListedAddedForTheSameHolderAndUnbound() {
        backend.login();
        // The controller is kept, not just the activity, so the same screen can be paused and
        // resumed later to make it load its list again.
        ActivityController<MyBankCardActivity> controller = Robolectric.buildActivity(MyBankCardActivity.class).setup();
        MyBankCardActivity cards = controller.get();
        RecyclerView list = cards.findViewById(R.id.list_bank);
        BackendRule.waitFor("the cards", () -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("6222020000001234"));

        cards.findViewById(R.id.btn_add_bank).performClick();
        Intent add = shadowOf(cards).getNextStartedActivity();
        // The add intent must carry 701 under the prepare-id extra; the identity screen is then
        // built from that very intent, so it receives the same extras.
        assertEquals(701, add.getIntExtra(UserAuthActivity.ID_PREPARE_EXTRA, -1));
        UserAuthActivity auth = Robolectric.buildActivity(UserAuthActivity.class, add).setup().get();
        // The name field arrives already filled, so the test never types it; the stored card
        // checked below must carry the same name.
        assertEquals("李明", ((EditText) auth.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) auth.findViewById(R.id.edit_bank_number)).setText("6222030000005678");
        ((EditText) auth.findViewById(R.id.edit_bank_phone)).setText(PHONE);
        // The bank is chosen with the identity-flow test's own helper, so both tests pick it the
        // same way.
        UserAuthJobTest.pickBank(auth);
        auth.findViewById(R.id.tv_get_code).performClick();
        // The code exists in the store only once the request has reached the backend, so the test
        // polls for it instead of reading it right after the click.
        BackendRule.waitFor("the code", () -> backend.store().smsCode(PHONE) != null);
        ((EditText) auth.findViewById(R.id.edit_code)).setText(backend.store().smsCode(PHONE));
        auth.findViewById(R.id.tv_commit).performClick();
        BackendRule.waitFor("the new card", () -> backend.store().collection("bank_cards").size() == 2);
        // Index 1 is the newly appended card, because the seeded card stays at index 0.
        assertEquals("李明", backend.store().collection("bank_cards").get(1).getAsJsonObject().get("name").getAsString());

        // Pausing and resuming the same controller makes the screen fetch again, and the list view
        // captured earlier is the one that gets refreshed.
        controller.pause().resume();
        BackendRule.waitFor("the two cards", () -> list.getChildCount() == 2);
        // Row 1 is the new card; unbinding needs the confirm dialog's ensure button before any
        // request is sent.
        list.getChildAt(1).findViewById(R.id.remove_bind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        BackendRule.waitFor("the unbind", () -> list.getChildCount() == 1);
        // Store and screen must agree: one card left in bank_cards, and the remaining row still
        // shows the seeded number.
        assertEquals(1, backend.store().collection("bank_cards").size());
        assertTrue(texts(list.getChildAt(0)).contains("6222020000001234"));

        // A card already removed elsewhere: the server's message is shown and the list stays.
        backend.store().collection("bank_cards").remove(0);
        // The store is now empty while the row is still listed, so this unbind asks the server
        // about a card it no longer has.
        list.getChildAt(0).findViewById(R.id.remove_bind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        // The toast is matched against the server's error text, and the row count after it shows
        // that a refused unbind leaves the list as it was.
        BackendRule.waitFor("the refusal", () -> "银行卡不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getChildCount());
    }

    /**
     * Returns a TextView's text plus a space, or the concatenated texts of every descendant of a
     * ViewGroup; any other view gives an empty string, so a row with TextViews "A" and "B" yields
     * "A B ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop before any cast is tried.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
