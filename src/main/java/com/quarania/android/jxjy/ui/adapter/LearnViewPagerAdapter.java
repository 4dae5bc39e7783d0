/*
 * Supplies ViewPager pages from a list of LearnMajorDetailFragment owned by the caller, and the
 * page count equals the list size. The list is stored by reference, so changes the caller makes to
 * it show up here.
 */
package com.quarania.android.jxjy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quarania.android.jxjy.ui.fragment.LearnMajorDetailFragment;

import java.util.List;

public class LearnViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<LearnMajorDetailFragment> TAB_FRAGMENTS;

    public LearnViewPagerAdapter(FragmentManager fm, List<LearnMajorDetailFragment> fragments) {
        super(fm);
        TAB_FRAGMENTS = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end yields null rather than an index error.
        if (TAB_FRAGMENTS.size() <= position) {
            return null;
        }
        return TAB_FRAGMENTS.get(position);
    }

    @Override
    public int getCount() {
        return TAB_FRAGMENTS.size();
    }
}
