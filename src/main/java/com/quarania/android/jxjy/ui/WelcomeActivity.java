/*
 * Intro pager of three images. Paging to the last image swaps the close button and dots for a
 * start button. Close, start and a tap on the last page all lead to the home screen through one
 * helper that also finishes this activity.
 */
package com.quarania.android.jxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.adapter.WelcomePagerAdapter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;
import com.jalrevio.easyandroid.weigit.viewpager.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseMVPActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mCloseImageButton)
    ImageButton mCloseImageButton;
    @BindView(R.id.mStartImageButton)
    ImageButton mStartImageButton;
    @BindView(R.id.mCirclePageIndicator)
    CirclePageIndicator mCirclePageIndicator;

    /**
     * Created in initPage; onPageSelected reads its count to find the last page.
     */
    private WelcomePagerAdapter mWelcomePagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return null;
    }

    /**
     * Both buttons share one handler, so skipping and starting behave the same.
     */
    @OnClick({R.id.mCloseImageButton, R.id.mStartImageButton})
    public void closePage() {
        goIntoApp();
    }

    private void goIntoApp() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing keeps back from returning to the intro.
        finish();
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        StatusBarUtils.transparentStatusBar(getWindow());

        mWelcomePagerAdapter = new WelcomePagerAdapter(this);
        mWelcomePagerAdapter.setOnClickedLastPageListener(new WelcomePagerAdapter.OnClickedLastPageListener() {
            @Override
            public void onClickedLastPage() {
                goIntoApp();
            }
        });

        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.welcome_1);
        list.add(R.mipmap.welcome_2);
        list.add(R.mipmap.welcome_3);
        // Three images give a count of 3, so page index 2 is the last.
        mWelcomePagerAdapter.addListBottom(list);
        mViewPager.setAdapter(mWelcomePagerAdapter);
        // The indicator gets the pager after the adapter is set, so it sees the pages.
        mCirclePageIndicator.setViewPager(mViewPager);
        // Only selections are handled; page 0 keeps the visibility from the layout until a page is
        // selected.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, position 2 equals count minus one and takes the first branch.
                if (position == mWelcomePagerAdapter.getCount() - 1) {
                    mCloseImageButton.setVisibility(View.GONE);
                    mStartImageButton.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the indicator's space in the layout.
                    mCirclePageIndicator.setVisibility(View.INVISIBLE);
                } else {
                    mCloseImageButton.setVisibility(View.VISIBLE);
                    mStartImageButton.setVisibility(View.GONE);
                    mCirclePageIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
