package com.quarania.android.jxjy.entity.request;

/**
 * 取消订单
 */
public class CancelOrderRequestBean {
    public CancelOrderRequestBean(String orderNo) {
        this.orderNo = orderNo;
    }

    public String orderNo;
    /**
     * Fixed status that marks the cancellation as made by the user.
     */
    public String orderStatus = "user_cancel";
}
