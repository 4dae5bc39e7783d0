/*
 * Sends SMS verification codes and then locks the send TextView into a 60-second countdown before
 * it can be used again. A caller must pass that TextView through setSendTextView before onStart,
 * because onStart and every step that touches the view run checkInit, which throws when it is
 * missing. Only a successful send starts the countdown. The repeating runnable and
 * resetGetCodeViews share mWaitingTime2Retry and the application UI handler, and onDestroy removes
 * the pending runnable.
 */
package com.quarania.android.jxjy.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ISendVerifyCodeView;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class SendVerifyCodePresenter extends MVPPresenter<ISendVerifyCodeView> {

    /**
     * Milliseconds left before another code can be requested; each tick of the runnable subtracts
     * 1000 before the value is shown.
     */
    private long mWaitingTime2Retry = 60 * 1000;
    /**
     * Read in onStart from a string resource, then filled by MessageFormat with the remaining
     * whole seconds on each tick.
     */
    private String mFormatGetCodeWaiting;

    private TextView mSendTextView;

    public void setSendTextView(TextView sendTextView) {
        mSendTextView = sendTextView;
    }

    public SendVerifyCodePresenter(ISendVerifyCodeView iView) {
        super(iView);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loaded here because the activity is needed to read the resource, and the countdown
        // runnable formats with it on every tick.
        mFormatGetCodeWaiting = getActivity().getString(R.string.format_getCodeWaiting);
        checkInit();
    }

    private void checkInit() {
        if (mSendTextView == null) throw new RuntimeException("必须在函数 getSendCodeTextView() 中返回用于展示等待时间的Text View");
    }

    @Override
    public void onDestroy() {
        // Removing the runnable stops the postDelayed loop, which would otherwise keep re-posting
        // itself on the application's handler after this presenter is gone.
        MyApplication.getInstance().getUiHandler().removeCallbacks(mWait2RetryRunnable);

        super.onDestroy();
    }

    /**
     * 发送手机验证码
     *
     * @param mobile     手机号码
     * @param smsBizType 短信业务类型
     */
    public void sendPhoneVerifyCode(String mobile, String smsBizType) {
        // An empty number shows a toast and sends nothing, so the countdown never starts.
        if (TextUtils.isEmpty(mobile)) {
            EasyToast.getDEFAULT().show(R.string.inputPhoneNumber);
            return;
        }

        // MessageFormat fills the three placeholders of the path in order with the token, the
        // mobile number and the business type.
        String url = MessageFormat.format(ApiPathConstants.SEND_SMS_CODE_FORMAT_SIZE3, MyApplication.getInstance().getToken(), mobile, smsBizType);
        EasyHttp.<Object>post(url)
                .upObject(null)
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {

                    @Override
                    public void onSuccess(HttpResponseOptional<Object> httpResponseOptional) {
                        // The countdown starts only on success, so a failed request leaves the
                        // send button usable.
                        wait2RetryGetCode();

                        getView().onSendVerifyCodeSuccess();
                    }
                });
    }

    /**
     * 发送注销账号验证码
     *
     * @param mobile 手机号码
     */
    public void sendUnregisterVerifyCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            EasyToast.getDEFAULT().show(R.string.inputPhoneNumber);
            return;
        }

        // Here the token goes as a form parameter instead of into the path.
        EasyHttp.post(ApiPathConstants.SEND_SMS_UNREGISTER)
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .params("token", MyApplication.getInstance().getToken())
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {

                    @Override
                    public void onSuccess(HttpResponseOptional<Object> httpResponseOptional) {
                        wait2RetryGetCode();

                        getView().onSendVerifyCodeSuccess();
                    }
                });
    }

    private void wait2RetryGetCode() {
        checkInit();

        // The button stays disabled, not clickable and gray until resetGetCodeViews restores it.
        mSendTextView.setEnabled(false);
        mSendTextView.setClickable(false);
        mSendTextView.setTextColor(MyApplication.getContext().getResources().getColor(R.color.text_gray));

        // 重置重新收集验证码剩余时间
        mWaitingTime2Retry = 60 * 1000;
        // 启动重新收集验证码倒计时循环
        MyApplication.getInstance().getUiHandler().post(mWait2RetryRunnable);
    }

    /**
     * 重置获取验证码的按钮
     */
    public void resetGetCodeViews() {
        // 停止"重新获取验证码等待"计时器
        MyApplication.getInstance().getUiHandler().removeCallbacks(mWait2RetryRunnable);

        checkInit();
        mSendTextView.setEnabled(true);
        mSendTextView.setClickable(true);
        mSendTextView.setTextColor(MyApplication.getContext().getResources().getColor(R.color.text_blue));
        // Puts back the original label in place of the countdown text.
        mSendTextView.setText(R.string.sendCode);
    }

    private Runnable mWait2RetryRunnable = new Runnable() {
        @Override
        public void run() {
            // Subtracting before display means the first tick, posted at once, shows 59. The run
            // about 60 seconds later takes 0 to -1000 and resets the button.
            mWaitingTime2Retry -= 1000L;
            // 若已结束等待，则重置获取验证码按钮；否则刷新显示剩余等待时间
            if (mWaitingTime2Retry < 0) {
                resetGetCodeViews();
            } else {
                checkInit();
                mSendTextView.setText(MessageFormat.format(mFormatGetCodeWaiting, mWaitingTime2Retry / 1000));
                // 1秒后继续执行本方法
                MyApplication.getInstance().getUiHandler().postDelayed(mWait2RetryRunnable, 1000);
            }
        }
    };

}
