package com.quarania.android.jxjy.entity.request;

/**
 * 获取章节列表
 */
public class GetCatalogRequestBean {
    //"productCode": 课程code
    //"userName": 用户名
    //"orderNo": 订单号
    //"professionCode": 专业code
    //"courseId": 课程id
    //"resourceCabpId": 关联id

    public String productCode;
    public String userName;
    public String orderNo;
    public String professionCode;
    public String courseId;
    public String resourceCabpId;
}
