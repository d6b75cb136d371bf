package com.renvilia.logistics.agent.base.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.renvilia.logistics.agent.application.JuBaoApplication;

/**
 * Resources read through the application context, for code that has no Context at hand.
 */
public class ResourceUtil {

    public static int getColor(int colorId) {
        return ContextCompat.getColor(JuBaoApplication.getInstance(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(JuBaoApplication.getInstance(), drawableId);
    }

    public static String getString(int stringId) {
        return JuBaoApplication.getInstance().getString(stringId);
    }

    /**
     * Id of the string resource with this name, 0 when there is none.
     */
    public static int getStringId(String name) {
        JuBaoApplication app = JuBaoApplication.getInstance();
        return app.getResources().getIdentifier(name, "string", app.getPackageName());
    }
}
