/*
 * Gives access to the view shown below the content while loading more.
 */
package com.jalrevio.easyandroid.weigit.refresh_layout.api;

import android.view.View;

/**
 * 加载更多时显示在内容下方的底部。
 */
public interface RefreshFooter {

    View getView();
}
