/*
 * Success-only callback for sending a verification code; it carries no data.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface ISendVerifyCodeView extends MVPView {

    /**
     * 验证码发送成功
     */
    void onSendVerifyCodeSuccess();

}
