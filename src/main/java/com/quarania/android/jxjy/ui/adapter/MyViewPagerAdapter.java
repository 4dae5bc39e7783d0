/*
 * Serves a fixed array of fragments to a ViewPager by position, and the page count equals the
 * array length.
 */
package com.quarania.android.jxjy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment[] TAB_FRAGMENTS;

    public MyViewPagerAdapter(FragmentManager fragmentManager, Fragment[] fragments) {
        super(fragmentManager);
        this.TAB_FRAGMENTS = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end of the array yields null instead of throwing.
        if (TAB_FRAGMENTS.length <= position) {
            return null;
        }
        return TAB_FRAGMENTS[position];
    }

    @Override
    public int getCount() {
        return TAB_FRAGMENTS.length;
    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so its
     * pages are rebuilt from the array.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
