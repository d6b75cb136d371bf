/*
 * A Robolectric test of UserAuthActivity, the card-binding form that certifies an agent.
 * uncertified() first strips the seeded agent of identity and card, and then logs in. fill() and
 * pickBank() drive the form, and the SMS code is read back from the backend store for PHONE. The
 * first case checks the certified flag and bank in the store, the cached profile, the profile
 * broadcast, the activity result, and the masked values on AuthSuccessActivity. The second case
 * walks the validation messages in the order the form checks them, then refuses a wrong code.
 */
package com.renvilia.logistics.agent.module.userauth;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.authsuccess.view.AuthSuccessActivity;
import com.renvilia.logistics.agent.module.userauth.view.UserAuthActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An uncertified agent binds a debit card (name, ID, bank, number, phone, SMS code) and is certified. */
@RunWith(RobolectricTestRunner.class)
public class UserAuthJobTest {
    /**
     * The phone entered on the card form, which is also the key under which the store holds the
     * SMS code sent to it; it is not the login mobile.
     */
    private static final String PHONE = "13700137000";
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void bindingACardCertifiesTheAgent() {
        // Must run before the activity is built, so the screen starts for an agent with no
        // identity and no card.
        uncertified();
        UserAuthActivity auth = Robolectric.buildActivity(UserAuthActivity.class).setup().get();
        fill(auth, "王五", "11010519491231002X", "6222030000005678", PHONE);
        String bank = pickBank(auth);
        auth.findViewById(R.id.tv_get_code).performClick();
        // The code is requested from the backend; the sent toast marks when the store has a code
        // for PHONE.
        BackendRule.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) auth.findViewById(R.id.edit_code)).setText(backend.store().smsCode(PHONE));
        auth.findViewById(R.id.tv_commit).performClick();
        BackendRule.waitFor("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit) != null);
        // The agent record is keyed by the login mobile BackendRule.MOBILE, not by the card's
        // phone.
        JsonObject agent = backend.store().agents.get(BackendRule.MOBILE);
        assertTrue(agent.get("certified").getAsBoolean());
        assertEquals(bank, agent.get("bank_name").getAsString());
        // The app's cached "agent" profile is refreshed after binding, so it is polled until it
        // reports certified.
        BackendRule.waitFor("the new profile", () -> ((Agent) SpUtil.readObject(auth, "agent")).getUserInfo().isCertified());
        // Other screens learn of the new profile through a broadcast with this action, so the test
        // waits until one has been sent.
        BackendRule.waitFor("the profile broadcast", () -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.renvilia.action.userinfo".equals(i.getAction())));
        // Confirming the success dialog ends the form with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        // Built fresh, so it can only show what the app now holds for the agent.
        AuthSuccessActivity shown = Robolectric.buildActivity(AuthSuccessActivity.class).setup().get();
        assertEquals("王五", text(shown, R.id.tv_name));
        // The 18-character ID keeps its first four and last four characters with ten asterisks
        // between: 1101, then 10 stars, then 002X.
        assertEquals("1101**********002X", text(shown, R.id.tv_id_number));
        assertEquals(bank, text(shown, R.id.tv_bank_name));
        // Only the last four digits of the card number, 5678, are shown, after three groups of
        // four asterisks.
        assertEquals("**** **** **** 5678", text(shown, R.id.tv_bank_number));
    }

    @Test
    public void eachMissingFieldIsNamedAndAWrongCodeIsRefused() {
        uncertified();
        UserAuthActivity auth = Robolectric.buildActivity(UserAuthActivity.class).setup().get();
        // Each row adds one more valid field, so each click stops at the next check in order:
        // name, ID, card number, bank. The ID in the second row differs from the valid one only in
        // its last character and is refused with the format message. The fourth row still has no
        // phone, yet the bank message comes first, so the bank is checked before the phone.
        String[][] steps = {{"", "", "", ""}, {"王五", "110105194912310021", "", ""}, {"王五", "11010519491231002X", "", ""},
                {"王五", "11010519491231002X", "6222030000005678", ""}};
        String[] messages = {"请输入姓名", "身份证号格式不正确", "请输入银行卡号", "请选择开户银行"};
        for (int i = 0; i < steps.length; i++) {
            fill(auth, steps[i][0], steps[i][1], steps[i][2], steps[i][3]);
            auth.findViewById(R.id.tv_get_code).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // With a bank picked, the only missing field is the phone.
        pickBank(auth);
        auth.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(auth, "王五", "11010519491231002X", "6222030000005678", PHONE);
        // Choosing the credit-card type adds an expiry date the form requires; switching back to
        // deposit removes that requirement.
        auth.findViewById(R.id.credit_card).performClick();
        auth.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请选择信用卡有效期", ShadowToast.getTextOfLatestToast());
        auth.findViewById(R.id.deposit_card).performClick();
        // No refused attempt reached the bind-card prepare endpoint.
        assertFalse(backend.backend().calls.contains("POST /v1/api/cmn/baofu/agreementpay/bindcard/prepare"));

        // Committing before any code has been entered is refused on the spot.
        auth.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        auth.findViewById(R.id.tv_get_code).performClick();
        BackendRule.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = backend.store().smsCode(PHONE);
        ((EditText) auth.findViewById(R.id.edit_code)).setText(code.equals("111111") ? "222222" : "111111");
        auth.findViewById(R.id.tv_commit).performClick();
        BackendRule.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves the agent uncertified in the store.
        assertFalse(backend.store().agents.get(BackendRule.MOBILE).get("certified").getAsBoolean());
    }

    /** The seeded agent before certification: no identity and no card. */
    private void uncertified() {
        // Blanks the name, ID and card fields and removes the first stored bank card before
        // backend.login() runs.
        JsonObject agent = backend.store().agents.get(BackendRule.MOBILE);
        agent.addProperty("certified", false);
        for (String k : new String[]{"name", "id_card", "bank_name", "bank_number"}) agent.addProperty(k, "");
        backend.store().collection("bank_cards").remove(0);
        backend.login();
    }

    static void fill(Activity auth, String name, String id, String number, String phone) {
        ((EditText) auth.findViewById(R.id.edit_name)).setText(name);
        ((EditText) auth.findViewById(R.id.edit_id_number)).setText(id);
        ((EditText) auth.findViewById(R.id.edit_bank_number)).setText(number);
        ((EditText) auth.findViewById(R.id.edit_bank_phone)).setText(phone);
    }

    /** Picks the bank the list offers first (once the list is in) and returns its name. */
    public static String pickBank(Activity auth) {
        // The click is repeated inside the wait because the bank dialog is only useful once its
        // bank wheel exists; each poll re-taps the row until a showing dialog has one.
        BackendRule.waitFor("the bank list", () -> {
            auth.findViewById(R.id.ll_open_bank).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.loop_bank) != null;
        });
        // Confirms the wheel's current entry, the first bank, and idles so the chosen name is
        // written into tv_open_bank before it is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text(auth, R.id.tv_open_bank);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
