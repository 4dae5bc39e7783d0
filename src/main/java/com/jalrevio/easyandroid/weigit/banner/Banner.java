/*
 * Shows BannerAdapter pages in a RecyclerView that snaps one page at a time, and mCurrentItem
 * tracks the adapter position of the current page. With more than one item the banner starts at
 * position 1. Whenever scrolling stops on position 0 or getRealCount()+1, it jumps without
 * animation to getRealCount() or 1, which keeps the loop endless. A self-reposting task turns the
 * page every three seconds; touches, detaching and stop() remove it, while start(), attaching and
 * a full adapter change post it again. Gallery mode pads the list so neighbours show, and scales
 * pages by their distance from the centre.
 */
package com.jalrevio.easyandroid.weigit.banner;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevio.easyandroid.weigit.banner.adapter.BannerAdapter;
import com.jalrevio.easyandroid.weigit.banner.listener.OnBannerListener;

/**
 * 轮播图：内部是一个按页吸附的RecyclerView，显示BannerAdapter的页面。
 * 多于一页时无限循环，挂在窗口上时每隔一段时间自动翻到下一页，手指按下时暂停。
 */
public class Banner<T, BA extends BannerAdapter<T, ?>> extends FrameLayout {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    /**
     * 画廊效果下两侧页面的缩放比例
     */
    private static final float GALLERY_SCALE = 0.85f;
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long LOOP_TIME = 3000;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private BA mAdapter;
    /**
     * Adapter position, not data position; getCurrentItem maps it through the adapter.
     */
    private int mCurrentItem;
    private boolean mGalleryEffect;
    private int mPageMargin;
    /**
     * Padding in pixels at both ends of the scroll axis while the gallery effect is on.
     */
    private int mGalleryPadding;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            // Checked on every run because the adapter may have dropped to one item since the task
            // was posted.
            if (mAdapter == null || mAdapter.getItemCount() <= 1) {
                return;
            }
            int next = mCurrentItem + 1;
            if (next >= mAdapter.getItemCount()) {
                // 上一次滑动未停下就到了时间，先跳回对应的真页
                jumpTo(1);
                // Example: with 5 items, next 5 jumps to position 1 and then scrolls on to 2.
                next = 2;
            }
            mCurrentItem = next;
            mRecyclerView.smoothScrollToPosition(next);
            // Reposts itself, so one start() keeps the loop going until removeCallbacks.
            postDelayed(this, LOOP_TIME);
        }
    };

    /**
     * Only onChanged is overridden, so notifyDataSetChanged resets to the start page while
     * finer-grained notifications leave position and loop alone.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            jumpTo(getStartPosition());
            start();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Lets pages draw into the padding, which is how gallery neighbours stay visible.
        mRecyclerView.setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollStopped();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformPages();
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The margin is split across both sides of each page, with the odd pixel on the
                // trailing side: 25 gives 12 before and 13 after, so adjacent pages sit 25 apart.
                int half = mPageMargin / 2;
                if (mLayoutManager.getOrientation() == HORIZONTAL) {
                    outRect.set(half, 0, mPageMargin - half, 0);
                } else {
                    outRect.set(0, half, 0, mPageMargin - half);
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置适配器，从第一页开始并开始轮播
     */
    public Banner<T, BA> setAdapter(BA adapter) {
        // The old adapter's observer is removed so its notifications no longer reset this banner.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        jumpTo(getStartPosition());
        start();
        return this;
    }

    public BA getAdapter() {
        return mAdapter;
    }

    /**
     * 设置页面点击监听（设置到当前适配器上）
     */
    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> listener) {
        // Ignored when no adapter is set, and not carried over to a later adapter, so it must be
        // called after setAdapter.
        if (mAdapter != null) {
            mAdapter.setOnBannerListener(listener);
        }
        return this;
    }

    /**
     * @param orientation {@link #HORIZONTAL}或{@link #VERTICAL}
     */
    public Banner<T, BA> setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
        applyGalleryPadding();
        return this;
    }

    /**
     * 画廊效果：两侧露出相邻页面，相邻页面缩小
     *
     * @param itemWidth  两侧露出的宽度（dp）
     * @param pageMargin 页面间距（dp）
     */
    public Banner<T, BA> setBannerGalleryEffect(int itemWidth, int pageMargin) {
        float density = getResources().getDisplayMetrics().density;
        mGalleryEffect = true;
        // Both arguments are dp: at density 2, itemWidth 20 and pageMargin 10 give a 20 px margin
        // and 60 px padding.
        mPageMargin = (int) (pageMargin * density + 0.5f);
        mGalleryPadding = (int) ((itemWidth + pageMargin) * density + 0.5f);
        applyGalleryPadding();
        // Decoration offsets are cached, so they must be re-read for the new margin.
        mRecyclerView.invalidateItemDecorations();
        return this;
    }

    private void applyGalleryPadding() {
        int padding = mGalleryEffect ? mGalleryPadding : 0;
        if (mLayoutManager.getOrientation() == HORIZONTAL) {
            mRecyclerView.setPadding(padding, 0, padding, 0);
        } else {
            mRecyclerView.setPadding(0, padding, 0, padding);
        }
    }

    /**
     * 开始自动轮播（多于一页时）
     */
    public Banner<T, BA> start() {
        // Removing first ensures at most one pending loop task, however often start() is called.
        removeCallbacks(mLoopTask);
        if (isAttachedToWindow() && mAdapter != null && mAdapter.getItemCount() > 1) {
            postDelayed(mLoopTask, LOOP_TIME);
        }
        return this;
    }

    /**
     * 停止自动轮播
     */
    public Banner<T, BA> stop() {
        removeCallbacks(mLoopTask);
        return this;
    }

    /**
     * @return 当前页的数据位置
     */
    public int getCurrentItem() {
        return mAdapter == null ? 0 : mAdapter.getRealPosition(mCurrentItem);
    }

    private int getStartPosition() {
        // Position 1 skips the leading page that the scroll-stop logic treats as a duplicate; a
        // single page or none starts at 0.
        return mAdapter != null && mAdapter.getItemCount() > 1 ? 1 : 0;
    }

    private void jumpTo(int position) {
        mCurrentItem = position;
        // stopScroll comes first so a running smooth scroll cannot carry on after the instant
        // jump.
        mRecyclerView.stopScroll();
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void onScrollStopped() {
        View snapView = mSnapHelper.findSnapView(mLayoutManager);
        if (snapView == null || mAdapter == null) {
            return;
        }
        int position = mLayoutManager.getPosition(snapView);
        int realCount = mAdapter.getRealCount();
        // Example with getRealCount() 3: stopping on 0 jumps to 3, stopping on 4 jumps to 1, and
        // positions 1 to 3 are recorded as they are.
        if (realCount > 1) {
            // 停在假页上时跳回对应的真页
            if (position == 0) {
                jumpTo(realCount);
                return;
            } else if (position == realCount + 1) {
                jumpTo(1);
                return;
            }
        }
        // Also records pages reached by manual swipes, so the next automatic turn continues from
        // them.
        mCurrentItem = position;
    }

    /**
     * 画廊效果下按离中心的距离缩放页面
     */
    private void transformPages() {
        boolean horizontal = mLayoutManager.getOrientation() == HORIZONTAL;
        float center = horizontal ? mRecyclerView.getWidth() / 2f : mRecyclerView.getHeight() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            float scale = 1f;
            if (mGalleryEffect) {
                float size = horizontal ? child.getWidth() : child.getHeight();
                float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
                // The distance from the centre in page steps, capped at 1: a page half a step away
                // scales to 0.925, one or more steps away to 0.85.
                float fraction = size <= 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / (size + mPageMargin));
                scale = 1f - (1f - GALLERY_SCALE) * fraction;
            }
            // Without the gallery effect each page is reset to full size.
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Scales pages after each layout, so they are scaled before any scroll happens.
        transformPages();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pauses on the first touch; up or cancel restarts with a full three-second delay.
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so the loop does not keep running for a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
