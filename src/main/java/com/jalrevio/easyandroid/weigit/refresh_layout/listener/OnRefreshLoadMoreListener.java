/*
 * Adds the load-more callback, so one listener handles both refresh and load more.
 */
package com.jalrevio.easyandroid.weigit.refresh_layout.listener;

import androidx.annotation.NonNull;

import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;

/**
 * 下拉刷新与上拉加载更多回调。
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
