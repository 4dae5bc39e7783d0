/*
 * Builds POST requests on top of BaseRequest's params. applyBody chooses multipart, JSON or form
 * encoding from the fields that were set, and getCacheKey turns on the response cache only in
 * FIRSTCACHE mode. The setters only record values and nothing is encoded until execute calls
 * applyBody, so upObject, addFileParams and the params calls can come in any order.
 */
package com.jalrevio.easyandroid.http.request;

import com.jalrevio.easyandroid.http.cache.model.CacheMode;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求。请求体按下面的顺序选择：
 * 有文件时为 multipart（params 作为表单字段）；有 upObject 的对象时为它的 JSON（params 放进查询参数）；
 * 否则 params 作为 x-www-form-urlencoded 表单；什么都没有时为空请求体
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    private Object mObject;
    /**
     * Each call appends a new entry, so adding the same key twice sends two parts.
     */
    private final List<FileParam> mFileParams = new ArrayList<>();
    private String mCacheKey;
    private CacheMode mCacheMode;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * 把对象用 Gson 转成 JSON 作为请求体，字段名即 JSON 的键，null 字段不发送；传 null 表示没有 JSON 请求体
     */
    public PostRequest upObject(Object object) {
        mObject = object;
        return this;
    }

    /**
     * 上传文件（multipart）
     *
     * @param key         表单字段名
     * @param file        文件
     * @param contentType 文件类型，为 null 时按文件名猜测
     */
    public PostRequest addFileParams(String key, File file, MediaType contentType) {
        mFileParams.add(new FileParam(key, file, contentType));
        return this;
    }

    /**
     * 缓存 key，配合 {@link #cacheMode(CacheMode)} 使用
     */
    public PostRequest cacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return this;
    }

    public PostRequest cacheMode(CacheMode cacheMode) {
        mCacheMode = cacheMode;
        return this;
    }

    @Override
    String getCacheKey() {
        // Any mode other than FIRSTCACHE, including no mode at all, means no caching.
        if (mCacheMode != CacheMode.FIRSTCACHE) {
            return null;
        }
        // Without cacheKey the key is the address string as given, and params are not part of it.
        return mCacheKey != null ? mCacheKey : mUrl;
    }

    @Override
    void applyBody(Request.Builder builder, HttpUrl url) {
        if (!mFileParams.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Fields keep the insertion order of the params map, and entries with a null value are
            // skipped.
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (FileParam fileParam : mFileParams) {
                multipart.addFormDataPart(fileParam.key, fileParam.file.getName(),
                        RequestBody.create(fileParam.getContentType(), fileParam.file));
            }
            // In this branch the address gets no query string, because params travel as form
            // fields.
            builder.url(url).post(multipart.build());
        } else if (mObject != null) {
            // Here params move into the query string because the body is taken by the JSON.
            builder.url(withQuery(url, mParams)).post(RequestBody.create(JSON, GSON.toJson(mObject)));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            boolean hasField = false;
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                if (param.getKey() != null && param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                    hasField = true;
                }
            }
            // When no field is non-null, such as empty params or only null values, an empty body
            // with no content type is posted, since OkHttp requires a body for POST.
            builder.url(url).post(hasField ? form.build() : RequestBody.create(null, new byte[0]));
        }
    }

    private static final class FileParam {
        final String key;
        final File file;
        final MediaType contentType;

        FileParam(String key, File file, MediaType contentType) {
            this.key = key;
            this.file = file;
            this.contentType = contentType;
        }

        MediaType getContentType() {
            if (contentType != null) {
                return contentType;
            }
            // The type is guessed from the file name's extension, and a name the guess cannot
            // resolve falls back to application/octet-stream.
            String guessed = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(guessed != null ? guessed : "application/octet-stream");
        }
    }
}
