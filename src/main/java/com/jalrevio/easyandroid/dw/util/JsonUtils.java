/*
 * Wraps one shared Gson instance so that conversion errors become null results instead of
 * exceptions.
 */
package com.jalrevio.easyandroid.dw.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON工具（Gson）
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * @return JSON字符串，无法序列化时为null
     */
    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 解析结果，json为空或格式错误时为null
     */
    public static <T> T object(String json, Class<T> cls) {
        // Delegates to the Type overload, so both overloads behave the same on blank or malformed
        // input.
        return object(json, (Type) cls);
    }

    /**
     * @param type 如 new TypeToken&lt;List&lt;Bean&gt;&gt;(){}.getType()
     * @return 解析结果，json为空或格式错误时为null
     */
    public static <T> T object(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The JSON text "null" also makes Gson return null.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
