/*
 * Immutable pair of the parsed data, which may be null, and the server message, both set once in
 * the constructor.
 */
package com.jalrevio.easyandroid.http.model;

/**
 * 一次成功请求的结果：服务器返回的 data（可能为空）和 msg
 */
public class HttpResponseOptional<T> {

    private final T includeNull;
    private final String message;

    public HttpResponseOptional(T includeNull, String message) {
        this.includeNull = includeNull;
        this.message = message;
    }

    /**
     * 返回解析后的 data，服务器没给 data 时为 null
     */
    public T getIncludeNull() {
        return includeNull;
    }

    /**
     * 服务器返回的 msg
     */
    public String getMessage() {
        return message;
    }
}
