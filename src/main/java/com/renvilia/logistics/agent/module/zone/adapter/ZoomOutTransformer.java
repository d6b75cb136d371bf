/*
 * Transforms each page from its position relative to the centre, with 0 the shown page and -1 or 1
 * a full page away.
 */
package com.renvilia.logistics.agent.module.zone.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page turn where the pages leaving and entering shrink (to 85% at most) and fade a little.
 */
public class ZoomOutTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are hidden outright and keep their old scale.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // At position 0.1 the scale is 0.9; from 0.15 outward it stays at 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float margin = page.getHeight() * (1 - scale) / 2;
        float horizontal = page.getWidth() * (1 - scale) / 2;
        // Shifts the shrunk page back toward the centre on whichever side it sits, so the gap
        // between pages stays small.
        page.setTranslationX(position < 0 ? horizontal - margin / 2 : -horizontal + margin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85 to 1 onto alpha 0.5 to 1: scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5,
        // about 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
