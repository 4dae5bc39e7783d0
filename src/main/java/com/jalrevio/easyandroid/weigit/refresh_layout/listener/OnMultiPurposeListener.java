package com.jalrevio.easyandroid.weigit.refresh_layout.listener;

import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshFooter;

/**
 * 刷新容器的位移监听。
 */
public interface OnMultiPurposeListener {

    /**
     * 底部位移变化时调用（拖动、回弹、加载中展开与收起）。
     *
     * @param footer       底部
     * @param isDragging   是否由手指拖动引起
     * @param percent      offset / footerHeight
     * @param offset       底部当前露出的高度（像素，>= 0）
     * @param footerHeight 底部高度
     * @param maxDragHeight 最大拖动高度
     */
    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
}
