/*
 * Offers two static helpers: one pulls a single value out of a JSON object as text, and the other
 * maps JSON onto a class through one shared Gson instance.
 */
package com.sollabex.common;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 解析工具
 */
public class JSONParser {

    private static final Gson GSON = new Gson();

    /**
     * The value under key as text: numbers as digits, objects and arrays as JSON text. "" when the
     * key is missing or json is not an object.
     */
    public static String getStringFromJsonString(String key, String json) {
        if (json == null) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            // has is checked first because getString throws on a missing key; a JSON null value
            // comes back as the text "null".
            return object.has(key) ? object.getString(key) : "";
        } catch (JSONException e) {
            return "";
        }
    }

    public static <T> T JSON2Object(String json, Class<T> clazz) {
        // Returns null for null or empty input, and Gson's JsonSyntaxException for malformed JSON
        // passes on to the caller because nothing is caught here.
        return GSON.fromJson(json, clazz);
    }
}
