/*
 * Runs file downloads as OkHttp calls keyed by task ID and reports them to one listener on the
 * main thread. addTask registers the Call in mTasks, posts onStart, then enqueues the call. The
 * OkHttp worker streams the body to disk in writeFile and ends in finish, which removes the entry
 * and posts success, stop or error. stopAllTask cancels the registered calls, and a cancelled call
 * comes back through finish as onStop. mTasks is guarded by the manager's own monitor, and
 * mListener is read only inside runnables posted to the main Looper.
 */
package com.jalrevio.easyandroid.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.jalrevio.easyandroid.download.dbcontrol.bean.SQLDownLoadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 大文件下载任务管理：每个任务是一个 OkHttp 请求，进度等经 FileDownLoadListener 在主线程回调
 */
public class FileDownLoadManager {

    /**
     * One client shared by every manager instance, so all downloads use the same OkHttp connection
     * pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps task ID to its in-flight Call. An entry lives from addTask until finish or stopAllTask,
     * and its presence is what makes a duplicate addTask return early.
     */
    private final Map<String, Call> mTasks = new LinkedHashMap<>();
    private FileDownLoadListener mListener;

    public FileDownLoadManager(Context context) {
        // Only the application context is kept, so passing an Activity does not leave it
        // referenced by the manager.
        mContext = context.getApplicationContext();
    }

    /**
     * 所有任务的回调
     */
    public void setAllTaskListener(FileDownLoadListener listener) {
        mListener = listener;
    }

    /**
     * 开始一个下载任务，同一 taskID 正在下载时忽略
     *
     * @param filePath 保存路径，为空时存到缓存目录下以 taskID 命名
     */
    public synchronized void addTask(String taskID, String url, String filePath) {
        if (mTasks.containsKey(taskID)) {
            return;
        }
        final SQLDownLoadInfo info = new SQLDownLoadInfo();
        info.setTaskID(taskID);
        info.setUrl(url);
        // Only null selects the default. For example, taskID "apk" saves to
        // <cacheDir>/ea_download/apk.
        info.setFilePath(filePath != null ? filePath
                : new File(new File(mContext.getCacheDir(), "ea_download"), taskID).getAbsolutePath());
        Call call = CLIENT.newCall(new Request.Builder().url(url).get().build());
        mTasks.put(taskID, call);
        // Posted before enqueue, so onStart is queued on the main Handler ahead of every progress
        // or result post from the worker thread.
        post(() -> {
            if (mListener != null) mListener.onStart(info);
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finish(info, call, false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean ok = false;
                // try-with-resources closes the response in every branch. A non-2xx status or a
                // missing body leaves ok false.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (r.isSuccessful() && body != null) {
                        ok = writeFile(info, body);
                    }
                } catch (IOException e) {
                    ok = false;
                }
                finish(info, call, ok);
            }
        });
    }

    private boolean writeFile(final SQLDownLoadInfo info, ResponseBody body) throws IOException {
        File file = new File(info.getFilePath());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // contentLength() is -1 when the length is unknown, which matches the field's default.
        info.setFileSize(body.contentLength());
        long done = 0;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                info.setDownloadSize(done);
                long now = System.currentTimeMillis();
                // Throttles progress to one post per 200 ms. lastReport starts at 0, so the first
                // chunk always reports; chunks at t, t+50 and t+250 ms post only at t and t+250.
                // The runnable reads the shared info when it runs, so it may show a later size.
                if (now - lastReport >= 200) {
                    lastReport = now;
                    post(() -> {
                        if (mListener != null) mListener.onProgress(info, false);
                    });
                }
            }
        }
        return true;
    }

    private void finish(final SQLDownLoadInfo info, Call call, final boolean success) {
        synchronized (this) {
            // Removing the entry lets the same taskID be added again once this task has ended.
            mTasks.remove(info.getTaskID());
        }
        // Read on the worker thread before posting. A call that was cancelled, whether it failed
        // or broke off mid-write, reports onStop(info, true) instead of onError.
        final boolean canceled = call.isCanceled();
        post(() -> {
            if (mListener == null) return;
            if (success) {
                // The final onProgress with true comes right before onSuccess, because the
                // throttled loop may not have posted the last chunk.
                mListener.onProgress(info, true);
                mListener.onSuccess(info);
            } else if (canceled) {
                mListener.onStop(info, true);
            } else {
                mListener.onError(info);
            }
        });
    }

    /**
     * 停止所有任务
     */
    public void stopAllTask() {
        List<Call> calls;
        synchronized (this) {
            // Copies and clears under the lock, then cancels outside it. Each cancelled call still
            // reaches finish through its callback.
            calls = new ArrayList<>(mTasks.values());
            mTasks.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
