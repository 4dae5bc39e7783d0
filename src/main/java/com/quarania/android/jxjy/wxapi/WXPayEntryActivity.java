/*
 * Activity that receives WeChat pay replies through the app's shared IWXAPI, posts the outcome as
 * an EventMessageBean on the default EventBus, then finishes. Success posts CODE_WX_PAY_SUCCESS. A
 * user cancel posts CODE_PAY_ERROR with a cancel code in its data. Any other result posts
 * CODE_PAY_ERROR without setting its data.
 */
package com.quarania.android.jxjy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 微信支付回调界面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = MyApplication.getInstance().getWxApi();
        try {
            Intent intent = getIntent();
            // Exceptions from handling the launch intent are printed and not rethrown.
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and the reply is handled
        // the same way as at launch.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Replies of other types post nothing, but the activity still finishes.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            notifyPayResult(baseResp);
        }
        finish();
    }

    // 212: 支付成功, 290: 支付失败, 2002: 用户取消支付
    private void notifyPayResult(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new EventMessageBean(EventMessageBean.CODE_WX_PAY_SUCCESS));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventMessageBean eventMessageBean = new EventMessageBean(EventMessageBean.CODE_PAY_ERROR);
                // Cancel and other failures share CODE_PAY_ERROR, so subscribers tell a cancel
                // apart only by this data value.
                eventMessageBean.data = EventMessageBean.PayErrorCode.CODE_PAY_ERR_USER_CANCEL;
                EventBus.getDefault().post(eventMessageBean);
                break;
            default:
                EventBus.getDefault().post(new EventMessageBean(EventMessageBean.CODE_PAY_ERROR));
                break;
        }
    }
}
