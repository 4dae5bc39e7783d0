/*
 * Draws a segmented control: a row of text segments inside a rounded stroke, where the selected
 * segment gets a solid fill in the indicator color. The constructor builds the stroked container
 * once. setTabData replaces all segment TextViews, and then updateTabSelection recolors the text
 * and rebuilds the fill for whichever index mCurrentTab holds. Clicks move the selection before
 * notifying the listener, while setCurrentTab never notifies.
 */
package com.jalrevio.easyandroid.weigit.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevio.easyandroid.R;
import com.jalrevio.easyandroid.weigit.tablayout.listener.OnTabSelectListener;

/**
 * 分段式文字Tab：圆角描边的条，选中段填充指示色。
 * 点击另一段时先切换选中状态再回调onTabSelect，点击当前段回调onTabReselect；
 * setCurrentTab只切换选中状态，不回调。
 */
public class SegmentTabLayout extends FrameLayout {
    private final LinearLayout mTabsContainer;
    private String[] mTitles = new String[0];
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mTextSize;
    private final int mIndicatorColor;
    private final float mCornerRadius;
    private final int mTabPadding;
    private final int mStrokeWidth;
    private final int mTabVerticalPadding;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        mIndicatorColor = ta.getColor(R.styleable.SegmentTabLayout_tl_indicator_color, Color.parseColor("#E83417"));
        mTextSelectColor = ta.getColor(R.styleable.SegmentTabLayout_tl_textSelectColor, Color.WHITE);
        // Unselected text defaults to the indicator color, so with no attributes the labels match
        // the outline and the selected label turns white on the fill.
        mTextUnselectColor = ta.getColor(R.styleable.SegmentTabLayout_tl_textUnselectColor, mIndicatorColor);
        mTextSize = ta.getDimension(R.styleable.SegmentTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // Defaults to 4dp. It is also the base for the inner fill radius computed in
        // updateTabSelection.
        mCornerRadius = ta.getDimension(R.styleable.SegmentTabLayout_tl_indicator_corner_radius, 4 * density);
        mTabPadding = ta.getDimensionPixelSize(R.styleable.SegmentTabLayout_tl_tab_padding, (int) (20 * density + 0.5f));
        ta.recycle();
        // The stroke is one dp rounded and never below 1 px: density 0.75 gives 1.25, which
        // truncates to 1, and density 3 gives 3.
        mStrokeWidth = Math.max(1, (int) (density + 0.5f));
        mTabVerticalPadding = (int) (6 * density + 0.5f);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable barBackground = new GradientDrawable();
        barBackground.setColor(Color.TRANSPARENT);
        barBackground.setStroke(mStrokeWidth, mIndicatorColor);
        barBackground.setCornerRadius(mCornerRadius);
        mTabsContainer.setBackground(barBackground);
        // Padding by the stroke width keeps the segment fills inside the outline instead of
        // covering it.
        mTabsContainer.setPadding(mStrokeWidth, mStrokeWidth, mStrokeWidth, mStrokeWidth);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置各段标题并重建所有段
     */
    public void setTabData(String[] titles) {
        // Null becomes an empty array so the loop and the range check below work on zero segments.
        mTitles = titles == null ? new String[0] : titles;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine();
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tabView.setPadding(mTabPadding, mTabVerticalPadding, mTabPadding, mTabVerticalPadding);
            tabView.setText(mTitles[i]);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // WRAP_CONTENT with weight 1 gives each segment its text width plus an equal share of
            // the leftover space, so segments with longer titles end up wider.
            mTabsContainer.addView(tabView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // An index at or past the new count resets to 0; a smaller index is kept.
        if (mCurrentTab >= mTitles.length) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        int count = mTabsContainer.getChildCount();
        // 内圆角比外框略小，贴合描边
        float r = Math.max(0, mCornerRadius - mStrokeWidth);
        for (int i = 0; i < count; i++) {
            TextView tabView = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tabView.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            tabView.setSelected(selected);
            if (selected) {
                // A new drawable is built on each pass, so the fill's corners match the segment's
                // current position in the row.
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(mIndicatorColor);
                float left = i == 0 ? r : 0;
                float right = i == count - 1 ? r : 0;
                // Corner radii run in x,y pairs for top-left, top-right, bottom-right and
                // bottom-left. Only the first segment rounds its left side and only the last
                // rounds its right, so a single segment rounds both.
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                tabView.setBackground(fill);
            } else {
                tabView.setBackground(null);
            }
        }
    }

    /**
     * 切换选中的段，不回调监听
     */
    public void setCurrentTab(int currentTab) {
        // No listener call here. An out-of-range index leaves no segment filled.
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
