package com.jalrevio.easyandroid.weigit.tablayout.listener;

/**
 * Tab点击回调
 */
public interface OnTabSelectListener {
    /**
     * 点击了另一个Tab；调用时getCurrentTab()已是position
     */
    void onTabSelect(int position);

    /**
     * 再次点击了当前Tab
     */
    void onTabReselect(int position);
}
