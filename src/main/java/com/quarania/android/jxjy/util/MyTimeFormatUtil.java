/*
 * Turns a duration in seconds into either Chinese unit text showing the two largest units, or a
 * zero-padded clock string.
 */
package com.quarania.android.jxjy.util;

public class MyTimeFormatUtil {
    //天小时、小时分、分秒
    public static String getDurationTimeString(int time) {
        // Example: 90061 seconds is 90061 / 86400 = 1 day, and the remainder 3661 / 3600 = 1 hour,
        // giving "1天1小时". Minutes and seconds are dropped.
        if (time >= 24 * 60 * 60) {//天小时
            return time / (24 * 60 * 60) + "天" + time % (24 * 60 * 60) / (60 * 60) + "小时";
        } else if (time >= 60 * 60) {//小时分
            return time / (60 * 60) + "小时" + time % (60 * 60) / 60 + "分";
        } else if (time >= 60) {//分秒
            return time / 60 + "分" + time % 60 + "秒";
        } else {//秒
            return time + "秒";
        }
    }

    public static String getDurationTimeString2(int duration) {
        // Example: 3725 gives "01:02:05". Hours do not wrap at 24, and anything under an hour uses
        // the form "mm:ss".
        if (duration >= 60 * 60) {
            return getFormatTime(duration / (60 * 60)) + ":"
                    + getFormatTime(duration % (60 * 60) / 60) + ":"
                    + getFormatTime(duration % 60);
        } else if (duration >= 60) {
            return getFormatTime(duration / 60) + ":"
                    + getFormatTime(duration % 60);
        } else {
            return "00:"
                    + getFormatTime(duration);
        }
    }

    private static String getFormatTime(int duration) {
        if (duration < 10)
            return "0" + duration;
        else
            return String.valueOf(duration);
    }
}
