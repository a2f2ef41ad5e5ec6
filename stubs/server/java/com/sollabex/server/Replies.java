package com.sollabex.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app's back end (test/dev replacement): the reply envelopes the app reads. */
public final class Replies {
    static final Gson GSON = new Gson();

    private Replies() {
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.addProperty("msg", "操作成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** The Retrofit envelope (BaseBean): {"success":true,"code":200,"message":..,"result":..}. */
    public static JsonObject bean(Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("message", "操作成功");
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** A reply sent with another HTTP status than 200 (the app's onFailure then gets its body). */
    public static Status status(int httpStatus, JsonObject body) {
        return new Status(httpStatus, body);
    }

    public static <T> List<T> slice(List<T> rows, int page, int size) {
        if (size <= 0) {
            return new ArrayList<>(rows);
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static final class Status {
        final int code;
        final JsonObject body;

        Status(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }
}
