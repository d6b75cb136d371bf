/*
 * Drives the e-mail binding flow under Robolectric, with the backend that BackendRule provides.
 * The first test follows the profile's e-mail row into the e-mail screen. It then checks that a
 * new address ends up in three places: the backend store, the locally saved agent and the
 * profile's label. The second test checks that blank and malformed input are refused on the
 * device. Each test logs in through the rule before it builds a screen.
 */
package com.renvilia.logistics.agent.module.bindemail;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.module.bindemail.view.BindEmailActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The profile's e-mail row opens the e-mail screen, which saves a valid address and refuses others. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void aValidEmailIsSavedAndHandedBack() {
        backend.login();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_email).performClick();
        // The profile only records the intent it started, so the test builds the e-mail screen
        // from that intent. The same intent is used later to route the result back.
        Intent open = shadowOf(info).getNextStartedActivity();
        BindEmailActivity screen = Robolectric.buildActivity(BindEmailActivity.class, open).setup().get();
        EditText email = screen.findViewById(R.id.edit_email);
        // The field opens already filled with the agent's current address.
        assertEquals("li@example.com", email.getText().toString());

        email.setText("new.li@example.com");
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        // Saving finishes the screen, so isFinishing is the signal that the save went through.
        BackendRule.waitFor("the save", screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new.li@example.com", backend.store().agents.get(BackendRule.MOBILE).get("email").getAsString());
        assertEquals("new.li@example.com", ((Agent) SpUtil.readObject(screen, "agent")).getUserInfo().getEmail());
        // The result is not passed back on its own, so the screen's result code and intent are
        // handed to the profile by hand for its label to update.
        shadowOf(info).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("已绑定", ((TextView) info.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefused() {
        backend.login();
        BindEmailActivity screen = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.edit_email);
        // A lone space gets the empty-address message, not the format one.
        email.setText(" ");
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
        email.setText("li.example.com");
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen or sends the update request to the backend.
        assertFalse(screen.isFinishing());
        assertFalse(backend.backend().calls.contains("POST /v1/cmn/biz/channel/update"));
    }
}
