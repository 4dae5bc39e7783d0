/*
 * Supplies the image choose mode and turns a choose mode into the MIME filter for the picker.
 */
package com.jalrevio.easyandroid.picture.config;

/**
 * 选择器可选的媒体类型
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /**
     * 只选图片
     */
    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * 选择模式对应的 MIME 过滤，交给系统选择器
     */
    public static String getMimeFilter(int chooseMode) {
        // Only ofImage()'s value narrows the filter to images; any other mode, such as 2, lets
        // every type through.
        return chooseMode == TYPE_IMAGE ? "image/*" : "*/*";
    }
}
