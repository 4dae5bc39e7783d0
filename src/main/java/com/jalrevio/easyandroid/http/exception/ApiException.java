package com.jalrevio.easyandroid.http.exception;

/**
 * 请求失败：服务器返回的非 0 code、HTTP 错误、网络错误或解析错误。getMessage() 可以直接展示给用户
 */
public class ApiException extends Exception {

    /**
     * 网络不通、超时等，请求没有拿到服务器的回答
     */
    public static final int ERROR_NETWORK = -1;
    /**
     * 回答不是约定的 JSON，或 data 与回调的类型不符
     */
    public static final int ERROR_PARSE = -2;
    /**
     * 下载的文件无法写入
     */
    public static final int ERROR_FILE = -3;
    /**
     * Server code for an unknown or expired token. The HTTP layer calls reLogin() before onError.
     */
    public static final int CODE_TOKEN_INVALID = 401;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * 服务器的 code，HTTP 状态码，或上面的 ERROR_* 之一
     */
    public int getCode() {
        return code;
    }
}
