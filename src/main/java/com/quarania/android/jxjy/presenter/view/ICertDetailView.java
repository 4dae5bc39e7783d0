/*
 * View callback that hands a single CertDetailResponseBean to the implementer, the only method
 * added to MVPView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.CertDetailResponseBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface ICertDetailView extends MVPView {

    /**
     * 展示证书详情
     * @param result
     */
    void showCertDetail(CertDetailResponseBean result);

}
