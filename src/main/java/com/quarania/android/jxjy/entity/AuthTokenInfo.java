/*
 * Holds the authentication parameters for a request: plat is always Android, appCode comes from
 * MyApplication's module code, and time and userToken are given at construction.
 */
package com.quarania.android.jxjy.entity;

import com.quarania.android.jxjy.MyApplication;

/**
 * 描述：认证参数
 */
public class AuthTokenInfo {
    public String plat = "Android";
    public String appCode = MyApplication.getInstance().getModuleCode();

    public String time;
    public String userToken;

    public AuthTokenInfo(String time, String userToken) {
        this.time = time;
        this.userToken = userToken;
    }
}
