package com.renvilia.logistics.agent.base.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Coloured, not underlined link text. Used as it is only to colour words; screens override onClick
 * to act on a tap.
 */
public class MyClickableSpan extends ClickableSpan {

    private final int color;

    public MyClickableSpan(Context context, int colorId) {
        color = ContextCompat.getColor(context, colorId);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }
}
