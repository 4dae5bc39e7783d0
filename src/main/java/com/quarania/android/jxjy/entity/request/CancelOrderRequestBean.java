/*
 * Request to cancel an order. orderStatus is preset to user_cancel, so callers supply only
 * orderNo.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 取消订单
 */
public class CancelOrderRequestBean {
    public CancelOrderRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }

    public String orderNo;
    public String orderStatus = "user_cancel";
}
