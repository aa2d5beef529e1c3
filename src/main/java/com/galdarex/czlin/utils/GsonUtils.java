/*
 * Wraps one shared Gson instance to turn objects into JSON and JSON back into a bean or a typed
 * list. The readers swallow parse errors; SPUtils relies on this when it reads stored objects
 * back.
 */
package com.galdarex.czlin.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson helpers; a text that does not parse gives null.
 */
public class GsonUtils {
    /**
     * A single Gson instance is shared; Gson is thread-safe once built.
     */
    private static final Gson GSON = new Gson();

    public static String beanToJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            // Gson also returns null for null or empty input, so callers must null-check in any
            // case.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        try {
            // getParameterized builds the runtime type List<cls>, so elements become cls and not
            // generic maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            return null;
        }
    }
}
