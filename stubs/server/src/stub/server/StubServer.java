/*
 * Stands in for the app's server: a small replacement of the backend the app talks to, serving
 * the API paths of ApiPathConstants (and the pages and files the UI builds URLs for) from an
 * in-memory store seeded by stubdata/seed.json. Only for running the app and its tests locally.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Entry point and router. System properties: stub.port (default 18089), stub.sms (SMS file,
 * default target/sms.log), stub.versionCode and stub.versionName (the version.json answer).
 */
public final class StubServer {

    /** One API path. user is the token's user on login-only paths, else whoever is bound, or null. */
    interface Api {
        Object handle(Req r, JsonObject user);
    }

    /** A success answer with its own msg text. */
    static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    private static final class Route {
        final boolean auth;
        final Api api;

        Route(boolean auth, Api api) {
            this.auth = auth;
            this.api = api;
        }
    }

    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    StubServer(Store store) {
        this.store = store;
        new AccountApi(store).register(this);
        new ContentApi(store).register(this);
        new OrderApi(store).register(this);
        new LearnApi(store).register(this);
    }

    /** A path anyone with any token may call. key is "path" or "METHOD path". */
    void open(String key, Api api) {
        routes.put(key, new Route(false, api));
    }

    /** A path that needs a token bound to a user; otherwise code 401. */
    void user(String key, Api api) {
        routes.put(key, new Route(true, api));
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", "18089"));
        Path sms = Paths.get(System.getProperty("stub.sms", "target/sms.log"));
        StubServer server = new StubServer(new Store(sms));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        System.out.println("StubServer listening on http://127.0.0.1:" + port + " (sms file " + sms.toAbsolutePath() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r;
            try {
                r = new Req(ex);
            } catch (Fail f) {
                sendJson(ex, f.code, f.getMessage(), null);
                return;
            }
            if (r.path.startsWith("/api/") || r.path.startsWith("/user/")) {
                api(ex, r);
            } else {
                staticFile(ex, r);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, "服务器内部错误", null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        Route route = routes.get(r.method + " " + r.path);
        if (route == null) {
            route = routes.get(r.path);
        }
        if (route == null) {
            sendJson(ex, 404, "接口不存在: " + r.path, null);
            return;
        }
        Object out;
        String msg = "success";
        synchronized (store) {
            JsonObject user = store.userOf(r.token());
            if (route.auth && user == null) {
                sendJson(ex, 401, "登录已失效，请重新登录", null);
                return;
            }
            try {
                out = route.api.handle(r, user);
            } catch (Fail f) {
                sendJson(ex, f.code, f.getMessage(), null);
                return;
            }
        }
        if (out instanceof Reply) {
            msg = ((Reply) out).msg;
            out = ((Reply) out).data;
        }
        sendJson(ex, 0, msg, out);
    }

    private static void sendJson(HttpExchange ex, int code, String msg, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        JsonElement payload = data == null ? JsonNull.INSTANCE : Store.GSON.toJsonTree(data);
        env.add("data", payload);
        send(ex, 200, "application/json;charset=UTF-8", ENVELOPE.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** /app/*.html, /static/apk/version.json, /static/images/ercode.png and /images/**. */
    private void staticFile(HttpExchange ex, Req r) throws IOException {
        String p = r.path;
        byte[] body = null;
        if (p.equals("/static/apk/version.json")) {
            String json = Store.GSON.toJson(Store.map(
                    "versionCode", Integer.parseInt(System.getProperty("stub.versionCode", "100104")),
                    "versionName", System.getProperty("stub.versionName", "1.1.4"),
                    "updateLog", "1. 优化学习记录保存\n2. 修复已知问题",
                    "apkUrl", "/static/apk/app.apk", "forceUpdate", false, "apkSize", "1M"));
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (p.startsWith("/app/") && p.endsWith(".html")) {
            body = Store.readData("app/" + p.substring(5));
        } else if (p.equals("/static/images/ercode.png")) {
            body = Store.readData("files/ercode.png");
        } else if (p.startsWith("/images/files/")) {
            body = Store.readData("files/" + p.substring(14));
        } else if (p.startsWith("/images/upload/")) {
            String name = p.substring(15);
            Path f = store.uploadDir.resolve(name);
            if (!name.contains("/") && !name.contains("..") && Files.isRegularFile(f)) {
                body = Files.readAllBytes(f);
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("not found: " + p).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(p), body);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".html")) return "text/html;charset=UTF-8";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".json")) return "application/json;charset=UTF-8";
        return "application/octet-stream";
    }
}
