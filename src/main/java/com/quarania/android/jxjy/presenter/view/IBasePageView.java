package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

/**
 * 所有带有分页加载的View必须要继承这个接口
 */
public interface IBasePageView<T> extends MVPView {

    /**
     * 刷新页面完成
     * @param result
     * @param isLastPage 是否已是最后一页，没有更多数据用于加载
     */
    void onRefreshPageSuccess(List<T> result, boolean isLastPage);

    /**
     * 加载更多页面完成
     * @param result
     * @param isLastPage 是否已是最后一页，没有更多数据用于加载
     */
    void onLoadMorePageSuccess(List<T> result, boolean isLastPage);

}
