/*
 * Drives payment for course orders. An order number comes either from creating a new order or from
 * retrying an unpaid one. Both routes then open SelectPayWayDialog with the price, and the chosen
 * way leads to pay. pay records the way and the order number and starts the WX or ZFB request.
 * refreshOrderStatus later reads that stored pair to poll the server and posts the outcome over
 * EventBus. Cancelling an order and loading the default invoice info are separate one-shot
 * requests.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.dialogs.SelectPayWayDialog;
import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.request.CancelOrderRequestBean;
import com.quarania.android.jxjy.entity.request.CreatePayOrderRequestBean;
import com.quarania.android.jxjy.entity.response.OrderPayWxResponseBean;
import com.quarania.android.jxjy.entity.response.PayStatusQueryResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IPayView;
import com.quarania.android.jxjy.util.MyPayUtil;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class PayPresenter extends MVPPresenter<IPayView> {

    /**
     * Pay way from the last pay call. refreshOrderStatus maps it to the server's channel name, so
     * pay must run before polling.
     */
    private int mCurrentPayWay;
    /**
     * Order number from the last pay call, sent as argument 2 of the status query path.
     */
    private String mCurrentOderNo;

    public PayPresenter(IPayView view) {
        super(view);
    }

    //获取默认开票信息
    public void refreshInvoiceDefaultInfo() {

        // Token and app code go as request params here, not into the path. Unlike most calls in
        // this class, execute gets no lifecycle provider.
        PostRequest request = EasyHttp
                .post(ApiPathConstants.INVOICE_GET_DEFAULT)
                .params("token", MyApplication.getInstance().getToken())
                .params("appCode", MyApplication.getInstance().getModuleCode());
        request.execute(new ProgressDialogCallBack<InvoiceInfoBean>(new ProgressDialogDefault(getActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<InvoiceInfoBean> optional) {
                InvoiceInfoBean data = optional.getIncludeNull();
                getView().onGetDefaultInvoiceInfo(data);
            }
        });
    }

    /**
     * customCourseNo is sent twice: once in the path as argument 1 after the token, and once in
     * the body through CancelOrderRequestBean.
     */
    public void cancelPayOrder(String customCourseNo) {
        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.APP_PAY_ORDER_CANCEL,
                        MyApplication.getInstance().getToken(),
                        customCourseNo))
                .upObject(new CancelOrderRequestBean(customCourseNo));

        request.execute(new MyHttpCallBack<Object>(getView()) {
            @Override
            public void onSuccess(HttpResponseOptional<Object> optional) {
                super.onSuccess(optional);
                // The server's message is shown as it comes. Then a cancel-success event lets any
                // subscriber update its order state.
                EasyToast.getDEFAULT().show(optional.getMessage());
                EventBus.getDefault().post(new EventMessageBean<Object>(EventMessageBean.CODE_CANCEL_ORDER_SUCCESS));
            }
        }, getLifecycleProvider());

    }

    /**
     * price is never sent to the server; it only travels on to the pay-way dialog. The server's
     * reply string is used as the order number to pay.
     */
    public void retry2PayOrder(String orderId, String price) {
        EasyHttp.post(MessageFormat.format(
                ApiPathConstants.APP_PAY_ORDER_RETRY,
                MyApplication.getInstance().getToken(),
                orderId
        )).execute(new MyHttpCallBack<String>(getView()) {
            @Override
            public void onSuccess(HttpResponseOptional<String> optional) {
                super.onSuccess(optional);
                selectPayWay2Pay(optional.getIncludeNull(), price);
            }
        }, getLifecycleProvider());

    }

    /**
     * Creates the order from the request body, with a progress dialog shown during the request.
     * Like retry2PayOrder, it takes the returned string as the order number and opens the pay-way
     * dialog.
     */
    public void createPayOrder(CreatePayOrderRequestBean createPayOrderBean, String price) {
        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.APP_PAY_CREATE_ORDER_FORMAT_SIZE1,
                        MyApplication.getInstance().getToken()))
                .upObject(createPayOrderBean);

        request.execute(new ProgressDialogCallBack<String>(new ProgressDialogDefault(getActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<String> optional) {
                selectPayWay2Pay(optional.getIncludeNull(), price);
            }
        }, getLifecycleProvider());
    }

    /**
     * Polls the trade status of the order stored by pay. Example: after pay(PAY_WAY_ZFB, "A1"),
     * the path gets the token, then "pay_ali", then "A1". Any other stored way leaves payWay as an
     * empty string.
     */
    public void refreshOrderStatus() {
        String payWay = "";
        switch (mCurrentPayWay) {
            case SelectPayWayDialog.PAY_WAY_WX:
                payWay = "pay_wx";
                break;
            case SelectPayWayDialog.PAY_WAY_ZFB:
                payWay = "pay_ali";
                break;
        }

        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.APP_PAY_QUERY_STATUS,
                        MyApplication.getInstance().getToken(),
                        payWay,
                        mCurrentOderNo))
                .params("appCode", MyApplication.getInstance().getModuleCode());

        request.execute(new ProgressDialogCallBack<PayStatusQueryResponseBean>(new ProgressDialogDefault(getActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<PayStatusQueryResponseBean> optional) {

                PayStatusQueryResponseBean data = optional.getIncludeNull();

                // A null payload ends polling quietly, with no event posted.
                if (data == null) {
                    return;
                }

                // Statuses compare case-insensitively. "success" posts the course pay-success
                // event. "wait" sends the same query again at once, so polling goes on until some
                // other status comes back.
                if ("success".equalsIgnoreCase(data.getTradeStatus())) {
                    EventBus.getDefault().post(new EventMessageBean<Object>(EventMessageBean.CODE_PAY_SUCCESS_COURSE));
                }

                //订单等待付款
                else if ("wait".equalsIgnoreCase(data.getTradeStatus())) {
                    //待付款,重新刷新
                    refreshOrderStatus();
                }

                //其他状态
                else {
                    // Any other status, a null status included, posts the pay-error event.
                    EventBus.getDefault().post(new EventMessageBean<Object>(EventMessageBean.CODE_PAY_ERROR));
                }

            }
        }, getLifecycleProvider());
    }

    /**
     * The way and order number are stored first so refreshOrderStatus can query them later; then
     * payment parameters are requested for that way. A way other than PAY_WAY_WX or PAY_WAY_ZFB
     * sends nothing, but it still overwrites the stored pair.
     */
    public void pay(int payWay, String orderNo) {
        mCurrentPayWay = payWay;
        mCurrentOderNo = orderNo;

        if (payWay == SelectPayWayDialog.PAY_WAY_WX) {
            PostRequest request = EasyHttp
                    .post(MessageFormat.format(
                            ApiPathConstants.APP_PAY_WX,
                            MyApplication.getInstance().getToken(),
                            orderNo))
                    .params("appCode", MyApplication.getInstance().getModuleCode());

            request.execute(new ProgressDialogCallBack<OrderPayWxResponseBean>(new ProgressDialogDefault(getActivity())) {
                @Override
                public void onSuccess(HttpResponseOptional<OrderPayWxResponseBean> optional) {
                    // The typed WX reply is handed to MyPayUtil.payWx to start the payment.
                    MyPayUtil.payWx(optional.getIncludeNull());
                }
            }, getLifecycleProvider());
        } else if (SelectPayWayDialog.PAY_WAY_ZFB == payWay) {
            PostRequest request = EasyHttp
                    .post(MessageFormat.format(
                            ApiPathConstants.APP_PAY_ALI,
                            MyApplication.getInstance().getToken(),
                            orderNo))
                    .params("appCode", MyApplication.getInstance().getModuleCode());

            request.execute(new ProgressDialogCallBack<String>(new ProgressDialogDefault(getActivity())) {
                @Override
                public void onSuccess(HttpResponseOptional<String> optional) {
                    // The ZFB route returns a plain string, which MyPayUtil.payZfb uses together
                    // with the current activity.
                    MyPayUtil.payZfb(getActivity(), optional.getIncludeNull());
                }
            }, getLifecycleProvider());
        }
    }

    /**
     * Shows the pay-way dialog with the price. The listener captures orderNo, so pay receives the
     * number that opened this dialog.
     */
    public void selectPayWay2Pay(String orderNo, String price) {
        new SelectPayWayDialog(getActivity(), price)
                .setOnPayWayCheckedListener(new SelectPayWayDialog.OnPayWayCheckedListener() {
                    @Override
                    public void onPayWayChecked(int payWay) {

                        // PAY_WAY_EMPTY means no way was picked, so no pay request is sent.
                        if (SelectPayWayDialog.PAY_WAY_EMPTY == payWay) {
                            return;
                        }
                        pay(payWay, orderNo);
                    }
                }).show();
    }
}
