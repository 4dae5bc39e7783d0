/*
 * Static format checks on strings, each returning false for null or empty input. The password
 * check uses one precompiled regex, and the name check adds a 2 to 20 length bound to its regex.
 * The ID card check chains a regex shape test, a real birth-date test on characters 6 to 13, and a
 * weighted checksum on the last character.
 */
package com.quarania.android.jxjy.util;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 输入格式校验：密码、真实姓名、身份证号
 */
public class MyCheckUtil {

    /**
     * 6-20位，只含字母、数字和常见符号，且至少有一个字母和一个数字，如 "abc123"
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{6,20}$");

    /**
     * 2-20个汉字，少数民族姓名可用间隔号分开，如 "张三"、"阿卜杜·热合曼"
     */
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");

    /**
     * 18位：6位地区码(首位非0) + 8位出生日期 + 3位顺序码 + 1位校验码(数字或X)
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{16}[\\dXx]$");

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 密码格式是否正确
     */
    public static boolean isPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * 是否是真实姓名（中文姓名）
     */
    public static boolean isRealName(String name) {
        // Length is counted in chars and includes the separator, so "阿卜杜·热合曼" counts as 7.
        if (TextUtils.isEmpty(name) || name.length() < 2 || name.length() > 20) {
            return false;
        }
        return REAL_NAME.matcher(name).matches();
    }

    /**
     * 是否是有效的18位居民身份证号：出生日期须真实存在且不晚于今天，末位须与前17位算出的校验码一致
     */
    public static boolean isIdCard(String idCard) {
        // Passing the regex guarantees 18 chars with digits in the first 17, so the substring and
        // digit arithmetic below cannot throw.
        if (TextUtils.isEmpty(idCard) || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        if (!isIdCardBirthday(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight, and the sum modulo 11 indexes
        // the check code table. For example, a remainder of 0 expects '1' and a remainder of 2
        // expects 'X'; the last char is upper-cased, so 'x' passes.
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return ID_CARD_CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * yyyyMMdd 是否是 1900-01-01 到今天之间的真实日期
     */
    private static boolean isIdCardBirthday(String yyyyMMdd) {
        // parseInt cannot fail here because the caller's regex already made these eight characters
        // digits.
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birthday = Calendar.getInstance();
        // Clearing removes the current time fields, and day 1 is set before the month length is
        // asked for. For February 2000 the maximum is 29, so 20000230 is rejected.
        birthday.clear();
        birthday.set(year, month - 1, 1);
        if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birthday.set(Calendar.DAY_OF_MONTH, day);
        // Midnight of the birth date is compared with the current moment, so a date of today
        // passes and tomorrow fails.
        return !birthday.after(Calendar.getInstance());
    }
}
