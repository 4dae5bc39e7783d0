/*
 * Success-only callback for adding an invoice; no data accompanies the call.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface IInvooiceAddView extends MVPView {

    /**
     * 添加发票成功
     */
    void onInvoiceAddSuccess();

}
