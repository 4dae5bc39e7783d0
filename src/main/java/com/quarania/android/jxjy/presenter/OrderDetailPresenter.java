/*
 * Loads one order's detail for the order-detail view. refreshOrderDetail builds a POST path from
 * the order number and the current login token, and on success passes the reply payload to the
 * view. The request is bound to the presenter's lifecycle provider.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.OrderDetailBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IOrderDetailView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class OrderDetailPresenter extends MVPPresenter<IOrderDetailView> {
    public OrderDetailPresenter(IOrderDetailView view) {
        super(view);
    }

    /**
     * orderNo fills argument 0 of the path pattern and the token fills argument 1, so the
     * pattern's placeholders must follow that order.
     */
    public void refreshOrderDetail(String orderNo) {
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_ORDER_DETAIL_FORMAT_SIZE2, orderNo, MyApplication.getInstance().getToken()))
                .execute(new MyHttpCallBack<OrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<OrderDetailBean> optional) {
                        super.onSuccess(optional);
                        // The payload reaches the view only after the base callback's onSuccess
                        // has run.
                        getView().showOrderDetail(optional.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }

}
