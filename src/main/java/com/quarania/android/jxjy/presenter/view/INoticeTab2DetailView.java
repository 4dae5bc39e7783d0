/*
 * View callback receiving one NoticeTab2ItemBean for display; INoticeTab2ListView delivers the
 * same bean type in pages.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface INoticeTab2DetailView extends MVPView {

    /**
     * 展示业务通知详情
     * @param result
     */
    void showDetail(NoticeTab2ItemBean result);
}
