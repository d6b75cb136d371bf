/*
 * Produces a settings Intent from the Context given at construction.
 */
package com.renvilia.logistics.agent.base.aop.permission.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.renvilia.logistics.agent.base.aop.permission.interf.ISetting;

public class ViVo implements ISetting {
    private Context context;
    public ViVo(Context context) {
        this.context = context;
    }

    @Override
    public Intent getSetting() {
        PackageManager packageManager = context.getPackageManager();
        Intent localIntent = packageManager.getLaunchIntentForPackage("com.iqoo.secure");
        // Below API 23, when that package has a launcher entry, it is started right here and null
        // is returned, so the caller gets no Intent to start.
        if (localIntent != null && Build.VERSION.SDK_INT < 23) {
            context.startActivity(localIntent);
            return null;
        }
        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from a Context that is not an Activity; the result
        // opens the system settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_SETTINGS);
        return intent;
    }
}
