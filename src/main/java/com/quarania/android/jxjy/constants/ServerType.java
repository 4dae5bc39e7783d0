package com.quarania.android.jxjy.constants;

/**
 * Values repeat across groups: "1" is both TYPE_PRODUCT and RECEIVE_TYPE_PERSON_PAY, and "2" is
 * both RECEIVE_TYPE_FREE and TYPE_ORDER_GET_VIP.
 */
public interface ServerType {
    String TYPE_COURSE = "0";//课程
    String TYPE_PRODUCT = "1";//月卡

    //VIP类型
    String RECEIVE_TYPE_PERSON_PAY = "1";//付费用户
    String RECEIVE_TYPE_FREE = "2";//免费用户
    String RECEIVE_TYPE_SHARE2FREE = "3";//分享好友后获得
    String RECEIVE_TYPE_GET_FROM_SHARE = "4";//接受好友分享
    String RECEIVE_TYPE_SYSTEM_SEND = "5";//系统发送

    //订单续号时-当前会员性质
    String RECEIVE_TYPE_VIP_FREE = "100";//免费400电话获得vip
    String TYPE_ORDER_GET_VIP = "2";//购买vip

}
