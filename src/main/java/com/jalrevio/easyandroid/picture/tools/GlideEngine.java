/*
 * Shared loader the picker uses to show images. Absolute file paths and other addresses go to
 * different EasyGlide calls.
 */
package com.jalrevio.easyandroid.picture.tools;

import android.content.Context;
import android.widget.ImageView;

import com.jalrevio.easyandroid.glide.EasyGlide;

/**
 * 选择器的图片加载引擎（Glide）
 */
public class GlideEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * 加载图片：以 / 开头按本地文件加载，否则按地址加载
     */
    public void loadImage(Context context, String path, ImageView imageView) {
        // A null path fails this test and goes to EasyGlide.loadImage.
        if (path != null && path.startsWith("/")) {
            EasyGlide.loadFileImage(context, path, imageView);
        } else {
            EasyGlide.loadImage(context, path, imageView);
        }
    }
}
