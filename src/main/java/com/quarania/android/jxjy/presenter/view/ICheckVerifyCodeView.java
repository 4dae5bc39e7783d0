/*
 * Success-only callback for code checks that carries no data; IModifyPhoneView combines it with
 * ISaveInfoView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface ICheckVerifyCodeView extends MVPView {

    /**
     * 检测验证码成功
     */
    void onCheckSuccess();

}
