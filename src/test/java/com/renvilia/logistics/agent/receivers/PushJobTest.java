/*
 * Robolectric tests that send the push service's "notification opened" broadcast to the app and
 * check which screen it starts. tap() puts the action type and URL into the JSON extra, sends the
 * broadcast, runs the main looper and takes the next activity the application started. running()
 * puts a task based on MainActivity on ActivityManager's list, so the receiver takes its "app is
 * running" path. Without it, the app counts as closed and the splash is started. opened() checks
 * an intent's target class and returns the intent for further checks.
 */
package com.renvilia.logistics.agent.receivers;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonNull;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.login.view.CodeLoginActivity;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.main.view.SplashActivity;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.renvilia.logistics.agent.module.message.view.EventDetailActivity;
import com.renvilia.logistics.agent.module.products.view.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a push notification (the push service's broadcast to MyReceiver) opens the linked screen. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * All broadcasts are sent and all started activities are read through this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tapWhileTheAppIsClosedStartsItAndMainOpensTheProduct() {
        backend.login();
        // A config without a guide: the splash goes straight on to the main screen.
        backend.store().object("/v1/cmn/service/config").add("guide", JsonNull.INSTANCE);
        Intent launch = tap(2, "jubao://product?name=整车保&id=10");
        // No task is listed here, so the app counts as closed and the tap starts the splash.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        BackendRule.waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = opened(shadowOf(splash).getNextStartedActivity(), MainActivity.class);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // When started cold, the product link reaches MainActivity, which opens the product in
        // WebViewActivity. When running, the same link opens MarketingMaterialsActivity instead.
        assertEquals("整车保", opened(shadowOf(mainActivity).getNextStartedActivity(), WebViewActivity.class).getStringExtra("name"));
    }

    @Test
    public void tapWhileRunningOpensTheLinkedScreen() {
        backend.login();
        running();
        assertEquals(5, opened(tap(2, "jubao://activity?id=5"), EventDetailActivity.class).getIntExtra("id", 0));
        Intent product = opened(tap(2, "jubao://product?name=整车保&id=10"), MarketingMaterialsActivity.class);
        assertEquals("整车保", product.getStringExtra("name"));
        assertEquals(10, product.getIntExtra("product_id", 0));
        // A plain web link opens MainActivity with the link in its "url" extra.
        assertEquals("https://example.com/news", opened(tap(2, "https://example.com/news"), MainActivity.class).getStringExtra("url"));
        // Type 1 with an empty URL just opens the main screen.
        opened(tap(1, ""), MainActivity.class);
        // A link without a usable number opens nothing (and does not crash the receiver).
        assertNull(tap(2, "jubao://course"));
        // A non-numeric id counts the same as a missing one.
        assertNull(tap(2, "jubao://article?id=x"));
    }

    @Test
    public void tapWithoutALoginOpensTheLoginInstead() {
        running();
        // No login was done in this test, so the login screen opens and a toast says why.
        opened(tap(2, "jubao://poster"), CodeLoginActivity.class);
        assertEquals(app.getString(R.string.no_login), ShadowToast.getTextOfLatestToast());

        // The same payload can also reach MainActivity from the launcher intent's extra, where the
        // login check applies too.
        Intent fromLauncher = new Intent(app, MainActivity.class).putExtra("cn.jpush.android.EXTRA", "{\"action_type\":2,\"action_url\":\"jubao://poster\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, fromLauncher).setup().get();
        opened(shadowOf(main).getNextStartedActivity(), CodeLoginActivity.class);
    }

    /** The push service's broadcast for a tapped notification; returns the screen it started. */
    private Intent tap(int type, String url) {
        // The category and package are set to the app's own, so the broadcast is delivered within
        // the app.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // The type and URL are placed into the JSON text as they are.
        intent.putExtra("cn.jpush.android.EXTRA", "{\"action_type\":" + type + ",\"action_url\":\"" + url + "\"}");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap started nothing; the tests that check for no screen rely on
        // this.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The app has a task on the system's list. */
    private void running() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, MainActivity.class);
        // One running task whose base activity is MainActivity.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private static Intent opened(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
