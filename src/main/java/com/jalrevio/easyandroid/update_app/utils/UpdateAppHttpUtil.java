/*
 * Carries out HttpManager requests as asynchronous OkHttp calls and hands every outcome to the
 * main thread through one Handler. asyncGet appends query parameters and delivers the body as a
 * string. download streams the body into a temporary file beside the target, reporting progress,
 * then renames it into place. Both share buildRequest and one static OkHttpClient, and both report
 * bad URLs, transport failures, non-2xx codes and I/O errors through onError rather than throwing
 * to the caller.
 */
package com.jalrevio.easyandroid.update_app.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.jalrevio.easyandroid.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpManager 的 OkHttp 实现：请求在 OkHttp 线程上执行，结果转到主线程
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * One client for all instances, so connections and threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Every callback is posted here, so callers run on the main thread, even for an immediate
     * bad-URL error.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> headers, Map<String, String> params, final Callback callback) {
        // A null or unparseable URL, including any non-http(s) scheme, is reported through onError
        // rather than thrown.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            mMainHandler.post(() -> callback.onError("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter encodes each key and value and keeps any parameters already
                // present in url.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        CLIENT.newCall(buildRequest(urlBuilder.build(), headers)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mMainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the response on every path, including the early error
                // return.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        int code = r.code();
                        mMainHandler.post(() -> callback.onError("HTTP " + code));
                        return;
                    }
                    // string() reads the whole body on the OkHttp thread before anything is posted
                    // to the main thread.
                    String result = body.string();
                    mMainHandler.post(() -> callback.onResponse(result));
                } catch (IOException e) {
                    mMainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    @Override
    public void download(String url, Map<String, String> headers, final File file, final FileCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            mMainHandler.post(() -> callback.onError("bad url: " + url));
            return;
        }
        CLIENT.newCall(buildRequest(httpUrl, headers)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mMainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Writing to a .tmp sibling means the target file only appears once fully written.
                File tmp = new File(file.getAbsolutePath() + ".tmp");
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        int code = r.code();
                        mMainHandler.post(() -> callback.onError("HTTP " + code));
                        return;
                    }
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        // The mkdirs result is not checked; a directory that could not be made
                        // surfaces as an IOException when the output stream opens.
                        dir.mkdirs();
                    }
                    // -1 when the server sends no length, and then no progress is reported at all.
                    final long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                // Posts only when the whole percent changes, at most 101 times:
                                // with a 400000-byte body the first 8192-byte read gives 2.
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    final float progress = percent / 100f;
                                    mMainHandler.post(() -> callback.onProgress(progress, total));
                                }
                            }
                        }
                    }
                    // Deleted first so renameTo does not have to replace an existing file.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("cannot rename " + tmp);
                    }
                    mMainHandler.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    // Any I/O error, including a failed rename, removes the partial .tmp file.
                    tmp.delete();
                    mMainHandler.post(() -> callback.onError(String.valueOf(e.getMessage())));
                }
            }
        });
    }

    private static Request buildRequest(HttpUrl url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    // header() replaces an earlier value for the same name; null keys or values
                    // are skipped rather than passed to OkHttp, which rejects them.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }
}
