package com.jalrevio.easyandroid.picture.config;

/**
 * 选择器常量
 */
public final class PictureConfig {

    /**
     * 单选
     */
    public static final int SINGLE = 1;
    /**
     * 多选
     */
    public static final int MULTIPLE = 2;
    /**
     * 打开系统选择器的请求码（须小于 0x10000，由 Fragment 发起）
     */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
