package com.quarania.android.jxjy.entity.request;

/**
 * 我的证书
 */
public class GetCertRequestBean {

    public Integer pageNo;
    public Integer pageSize;
    public String userName;
    /**
     * 1 已发布 1; 2 已审核 2; 3 已申请 3 4 未通过 4 5 已领取 5     6 未申请  6
     */
    public String status = "";

}
