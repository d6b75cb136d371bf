package com.renvilia.logistics.agent.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.imageloader.glide.GlideImageLoader;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.lib.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. It keeps every live activity, so login, logout and payment results can
 * close the screens behind them.
 */
public class JuBaoApplication extends BaseApplication {

    private final List<Activity> activities = new ArrayList<>();
    private CacheProxy proxy;

    public static JuBaoApplication getInstance() {
        return (JuBaoApplication) BaseApplication.getInstance();
    }

    /**
     * The proxy the audio and video players stream through.
     */
    public static CacheProxy getProxy(Context context) {
        JuBaoApplication app = (JuBaoApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new CacheProxy();
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every ImageLoaderHelper call goes to this loader.
        ImageLoaderHelper.setmImageLoader(new GlideImageLoader());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity except the main screen, so a payment result returns to the tabs.
     */
    public void finishOutActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    /**
     * Stands where a caching media proxy would: no cache is kept, the URL is streamed as it is.
     */
    public static class CacheProxy {
        public String getProxyUrl(String url) {
            return url;
        }
    }
}
