/*
 * Request body carrying only the id of one learning-coin record.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 学币详情
 */
public class GetCreditDetailRequestBean {
    public GetCreditDetailRequestBean(String id) {
        this.id = id;
    }

    public String id;
}
