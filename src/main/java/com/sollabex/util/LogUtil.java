/*
 * Logs server replies in readable form and shows the shared network-error toast.
 */
package com.sollabex.util;

import android.util.Log;
import android.widget.Toast;

import com.sollabex.app.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具：格式化打印接口返回的 JSON；网络错误提示
 */
public class LogUtil {

    public static void printJson(String tag, String title, String json) {
        String text = json;
        if (json != null) {
            try {
                String trimmed = json.trim();
                // Only text starting with { or [ is indented again, with 4 spaces. Anything else,
                // or JSON that fails to parse, is logged as it came.
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(4);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(4);
                }
            } catch (JSONException e) {
                text = json;
            }
        }
        Log.d(tag, title + "\n" + text);
    }

    public static void showError() {
        // Uses the application context, so no activity is needed, but it must run on a thread with
        // a Looper.
        Toast.makeText(App.getInstance(), "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
