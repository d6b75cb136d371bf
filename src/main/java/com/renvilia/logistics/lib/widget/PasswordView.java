/*
 * Collects a six-digit PIN from an on-screen pad and shows it masked. The constructor inflates the
 * layout, then fills its box row with six equal-width bordered boxes and its key area with a 4×3
 * grid built from KEYS. Every key tap goes through onKey, the only code that edits the password
 * buffer; it updates the buffer, redraws the dots and fires the listener when the sixth digit
 * lands. Callers read the digits with getStrPassword and reach the layout's title, cancel, forget
 * and spacer views through the getters.
 */
package com.renvilia.logistics.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.lib.listener.OnPasswordInputFinish;

/**
 * Payment password input: a title bar (close icon and forget link hidden by default), six boxes showing a
 * dot per digit, a spacer and a number pad. Once six digits are in, the OnPasswordInputFinish is told.
 */
public class PasswordView extends LinearLayout {

    /**
     * Sets both the number of boxes and the most digits the buffer accepts.
     */
    private static final int LENGTH = 6;
    /**
     * Read row by row into the pad at index row*3+col, so the last row holds the blank key, 0 and
     * the delete key; onKey tells them apart only by label length (0, 1 or more).
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    /**
     * Holds the digits typed so far; nothing in this class clears it, so it keeps its contents
     * until they are deleted key by key.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Must come first: the box row and key area below are looked up in the inflated layout.
        inflate(context, R.layout.lib_password_view, this);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout boxRow = findViewById(R.id.lib_pwd_boxes);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The stroke is at least one pixel: at density 0.75 the cast gives 0, so 1 is used; at
            // 2.75 it gives 2.
            border.setStroke(Math.max(1, (int) density), Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            boxRow.addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }

        LinearLayout keys = findViewById(R.id.lib_pwd_keys);
        int gap = Math.max(1, (int) density);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final String key = KEYS[row * 3 + col];
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                // Smaller text only for the multi-character delete label.
                keyView.setTextSize(key.length() > 1 ? 16 : 22);
                keyView.setTextColor(Color.BLACK);
                keyView.setBackgroundColor(key.isEmpty() ? Color.parseColor("#DDDDDD") : Color.WHITE);
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // Key height is 52 dp in pixels, e.g. 156 px at density 3; the width is shared
                // equally by weight.
                LayoutParams params = new LayoutParams(0, (int) (52 * density), 1);
                // The first column gets no left gap, so gaps fall only between keys; every key
                // also gets a top gap.
                params.setMargins(col == 0 ? 0 : gap, gap, 0, 0);
                line.addView(keyView, params);
            }
            keys.addView(line);
        }
    }

    private void onKey(String key) {
        // Delete key: drops the last digit, and leaves an empty buffer as it is (the boxes are
        // still redrawn).
        if (key.length() > 1) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (key.length() == 1 && password.length() < LENGTH) {
            password.append(key);
        } else {
            return;
        }
        // Shows one dot per stored digit, e.g. three digits fill boxes 0–2 and clear 3–5.
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires only when a digit made the sixth: deleting from six never fires, and extra digits
        // at six are refused earlier, so one full entry gives one call.
        if (key.length() == 1 && password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getStrPassword() {
        return password.toString();
    }

    public ImageView getCancelImageView() {
        return findViewById(R.id.lib_pwd_cancel);
    }

    public TextView getForgetTextView() {
        return findViewById(R.id.lib_pwd_forget);
    }

    public TextView getPaymentTitleTextView() {
        return findViewById(R.id.lib_pwd_title);
    }

    public View getSpaceView() {
        return findViewById(R.id.lib_pwd_space);
    }
}
