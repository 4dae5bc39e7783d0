/*
 * Login request body whose name, password and app code are all set by callers.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 登录
 */
public class LoginRequestBean {

    public String loginName;
    public String password;
    public String appCode;
}
