/*
 * Holds one picked image's address at each stage (source, cached copy, crop output and compression
 * output) and returns the most processed one that is set.
 */
package com.jalrevio.easyandroid.picture.entity;

import android.text.TextUtils;

/**
 * 选中的一张图片
 */
public class LocalMedia {

    /**
     * 系统选择器返回的原始地址（content:// 或 file://）
     */
    private String path;
    /**
     * 复制到应用缓存目录后的文件路径
     */
    private String realPath;
    /**
     * 裁剪后的文件路径，未裁剪为空
     */
    private String cutPath;
    /**
     * 压缩后的文件路径，未压缩为空
     */
    private String compressPath;

    public void setPath(String path) {
        this.path = path;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * 最终可用的本地路径：压缩图 > 裁剪图 > 缓存副本 > 原始地址
     *
     * @throws NoSuchFieldException 没有任何路径时
     */
    public String getPathNotNull() throws NoSuchFieldException {
        // Empty strings count as unset, so an item holding only path returns path. The checked
        // exception makes callers handle an item that has no address at all.
        if (!TextUtils.isEmpty(compressPath)) return compressPath;
        if (!TextUtils.isEmpty(cutPath)) return cutPath;
        if (!TextUtils.isEmpty(realPath)) return realPath;
        if (!TextUtils.isEmpty(path)) return path;
        throw new NoSuchFieldException("LocalMedia has no path");
    }
}
