package com.jalrevio.easyandroid.weigit.viewpager;

import android.content.Context;
import android.view.View;

/**
 * BaseViewPagerAdapter的一页：先createView再onBind
 */
public interface ViewPagerHolder<T> {
    /**
     * 创建这一页的View
     */
    View createView(Context context);

    /**
     * 把数据绑定到createView创建的View上
     */
    void onBind(Context context, int position, T data);
}
