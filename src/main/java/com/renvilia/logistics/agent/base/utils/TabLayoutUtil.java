package com.renvilia.logistics.agent.base.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Narrows the tab indicator by giving each tab a left and right margin.
 */
public class TabLayoutUtil {

    public static void setTabLine(TabLayout tabLayout, int marginDp) {
        setTabLine(tabLayout.getContext(), tabLayout, marginDp);
    }

    public static void setTabLine(Context context, TabLayout tabLayout, int marginDp) {
        int margin = DisplayUtil.dip2px(context, marginDp);
        // The first child of a TabLayout is the strip that holds the tab views.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
            params.leftMargin = margin;
            params.rightMargin = margin;
            strip.getChildAt(i).setLayoutParams(params);
        }
        strip.invalidate();
    }
}
