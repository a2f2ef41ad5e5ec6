package com.sollabex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end (test/dev replacement): its records, loaded from the data
 * files (each a JSON object of tables) and kept in memory.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private long nextId = 1000;

    /** Loads every *.json in dir; tables of the same name are concatenated. */
    public synchronized void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dir.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            JsonObject root = new JsonParser().parse(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    continue;
                }
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : (JsonArray) e.getValue()) {
                    JsonObject o = row.getAsJsonObject();
                    rows.add(o);
                    JsonElement id = o.get("id");
                    try {
                        if (id != null && id.isJsonPrimitive()) {
                            nextId = Math.max(nextId, Long.parseLong(id.getAsString()) + 1);
                        }
                    } catch (NumberFormatException ignored) {
                        // ids that are not numbers take no part in the counter
                    }
                }
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : table(table)) {
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.isJsonPrimitive() ? v.getAsString() : v.toString())) {
                return o;
            }
        }
        return null;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }
}
