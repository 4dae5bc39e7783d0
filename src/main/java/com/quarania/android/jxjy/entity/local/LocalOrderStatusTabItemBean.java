/*
 * Order list tab: a display title paired with the orderStatus value that the tab stands for.
 */
package com.quarania.android.jxjy.entity.local;

/**
 * 订单Tab Item
 */
public class LocalOrderStatusTabItemBean {
    public String title;
    public String orderStatus;

    public LocalOrderStatusTabItemBean(String title, String orderStatus) {
        this.title = title;
        this.orderStatus = orderStatus;
    }
}
