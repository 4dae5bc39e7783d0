package com.quarania.android.jxjy.entity.request;

/**
 * 获取学习列表
 */
public class GetLearnListRequestBean {

    //"userName": 用户名
    //"pageNo": 第几页
    //"pageSize": 每页多少条

    public String userName;
    public Integer pageNo;
    public Integer pageSize;
}
