/*
 * View callback receiving one OrderDetailBean for display, the only method added to MVPView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.OrderDetailBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface IOrderDetailView extends MVPView {

    /**
     * 展示订单详情
     * @param result
     */
    void showOrderDetail(OrderDetailBean result);
}
