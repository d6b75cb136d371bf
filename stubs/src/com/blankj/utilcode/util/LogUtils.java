// Stand-in for blankj utilcode (the served 1.30.7 needs androidx classes that are not here): only what
// this app calls.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(Object... contents) {
        Log.e(TAG, text(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, text(contents));
    }

    private static String text(Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            text.append(text.length() == 0 ? "" : " ").append(content);
        }
        return text.toString();
    }
}
