package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

/**
 * Does not extend IBasePageView. Its distinct method names can coexist with INoticeTab1ListView in
 * one implementing class.
 */
public interface INoticeTab2ListView extends MVPView {

    /**
     * 刷新页面完成
     * @param result
     * @param isLastPage 是否已是最后一页，没有更多数据用于加载
     */
    void onRefreshTab2PageSuccess(List<NoticeTab2ItemBean> result, boolean isLastPage);

    /**
     * 加载更多页面完成
     * @param result
     * @param isLastPage 是否已是最后一页，没有更多数据用于加载
     */
    void onLoadMoreTab2PageSuccess(List<NoticeTab2ItemBean> result, boolean isLastPage);

}
