/*
 * Static helpers that change the status bar through a Window: making it transparent with content
 * drawn beneath it, tinting it with an optional darkening, and toggling dark or light icons. Each
 * setter returns early on a null window or on an API level too old for the calls it makes. The
 * height helpers look up the platform's own dimension resources.
 */
package com.jalrevio.easyandroid.weigit.titlebar.statusbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏、状态栏颜色、状态栏图标深浅色。
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 让内容延伸到状态栏下方并把状态栏设为透明。
     *
     * @return 是否设置成功（Android 5.0 以下不支持，返回 false）
     */
    public static boolean transparentStatusBar(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // The translucent flag would override the color set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORs into the current flags, so a light-icon bit or any other bit already set is kept.
        int flags = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        return true;
    }

    /**
     * 设置状态栏颜色。
     *
     * @param color 状态栏颜色
     * @param alpha 叠加在颜色上的黑色的不透明度，0（不变暗）~ 255（全黑）
     */
    public static void setStatusBarColor(Window window, int color, int alpha) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // Scales each channel by the share the black overlay leaves visible and keeps the alpha.
        // For example, rgb(200,100,50) with alpha 51 gives keep 0.8 and rgb(160,80,40). Alpha
        // above 255 is clamped, which yields black.
        float keep = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * 浅色模式：状态栏为浅色背景，图标和文字显示为深色。
     *
     * @return 是否设置成功（Android 6.0 以下不支持，返回 false）
     */
    public static boolean setLightMode(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * 深色模式：状态栏为深色背景，图标和文字显示为白色。
     *
     * @return 是否设置成功（Android 6.0 以下不支持，返回 false）
     */
    public static boolean setDarkMode(Window window) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = window.getDecorView();
        // Clears only the light-status-bar bit and leaves the other visibility flags untouched.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * 状态栏高度（像素），取不到时为 0。
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * 导航栏高度（像素），取不到时为 0。
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the name is absent, which maps to a height of 0.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
