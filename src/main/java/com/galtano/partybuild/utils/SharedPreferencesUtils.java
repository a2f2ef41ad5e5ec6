/*
 * Wraps the app's default SharedPreferences in static typed getters and setters, each synchronized
 * on the class. The preferences object is fetched from App.getInstance() on first use and cached;
 * each setter writes one key and commits synchronously, returning whether the write succeeded.
 */
package com.galtano.partybuild.utils;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.sollabex.app.App;

public class SharedPreferencesUtils {
    /**
     * Key names meant to be passed to the getters and setters below.
     */
    public interface Key {
        //存储实体
        String SP_KEY_PARTY_USER_INFO_KEY = "SP_KEY_PARTY_USER_INFO_KEY";
    }

    private static SharedPreferences sharedPreferences;

    /**
     * Only called from synchronized methods, so the lazy creation runs under the class lock.
     */
    private static SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            // App.getInstance() must already return a Context by the first call.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        }
        return sharedPreferences;
    }

    public synchronized static String getString(String key, String defaultValue) {
        // Returns defaultValue when the key is absent; a key stored with another type makes
        // getString throw ClassCastException.
        return getSharedPreferences().getString(key, defaultValue);
    }

    public synchronized static boolean setString(String key, String value) {
        Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        // commit() blocks the calling thread until written and returns false if the write fails.
        return editor.commit();
    }

    public synchronized static boolean setBoolean(String key, boolean value) {
        Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public synchronized static boolean getBoolean(String key, boolean defaultVal) {
        return getSharedPreferences().getBoolean(key, defaultVal);
    }

    public synchronized static boolean setInt(String key, int value) {
        Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public synchronized static int getInt(String key, int defaultVal) {
        return getSharedPreferences().getInt(key, defaultVal);
    }

    public synchronized static boolean setLong(String key, long value) {
        Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public synchronized static long getLong(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public synchronized static boolean setFloat(String key, float value) {
        Editor editor = getSharedPreferences().edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public synchronized static float getFloat(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    /**
     * Removes the key whatever type its value has; later getters return their defaults.
     */
    public synchronized static boolean deleteByKey(String key) {
        Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        return editor.commit();
    }
}
