package com.quarania.android.jxjy.entity.request;

/**
 * 重置密码
 */
public class ResetPasswordRequestBean {

    /**
     * Starts null and must be set by the caller.
     */
    public String appCode;
    public String mobile;
    public String password;
    public String smscode;
}
