// Stand-in for blankj utilcode (the served 1.30.7 needs androidx classes that are not here): only what
// this app calls.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppName() {
        android.content.Context app = Utils.getApp();
        return app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
