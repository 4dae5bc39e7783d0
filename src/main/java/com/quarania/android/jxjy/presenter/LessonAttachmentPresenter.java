/*
 * Shows a PDF attachment given its URL. It reads the file from the app's attachment cache when a
 * file with the same name is already there, and otherwise downloads it into that cache. The cache
 * file name is the last path segment of the URL, so two URLs ending in the same name share one
 * cached file. The file reaches the view through showPdfAttachment, while download progress and
 * failure are reported through separate view calls.
 */
package com.quarania.android.jxjy.presenter;

import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.view.ILessonAttachmentView;
import com.jalrevio.easyandroid.dw.util.MathUtil;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.DownloadProgressCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.io.File;
import java.text.MessageFormat;

public class LessonAttachmentPresenter extends MVPPresenter<ILessonAttachmentView> {
    private String mFileId;
    private String mFileUrl;

    public LessonAttachmentPresenter(ILessonAttachmentView iLessonAttachmentView) {
        super(iLessonAttachmentView);
    }

    public void showPdfFile(String fileUrl) {

        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        // Example: for a/b/doc.pdf the name is doc.pdf. A URL ending in / gives an empty name,
        // which falls back to the whole URL.
        String fileName = null;
        if (fileUrl.contains("/")) {
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = fileUrl;
        }
        String cachePath = MyApplication.getInstance().getAttachmentCachePath() + File.separator + fileName;
        File file = new File(cachePath);
        // A cache hit skips the network entirely; the existence check is the only test applied to
        // the cached file.
        if (file.exists()) {
            getView().showPdfAttachment(file);
        } else {
            //缓存不存在 需要重新下载
            String progressInfo = getActivity().getString(R.string.format_downloadProgress);
            // The progress format string is read before the download starts so the callback reuses
            // it. saveName and savePath match cachePath, so a later call for the same URL finds
            // this file through the existence check.
            EasyHttp.downLoad(fileUrl)
                    .saveName(fileName)
                    .savePath(MyApplication.getInstance().getAttachmentCachePath())
                    .execute(new DownloadProgressCallBack<Object>() {
                        @Override
                        public void update(long bytesRead, long contentLength, boolean done) {
                            //刷新下载进度，长度未知（-1 或 0）时不刷新
                            if (contentLength > 0) {
                                // Example: 512 of 2048 bytes gives 1.0 * 512 / 2048 * 100 = 25.0,
                                // which is rounded by MathUtil.round and formatted into the
                                // progress text.
                                getView().refreshDownloadProgress(MessageFormat.format(progressInfo,
                                        MathUtil.round(1.0 * bytesRead / contentLength * 100)));
                            }

                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onComplete(String path) {
                            // The path reported by the downloader is shown directly, without
                            // re-checking the cache.
                            getView().showPdfAttachment(new File(path));
                        }

                        @Override
                        public void onError(ApiException e) {
                            getView().onLoadFileError();
                        }
                    });
        }
    }
}
