/*
 * Builds a GET request whose query keeps the address's own parameters and adds every non-null
 * param, with no body.
 */
package com.jalrevio.easyandroid.http.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求：params 追加到地址的查询参数后
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    void applyBody(Request.Builder builder, HttpUrl url) {
        builder.url(withQuery(url, mParams)).get();
    }
}
