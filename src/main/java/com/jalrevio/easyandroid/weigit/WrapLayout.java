/*
 * Lays out children in rows that wrap when the next child would pass the right padding edge.
 * onMeasure and onLayout apply the same row-breaking rule to visible children, so the rows
 * measured match the rows placed as long as the final width equals the measured one. Widths and
 * heights include each child's margins. The LayoutParams overrides give every child
 * MarginLayoutParams, so the casts in both passes hold.
 */
package com.jalrevio.easyandroid.weigit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View从左到右排列，一行放不下时换到下一行。
 * 同一行相邻子View之间、相邻两行之间各留8dp间隔，子View的margin另计。
 */
public class WrapLayout extends ViewGroup {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public WrapLayout(Context context) {
        this(context, null);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp rounded to the nearest pixel, e.g. density 1.5 gives 12 and density 2.75 gives 22.
        int spacing = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        mHorizontalSpacing = spacing;
        mVerticalSpacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so every child stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against the parent's full specs with no width used, so a child
            // may be as wide as the whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child of a row never moves, so a child wider than the row gets a row of
            // its own. Example: limit 300, spacing 16, widths 140, 140, 100: the first gives 140,
            // the second 296, which fits, and the third would make 412 and starts row two.
            if (!lineEmpty && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                // Spacing is added only between rows, never after the last one.
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
                lineEmpty = true;
            }
            lineWidth += (lineEmpty ? 0 : mHorizontalSpacing) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineEmpty = false;
        }
        // Closes the final row; with no visible children both sizes stay at 0 plus padding.
        if (!lineEmpty) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight;
        }
        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as given.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right bound measured from this view's own left edge, which gives the same
        // padding-reduced width that onMeasure used.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Spacing goes before every child except the first in a row.
            int startX = lineEmpty ? x : x + mHorizontalSpacing;
            if (!lineEmpty && startX + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
                startX = x;
            }
            // The child sits inside its left and top margins; its bottom margin only adds to the
            // row height.
            int left = startX + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x = startX + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineEmpty = false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Makes the framework convert other params through the overrides below, which keeps the
        // MarginLayoutParams casts valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
