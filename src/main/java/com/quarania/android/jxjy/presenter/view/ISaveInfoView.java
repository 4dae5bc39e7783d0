/*
 * Shared success-only save callback, extended by IAddCreditView and IModifyPhoneView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface ISaveInfoView extends MVPView {

    /**
     * 保存信息完成
     */
    void onSaveSuccess();

}
