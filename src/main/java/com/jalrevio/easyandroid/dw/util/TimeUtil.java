/*
 * Formats the current time, and turns server time strings or numeric timestamps into epoch
 * milliseconds using the default time zone.
 */
package com.jalrevio.easyandroid.dw.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public final class TimeUtil {

    /**
     * 服务器时间字符串可能的格式，依次尝试
     */
    private static final String[] SERVER_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
    };

    private TimeUtil() {
    }

    /**
     * 当前时间按pattern格式化，如 getNowTimeString("yyyy-MM-dd HH:mm:ss")
     */
    public static String getNowTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * 服务器时间字符串（如"2024-05-01 12:30:00"）转毫秒；纯数字视为时间戳（10位为秒）；无法解析返回0
     */
    public static long string2Millis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String text = time.trim();
        if (text.matches("\\d+")) {
            try {
                long value = Long.parseLong(text);
                // 10 digits are read as seconds, so "1714537800" becomes 1714537800000. Other
                // lengths are taken as milliseconds, and digits that overflow long give 0.
                return text.length() == 10 ? value * 1000 : value;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        // Goes from most to least specific because parse(String) ignores trailing text. With
        // yyyy-MM-dd tried first, "2024-05-01 12:30:00" would parse as midnight.
        for (String pattern : SERVER_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(text).getTime();
            } catch (ParseException e) {
                // 试下一个格式
            }
        }
        return 0;
    }
}
