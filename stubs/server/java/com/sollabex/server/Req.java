package com.sollabex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (test/dev replacement): one request, with its parameters read
 * from the query string, a form or multipart body, or the top-level fields of a JSON body.
 */
public class Req {
    private final HttpExchange ex;
    private final String path;
    private final Map<String, String> params = new HashMap<>();
    private final List<Upload> files = new ArrayList<>();
    private JsonObject body = new JsonObject();
    JsonObject user;

    Req(HttpExchange ex, String path) throws IOException {
        this.ex = ex;
        this.path = path;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] data = readAll(ex.getRequestBody());
        String type = header("Content-Type") == null ? "" : header("Content-Type");
        String text = new String(data, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(data, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            if (!text.trim().isEmpty()) {
                body = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) {
                        params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            }
        } else {
            parseForm(text);
        }
    }

    public String method() {
        return ex.getRequestMethod();
    }

    public String path() {
        return path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public JsonObject body() {
        return body;
    }

    public List<Upload> files() {
        return files;
    }

    public JsonObject user() {
        return user;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private void parseForm(String s) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void parseMultipart(byte[] data, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int at = indexOf(data, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(data, delim, start);
            if (next < 0 || start >= data.length) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                files.add(new Upload(name, fileName, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
