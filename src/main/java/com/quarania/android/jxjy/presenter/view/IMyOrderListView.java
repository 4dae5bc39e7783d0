package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyOrderItemBean;

/**
 * Paged order list built on IBasePageView with MyOrderItemBean items.
 */
public interface IMyOrderListView extends IBasePageView<MyOrderItemBean> {
}
