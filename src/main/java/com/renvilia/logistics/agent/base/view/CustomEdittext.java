/*
 * Cleans amount input in afterTextChanged. Each delete re-enters the watcher, so one change may be
 * trimmed in several passes until neither rule applies.
 */
package com.renvilia.logistics.agent.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Amount field (in 万). After setTextWatcher() it keeps at most two decimals and drops a leading
 * zero before another digit, e.g. "05" becomes "5" and "1.234" becomes "1.23".
 */
public class CustomEdittext extends AppCompatEditText {
    private static final int DECIMALS = 2;
    private TextWatcher watcher;

    public CustomEdittext(Context context) {
        super(context);
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWatcher() {
        // Keeps repeat calls from adding a second watcher.
        if (watcher != null) return;
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // Digits after the dot beyond DECIMALS are cut. Example "05.123": the dot is at 2
                // with 3 decimals, so it becomes "05.12"; the re-entered pass then strips the
                // zero, giving "5.12".
                if (dot >= 0 && text.length() - dot - 1 > DECIMALS) {
                    s.delete(dot + DECIMALS + 1, s.length());
                } else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
                    s.delete(0, 1);
                }
            }
        };
        addTextChangedListener(watcher);
    }
}
