/*
 * Callbacks for loading a lesson attachment: progress arrives as a string, the finished PDF as a
 * File, and failure through a no-argument error callback.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

import java.io.File;

public interface ILessonAttachmentView extends MVPView {

    /**
     * 刷新下载进度
     * @param progress
     */
    void refreshDownloadProgress(String progress);

    /**
     * 展示pdf附件
     * @param file
     */
    void showPdfAttachment(File file);

    /**
     * 加载文件出错
     */
    void onLoadFileError();
}
