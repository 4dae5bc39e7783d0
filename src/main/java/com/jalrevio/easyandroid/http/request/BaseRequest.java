package com.jalrevio.easyandroid.http.request;

import com.google.gson.Gson;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.CallBack;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET/POST 请求的公共部分：参数、公共请求头和执行
 *
 * @param <R> 具体的请求类型，设置方法都返回它，便于链式调用
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    static final Gson GSON = new Gson();

    protected final String mUrl;
    /**
     * Insertion-ordered. A null value is kept here but left out of the request.
     */
    protected final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();

    BaseRequest(String url) {
        mUrl = url;
    }

    @SuppressWarnings("unchecked")
    final R self() {
        return (R) this;
    }

    /**
     * 加入一个参数，同名的覆盖；值为 null 的不发送
     */
    public R params(String key, String value) {
        mParams.put(key, value);
        return self();
    }

    /**
     * 加入多个参数，同名的覆盖
     */
    public R params(Map<String, String> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return self();
    }

    /**
     * 由地址和参数生成请求体与方法
     *
     * @param url 已解析的地址（此时不含 params）
     */
    abstract void applyBody(Request.Builder builder, HttpUrl url);

    /**
     * 缓存 key，不使用缓存时返回 null
     */
    String getCacheKey() {
        return null;
    }

    /**
     * 异步执行，不绑定生命周期
     */
    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(callBack, null);
    }

    /**
     * 异步执行：网络在后台线程，回调在主线程
     *
     * @param callBack 回调，data 按它的类型参数解析
     * @param provider 不为空时，页面销毁即取消请求
     * @return 调用 dispose() 取消请求，之后不再回调
     */
    public <T> Disposable execute(CallBack<T> callBack, LifecycleProvider<?> provider) {
        // An address that is not http(s) is a programming error: HttpUrl.get throws for it.
        HttpUrl url = HttpUrl.get(mUrl);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : EasyHttp.getInstance().getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        applyBody(builder, url);
        return new ResponseTask<>(builder.build(), callBack, getCacheKey()).start(provider);
    }

    /**
     * Query string built from the non-null params, added to the given address.
     */
    static HttpUrl withQuery(HttpUrl url, Map<String, String> params) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }
}
