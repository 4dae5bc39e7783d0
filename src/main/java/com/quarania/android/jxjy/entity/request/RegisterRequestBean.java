package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.MyApplication;

/**
 * 注册
 */
public class RegisterRequestBean {

    public String userName;
    public String passWord;
    public String mobile;
    /**
     * Filled from the application on construction. passWord uses a capital W.
     */
    public String appCode = MyApplication.getInstance().getModuleCode();
}
