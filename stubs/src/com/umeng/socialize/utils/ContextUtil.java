// Stand-in for the Umeng share SDK (not served here): only what this app calls.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    /** The app's package name (from the context the SDK was last given, else the running app's). */
    public static String getPackageName() {
        if (sContext == null) {
            try {
                setContext((Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return sContext == null ? null : sContext.getPackageName();
    }
}
