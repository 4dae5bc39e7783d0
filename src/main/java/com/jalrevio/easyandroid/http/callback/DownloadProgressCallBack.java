package com.jalrevio.easyandroid.http.callback;

import com.jalrevio.easyandroid.http.exception.ApiException;

/**
 * 下载回调，所有方法都在主线程调用。顺序：onStart → update（多次，最后一次 done 为 true）→ onComplete；
 * 失败时 onStart 之后调用 onError
 */
public abstract class DownloadProgressCallBack<T> {

    /**
     * @param bytesRead     已写入的字节数
     * @param contentLength 文件总长度，服务器没给时为 -1
     * @param done          是否已下载完
     */
    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onStart();

    /**
     * @param path 保存好的文件的绝对路径
     */
    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
