/*
 * Payment channel codes: 0 for WeChat and 1 for Alipay.
 */
package com.quarania.android.jxjy.constants;

public class AppPayType {
    public static final String TYPE_WX = "0";//微信
    public static final String TYPE_ZFB = "1";//支付宝
}
