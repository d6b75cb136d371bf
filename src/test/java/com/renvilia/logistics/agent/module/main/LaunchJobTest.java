/*
 * Robolectric tests follow the app's launch against the BackendRule backend. They cover a splash
 * that stores the server's config, a guide screen built from that config's images, and a main
 * screen that refreshes the stored agent data. The tests change the guide in the backend's config
 * object to steer which screen the splash opens next. They also check that denied permissions and
 * the first back press each produce a toast. Helpers take the next started intent and check its
 * screen, build URLs on the backend's base address, and read private fields by reflection.
 */
package com.renvilia.logistics.agent.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.renvilia.logistics.agent.BackendRule;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.application.JuBaoApplication;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.module.main.presenter.SplashPresenter;
import com.renvilia.logistics.agent.module.main.view.MainActivity;
import com.renvilia.logistics.agent.module.main.view.SplashActivity;
import com.renvilia.logistics.agent.module.welcome.view.WelcomeActivity;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch (splash with the server's config, first-run guide, main screen, permissions, back to exit). */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {
    /**
     * Path of the config object in the backend's store; tests change its "guide" member to steer
     * what the splash opens.
     */
    private static final String CONFIG = "/v1/cmn/service/config";
    @Rule
    public BackendRule backend = new BackendRule();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The test follows one launch through splash, guide and main, checking what each screen stores
     * or passes along.
     */
    @Test
    public void firstLaunchShowsSplashThenGuideThenMainWithTheAgentsData() throws Exception {
        assertTrue(app instanceof JuBaoApplication);
        backend.login();
        // The splash is started with the package's launcher intent, as a home screen would start
        // it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Reflection reads the private presenter from AppActivity. The presenter must be a
        // SplashPresenter whose mView is this splash.
        Object presenter = field(AppActivity.class, "presenter", splash);
        assertTrue(presenter instanceof SplashPresenter);
        assertSame(splash, field(BasePresenter.class, "mView", presenter));

        // The config is kept, and the guide opens after the splash's 2 s.
        BackendRule.waitFor("the config", () -> SpUtil.readObject(app, "config_model") != null);
        // Before the 2 s delay has run, no screen may have been opened.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // This advances the looper's clock 2 s, so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent guide = next(splash, WelcomeActivity.class);
        // The guide extra holds full URLs: the backend's base address joined to each image path
        // from the config.
        assertEquals(Arrays.asList(url("/img/guide1.png"), url("/img/guide2.png")), guide.getStringArrayListExtra("data"));
        assertTrue(splash.isFinishing());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp_welcome);
        assertEquals(2, pages.getAdapter().getCount());
        // Turning to the last guide page must show the login link.
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.tv_login).getVisibility());
        welcome.findViewById(R.id.tv_skip).performClick();
        Intent main = next(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());

        // The main screen refreshes the stored agent, and keeps the performance and the product list.
        backend.store().agents.get(BackendRule.MOBILE).addProperty("nickname", "李经理");
        // The nickname was changed in the store before this point, so the new value can only come
        // from the main screen's refresh.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(4, ((TabLayout) mainActivity.findViewById(R.id.tab_bottom)).getTabCount());
        BackendRule.waitFor("the agent's data", () -> SpUtil.readObject(app, "premium") != null && SpUtil.readObject(app, "product") != null
                && "李经理".equals(((Agent) SpUtil.readObject(app, "agent")).getUserInfo().getNickname()));
    }

    /**
     * The first launch shows the guide, and a second launch with the same guide goes straight to
     * main. A different guide shows the guide again.
     */
    @Test
    public void sameGuideGoesStraightToMainAndAChangedOneShowsTheGuideAgain() {
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        JsonArray guide = new JsonArray();
        guide.add("/img/guide3.png");
        backend.store().object(CONFIG).add("guide", guide);
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
        // A cached guide against a new empty one: the launch goes on, the stored flag standing.
        backend.store().object(CONFIG).add("guide", new JsonArray());
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void noGuideGoesToMainWithoutTheSplashDelay() throws InterruptedException {
        // A JSON null guide means the config carries no guide at all.
        backend.store().object(CONFIG).add("guide", JsonNull.INSTANCE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The looper's clock stands still here: only a screen opened without the delay comes.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen opened without the delay must be the main screen.
        next(splash, MainActivity.class);
    }

    @Test
    public void refusedPermissionsAndTheFirstBackPressAreToldAbout() {
        backend.login(); // a logged-in agent's home loads without error toasts, which would race the one looked for
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen must have asked for permissions on start, including READ_PHONE_STATE.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Every requested permission is denied, with one result entry for each name in the
        // request.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The denial is delivered straight to the activity, as the system would after the dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要权限", ShadowToast.getTextOfLatestToast());

        // The first back press must be consumed, returning true, and must show the exit hint
        // instead of closing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app from its launcher and returns the screen the splash opens. */
    private Intent launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The next screen depends on the config answer, so the test polls for it.
        BackendRule.waitFor("the screen after the splash", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Takes the next started intent off the queue and asserts that it exists and targets the given
     * screen. It returns the intent so that screen can be built from it.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds a full URL on the backend's base address.
     */
    private String url(String path) {
        return backend.backend().baseUrl() + path;
    }

    /**
     * getDeclaredField searches only the given class, so owner must be the class that declares the
     * field, not a subclass of it.
     */
    private static Object field(Class<?> owner, String name, Object of) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }
}
