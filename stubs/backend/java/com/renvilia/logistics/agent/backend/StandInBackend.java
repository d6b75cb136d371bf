/*
 * Stand-in for the app's backend (the real server can't be had here). A plain HTTP server on 127.0.0.1 that
 * answers the paths the app calls, in the envelope the app reads ({err_code, err_msg, data} or {err_code, rows,
 * total}), from an in-memory store seeded by backend-seed.json and changed by what the app sends. Payment, SMS and
 * e-mail are done plainly: no money moves and no message leaves this machine.
 */
package com.renvilia.logistics.agent.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInBackend {
    /** The system property the app reads at start for its API and share base URL. */
    public static final String BASE_URL_PROPERTY = "agent.baseUrl";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private Store store;
    /** "METHOD path" of every request, in order (what the app called). */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public StandInBackend(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Drops every change: a fresh store from the seed, no sessions, no calls. */
    public synchronized void reset() {
        store = new Store(new JsonParser().parse(new InputStreamReader(
                StandInBackend.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject());
        calls.clear();
    }

    /** Starts a backend on a free port and points the app at it. */
    public static StandInBackend start() throws IOException {
        StandInBackend backend = new StandInBackend(0);
        backend.server.start();
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex, baseUrl());
            calls.add(r.method + " " + r.path);
            Reply reply = store.answer(r);
            // Seed data names its images, media and pages by path; they are served here, under this server's address.
            byte[] body = reply.bytes != null ? reply.bytes : GSON.toJson(reply.json)
                    .replaceAll("\"/(img|media|share|m)/", "\"" + baseUrl() + "/$1/").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** One request as the store reads it. */
    public static class Request {
        public final String method, path, token, base;
        public final Map<String, String> query = new HashMap<>();
        public JsonObject json = new JsonObject();
        /** Multipart file parts: name of the part's file -> bytes. */
        public final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange ex, String base) throws IOException {
            this.base = base;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Some calls send the bare token, without the "Bearer " prefix; "Bearer " with an empty token (trimmed to
            // "Bearer" on the way) is no token.
            String bare = auth == null ? "" : auth.replaceFirst("^Bearer( |$)", "").trim();
            token = bare.isEmpty() ? null : bare;
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (text.startsWith("{")) {
                json = new JsonParser().parse(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                parseForm(text, query);
            }
        }

        /** A parameter from the query, the form or the JSON body. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        private static void parseForm(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) throws IOException {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                String name = between(headers, "name=\"", "\"");
                String file = between(headers, "filename=\"", "\"");
                if (file != null) files.put(file.isEmpty() ? "file" : file, content.getBytes(StandardCharsets.ISO_8859_1));
                else if (name != null) query.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static String between(String s, String a, String b) {
            int i = s.indexOf(a);
            if (i < 0) return null;
            int j = s.indexOf(b, i + a.length());
            return j < 0 ? null : s.substring(i + a.length(), j);
        }
    }

    /** What the store answers: JSON, or raw bytes (files, pages). */
    public static class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        JsonObject json;
        byte[] bytes;

        static Reply json(JsonObject o) {
            Reply r = new Reply();
            r.json = o;
            return r;
        }

        static Reply raw(int status, String type, byte[] bytes) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = type;
            r.bytes = bytes;
            return r;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static final Random RANDOM = new Random();
    static final AtomicInteger IDS = new AtomicInteger(10000);

    static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
