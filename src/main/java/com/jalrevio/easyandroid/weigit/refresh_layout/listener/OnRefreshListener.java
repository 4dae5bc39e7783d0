/*
 * Receives the container whenever a refresh starts, from a drag or from code.
 */
package com.jalrevio.easyandroid.weigit.refresh_layout.listener;

import androidx.annotation.NonNull;

import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;

/**
 * 下拉刷新回调。
 */
public interface OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
