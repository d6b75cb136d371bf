package com.renvilia.logistics.agent;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvilia.logistics.agent.backend.StandInBackend;
import com.renvilia.logistics.agent.backend.Store;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.lib.utils.SpUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app under Robolectric at the stand-in backend (stubs/backend): use as
 * {@code @Rule public BackendRule backend = new BackendRule();}. The server starts once per class loader (the
 * app's Retrofit service keeps the first base URL it sees) and its store is reseeded before every test.
 */
public class BackendRule extends ExternalResource {
    /** The seeded agent (backend-seed.json). */
    public static final String MOBILE = "13800138000", PASSWORD = "abc12345";
    private static StandInBackend backend;

    @Override
    protected void before() throws IOException {
        if (backend == null) backend = StandInBackend.start();
        else backend.reset();
        System.setProperty(StandInBackend.BASE_URL_PROPERTY, backend.baseUrl());
        UrlConstant.baseHttpsUrl = backend.baseUrl();
        UrlConstant.baseShareUrl = backend.baseUrl();
    }

    /**
     * Runs what the test left posted on the main looper before Robolectric drops it: ButterKnife re-enables
     * clicks (all of them: a static flag) in a posted runnable, so a dropped one would make later tests' clicks
     * do nothing.
     */
    @Override
    protected void after() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
            // Leftover work of a finished screen may fail; the test's own outcome stands.
        }
    }

    public StandInBackend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    /** Logs the seeded agent in. */
    public Agent login() {
        return login(MOBILE, PASSWORD);
    }

    /** Logs an agent in through the backend and stores it as the app's login does (SP agent, AppKey, appName, app_alias). */
    public Agent login(String mobile, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("login_password", password);
        body.addProperty("os_type", 1);
        JsonObject app = call("/v1/api/cmn/biz/channel/login", null, body).getAsJsonObject("data");
        String token = app.get("access_token").getAsString();
        UserInfo userInfo = new Gson().fromJson(call("/v1/cmn/biz/channel/info", token, null).get("data"), UserInfo.class);
        Agent agent = new Agent(userInfo, token);
        Context context = RuntimeEnvironment.getApplication();
        SpUtil.putObject(context, "agent", agent);
        SpUtil.putString(context, "AppKey", app.get("app_key").getAsString());
        SpUtil.putString(context, "appName", app.get("app_name").getAsString());
        SpUtil.putString(context, "app_alias", app.get("app_alias").getAsString());
        return agent;
    }

    /** Calls the backend as the app would (GET, or POST of a JSON body) and returns the reply; fails on an error reply. */
    public JsonObject call(String path, String token, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(path + " -> " + reply, 0, reply.get("err_code").getAsInt());
                return reply;
            }
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /**
     * Runs the main looper (answers arrive from OkHttp's threads and are posted there) until the condition
     * holds; fails after 10 s. The looper's clock moves on 100 ms a round, so delayed work runs too.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
