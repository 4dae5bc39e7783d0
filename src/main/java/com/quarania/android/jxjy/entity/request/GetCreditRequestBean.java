/*
 * Paged query for a user's learning-coin records; every field starts null.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 我的学币
 */
public class GetCreditRequestBean {

    public Integer pageNo;
    public Integer pageSize;
    public String userName;
}
