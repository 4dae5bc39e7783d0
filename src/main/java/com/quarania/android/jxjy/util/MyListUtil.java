/*
 * Null-safe emptiness checks for lists; the second simply negates the first.
 */
package com.quarania.android.jxjy.util;

import java.util.List;

/**
 * 列表判空工具
 */
public class MyListUtil {

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmptyList(List<?> list) {
        return !isEmptyList(list);
    }
}
