package com.quarania.android.jxjy.entity.request;

/**
 * 修改密码
 */
public class ModifyPasswordRequestBean {

    //"appCode": 系统code
    //"password": 密码
    //"smscode": 验证码
    public String appCode;
    public String password;
    public String smscode;
}
