package com.quarania.android.jxjy.constants;

/**
 * Used both to create the IWXAPI and to register it in MyApplication.
 */
public class AppThirdKey {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";//微信的APP ID
}
