package com.quarania.android.jxjy.entity.request;

/**
 * 学币详情
 */
public class GetCreditDetailRequestBean {
    /**
     * The id is stored as given, with no null check.
     */
    public GetCreditDetailRequestBean(String id) {
        this.id = id;
    }

    public String id;
}
