package com.quarania.android.jxjy.entity.request;

/**
 * 请求消息列表接口
 */
public class MessageListRequestBean {
    public int pageSize; //页大小
    public int cpage; //页数
    public String readed; //是否已读 1是 0否
}
