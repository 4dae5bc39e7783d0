/*
 * Draws one hollow dot per adapter page plus a filled dot that slides between them as the bound
 * ViewPager scrolls. setViewPager attaches it as a page-change listener and as an observer of the
 * pager's current adapter. Scroll callbacks keep mCurrentPage and mPageOffset up to date, and
 * onDraw places the filled dot from those two fields. The adapter's count sets both the measured
 * width and the number of dots drawn.
 */
package com.jalrevio.easyandroid.weigit.viewpager.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的圆点指示器：每页一个圆点，当前页为实心白点并随滑动移动
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels: 4dp times the display density. For example, 8px on a density-2 screen,
     * which makes each dot 16px wide.
     */
    private final float mRadius;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private int mCurrentPage;
    /**
     * Fraction of the way from mCurrentPage to the next page, from 0 up to below 1, as reported by
     * onPageScrolled.
     */
    private float mPageOffset;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The width depends on the page count, so a data change needs a new layout as well as
            // a redraw.
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 4 * getResources().getDisplayMetrics().density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0x66FFFFFF);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    /**
     * 绑定ViewPager，应在ViewPager设置适配器之后调用
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the old pager and adapter first, so that rebinding does not leave
        // duplicate listeners or observers behind.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mViewPager = viewPager;
        // The adapter is read only here, so an adapter set on the pager later is not observed
        // until setViewPager is called again.
        mAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            mCurrentPage = viewPager.getCurrentItem();
        }
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        mPageOffset = 0;
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count dots of 2r plus (count-1) gaps of r, plus padding. For example, 3 pages
        // with r=8 give 48+16=64, plus 1 so that the int cast does not drop the fraction. With 0
        // pages only the padding and the 1 remain.
        int count = getPageCount();
        // 圆心间距为3倍半径
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mRadius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // With no adapter or no pages nothing is drawn, and that includes the filled dot.
        if (count == 0) {
            return;
        }
        float distance = 3 * mRadius;
        float contentWidth = count * 2 * mRadius + (count - 1) * mRadius;
        // left is the centre of the first dot once the dot row is centred inside the padding. For
        // example, width 100, no padding, contentWidth 64 and r=8 give 18+8=26.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * distance, cy, mRadius, mPaintPage);
        }
        // The filled dot is interpolated between dot centres. For example, page 1 with offset 0.5
        // and distance 24 puts it at left+36, halfway between dots 1 and 2.
        canvas.drawCircle(left + (mCurrentPage + mPageOffset) * distance, cy, mRadius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a drag is in progress, onPageScrolled drives the position. Only a selection made
        // without a pending offset moves the dot here.
        if (mPageOffset == 0) {
            mCurrentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            // When scrolling stops, the state is resynced with the pager so that no offset is left
            // over from the last scroll callback.
            mCurrentPage = mViewPager.getCurrentItem();
            mPageOffset = 0;
            invalidate();
        }
    }
}
