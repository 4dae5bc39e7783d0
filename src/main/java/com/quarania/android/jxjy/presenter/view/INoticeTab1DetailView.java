/*
 * View callback receiving one NoticeTab1ItemBean for display, the same bean type
 * INoticeTab1ListView pages through.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface INoticeTab1DetailView extends MVPView {

    /**
     * 展示系统通知详情
     * @param result
     */
    void showDetail(NoticeTab1ItemBean result);
}
