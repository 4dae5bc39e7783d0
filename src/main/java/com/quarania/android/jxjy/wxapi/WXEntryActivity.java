/*
 * Activity that receives the WeChat SDK's reply to an auth request, shows a toast for the result
 * and passes a granted code to a listener held in a static field. onCreate and onNewIntent hand
 * the intent to the app's shared IWXAPI, which calls onResp. For auth replies, onResp shows the
 * toast first and calls the listener only on ERR_OK. The activity finishes whatever the reply
 * type.
 */
package com.quarania.android.jxjy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * @function 微信授权回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * Static, so a caller can set it before starting auth; it stays set across activity instances
     * until it is replaced or set to null.
     */
    private static OnWxAuthListener onWxAuthListener;

    public static OnWxAuthListener getOnWxAuthListener() {
        return onWxAuthListener;
    }

    public static void setOnWxAuthListener(OnWxAuthListener onWxAuthListener) {
        WXEntryActivity.onWxAuthListener = onWxAuthListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = MyApplication.getInstance().getWxApi();
        // Exceptions from handling the launch intent are printed and not rethrown.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the launch one.
        setIntent(intent);
        // A reply delivered to an instance that is already running goes through the same handler
        // as the launch intent.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only auth replies are handled here, and the SendAuth.Resp cast below depends on this
        // type check.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Shows the toast first, then notifies. The listener is called only for a granted auth.
            showAuthErrorInfo(baseResp);
            notifyAuthResult((SendAuth.Resp) baseResp);
        }
        finish();
    }

    /**
     * 把结果通知监听对象
     */
    private void notifyAuthResult(SendAuth.Resp resp) {
        if (null != onWxAuthListener && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            onWxAuthListener.onWxAuthGetCodeSuccess(resp.code);
        }
    }

    private void showAuthErrorInfo(BaseResp resp) {
        // Maps each known error code to a string resource, and any other code gets the unknown
        // message. ERR_OK also shows a toast, with the success text.
        int result = 0;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_wxLogin_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_wxLogin_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_wxLogin_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_wxLogin_unsupported;
                break;
            default:
                result = R.string.errcode_wxLogin_unknown;
                break;
        }
        EasyToast.getDEFAULT().show(result);
    }

}
