package com.quarania.android.jxjy.util.base64;

import android.util.Base64;

/**
 * 标准Base64编码（不换行）
 */
public class Base64Encoder {

    /**
     * @param data 原始数据
     * @return Base64字符串；data 为 null 时返回 null
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
