/*
 * All access goes through SharedPreferences fetched again by file name on each call. Both files
 * depend on the XzdApplication instance. Every write uses commit(), so it blocks until the data is
 * on disk. Typed access needs put and get to agree: a key stored as one type and read with a
 * default of another type makes SharedPreferences throw ClassCastException.
 */
package com.galdarex.czlin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdarex.czlin.XzdApplication;

/**
 * SharedPreferences wrapper. Strings, ints, booleans and longs are stored as such; any
 * other object as Gson JSON, with its class name under key + CLASS_SUFFIX. get(key, default)
 * answers with the type of the default; a null or object default reads a stored object back.
 * getLink/putLink use a second file (the extraction histories).
 */
public class SPUtils {
    private static final String FILE = "czlin_sp";
    private static final String LINK_FILE = "czlin_link";
    /**
     * Appended to a key to form the companion key that holds the stored object's class name.
     */
    private static final String CLASS_SUFFIX = "#class";

    private static SharedPreferences sp(String name) {
        return XzdApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        write(sp(FILE), key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return read(sp(FILE), key, defaultValue);
    }

    public static void putLink(String key, String value) {
        write(sp(LINK_FILE), key, value);
    }

    public static Object getLink(String key, Object defaultValue) {
        return read(sp(LINK_FILE), key, defaultValue);
    }

    public static void remove(String key) {
        // Also drops the companion class-name key. The link file is not affected.
        sp(FILE).edit().remove(key).remove(key + CLASS_SUFFIX).commit();
    }

    public static void clear() {
        // Wipes the main file only, including device_uuid and the quota counters that Utils keeps.
        // The link file is kept.
        sp(FILE).edit().clear().commit();
    }

    private static void write(SharedPreferences sp, String key, Object value) {
        // The old class-name key is dropped first. Overwriting an object key with a plain value
        // then cannot leave a stale class name behind, which would make an object read parse a
        // non-JSON string.
        SharedPreferences.Editor editor = sp.edit().remove(key + CLASS_SUFFIX);
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, GsonUtils.beanToJson(value));
            // Example: put("u", bean) stores the JSON under "u" and the bean's class name under
            // "u#class".
            editor.putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
        editor.commit();
    }

    private static Object read(SharedPreferences sp, String key, Object def) {
        if (def instanceof String) {
            return sp.getString(key, (String) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        }
        // Without a class-name key the value was never stored as an object, so the default is
        // returned. This covers a first read with a null default.
        String cls = sp.getString(key + CLASS_SUFFIX, null);
        if (cls == null) {
            return def;
        }
        try {
            // The class name must still resolve; a renamed class falls back to the default. JSON
            // that does not parse gives null, not the default.
            return GsonUtils.jsonToBean(sp.getString(key, null), Class.forName(cls));
        } catch (ClassNotFoundException e) {
            return def;
        }
    }
}
