/*
 * Each field watched reports to this one object; after any edit it re-reads every field and tells
 * the listener whether all are non-empty, typically to enable a submit button.
 */
package com.renvilia.logistics.agent.base.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Watches text fields and reports after every change whether all of them hold text.
 */
public class TextCheckUtil implements TextWatcher {

    private final TextView[] views;
    private OnCompleteListener listener;

    public TextCheckUtil(TextView... views) {
        this.views = views;
        for (TextView view : views) {
            // Registering in the constructor means watching starts at once; the state before the
            // first edit is never reported.
            view.addTextChangedListener(this);
        }
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a listener edits are ignored; set it before the user types.
        if (listener == null) {
            return;
        }
        boolean complete = true;
        for (TextView view : views) {
            // Spaces count as text, so a field holding only a blank still counts as filled.
            complete &= !TextUtils.isEmpty(view.getText());
        }
        // Reported after every edit, even when the result is the same as last time.
        listener.isComplete(complete);
    }

    public interface OnCompleteListener {
        void isComplete(boolean complete);
    }
}
