/*
 * Builds a row of equal-width tabs, each an icon stacked over a single-line title, from a list of
 * CustomTabEntity items. The constructor reads colors, text size and icon sizes from XML
 * attributes once. setTabData rebuilds every tab view from those values and then calls
 * updateTabSelection, the one place that swaps icons and text colors to match mCurrentTab. A tap
 * on another tab moves the selection first and only then notifies the listener.
 */
package com.jalrevio.easyandroid.weigit.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevio.easyandroid.R;
import com.jalrevio.easyandroid.weigit.tablayout.listener.CustomTabEntity;
import com.jalrevio.easyandroid.weigit.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 图标+文字的Tab栏（如底部导航），每个Tab等宽。
 * 点击另一个Tab时先切换选中状态再回调onTabSelect，点击当前Tab回调onTabReselect；
 * setCurrentTab只切换选中状态，不回调。
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * Holds one child per entry of mTabEntitys, in the same order. Each child is a vertical
     * LinearLayout whose child 0 is the icon and child 1 is the title, and updateTabSelection
     * casts and indexes by exactly that layout.
     */
    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    /**
     * Selected index. setCurrentTab stores it without a range check, and only setTabData resets
     * it.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mTextSize;
    /**
     * Icon width and height in pixels. A value of 0, the default, makes createTabView fall back to
     * WRAP_CONTENT for that side.
     */
    private final int mIconWidth;
    private final int mIconHeight;
    private final int mIconMargin;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mTextSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#E83417"));
        mTextUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        // Stored in pixels, defaulting to 12sp scaled by the display metrics. createTabView
        // applies it with COMPLEX_UNIT_PX so it is not scaled a second time.
        mTextSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mIconWidth = ta.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconWidth, 0);
        mIconHeight = ta.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconHeight, 0);
        // The default gap is 2dp rounded to whole pixels; for example, density 3 gives
        // 2*3+0.5=6.5, which truncates to 6 px.
        mIconMargin = ta.getDimensionPixelSize(R.styleable.CommonTabLayout_tl_iconMargin, (int) (2 * density + 0.5f));
        ta.recycle();

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置Tab数据并重建所有Tab
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // Copies into the internal list so later edits to the caller's list cannot desync views
        // and entities; null yields no tabs.
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            // Width 0 with weight 1 splits the row evenly regardless of title length.
            mTabsContainer.addView(createTabView(i, mTabEntitys.get(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // A selection still inside the new count is kept, otherwise it falls back to 0; for
        // example, tab 4 selected and then 3 entities set gives 0.
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private View createTabView(final int position, CustomTabEntity entity) {
        LinearLayout tabView = new LinearLayout(getContext());
        tabView.setOrientation(LinearLayout.VERTICAL);
        tabView.setGravity(Gravity.CENTER);

        ImageView iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tabView.addView(iconView, new LinearLayout.LayoutParams(
                mIconWidth > 0 ? mIconWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                mIconHeight > 0 ? mIconHeight : ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        titleView.setText(entity.getTabTitle());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = mIconMargin;
        tabView.addView(titleView, titleParams);

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    // The selection changes before onTabSelect, so getCurrentTab already returns
                    // position inside the callback.
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tabView;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            ImageView iconView = (ImageView) tabView.getChildAt(0);
            TextView titleView = (TextView) tabView.getChildAt(1);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // A zero resource id hides the icon with GONE, so its space collapses and the title
            // alone is centered.
            if (icon != 0) {
                iconView.setImageResource(icon);
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setImageDrawable(null);
                iconView.setVisibility(GONE);
            }
            titleView.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            // Also marks the tab view selected so state-list backgrounds on it can react.
            tabView.setSelected(selected);
        }
    }

    /**
     * 切换选中的Tab，不回调监听
     */
    public void setCurrentTab(int currentTab) {
        // The listener is not called here. An index outside 0..count-1 simply leaves every tab
        // unselected.
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }
}
