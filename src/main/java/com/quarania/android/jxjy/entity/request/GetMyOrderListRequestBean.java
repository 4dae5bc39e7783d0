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

    /**
     * Fixed page size of 20. The page number goes in cpage.
     */
    public Integer pageSize = 20;
    public String orderType = "zauser";
    public String productType = "product";
    public String dataStatus = "normal";
    /**
     * Read on construction, so the application must already hold its module code.
     */
    public String appCode = MyApplication.getInstance().getModuleCode();

}
