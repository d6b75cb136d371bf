// Stand-in for blankj utilcode (the served 1.30.7 needs androidx classes that are not here): only what
// this app calls.
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {
    private Utils() {
    }

    /** The running app (every util here works on it). */
    static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running app", e);
        }
    }
}
