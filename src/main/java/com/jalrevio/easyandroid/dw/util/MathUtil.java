/*
 * Lenient string-to-number parsing that maps bad input to 0, plus rounding.
 */
package com.jalrevio.easyandroid.dw.util;

/**
 * 数字工具
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * 字符串转整数，带小数时取整数部分，空或非数字返回0
     */
    public static int getIntegerNumber(String value) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // " 12.7 " fails parseInt and becomes 12, and "-3.9" becomes -3 because the cast
            // truncates. "3000000000" saturates to Integer.MAX_VALUE.
            return (int) getDoubleNumber(text);
        }
    }

    /**
     * 字符串转小数，空或非数字返回0
     */
    public static double getDoubleNumber(String value) {
        if (value == null) {
            return 0;
        }
        try {
            double number = Double.parseDouble(value.trim());
            return Double.isNaN(number) || Double.isInfinite(number) ? 0 : number;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 四舍五入到整数，如 12.5 -> 13.0
     */
    public static double round(double value) {
        // Math.round rounds half up, so -12.5 gives -12.0.
        return Math.round(value);
    }
}
