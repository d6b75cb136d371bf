/*
 * Checks changing the login password from the profile: UserInfo's password row starts
 * SetPwdActivity, which shows the phone, sends an SMS code and takes the new password twice. Local
 * checks come first, in the order code, password format, match, and none of them reach the
 * server's update call. A well-formed submit is sent, and there a wrong code is refused. Success
 * is proven by logging in again with the new password.
 */
package com.renvilia.logistics.agent.module.setpwd;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.setpwd.view.SetPwdActivity;
import com.renvilia.logistics.agent.module.userinfo.view.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The profile's login-password row → SetPwd: an SMS code, then the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class SetPwdJobTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theNewPasswordIsSetAfterTheCode() {
        backend.login();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_login_pwd).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        // The screen is built from the intent the row started, so it gets whatever the profile
        // passes.
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class, open).setup().get();
        // The phone shown is the logged-in agent's number, unmasked.
        assertEquals(BackendRule.MOBILE, ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        screen.findViewById(R.id.tv_get_code).performClick();
        BackendRule.waitFor("the code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        fill(screen, backend.store().smsCode(BackendRule.MOBILE), "xyz98765", "xyz98765");
        screen.findViewById(R.id.tv_commit).performClick();
        // Saving finishes the screen, with the success toast and RESULT_OK checked next.
        BackendRule.waitFor("the save", screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Logging in again with the new password is the server-side check of the change.
        backend.login(BackendRule.MOBILE, "xyz98765");
    }

    @Test
    public void aMissingCodeABadPasswordOrAMismatchIsRefused() {
        backend.login();
        SetPwdActivity screen = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        fill(screen, "", "xyz98765", "xyz98765");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // An all-digit password fails the format check, while xyz98765 passes it and reaches the
        // match check next.
        fill(screen, "123456", "98765432", "98765432");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入正确的密码格式", ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "xyz98765", "xyz98766");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch clears the first password field.
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_pwd)).getText().toString());
        // None of the three refusals sent the update request.
        assertFalse(backend.backend().calls.contains("POST /v1/cmn/biz/channel/update"));

        // A code the server refuses is told, and the screen stays open.
        fill(screen, "123456", "xyz98765", "xyz98765");
        // No code was requested in this test, so 123456 reaches the server and is refused there.
        screen.findViewById(R.id.tv_commit).performClick();
        BackendRule.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    /**
     * Overwrites all three fields each time, so one check's input never carries into the next.
     */
    private static void fill(Activity screen, String code, String password, String again) {
        ((EditText) screen.findViewById(R.id.edit_code)).setText(code);
        ((EditText) screen.findViewById(R.id.edit_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.edit_pwd_ensure)).setText(again);
    }
}
