/*
 * Copies the shared headers onto each outgoing request and then adds the token and accessToken
 * headers from the application object when they are non-empty. The token headers are written after
 * the shared ones and header() replaces any earlier value with the same name, so the token values
 * win over a shared header or a request header of the same name.
 */
package com.quarania.android.jxjy.http;

import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.constants.AppHttpKey;
import com.quarania.android.jxjy.entity.local.SPAuthEntity;
import com.jalrevio.easyandroid.http.model.HttpHeaders;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上公共请求头，以及当前的 token 和 accessToken
 */
public class MyHeaderTokenInterceptor implements Interceptor {

    /**
     * Header name used for the accessToken value taken from SPAuthEntity.
     */
    public static final String HEADER_ACCESS_TOKEN = "accessToken";

    private final HttpHeaders mCommonHeaders;

    public MyHeaderTokenInterceptor(HttpHeaders commonHeaders) {
        mCommonHeaders = commonHeaders;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // A null set of shared headers is allowed; the request then gets only the token headers.
        if (mCommonHeaders != null) {
            for (Map.Entry<String, String> header : mCommonHeaders.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // Read on every request, so a token fetched or cleared later is picked up at once. Before
        // a token exists neither header is sent.
        MyApplication application = MyApplication.getInstance();
        // With no application instance, neither token header is added and the request still goes
        // through.
        if (application != null) {
            String token = application.getToken();
            if (!TextUtils.isEmpty(token)) {
                builder.header(AppHttpKey.TOKEN, token);
            }
            SPAuthEntity spAuthEntity = application.getSpAuthEntity();
            if (spAuthEntity != null && !TextUtils.isEmpty(spAuthEntity.accessToken)) {
                builder.header(HEADER_ACCESS_TOKEN, spAuthEntity.accessToken);
            }
        }
        // The original request is left untouched; a rebuilt copy carrying the headers is sent on
        // down the chain.
        return chain.proceed(builder.build());
    }
}
