package com.sollabex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's back end (test/dev replacement; the real server cannot be had): a small
 * HTTP server on 127.0.0.1 under "/server". It loads its records from stubs/server/data/*.json
 * (or the folder named by the system property "stub.data"), keeps them in memory, issues and
 * checks login tokens, keeps uploaded files and serves them under /server/files/. The area route
 * classes (AccountRoutes, ArchivesRoutes, EventRoutes, TaskRoutes, PartyRoutes) add the calls.
 */
public class StubServer {
    /** Seconds a token stays valid. */
    public static final int TOKEN_LIFETIME = 7200;
    private static final String[] ROUTES = {"AccountRoutes", "ArchivesRoutes", "EventRoutes", "TaskRoutes", "PartyRoutes"};

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Object[]> tokens = new HashMap<>(); // token -> {user id, expiry ms}
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> user id
    private final Map<String, byte[]> files = new HashMap<>();

    private StubServer(int port) throws IOException {
        store.load(new File(System.getProperty("stub.data", "stubs/server/data")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/server", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        on("POST", "/base/download/batchUpload", true, this::batchUpload);
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName("com.sollabex.server." + name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException absent) {
                // that area has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            log("listening on http://127.0.0.1:" + s.port() + "/server");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public void on(String method, String path, boolean auth, Handler h) {
        routes.put(method + " " + path, new Route(auth, h));
    }

    /** Every line the server logged (codes it "sends" included), newest last. */
    public static final List<String> LOG = java.util.Collections.synchronizedList(new ArrayList<>());

    public static void log(String s) {
        LOG.add(s);
        System.err.println("[server] " + s);
    }

    /** Issues a login for a user record: {tokenType, accessToken, refreshToken, expiresIn}. */
    public synchronized JsonObject issueToken(JsonObject user) {
        String id = user.get("id").getAsString();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(access, new Object[]{id, System.currentTimeMillis() + TOKEN_LIFETIME * 1000L});
        refreshTokens.put(refresh, id);
        JsonObject o = new JsonObject();
        o.addProperty("tokenType", "bearer");
        o.addProperty("accessToken", access);
        o.addProperty("refreshToken", refresh);
        o.addProperty("expiresIn", TOKEN_LIFETIME);
        return o;
    }

    /** The user of a refresh token (which is used up), or null. */
    public synchronized JsonObject useRefreshToken(String refresh) {
        String id = refresh == null ? null : refreshTokens.remove(refresh);
        return id == null ? null : store.find("users", "id", id);
    }

    /** Ends every login of a user (after a password or phone change). */
    public synchronized void dropTokens(String userId) {
        tokens.values().removeIf(t -> t[0].equals(userId));
        refreshTokens.values().removeIf(userId::equals);
    }

    private synchronized JsonObject userOf(String header) {
        if (header == null || header.trim().isEmpty()) {
            return null;
        }
        String token = header.trim().substring(header.trim().lastIndexOf(' ') + 1);
        Object[] t = tokens.get(token);
        if (t == null || (Long) t[1] < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return store.find("users", "id", (String) t[0]);
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    public synchronized String keep(Upload u, Req req) {
        String name = store.newId() + "-" + u.name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, u.data);
        return "http://" + req.header("Host") + "/server/files/" + name;
    }

    private Object batchUpload(Req req) {
        List<String> urls = new ArrayList<>();
        for (Upload u : req.files()) {
            urls.add(keep(u, req));
        }
        log("kept " + urls.size() + " uploaded file(s)");
        return Replies.ok(String.join(",", urls));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/server".length());
        int status = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            Req req = new Req(ex, path);
            req.user = userOf(req.header("Authorization"));
            Object result;
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                result = files.get(path.substring(7));
                type = URLConnection.guessContentTypeFromName(path);
                type = type == null ? "application/octet-stream" : type;
            } else if (route == null) {
                result = Replies.status(404, Replies.fail("404", "没有这个接口：" + path));
            } else if (route.auth && req.user == null) {
                result = Replies.status(401, Replies.fail("401", "登录已失效，请重新登录"));
            } else {
                result = route.handler.handle(req);
            }
            if (result instanceof Replies.Status) {
                status = ((Replies.Status) result).code;
                result = ((Replies.Status) result).body;
            }
            out = result instanceof byte[] ? (byte[]) result
                    : (result instanceof String ? (String) result : Replies.GSON.toJson(result instanceof JsonElement ? (JsonElement) result : Replies.GSON.toJsonTree(result))).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = Replies.GSON.toJson(Replies.fail("500", "服务器异常：" + e)).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        log(ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }
}
