/*
 * Screen measurements taken from the system display metrics, needing no Context.
 */
package com.renvilia.logistics.lib.utils;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
