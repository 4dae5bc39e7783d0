/*
 * Builds an access token from a login token by putting the current local time and the token into
 * JSON. The JSON is AES-encrypted with the token's first 16 characters as the key, then
 * Base64-encoded onto one line.
 */
package com.quarania.android.jxjy.util;

import android.text.TextUtils;

import com.quarania.android.jxjy.entity.AuthTokenInfo;
import com.quarania.android.jxjy.util.aesecb.AESUtils;
import com.quarania.android.jxjy.util.base64.Base64Encoder;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.dw.util.TimeUtil;

public class MyAesUtil {
    public static String getAccessTokenByToken(String token) {
        // Null, empty or short tokens give null, because the key is cut from the first 16
        // characters.
        if (TextUtils.isEmpty(token) || token.length() < 16) return null;

        String nowTimeString = TimeUtil.getNowTimeString("yyyy-MM-dd__HH:mm:ss").replace("__", "T");
        String jsonString = JsonUtils.toJson(new AuthTokenInfo(nowTimeString, token));
        if(jsonString == null) return null;

        String finalString = Base64Encoder.encode(AESUtils.encrypt(jsonString.getBytes(), token.substring(0, 16).getBytes()));
        // Removes any CR or LF from the Base64 text so the token is a single line.
        return finalString != null ? finalString.replaceAll("[\r\n]", "") : null;
    }
}
