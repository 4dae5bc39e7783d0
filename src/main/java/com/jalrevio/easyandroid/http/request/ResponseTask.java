package com.jalrevio.easyandroid.http.request;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrevio.easyandroid.BaseApplication;
import com.jalrevio.easyandroid.http.cache.HttpCache;
import com.jalrevio.easyandroid.http.callback.CallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 执行 GET/POST 请求并解析约定的回答 {"code":0,"msg":"..","data":..}，把 data 按回调的类型参数解析后交给回调
 */
final class ResponseTask<T> extends HttpTask {

    private final Request mRequest;
    private final CallBack<T> mCallBack;
    /**
     * Null when the request does not use the cache.
     */
    private final String mCacheKey;

    ResponseTask(Request request, CallBack<T> callBack, String cacheKey) {
        mRequest = request;
        mCallBack = callBack;
        mCacheKey = cacheKey;
    }

    @Override
    void onStartOnMain() {
        mCallBack.onStart();
    }

    @Override
    void onCancelOnMain() {
        mCallBack.onCancel();
    }

    @Override
    public void run() {
        if (isFinished()) {
            return;
        }
        log("--> " + mRequest.method() + " " + mRequest.url());
        String body = mCacheKey == null ? null : HttpCache.get(mCacheKey);
        boolean isFromCache = body != null;
        try {
            if (!isFromCache) {
                body = fetch();
            }
            log("<-- " + (isFromCache ? "(cache " + mCacheKey + ") " : "") + mRequest.url() + " " + body);
            HttpResponseOptional<T> result = parse(body);
            // Only successful answers are stored, so an error is never replayed from the cache.
            if (!isFromCache && mCacheKey != null) {
                HttpCache.put(mCacheKey, body);
            }
            finish(() -> {
                mCallBack.onCompleted();
                mCallBack.onSuccess(result);
            });
        } catch (ApiException e) {
            // A cancelled call also fails here; nothing is delivered for it.
            if (isFinished()) {
                return;
            }
            log("<-- " + mRequest.url() + " error " + e.getCode() + " " + e.getMessage());
            finish(() -> {
                mCallBack.onCompleted();
                if (e.getCode() == ApiException.CODE_TOKEN_INVALID && BaseApplication.getInstance() != null) {
                    BaseApplication.getInstance().reLogin();
                }
                mCallBack.onError(e);
            });
        }
    }

    private String fetch() throws ApiException {
        try (Response response = executeCall(mRequest)) {
            ResponseBody responseBody = response.body();
            String body = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                throw httpError(response.code(), body);
            }
            return body;
        } catch (SocketTimeoutException e) {
            throw new ApiException(ApiException.ERROR_NETWORK, "网络连接超时，请稍后重试");
        } catch (IOException e) {
            throw new ApiException(ApiException.ERROR_NETWORK, "网络连接失败，请检查网络");
        }
    }

    /**
     * A non-2xx answer that still carries the envelope with a non-zero code keeps that code and
     * msg (so a 401 there also leads to re-login); otherwise the HTTP status is the code.
     */
    private ApiException httpError(int httpCode, String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                JsonObject root = element.getAsJsonObject();
                int code = readCode(root);
                if (code != 0) {
                    return serverError(code, readMessage(root));
                }
            }
        } catch (RuntimeException ignored) {
        }
        return new ApiException(httpCode, "服务器异常（" + httpCode + "）");
    }

    private HttpResponseOptional<T> parse(String body) throws ApiException {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonObject()) {
                throw new IllegalStateException("not an object");
            }
            JsonObject root = element.getAsJsonObject();
            int code = readCode(root);
            String message = readMessage(root);
            if (code != 0) {
                throw serverError(code, message);
            }
            return new HttpResponseOptional<>(parseData(root.get("data")), message);
        } catch (RuntimeException e) {
            // Gson reports bad JSON and type mismatches with runtime exceptions of several kinds.
            throw new ApiException(ApiException.ERROR_PARSE, "数据解析错误");
        }
    }

    @SuppressWarnings("unchecked")
    private T parseData(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = mCallBack.getType();
        if (type == String.class) {
            // A String payload that is not a JSON string is handed over as its JSON text.
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return BaseRequest.GSON.fromJson(data, type);
    }

    /**
     * The code may be a number or a numeric string; a missing code counts as success.
     */
    private static int readCode(JsonObject root) {
        JsonElement code = root.get("code");
        if (code == null || code.isJsonNull()) {
            return 0;
        }
        return code.getAsInt();
    }

    private static String readMessage(JsonObject root) {
        JsonElement message = root.get("msg");
        if (message == null || message.isJsonNull()) {
            message = root.get("message");
        }
        if (message == null || message.isJsonNull()) {
            return null;
        }
        return message.isJsonPrimitive() ? message.getAsString() : message.toString();
    }

    private static ApiException serverError(int code, String message) {
        return new ApiException(code, TextUtils.isEmpty(message) ? "请求失败（" + code + "）" : message);
    }
}
