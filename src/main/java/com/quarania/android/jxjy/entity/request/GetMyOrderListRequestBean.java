/*
 * Paged query for the user's orders. Only cpage and orderStatus are left to callers; the rest are
 * preset.
 */
package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.MyApplication;

/**
 * 获取我的订单列表
 */
public class GetMyOrderListRequestBean {
    //cpage ：页码(1)
    //orderStatus "waitting" 待支付，"success" 已支付；
    public Integer cpage;
    public String orderStatus;

    public Integer pageSize = 20;
    public String orderType = "zauser";
    public String productType = "product";
    public String dataStatus = "normal";
    /**
     * Read from MyApplication when each instance is constructed, not when the request is sent.
     */
    public String appCode = MyApplication.getInstance().getModuleCode();

}
