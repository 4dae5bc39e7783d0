/*
 * Turns null into "", so callers can use the result without a null check.
 */
package com.jalrevio.easyandroid.dw.util;

/**
 * 字符串工具
 */
public final class MyStringUtil {

    private MyStringUtil() {
    }

    /**
     * null返回""，其余原样返回
     */
    public static String getNotNullString(String value) {
        return value == null ? "" : value;
    }
}
