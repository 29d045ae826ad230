/*
 * Reads and writes typed values in one named SharedPreferences file, choosing the matching typed
 * call with instanceof checks in both directions.
 */
package com.normelor.yzy.frame.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.normelor.yzy.frame.config.FrameConfig;

/**
 * SharedPreferences 工具: one preferences file per instance, opened on the application context.
 * The stored type follows the value given to put, and get reads the type of its default value.
 */
public class SPUtils {

    private SharedPreferences sp;

    /**
     * FrameConfig.init must have run first; before that getContext() is null and this constructor
     * throws a NullPointerException.
     */
    public SPUtils(String fileName) {
        sp = FrameConfig.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A value of any other type, or null, is stored as its String.valueOf text, so 1.5 as a
        // Double is saved as "1.5" and null as "null".
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply() updates the in-memory values at once and writes the file in the background, with
        // no result.
        editor.apply();
    }

    public Object get(String key, Object defaultValue) {
        // The default's type has to match the stored type: asking for an Integer under a key
        // stored as a String makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A Double stored through put comes back here as the String "1.5", not as a Double; a null
        // default also reads a String.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
