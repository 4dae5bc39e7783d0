/*
 * Holds process-wide HTTP settings in a lazily created singleton and hands out new GET, POST and
 * download request objects from static factories. The configuration methods return the instance
 * for chaining and lock on it, the same lock the getters use. getOkHttpClient builds a client on
 * first call from the 30-second timeouts and the collected interceptors, then caches it.
 * addInterceptor clears that cache so the next call rebuilds the client.
 */
package com.jalrevio.easyandroid.http;

import com.jalrevio.easyandroid.http.model.HttpHeaders;
import com.jalrevio.easyandroid.http.request.DownloadRequest;
import com.jalrevio.easyandroid.http.request.GetRequest;
import com.jalrevio.easyandroid.http.request.PostRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口：静态方法创建请求，单例保存全局配置（公共请求头、拦截器、日志）
 */
public final class EasyHttp {

    private static final long TIMEOUT_SECONDS = 30;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile EasyHttp sInstance;

    private final HttpHeaders mCommonHeaders = new HttpHeaders();
    private final List<Interceptor> mInterceptors = new ArrayList<>();
    private String mLogTag = "EasyHttp";
    private boolean mIsDebug;
    /**
     * Built on first use from the settings above and rebuilt after an interceptor is added.
     */
    private OkHttpClient mOkHttpClient;

    private EasyHttp() {
    }

    public static EasyHttp getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from creating two instances.
        if (sInstance == null) {
            synchronized (EasyHttp.class) {
                if (sInstance == null) {
                    sInstance = new EasyHttp();
                }
            }
        }
        return sInstance;
    }

    /**
     * GET 请求，params 作为查询参数
     */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * POST 请求，见 {@link PostRequest}
     */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * 下载文件
     */
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /**
     * 加入每个请求都带的请求头，同名的覆盖
     */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        if (headers != null) {
            // Uses the same instance lock as getCommonHeaders, so a copy is never taken
            // mid-update; for a key already present, the incoming value wins.
            synchronized (this) {
                mCommonHeaders.headersMap.putAll(headers.headersMap);
            }
        }
        return this;
    }

    /**
     * 加入一个 OkHttp 应用拦截器，按加入顺序执行
     */
    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            mInterceptors.add(interceptor);
            // Clears the cached client so the next getOkHttpClient call includes this interceptor;
            // clients returned earlier keep their old interceptor list.
            mOkHttpClient = null;
        }
        return this;
    }

    /**
     * @param tag     日志标签
     * @param isDebug 是否用 android.util.Log 打印请求地址、回答和错误
     */
    public synchronized EasyHttp debug(String tag, boolean isDebug) {
        if (tag != null) {
            mLogTag = tag;
        }
        mIsDebug = isDebug;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            for (Interceptor interceptor : mInterceptors) {
                builder.addInterceptor(interceptor);
            }
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    /**
     * 公共请求头的副本
     */
    public synchronized Map<String, String> getCommonHeaders() {
        // Returns a copy, so callers can change it without touching or racing with the shared map.
        return new LinkedHashMap<>(mCommonHeaders.headersMap);
    }

    public synchronized boolean isDebug() {
        return mIsDebug;
    }

    public synchronized String getLogTag() {
        return mLogTag;
    }
}
