/*
 * Static helper that loads a drawable through ContextCompat and sizes its bounds to its own
 * intrinsic dimensions.
 */
package com.jalrevio.easyandroid.update_app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawable 工具
 */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * 取资源图片并按固有尺寸设置 bounds（TextView.setCompoundDrawables 需要）
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A null drawable is returned as is; a side with no intrinsic size gets a bound of -1.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
