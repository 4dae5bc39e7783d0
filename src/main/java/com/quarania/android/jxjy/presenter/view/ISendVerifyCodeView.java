package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

/**
 * Only a send-success callback is declared, and it carries no payload.
 */
public interface ISendVerifyCodeView extends MVPView {

    /**
     * 验证码发送成功
     */
    void onSendVerifyCodeSuccess();

}
