/*
 * Entry point that holds the calling activity and creates a fresh PictureSelectionModel on every
 * openGallery or themeStyle call. Models reach the activity back through getActivity.
 */
package com.jalrevio.easyandroid.picture;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 图片选择入口：create(activity).openGallery(..)...forResult(..)
 */
public final class PictureSelector {

    /**
     * Weak, so a selector kept past the activity's lifetime does not keep it alive; getActivity
     * then returns null.
     */
    private final WeakReference<Activity> mActivity;

    private PictureSelector(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * @param activity 发起选择的页面（须为 androidx FragmentActivity）
     */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * 打开相册选择
     *
     * @param chooseMode 媒体类型，如 PictureMimeType.ofImage()
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    /**
     * 只用于预览（openExternalPreview）时的入口；样式由全屏黑色预览窗口决定
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0);
    }

    Activity getActivity() {
        return mActivity.get();
    }
}
