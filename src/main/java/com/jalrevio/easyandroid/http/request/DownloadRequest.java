/*
 * Downloads one address into a file. execute builds a GET request with the common headers, picks
 * the file name and directory, and hands them to a DownloadTask that is started without a
 * lifecycle binding. The task runs through HttpTask on the io scheduler. It streams the body into
 * a temporary file beside the target, posting throttled progress as it goes, then renames the file
 * into place and reports its absolute path. A failure reports onError once on the main thread
 * unless the task was disposed first.
 */
package com.jalrevio.easyandroid.http.request;

import com.jalrevio.easyandroid.BaseApplication;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.DownloadProgressCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载请求：GET 地址，把回答写入 savePath/saveName
 */
public class DownloadRequest {

    private final String mUrl;
    private String mSaveName;
    private String mSavePath;

    public DownloadRequest(String url) {
        mUrl = url;
    }

    /**
     * 保存的文件名，不设置时取地址的最后一段
     */
    public DownloadRequest saveName(String saveName) {
        mSaveName = saveName;
        return this;
    }

    /**
     * 保存的目录，不存在时会创建；不设置时为应用缓存目录
     */
    public DownloadRequest savePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    /**
     * 异步下载，回调在主线程
     *
     * @return 调用 dispose() 取消下载，之后不再回调
     */
    public <T> Disposable execute(DownloadProgressCallBack<T> callBack) {
        // HttpUrl.get throws on the caller's thread for an address that is not http or https,
        // before onStart or any other callback.
        HttpUrl url = HttpUrl.get(mUrl);
        Request.Builder builder = new Request.Builder().url(url).get();
        for (Map.Entry<String, String> header : EasyHttp.getInstance().getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        String name = mSaveName;
        if (name == null || name.isEmpty()) {
            name = url.pathSegments().get(url.pathSize() - 1);
        }
        // The directory is only chosen here. It is created later in run, on the worker thread,
        // when it is missing.
        File dir = mSavePath != null ? new File(mSavePath) : BaseApplication.getContext().getCacheDir();
        // With a null provider the download is not tied to a page, so only dispose() on the
        // returned Disposable stops it.
        return new DownloadTask<>(builder.build(), callBack, dir, name).start(null);
    }

    private static final class DownloadTask<T> extends HttpTask {

        /**
         * Progress is posted to the main thread at most this often.
         */
        private static final long PROGRESS_INTERVAL_NANOS = 100_000_000L;

        private final Request mRequest;
        private final DownloadProgressCallBack<T> mCallBack;
        private final File mDir;
        private final String mName;

        DownloadTask(Request request, DownloadProgressCallBack<T> callBack, File dir, String name) {
            mRequest = request;
            mCallBack = callBack;
            mDir = dir;
            mName = name;
        }

        @Override
        void onStartOnMain() {
            mCallBack.onStart();
        }

        /**
         * Left empty, so after onStart a disposed download receives no further callback of any
         * kind.
         */
        @Override
        void onCancelOnMain() {
        }

        @Override
        public void run() {
            // Covers a dispose that happened after scheduling but before the worker began.
            if (isFinished()) {
                return;
            }
            log("--> GET " + mRequest.url() + " => " + new File(mDir, mName));
            // Written to a temporary file and renamed at the end, so an interrupted download never
            // leaves a partial file under the final name (callers treat an existing file as done).
            File target = new File(mDir, mName);
            File tmp = new File(mDir, mName + ".tmp");
            Response response;
            try {
                // A call cancelled by dispose also ends here with an IOException; fail then drops
                // it because the task is already finished.
                response = executeCall(mRequest);
            } catch (IOException e) {
                fail(new ApiException(ApiException.ERROR_NETWORK, "网络连接失败，请检查网络"));
                return;
            }
            try (Response closeable = response) {
                ResponseBody body = closeable.body();
                // The HTTP status becomes the error code, so a 404 is reported with code 404.
                if (!closeable.isSuccessful() || body == null) {
                    fail(new ApiException(closeable.code(), "下载失败（" + closeable.code() + "）"));
                    return;
                }
                // OkHttp gives -1 when the length is unknown, and intermediate updates pass that
                // value through unchanged.
                long contentLength = body.contentLength();
                if (!mDir.isDirectory() && !mDir.mkdirs()) {
                    fail(new ApiException(ApiException.ERROR_FILE, "文件保存失败"));
                    return;
                }
                long bytesRead = 0;
                long lastPost = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        bytesRead += count;
                        long now = System.nanoTime();
                        // At most one update per 100 ms. The last chunks may go unposted, but the
                        // final update in finish always carries the full byte count.
                        if (now - lastPost >= PROGRESS_INTERVAL_NANOS) {
                            lastPost = now;
                            // The running counter is copied into a final local because the posted
                            // lambda runs later on the main thread.
                            final long read = bytesRead;
                            post(() -> mCallBack.update(read, contentLength, false));
                        }
                    }
                }
                // An older file under the final name is deleted before the rename, so it is
                // replaced rather than kept.
                if (target.exists()) {
                    target.delete();
                }
                if (!tmp.renameTo(target)) {
                    tmp.delete();
                    fail(new ApiException(ApiException.ERROR_FILE, "文件保存失败"));
                    return;
                }
                final long total = bytesRead;
                log("<-- " + mRequest.url() + " saved " + total + " bytes");
                finish(() -> {
                    // When the length is unknown, the byte count stands in for the total: with
                    // 5000 bytes read and a length of -1, update receives (5000, 5000, true).
                    mCallBack.update(total, contentLength > 0 ? contentLength : total, true);
                    mCallBack.onComplete(target.getAbsolutePath());
                });
            } catch (IOException e) {
                // The partial temporary file is removed. A write error on disk is also reported as
                // ERROR_NETWORK here.
                tmp.delete();
                fail(new ApiException(ApiException.ERROR_NETWORK, "文件下载失败"));
            }
        }

        private void fail(ApiException e) {
            // A cancelled download also fails on the way; nothing is delivered for it.
            if (isFinished()) {
                return;
            }
            log("<-- " + mRequest.url() + " error " + e.getCode() + " " + e.getMessage());
            finish(() -> mCallBack.onError(e));
        }
    }
}
