/*
 * Request body carrying the learning id whose study details are fetched.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 获取学习详情
 */
public class GetLearnDetailRequestBean {

    public GetLearnDetailRequestBean(String learnId) {
        this.learnId = learnId;
    }

    public String learnId; //学习id
}
