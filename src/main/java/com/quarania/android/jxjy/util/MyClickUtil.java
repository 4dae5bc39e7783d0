/*
 * Reports whether a click comes within one second of the last accepted click. A single static
 * timestamp is shared by every caller and view.
 */
package com.quarania.android.jxjy.util;

import android.view.View;

import java.util.Calendar;

public class MyClickUtil {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isQuickClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = nowTime;
            return false;
        }
        // A rejected click leaves the timestamp unchanged, so the window always runs from the last
        // accepted click.
        return true;
    }
}
