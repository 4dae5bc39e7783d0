/*
 * Stacks its children vertically and scrolls them as one column through its own scrollY, which
 * scrollTo clamps to the range from getMaxScrollY. onMeasure totals the child heights into
 * mContentHeight, which sets that range and the scrollbar. Touch drags and OverScroller flings
 * move scrollY directly. The nested scrolling callbacks share a scrolling child's scroll or fling:
 * the container first aligns that child's top with its own, then the child scrolls, then the
 * container takes what the child leaves.
 */
package com.jalrevio.easyandroid.weigit.scrolleparent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 竖直滚动的容器：子View从上到下排列，整体可拖动、惯性滑动。
 * 每个子View最高为容器的可见高度（match_parent的子View正好一屏），内容更多的可滚动子View
 * （如RecyclerView）通过嵌套滑动与容器连贯滚动：向上滑时容器先滚到该子View顶端，再由子View滚动；
 * 向下滑时子View先滚回顶部，再由容器滚动。
 */
public class ConsecutiveScrollerLayout extends ViewGroup {
    /**
     * Drives flings; computeScroll reads it each frame, and touch or nested scrolls abort it.
     */
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mIsBeingDragged;
    /**
     * Sum of measured child heights plus vertical margins, without padding; the scroll range and
     * scrollbar range come from it.
     */
    private int mContentHeight;
    private int mStickyOffset;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(true);
    }

    /**
     * 顶部预留的偏移（px），{@link #scrollToChild(View)}把子View停在这个偏移之下
     */
    public void setStickyOffset(int offset) {
        mStickyOffset = offset;
    }

    /**
     * 滚动到让view（本容器的子View或其后代所在的子View）的顶部位于容器顶部
     */
    public void scrollToChild(View view) {
        View child = findDirectChild(view);
        if (child == null) {
            return;
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // child.getTop() already includes the padding and top margin, so this leaves the child's
        // margin edge mStickyOffset below the top padding. Top 800, margin 20, padding 0 and
        // offset 100 give scrollY 680, which shows the child at 120; scrollTo clamps the result.
        scrollTo(0, child.getTop() - lp.topMargin - getPaddingTop() - mStickyOffset);
    }

    /**
     * Walks up the parent chain to the ancestor that is a direct child of this layout; returns
     * null when the view is not a descendant.
     */
    private View findDirectChild(View view) {
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent == this) {
                return current;
            }
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private int getMaxScrollY() {
        // 2000 px of content with no padding in a 1200 px view gives 800; content shorter than the
        // view gives 0.
        return Math.max(0, mContentHeight + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The viewport is the height spec size inside the padding, which is the most a
        // match_parent or wrap_content child may take.
        int viewport = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            int available = Math.max(0, viewport - lp.topMargin - lp.bottomMargin);
            // Fixed heights are used as given, even above the viewport, and with an unspecified
            // parent height children size freely. match_parent fills the viewport and wrap_content
            // is capped at it, so a long list child stays one screen tall and scrolls itself.
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        mContentHeight = contentHeight;
        // Passes the total content height to resolveSize, so under an exact or bounded height spec
        // the view can be smaller than its content, and the rest is reached by scrolling.
        setMeasuredDimension(
                resolveSize(Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // checkLayoutParams guarantees LinearLayout params, which supply the gravity used
            // here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int left;
            // Start and end gravity are resolved against the layout direction first; any other
            // horizontal gravity aligns the child at the left padding and margin.
            int gravity = Gravity.getAbsoluteGravity(lp.gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity == Gravity.CENTER_HORIZONTAL) {
                // Centres the child in the padded width, shifted by leftMargin - rightMargin:
                // width 400, child 200 and left margin 20 give left 120.
                left = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - childWidth) / 2 + lp.leftMargin - lp.rightMargin;
            } else if (gravity == Gravity.RIGHT) {
                left = width - getPaddingRight() - lp.rightMargin - childWidth;
            } else {
                left = getPaddingLeft() + lp.leftMargin;
            }
            top += lp.topMargin;
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        // 内容变矮后保持在可滚动范围内
        if (getScrollY() > getMaxScrollY()) {
            scrollTo(0, getMaxScrollY());
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // All scrolling passes here, including scrollBy, flings and nested scrolls. x is pinned to
        // 0 and y is clamped to 0..getMaxScrollY().
        super.scrollTo(0, Math.max(0, Math.min(y, getMaxScrollY())));
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            if (!mScroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
    }

    private void fling(int velocityY) {
        // Positive velocity increases scrollY; the fling is bounded to the scroll range with no
        // overscroll.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, getMaxScrollY());
        postInvalidateOnAnimation();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mContentHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 自身或可见范围内的子View能向该方向滚动即为true
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // Also true when a child overlapping the visible range can still scroll. A wrapping
        // container that checks canScrollVertically on its content, as SmartRefreshLayout does,
        // therefore only takes over when nothing visible can move further.
        if (direction < 0 ? getScrollY() > 0 : getScrollY() < getMaxScrollY()) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getBottom() > getScrollY()
                    && child.getTop() < getScrollY() + getHeight() && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    // ---------------- 触摸拖动（不在可嵌套滑动的子View上时） ----------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                // 惯性滑动中按下即停住并接管
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((getNestedScrollAxes() & SCROLL_AXIS_VERTICAL) != 0) {
                    // 子View正在嵌套滑动，由onNestedPreScroll/onNestedScroll配合
                    return false;
                }
                startDragIfNeeded(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        // True from a down during a fling, or once startDragIfNeeded sees a vertical drag; the
        // rest of the gesture then comes to onTouchEvent.
        return mIsBeingDragged;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        if (mIsBeingDragged) {
            return;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        // Needs movement past the slop that is more vertical than horizontal, so sideways swipes
        // stay with the children.
        if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            mIsBeingDragged = true;
            mLastY = ev.getY();
            // The parent is told not to intercept only when this layout can move that way. A
            // downward finger (dy > 0) needs scrollY above 0; an upward one needs scrollY below
            // the maximum.
            if (getScrollY() > 0 && dy > 0 || getScrollY() < getMaxScrollY() && dy < 0) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event, including the down, feeds the tracker, so the fling velocity covers the
        // whole drag.
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (mIsBeingDragged) {
                    // A finger moving up makes mLastY - y positive and raises scrollY.
                    scrollBy(0, (int) (mLastY - ev.getY()));
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        // The tracker reports the finger's velocity in px per second, capped at
                        // the maximum. It is negated because the content moves opposite to the
                        // finger.
                        fling(-velocityY);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    private void endDrag() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    // ---------------- 嵌套滑动（子View如RecyclerView） ----------------

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // The superclass records the axes that onInterceptTouchEvent reads through
        // getNestedScrollAxes, which stops interception while the child scrolls. A running fling
        // is stopped so it does not fight the child.
        super.onNestedScrollAccepted(child, target, axes);
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * @return 让target所在子View顶端贴住容器顶部时的scrollY
     */
    private int getChildTopScrollY(View target) {
        // Clamped into the scroll range. For a target outside this layout the current scrollY is
        // returned, so nothing is taken beforehand.
        View child = findDirectChild(target);
        if (child == null) {
            return getScrollY();
        }
        return Math.min(getMaxScrollY(), Math.max(0, child.getTop() - getPaddingTop()));
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int childTop = getChildTopScrollY(target);
        int scrollY = getScrollY();
        int consume = 0;
        // With a target of 600 and scrollY 500, a dy of 150 lets the container take 100 and the
        // child 50. At scrollY 700, a dy of -150 lets the container take -100.
        if (dy > 0 && scrollY < childTop) {
            // 上滑：先把子View滚到顶端
            consume = Math.min(dy, childTop - scrollY);
        } else if (dy < 0 && scrollY > childTop) {
            // 下滑：子View上方被滚出时先滚回
            consume = Math.max(dy, childTop - scrollY);
        }
        if (consume != 0) {
            scrollBy(0, consume);
            // Reports the change actually applied after clamping, which can be less than consume
            // near the ends of the range.
            consumed[1] = getScrollY() - scrollY;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed != 0) {
            // 子View已到头，剩余的由容器滚动
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        int scrollY = getScrollY();
        int childTop = getChildTopScrollY(target);
        // While the container is not yet aligned with the child's top in the fling direction, it
        // flings itself and returns true so the child does not fling.
        if (velocityY > 0 && scrollY < childTop || velocityY < 0 && scrollY > childTop) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings the container when the child did not use the fling or has reached its end in that
        // direction.
        if (!consumed || !target.canScrollVertically(velocityY > 0 ? 1 : -1)) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    // ---------------- LayoutParams ----------------

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Requiring LinearLayout params lets onLayout read gravity and onMeasure read margins.
        return p instanceof LinearLayout.LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LinearLayout.LayoutParams((MarginLayoutParams) p);
        }
        return new LinearLayout.LayoutParams(p);
    }
}
