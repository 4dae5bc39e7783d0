package com.quarania.android.jxjy.entity.request;

/**
 * 我的学币
 */
public class GetCreditRequestBean {

    /**
     * Paging fields are boxed and stay null until the caller sets them.
     */
    public Integer pageNo;
    public Integer pageSize;
    public String userName;
}
