package com.quarania.android.jxjy.entity.local;

/**
 * 订单Tab Item
 */
public class LocalOrderStatusTabItemBean {
    public String title;
    public String orderStatus;

    /**
     * Pairs a tab label with the order status value it stands for.
     */
    public LocalOrderStatusTabItemBean(String title, String orderStatus) {
        this.title = title;
        this.orderStatus = orderStatus;
    }
}
