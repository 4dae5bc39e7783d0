/*
 * Paged list view for MyOrderItemBean, adding nothing to IBasePageView's paging callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyOrderItemBean;

public interface IMyOrderListView extends IBasePageView<MyOrderItemBean> {
}
