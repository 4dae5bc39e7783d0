/*
 * Registration request. appCode is filled from the app's module code at construction; the other
 * fields are set by callers.
 */
package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.MyApplication;

/**
 * 注册
 */
public class RegisterRequestBean {

    public String userName;
    public String passWord;
    public String mobile;
    public String appCode = MyApplication.getInstance().getModuleCode();
}
