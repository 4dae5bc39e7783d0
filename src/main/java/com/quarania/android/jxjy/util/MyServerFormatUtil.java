/*
 * Turns raw server values into display text. Status codes are matched case-insensitively to
 * labels, and "T" strings and Boolean flags become booleans. Relative paths become full URLs,
 * date-time strings are cut to date parts, and numbers become text. Unmatched or null codes fall
 * back to "--", except learning status, which falls back to the unfinished label.
 */
package com.quarania.android.jxjy.util;

import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.CourseLearnRecord;
import com.quarania.android.jxjy.http.HttpHostUtil;

public class MyServerFormatUtil {
    public static String getUIOrderPayChannelName(String payChannel) {
        // equalsIgnoreCase called on a constant accepts null, so a null channel reaches the "--"
        // fallback; the same holds for the other status lookups.
        if ("wechat".equalsIgnoreCase(payChannel))
            return MyApplication.getContext().getString(R.string.payChannel_wx);
        if ("alipay".equalsIgnoreCase(payChannel))
            return MyApplication.getContext().getString(R.string.payChannel_zfb);

        return "--";
    }

    public static String getUIOrderStatusName(String orderStatus) {
        if ("signed".equalsIgnoreCase(orderStatus))
            return MyApplication.getContext().getString(R.string.orderStatus_finished);
        else if ("user_cancel".equalsIgnoreCase(orderStatus))
            return MyApplication.getContext().getString(R.string.orderStatus_userCancel);
        else if ("not_pay".equalsIgnoreCase(orderStatus))
            return MyApplication.getContext().getString(R.string.orderStatus_notPay);

        return "--";
    }

    public static String getUIAuditStatusName(String auditStatus) {
        if ("TG".equalsIgnoreCase(auditStatus))
            return "审核通过";
        if ("DSH".equalsIgnoreCase(auditStatus))
            return "审核中";
        if ("WTG".equalsIgnoreCase(auditStatus))
            return "审核不通过";

        return "--";
    }

    public static String getUILearnStatusName(String learnStatus) {
        if ("YXW".equalsIgnoreCase(learnStatus))
            return "已学完";
        if ("JXZ".equalsIgnoreCase(learnStatus))
            return "进行中";

        // Any unrecognised or null status reads as unfinished, not only an explicit unfinished
        // code.
        return "未完成";
    }

    public static boolean isTrueValue(String textValue) {
        return "T".equalsIgnoreCase(textValue);
    }

    public static boolean isTrueValue(Boolean value) {
        // A null Boolean gives false instead of failing to unbox.
        return value == null ? false : value;
    }

    public static boolean isLearnFinish(CourseLearnRecord item) {
        return item != null && "YXW".equalsIgnoreCase(item.getLearnStatus());
    }

    public static String getFullFileUlr(String mayBeRelativeUrl) {
        // Null, empty, and already absolute http or https values are returned unchanged. Anything
        // else gets the image root prefixed.
        if (TextUtils.isEmpty(mayBeRelativeUrl) || mayBeRelativeUrl.startsWith("http://") || mayBeRelativeUrl.startsWith("https://"))
            return mayBeRelativeUrl;
        else
            return HttpHostUtil.getImageRootRrl() + mayBeRelativeUrl;
    }

    public static String getTimeMd(String fullTimeString) {
        // Takes characters 5 to 9, which is the "MM-dd" part of a "yyyy-MM-dd..." string. Null,
        // empty or shorter input is returned as it is.
        if (!TextUtils.isEmpty(fullTimeString) && fullTimeString.length() >= 10)
            return fullTimeString.substring(5, 10);

        return fullTimeString;
    }

    public static String getUIDate(String sourceString) {
        if (TextUtils.isEmpty(sourceString))
            return "--";

        // Keeps the first 10 characters, which is the date part of a "yyyy-MM-dd ..." string.
        if (sourceString.length() > 10)
            return sourceString.substring(0, 10);

        return sourceString;
    }

    /**
     * 文件的完整地址：有域名时直接拼接，否则补全为图片服务器地址；没有路径时为 null
     */
    public static String getUIFileUrl(String host, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!TextUtils.isEmpty(host)) {
            // Host and path are joined with no separator added between them.
            return host + path;
        }
        return getFullFileUlr(path);
    }

    /**
     * Object 类型的字段：整数值的数字不带小数（Gson 把数字读成 2.0），null 仍为 null
     */
    public static String getUIValue(Object value) {
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            // The rint check catches whole numbers such as 2.0, which print as "2". A value like
            // 2.5 fails the check and prints as "2.5". Infinity equals its own rint, so it is
            // excluded explicitly, and NaN never equals anything.
            if (number == Math.rint(number) && !Double.isInfinite(number)) {
                return String.valueOf((long) number);
            }
        }
        return value == null ? null : String.valueOf(value);
    }
}
