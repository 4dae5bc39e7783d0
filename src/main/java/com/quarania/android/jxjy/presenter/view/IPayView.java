/*
 * View callback for the payment screen that receives the default invoice details as an
 * InvoiceInfoBean from the common entity package.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface IPayView extends MVPView {

    /**
     * 获取到默认发票信息
     * @param resultInvoice
     */
    void onGetDefaultInvoiceInfo(InvoiceInfoBean resultInvoice);

}
