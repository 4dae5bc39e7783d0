/*
 * Formats a price string with the money pattern from string resources, putting it in as
 * MessageFormat argument zero.
 */
package com.quarania.android.jxjy.util;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;

import java.text.MessageFormat;

public class MyPriceUtil {
    public static String getUIPrice2Yuan(String textPrice) {
        String text = MyApplication.getContext().getString(R.string.format_moneyPre);
        return MessageFormat.format(text, textPrice);
    }
}
