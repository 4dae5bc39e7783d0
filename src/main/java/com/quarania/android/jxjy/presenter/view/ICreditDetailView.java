/*
 * View callback that receives one CreditDetailResponseBean to display, the only method added to
 * MVPView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.CreditDetailResponseBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface ICreditDetailView extends MVPView {

    /**
     * 展示学分详情
     * @param result
     */
    void showCreditDetail(CreditDetailResponseBean result);

}
