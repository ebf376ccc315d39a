/*
 * Stand-in for the app's backend (user API gc/index2.php?doapi=..., bus API busapi/..., app update,
 * news feed, and the images, pages and files the app downloads). A small HTTP server on a free
 * loopback port that computes every answer from the request, from the sample data set
 * (sample-data.json) and from what it keeps in memory per account. SMS and image codes are printed
 * on standard output. start() also points the app's base-URL setting (the system property
 * zaltador.api.baseUrl that AppApiManager reads) at it.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Each request runs through handle: parse merges the query string and a url-encoded or multipart
 * body into one Req, route picks UserApi, BusApi, FeedApi or StaticFiles by path, and the Res
 * comes back with its status, type and extra headers. An exception anywhere in parsing or routing
 * becomes a 500 plain-text answer. A Res with no bytes is sent with length -1, which means no
 * body. Requests are served on four daemon threads, so the handlers can run at the same time.
 * start() and get() build a single shared instance lazily under the class lock and set the
 * base-URL property again on every call.
 */
public final class BackendServer {
    /** The app's base-URL setting (see AppApiManager.BASE_URL_PROPERTY). */
    public static final String BASE_URL_PROPERTY = "zaltador.api.baseUrl";

    private static BackendServer running;

    final HttpServer http;
    final SampleData data;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final UserApi userApi;
    final BusApi busApi;
    final FeedApi feedApi;
    final StaticFiles files;

    private BackendServer(int port, SampleData data) throws IOException {
        this.data = data;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.userApi = new UserApi(this);
        this.busApi = new BusApi(this);
        this.feedApi = new FeedApi(this);
        this.files = new StaticFiles(this);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the stand-in once per JVM on a free loopback port and points the app's base-URL
     * setting at it. Returns the base URL, ending with "/".
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer(0, new SampleData(SampleData.locate()));
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.out.println("[backend] stand-in listening on " + running.baseUrl());
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        return running.baseUrl();
    }

    public static synchronized BackendServer get() {
        start();
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Runs the stand-in alone: java standin.backend.BackendServer [port] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        running = new BackendServer(port, new SampleData(SampleData.locate()));
        System.out.println("[backend] stand-in listening on " + running.baseUrl());
        Thread.currentThread().join();
    }

    /** Replaces "{base}" in sample values with this server's base URL (without the final "/"). */
    String withBase(String value) {
        String base = baseUrl();
        return value.replace("{base}", base.substring(0, base.length() - 1));
    }

    // ---------------------------------------------------------------------------------------------

    /** One request: path, query and form fields (url-encoded or multipart) together, uploaded files. */
    static final class Req {
        String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String body = "";
        String header(HttpExchange ex, String name) { return ex.getRequestHeaders().getFirst(name); }
        String get(String name) { String v = params.get(name); return v == null ? "" : v; }
        boolean has(String name) { return params.containsKey(name) && !params.get(name).isEmpty(); }
    }

    /** An answer: status, content type and bytes. */
    static final class Res {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
        static Res json(String s) { Res r = new Res(); r.bytes = s.getBytes(StandardCharsets.UTF_8); return r; }
        static Res text(String type, String s) { Res r = json(s); r.type = type; return r; }
        static Res bytes(String type, byte[] b) { Res r = new Res(); r.type = type; r.bytes = b; return r; }
        static Res notFound(String what) { Res r = text("text/plain; charset=utf-8", "not found: " + what); r.status = 404; return r; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = parse(ex);
            res = route(req, ex);
            StringBuilder files = new StringBuilder();
            req.files.forEach((k, v) -> files.append(' ').append(k).append("=(file, ").append(v.length).append(" bytes)"));
            System.out.println("[backend] " + req.method + " " + req.path + " " + req.params + files + " -> " + res.status);
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.text("text/plain; charset=utf-8", "error: " + e);
            res.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        for (Map.Entry<String, String> h : res.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.bytes);
        }
    }

    private Res route(Req req, HttpExchange ex) throws IOException {
        String p = req.path;
        if (p.endsWith("gc/index2.php")) return userApi.handle(req);
        if (p.contains("/captcha")) return userApi.captcha(req);
        if (p.startsWith("/busapi/")) return busApi.handle(p.substring("/busapi/".length()), req);
        if (p.startsWith("/app/")) return busApi.appUpdate(req);
        if (p.startsWith("/feed/")) return feedApi.handle(p.substring("/feed/".length()), req);
        return files.handle(req, ex);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        addUrlEncoded(req.params, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(req, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) addUrlEncoded(req.params, req.body);
        }
        return req;
    }

    static void addUrlEncoded(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=\"")) req.files.put(name, bytes);
            else req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static byte[] read(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }
}
