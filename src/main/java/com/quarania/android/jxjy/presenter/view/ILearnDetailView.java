/*
 * View callbacks for the learning-detail screen: one receives certificate image data as
 * GetCertImageResponseBean, the other the detail as LearnDetailResponseBean; the interface fixes
 * no order between them.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.GetCertImageResponseBean;
import com.quarania.android.jxjy.entity.response.LearnDetailResponseBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface ILearnDetailView extends MVPView {

    /**
     * 展示证书信息
     * @param result
     */
    void showCertImage(GetCertImageResponseBean result);

    /**
     * 展示学习详情
     * @param result
     */
    void showLearnDetail(LearnDetailResponseBean result);

}
