/*
 * A no-op listener to subclass, so callers override only the footer movement callback they need.
 */
package com.jalrevio.easyandroid.weigit.refresh_layout.listener;

import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshFooter;

/**
 * OnMultiPurposeListener 的空实现，按需覆盖。
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }
}
