/*
 * Holds server-side codes, web page paths and yes/no values in number, int and word forms.
 * getFullTypeCode adds the KC_JX_ prefix to a bare type code.
 */
package com.quarania.android.jxjy.constants;

import android.text.TextUtils;

public class ServerConstants {
    public static final String MAJOR_TYPE_CODE_PRE = "KC_JX_";
    public static final String MAJOR_TYPE_CODE_YJ = MAJOR_TYPE_CODE_PRE + "YJ";
    public static final String MAJOR_TYPE_CODE_EJ = MAJOR_TYPE_CODE_PRE + "EJ";
    public static final String YJ = "YJ";
    public static final String EJ = "EJ";
    public static final String CODE_CONNECT_CHAR = "_";
    public static final String URL_PATH_POLICY = "/app/jxjy-policy.html";
    public static final String URL_PATH_ABOUT = "/app/about.html";
    public static final String URL_PATH_QAQ = "/app/qaq.html";
    public static final String URL_PATH_CONTACT = "/app/contact.html";
    public static final String URL_PATH_PRIVACY = "/app/privacy.html";

    public static final String TRUE_DEFAULT_NUMBER = "1";
    public static final String FALSE_DEFAULT_NUMBER = "0";
    public static final int TRUE_DEFAULT = 1;
    public static final int FALSE_DEFAULT = 0;

    public static final String TRUE_DEFAULT_STRING = "yes";
    public static final String FALSE_DEFAULT_STRING = "no";

    public static final String STATUS = "normal";

    /**
     * Returns __ for null or empty input, and returns a code that already carries the prefix
     * unchanged, so calling it twice is harmless. For example, EJ becomes KC_JX_EJ and KC_JX_EJ
     * stays KC_JX_EJ.
     */
    public static String getFullTypeCode(String typeCode) {
        if (TextUtils.isEmpty(typeCode)) {
            return "__";
        }
        if (typeCode.startsWith(MAJOR_TYPE_CODE_PRE)) {
            return typeCode;
        }
        return MAJOR_TYPE_CODE_PRE + typeCode;
    }
}
