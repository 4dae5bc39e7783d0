/*
 * Callbacks that report a download's start, progress, stop, success and error, each given the
 * SQLDownLoadInfo record it concerns.
 */
package com.jalrevio.easyandroid.download;

import com.jalrevio.easyandroid.download.dbcontrol.bean.SQLDownLoadInfo;

public interface FileDownLoadListener {

    void onProgress(final SQLDownLoadInfo model, final boolean isSuccess);

    void onStart(final SQLDownLoadInfo model);

    void onStop(final SQLDownLoadInfo model, final boolean isSuccess);

    void onSuccess(final SQLDownLoadInfo model);

    void onError(final SQLDownLoadInfo model);
}
