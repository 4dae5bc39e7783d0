package com.jalrevio.easyandroid.weigit.banner.listener;

/**
 * Banner页点击回调
 */
public interface OnBannerListener<T> {
    /**
     * @param data     被点击页的数据
     * @param position 数据在列表中的位置（不含循环用的首尾假页）
     */
    void OnBannerClick(T data, int position);
}
