/*
 * Controls a pull-to-refresh container from callbacks and callers: end refresh or load more,
 * enable either feature, mark data exhausted, or start a refresh from code.
 */
package com.jalrevio.easyandroid.weigit.refresh_layout.api;

/**
 * 下拉刷新、上拉加载容器，回调里以此类型传出。
 */
public interface RefreshLayout {

    /**
     * 结束刷新，收起头部。
     */
    RefreshLayout finishRefresh();

    /**
     * 结束加载更多，收起底部。
     */
    RefreshLayout finishLoadMore();

    /**
     * 设置是否已没有更多数据；为 true 时不再触发加载更多。
     */
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * 显示头部并触发刷新。
     *
     * @return 是否开始了刷新（已在刷新、加载中或禁用刷新时为 false）
     */
    boolean autoRefresh();
}
