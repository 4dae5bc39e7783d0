/*
 * Adds no behavior of its own: it passes the fragment manager and the fixed fragment array
 * straight to MyViewPagerAdapter for the second-level course pages.
 */
package com.quarania.android.jxjy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 学习-所学专业-列表左右二级ViewPager切换 适配器
 *
 */
public class LearnMajorCourseListViewPagerAdapter extends MyViewPagerAdapter {
    public LearnMajorCourseListViewPagerAdapter(FragmentManager fm, Fragment[] mFragments) {
        super(fm, mFragments);
    }
}
