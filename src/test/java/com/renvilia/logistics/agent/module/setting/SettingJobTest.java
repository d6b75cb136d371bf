/*
 * Covers the settings hub of a logged-in agent and its logout. Each hub row starts one screen,
 * checked by class name through next, which returns the intent so extras can be read. The
 * agreement intent is then used to build the protocol page. Logout goes through a confirm dialog
 * opened by exitDialog: cancelling keeps the saved token, while confirming clears the saved agent,
 * broadcasts the exit and opens code login.
 */
package com.renvilia.logistics.agent.module.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.about.view.AboutActivity;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.login.view.ProtocolActivity;
import com.renvilia.logistics.agent.module.mybank.view.MyBankCardActivity;
import com.renvilia.logistics.agent.module.setting.view.SettingActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub and the user agreement; log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private SettingActivity activity;

    @Before
    public void open() {
        // Login comes before the activity is built, so the hub reads a saved agent when it starts.
        backend.login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void hubOpensProfileBankCardsAgreementAndAbout() {
        assertEquals(activity.getString(R.string.tv_setting), ((TextView) activity.findViewById(R.id.toolbar_title_tv)).getText().toString());
        // The profile row passes the agent's email as an extra.
        assertEquals("li@example.com", next(R.id.ll_infos, UserInfoActivity.class).getStringExtra("email"));
        next(R.id.ll_bank, MyBankCardActivity.class);
        next(R.id.ll_about, AboutActivity.class);
        Intent agreement = next(R.id.ll_protocol, ProtocolActivity.class);

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) protocol.findViewById(R.id.toolbar_title_tv)).getText().toString());
        WebView page = (WebView) protocol.findViewById(R.id.web_view);
        // The agreement path is loaded against the backend's base URL.
        assertEquals(backend.backend().baseUrl() + "/share/agreement.html", shadowOf(page).getLastLoadedUrl());
        protocol.findViewById(R.id.toolbar_left_layout).performClick();
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void logoutAsksThenDropsTheSessionAndOpensLogin() {
        AlertDialog dialog = exitDialog();
        // Cancelling leaves the stored token and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(((Agent) SpUtil.readObject(activity, "agent")).getToken());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A new dialog is opened for the confirm, since exitDialog clicks the exit row on each
        // call.
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the logout work the click posted before the stored agent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Agent agent = (Agent) SpUtil.readObject(activity, "agent");
        // The agent object is still stored, but with both its token and its user info cleared.
        assertNull(agent.getToken());
        assertNull(agent.getUserInfo());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast is taken, since the application may have sent others earlier in the
        // test.
        Intent exit = sent.get(sent.size() - 1);
        assertEquals("com.renvilia.action.exit", exit.getAction());
        // The default passed is true, so a missing data extra would fail this check just as a true
        // one would.
        assertFalse(exit.getBooleanExtra("data", true));
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private AlertDialog exitDialog() {
        activity.findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must be showing and carry the logout question as its message.
        assertTrue(dialog.isShowing());
        assertEquals("确定退出登录吗", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * Clicks without idling, takes the started intent off the queue and checks its class; the
     * intent is returned so callers can read its extras or build the screen.
     */
    private Intent next(int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
