package com.jalrevio.easyandroid.update_app;

import java.io.File;
import java.util.Map;

/**
 * UpdateAppManager 用到的网络接口：回调都在主线程
 */
public interface HttpManager {

    /**
     * 异步 GET
     *
     * @param headers 请求头
     * @param params  查询参数
     */
    void asyncGet(String url, Map<String, String> headers, Map<String, String> params, Callback callback);

    /**
     * 异步下载到 file
     */
    void download(String url, Map<String, String> headers, File file, FileCallback callback);

    interface Callback {

        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {

        /**
         * @param progress 0..1
         * @param total    总字节数，未知为 -1
         */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
