/*
 * Exercises OkHttpUtils against a local JDK HttpServer started fresh for each test. /ok records
 * the query, the Authorization and Content-Type headers and the body, then answers 200. /fail
 * answers 403. /slow holds its answer until the release latch opens. The shared callback writes
 * "ok:" or "error:" plus the text into result. awaitResult() runs the main looper until result is
 * set, because results are delivered there. The cancel test uses both latches to be sure the
 * server answered before it checks that nothing was delivered.
 */
package com.renvilia.logistics.lib.okhttp;

import android.app.Application;
import android.os.Looper;

import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with the plain framework Application class, not an app-specific one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler threads and read on the test thread, so they are volatile.
     */
    private volatile String seenQuery, seenAuth, seenType, seenBody;
    /**
     * Keeps the /slow handler waiting until the test has cancelled its call.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Opened once /slow has written its late answer.
     */
    private final CountDownLatch slowAnswered = new CountDownLatch(1);

    /** What reached the callback: "ok:<body>" or "error:<message>". */
    private String result;
    /**
     * This one callback is shared by every request in a test; the last delivery wins.
     */
    private final StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            result = "error:" + e.getMessage();
        }

        @Override
        public void onResponse(String response, int id) {
            result = "ok:" + response;
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 binds any free port on loopback, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            seenQuery = exchange.getRequestURI().getQuery();
            seenAuth = exchange.getRequestHeaders().getFirst("Authorization");
            seenType = exchange.getRequestHeaders().getFirst("Content-Type");
            seenBody = read(exchange.getRequestBody());
            answer(exchange, 200, "{\"err_code\":0}");
        });
        server.createContext("/fail", exchange -> answer(exchange, 403, "forbidden"));
        server.createContext("/slow", exchange -> {
            try {
                // The wait is bounded at five seconds, so the handler answers even if the latch
                // never opens.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            answer(exchange, 200, "late");
            slowAnswered.countDown();
        });
        server.start();
        // The real port is only known after binding; it is read here for the base URL.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops at once, with no grace period for exchanges still open.
        server.stop(0);
    }

    @Test
    public void getSendsParamsAndHeadersAndDeliversTheBodyOnTheMainThread() {
        OkHttpUtils.get().url(base + "/ok?order_id=42").addHeader("Authorization", "Bearer t1")
                .addParams("parent_name", "学习中心").build().execute(callback);
        awaitResult();
        assertEquals("ok:{\"err_code\":0}", result);
        // The added param is appended after the existing query string. getQuery returns it
        // decoded, so the Chinese text is compared as is.
        assertEquals("order_id=42&parent_name=学习中心", seenQuery);
        assertEquals("Bearer t1", seenAuth);
    }

    @Test
    public void postStringSendsTheContentWithItsMediaType() {
        OkHttpUtils.postString().url(base + "/ok").mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content("{\"id\":1}").build().execute(callback);
        awaitResult();
        assertEquals("{\"id\":1}", seenBody);
        assertEquals("application/json; charset=utf-8", seenType);
    }

    @Test
    public void postUploadsAFileWithANonAsciiFileName() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("IMG".getBytes(StandardCharsets.UTF_8));
        }
        // The extra Content-Disposition header goes with the multipart request; only the multipart
        // type and the part itself are checked.
        OkHttpUtils.post().url(base + "/ok").addHeader("Content-Disposition", "form-data;filename=enctype")
                .addFile("fileVal", "名片头像.jpg", file).build().execute(callback);
        awaitResult();
        assertTrue(seenType, seenType.startsWith("multipart/form-data"));
        // The non-ASCII file name appears unescaped in the part's own header.
        assertTrue(seenBody, seenBody.contains("name=\"fileVal\"; filename=\"名片头像.jpg\""));
        assertTrue(seenBody, seenBody.contains("IMG"));
    }

    @Test
    public void aNon2xxStatusReachesOnErrorWithTheCodeAfterTheLastColon() {
        OkHttpUtils.get().url(base + "/fail").build().execute(callback);
        awaitResult();
        assertTrue(result, result.startsWith("error:"));
        // The error message ends with the status code, so "…:403" gives 403 after the last colon.
        assertEquals("403", result.substring(result.lastIndexOf(':') + 1));
    }

    @Test
    public void aCancelledCallReachesNoCallback() throws Exception {
        RequestCall call = OkHttpUtils.get().url(base + "/slow").build();
        call.execute(callback);
        // The cancel happens while /slow is still blocked on the release latch, before any answer
        // exists.
        call.cancel();
        release.countDown();
        // After the server has answered, 200 ms and one main-looper pass give any late delivery
        // the chance to run. result must still be null.
        slowAnswered.await(2, TimeUnit.SECONDS);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
    }

    private void awaitResult() {
        // The deadline is five seconds. On timeout, result stays null and the caller's assertions
        // fail.
        long end = System.currentTimeMillis() + 5000;
        while (result == null && System.currentTimeMillis() < end) {
            // Callbacks are posted to the main looper, so it is run every 10 ms until one of them
            // arrives.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                break;
            }
        }
    }

    private static void answer(HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is sent up front, so exactly these bytes make the body.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        // Reads to the end of the stream, 4096 bytes at a time.
        while ((len = in.read(buf)) != -1) {
            bytes.write(buf, 0, len);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
