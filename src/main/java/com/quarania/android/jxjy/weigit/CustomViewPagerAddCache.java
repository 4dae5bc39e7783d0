/*
 * A ViewPager that ignores swipes: both touch methods return false, so the pager neither
 * intercepts nor consumes events and child views still get them.
 */
package com.quarania.android.jxjy.weigit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手势滑动切换的 {@link LazyViewPagerAddCache}，页面只由代码切换（首页底部Tab、学习页专业Tab）。
 * 首页底部Tab不跟随滑动，所以关闭手势；切换时直接跳到目标页，不做滑动动画，中间的页面也不会被经过而创建。
 * 页面内部的子视图照常接收触摸。
 */
public class CustomViewPagerAddCache extends LazyViewPagerAddCache {

    public CustomViewPagerAddCache(Context context) {
        super(context);
    }

    public CustomViewPagerAddCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every page change, including the one-argument call, jumps to the target without the
        // scroll animation.
        super.setCurrentItem(item, false);
    }
}
