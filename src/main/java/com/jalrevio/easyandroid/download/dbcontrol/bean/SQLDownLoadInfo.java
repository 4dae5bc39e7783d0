/*
 * Mutable record of one download: task ID, source URL, target path, total size and bytes written
 * so far. fileSize stays -1 until a total is known, while downloadSize starts at 0 and grows as
 * bytes are written.
 */
package com.jalrevio.easyandroid.download.dbcontrol.bean;

/**
 * 一个下载任务的记录
 */
public class SQLDownLoadInfo {

    private String taskID;
    private String url;
    private String filePath;
    /**
     * 文件总大小，未知为 -1
     */
    private long fileSize = -1;
    /**
     * Running count of bytes written, not a percentage.
     */
    private long downloadSize;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }
}
