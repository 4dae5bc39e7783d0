/*
 * Starts in-app payments through two SDKs. payWx copies the server's prepay fields into a WeChat
 * PayReq and sends it through the application's shared IWXAPI. payZfb runs an Alipay order on a
 * new thread and reports the outcome as an EventBus event, so callers subscribe for the result
 * instead of getting a return value.
 */
package com.quarania.android.jxjy.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.ZfbPayResult;
import com.quarania.android.jxjy.entity.response.OrderPayWxResponseBean;
import com.jalrevio.easyandroid.easy.EasyLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyPayUtil {
    public static void payWx(OrderPayWxResponseBean responseBean) {
        IWXAPI wxApi = MyApplication.getInstance().getWxApi();
        PayReq request = new PayReq();
        request.packageValue = responseBean.getPackageX();
        request.appId = responseBean.getAppid();
        request.sign = responseBean.getSign();
        request.prepayId = responseBean.getPrepayid();
        request.partnerId = responseBean.getPartnerid();
        request.nonceStr = responseBean.getNoncestr();
        request.timeStamp = responseBean.getTimestamp();
        wxApi.sendReq(request);
    }

    public static void payZfb(Activity activity, String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow finishes, so it runs on this thread rather
                // than the caller's thread.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                EasyLog.Companion.getDEFAULT().d(result);

                ZfbPayResult payResult = new ZfbPayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // Status "9000" posts the Alipay success event. Every other status posts the
                // generic pay-error event.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_ZFB_PAY_SUCCESS));
                } else {
                    EventMessageBean eventMessageBean = new EventMessageBean<>(EventMessageBean.CODE_PAY_ERROR);
                    // Only "6001" attaches the user-cancel code, which lets subscribers tell a
                    // cancel apart from other failures.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        eventMessageBean.data = EventMessageBean.PayErrorCode.CODE_PAY_ERR_USER_CANCEL;
                    }
                    // Both events are posted from this worker thread, so a subscriber that touches
                    // views needs main-thread delivery.
                    EventBus.getDefault().post(eventMessageBean);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
