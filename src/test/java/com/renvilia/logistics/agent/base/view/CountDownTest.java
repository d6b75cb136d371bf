/*
 * Checks CountDown against a TextView on Robolectric's paused main looper, moving virtual time in
 * steps. Start disables the view and shows the seconds left, each tick counts down, and both the
 * end and a cancel put back the first label and re-enable the view.
 */
package com.renvilia.logistics.agent.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTest {
    private TextView button;
    private CountDown countDown;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        button = new TextView(activity);
        button.setText("获取验证码");
        // 3000 ms in 1000 ms steps: the first tick shows 3, one virtual second later 2, and at 3
        // seconds the finish restores the button.
        countDown = new CountDown(3000, 1000, button);
    }

    @Test
    public void ticksEachSecondThenGivesTheButtonBack() {
        countDown.start();
        // idle() runs only work that is due now, so the first tick shows without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3秒后重新获取", button.getText().toString());
        assertFalse(button.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("2秒后重新获取", button.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void cancelAfterAFailedSendStopsTheTicksAndGivesTheButtonBack() {
        countDown.start();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        countDown.cancel();
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());

        // Five seconds runs past the 3000 ms end; the label holding steady shows that no later
        // tick rewrote it.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
    }
}
