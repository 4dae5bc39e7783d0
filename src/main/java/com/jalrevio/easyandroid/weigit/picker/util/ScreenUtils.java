/*
 * Static helper that keeps the screen on by adding the keep-screen-on flag to an activity's
 * window.
 */
package com.jalrevio.easyandroid.weigit.picker.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕相关
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * 保持屏幕常亮（页面在前台时）
     */
    public static void keepBright(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
