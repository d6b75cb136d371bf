package com.renvilia.logistics.agent.backend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvilia.logistics.agent.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does, to watch it run: the stand-in backend, then the launcher
 * (SplashActivity) with the app's own Application under Robolectric, through the guide to the main screen.
 * It prints each screen it passes, what the screen shows and what the app asked the backend.
 * Run: mvn -B test -Dtest=StartApp (no "Test" in the name, so a plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public BackendRule backend = new BackendRule();
    private int shownCalls;

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in backend at " + backend.backend().baseUrl());
        Activity screen = Robolectric.buildActivity(activity("com.renvilia.logistics.agent.module.main.view.SplashActivity")).setup().get();
        while (true) {
            final Activity current = screen;
            View skip = current.findViewById(current.getResources().getIdentifier("tv_skip", "id", current.getPackageName()));
            if (current.getClass().getSimpleName().equals("MainActivity")) {
                run(3000);
                show(current);
                return;
            } else if (skip != null) {
                // The guide waits for a tap: skip it, as the person would.
                run(500);
                show(current);
                System.out.println("   taps " + ((TextView) skip).getText());
                skip.performClick();
            } else {
                BackendRule.waitFor("the screen after " + current.getClass().getSimpleName(), () -> shadowOf(current).peekNextStartedActivity() != null);
                show(current);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            screen = Robolectric.buildActivity(activity(next.getComponent().getClassName()), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activity(String name) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(name);
    }

    /** Runs the main looper for a while of real time, so network answers come in. */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void show(Activity screen) {
        List<String> texts = new ArrayList<>(), calls = backend.backend().calls;
        texts(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName());
        synchronized (calls) {
            for (; shownCalls < calls.size(); shownCalls++) System.out.println("   asks " + calls.get(shownCalls));
        }
        System.out.println("   shows " + String.join(" | ", texts));
    }

    private static void texts(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            into.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
