/*
 * Converts dp values to pixels using the display density.
 */
package com.jalrevio.easyandroid.dw.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 尺寸换算
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp转px（四舍五入），context为null时用系统屏幕密度
     */
    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive results. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        return (int) (dp * metrics.density + 0.5f);
    }
}
