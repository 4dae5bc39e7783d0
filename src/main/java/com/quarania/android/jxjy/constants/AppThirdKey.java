/*
 * Holds the WeChat app ID that MyApplication uses to create and register the WeChat API.
 */
package com.quarania.android.jxjy.constants;

public class AppThirdKey {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//微信的APP ID
}
