package com.renvilia.logistics.agent.base.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;

/**
 * Resend countdown of a "get code" button: start() disables the button and shows the seconds left
 * each tick; when the time is up, or on cancel(), the button gets its own text back and is enabled.
 */
public class CountDown {
    private final TextView textView;
    private final CountDownTimer timer;
    private CharSequence originalText;
    private boolean running;

    public CountDown(long millisInFuture, long countDownInterval, TextView textView) {
        this.textView = textView;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so a 60 s countdown shows 60 first and 1 last.
                long seconds = (millisUntilFinished + 999) / 1000;
                CountDown.this.textView.setText(CountDown.this.textView.getContext()
                        .getString(R.string.views_count_down_tick, seconds));
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        if (!running) {
            originalText = textView.getText();
            running = true;
        }
        textView.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        reset();
    }

    private void reset() {
        if (!running) return;
        running = false;
        textView.setText(originalText);
        textView.setEnabled(true);
    }
}
