package com.quarania.android.jxjy.entity.request;

/**
 * 登录
 */
public class LoginRequestBean {

    public String loginName;
    public String password;
    /**
     * Has no default here. The caller must set it.
     */
    public String appCode;
}
