package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

/**
 * Only a success callback is declared for adding an invoice, and it carries no payload.
 */
public interface IInvooiceAddView extends MVPView {

    /**
     * 添加发票成功
     */
    void onInvoiceAddSuccess();

}
