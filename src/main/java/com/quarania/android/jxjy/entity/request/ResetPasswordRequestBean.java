/*
 * Password reset by mobile number and SMS code; all four fields are caller-set.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 重置密码
 */
public class ResetPasswordRequestBean {

    public String appCode;
    public String mobile;
    public String password;
    public String smscode;
}
