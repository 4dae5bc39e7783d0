package com.jalrevio.easyandroid.http.model;

import java.util.LinkedHashMap;

/**
 * 请求头集合，按加入顺序保存
 */
public class HttpHeaders {

    /**
     * Read directly by callers (e.g. handed to the update checker).
     */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /**
     * A later put with the same key replaces the earlier value. Null keys or values are ignored,
     * since OkHttp refuses them.
     */
    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        headersMap.put(key, value);
    }
}
