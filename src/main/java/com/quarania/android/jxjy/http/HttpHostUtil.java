/*
 * Derives server addresses from the jxjy.host system property, reading it on every call. The API
 * root falls back to its own default when the property is unset. The image and player prefixes
 * append a sub-path to the property, or use separate defaults of their own.
 */
package com.quarania.android.jxjy.http;

import com.quarania.android.jxjy.MyApplication;

public class HttpHostUtil {
    /**
     * 拼出完整接口
     */
    public static String getUrl(String pathFormatSize1, boolean hasToken) {
        // Pass a bare path here, not one containing a query string, because the root is prepended
        // here.
        return getDefaultRootUrl() + pathFormatSize1 + (hasToken ? "?token=" + MyApplication.getInstance().getToken() + "&moduleCode=" + MyApplication.getInstance().getModuleCode() : "");
    }

    /**
     * app服务器地址
     */
    public static String getDefaultRootUrl() {
        return System.getProperty("jxjy.host", "https://api.learning.example");
    }

    /**
     * 图片资源前缀
     */
    public static String getImageRootRrl() {
        String host = System.getProperty("jxjy.host");
        return host != null ? host + "/images" : "https://images.learning.example";
    }

    public static String getSuperPlayerReferer() {


        String host = System.getProperty("jxjy.host");
        return host != null ? host + "/player" : "https://player.learning.example";

    }
}
