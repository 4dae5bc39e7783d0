/*
 * Lets the user pull the content child (the first child other than the built-in header and footer)
 * down to refresh or up to load more, moving all three together. One offset, mSpinner, is the
 * shared state. Touch handling sets it while dragging, animateSpinnerTo eases it to 0 or to the
 * header or footer height, and moveSpinner applies it as a Y translation and updates texts and the
 * footer listener. A state field (idle, refreshing, loading) gates every drag and trigger.
 * startRefresh and startLoadMore enter a state and call the listeners; finishRefresh,
 * finishLoadMore, setNoMoreData and the enable setters can end a running operation and spring
 * back.
 */
package com.jalrevio.easyandroid.weigit.refresh_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevio.easyandroid.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshFooter;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnMultiPurposeListener;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshListener;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载更多容器，在 XML 中包裹一个可滚动的内容 View（如 RecyclerView）。
 * <p>
 * 内容在顶部时下拉超过头部高度并松手触发刷新；内容在底部时上拉超过底部高度并松手触发加载更多，
 * 内容是 RecyclerView 时滚动到底部也会自动触发加载更多。加载更多需要开启且未处于“没有更多数据”状态。
 * 刷新、加载更多在调用 finishRefresh / finishLoadMore（或数据到达时调用的 setNoMoreData 等）后结束。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Only one of refresh or load more runs at a time; STATE_NONE is required before any drag,
     * auto refresh or load more starts.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /**
     * Finger movement is halved, so a 120 px pull moves the header 60 px; checkStartDrag divides
     * by the same rate when it rebases mInitialY.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250;

    private final TextView mHeaderView;
    private final FooterView mFooterView;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private View mContentView;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    /**
     * Set once setEnableLoadMore has been called; after that, setOnRefreshLoadMoreListener no
     * longer changes mEnableLoadMore.
     */
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private int mState = STATE_NONE;

    /** 当前位移：> 0 头部露出的高度，< 0 底部露出的高度取负 */
    private int mSpinner;
    private ValueAnimator mAnimator;

    /**
     * The Y the current drag counts from; when a drag starts it is shifted so that the existing
     * offset carries over.
     */
    private float mInitialY;
    private boolean mIsBeingDragged;
    /**
     * Direction fixed when a drag starts: true pulls the header, false the footer. onTouchEvent
     * clamps the offset to that side.
     */
    private boolean mDragDown;

    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;

    /**
     * Loads more when a RecyclerView content scrolls toward its end (dy > 0) and can no longer
     * scroll down, with no footer drag needed. The listener is attached in getContentView and
     * removed in onViewRemoved.
     */
    private final RecyclerView.OnScrollListener mAutoLoadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Pixel sizes from 60 dp and 50 dp; they also serve as the release thresholds and as the
        // offsets held while refreshing or loading.
        mHeaderHeight = dp(60);
        mFooterHeight = dp(50);

        mHeaderView = new TextView(context);
        styleIndicator(mHeaderView);
        mHeaderView.setText(R.string.ea_refresh_header_pull);
        // Header and footer are added before any inflated children, so getContentView can take the
        // first other child as the content.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));

        mFooterView = new FooterView(context);
        styleIndicator(mFooterView);
        mFooterView.setText(R.string.ea_refresh_footer_pull);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void styleIndicator(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_refresh_text));
    }

    /**
     * 底部：一行状态文字。
     */
    private static class FooterView extends TextView implements RefreshFooter {
        FooterView(Context context) {
            super(context);
        }

        @Override
        public View getView() {
            return this;
        }
    }

    // ------------------------------------------------------------------ 对外接口

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    /**
     * 同时设置刷新与加载更多回调；之前没有调用过 setEnableLoadMore 时会开启加载更多。
     */
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // The same object receives both callbacks. Passing null also disables load more, unless
        // the enable flag was set by hand.
        this.mRefreshListener = listener;
        this.mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        // Disabling during a refresh ends it, so the header springs back and the state returns to
        // idle.
        if (!enabled && mState == STATE_REFRESHING) {
            finishRefresh();
        }
        return this;
    }

    /**
     * 开启或关闭加载更多。正在加载更多时，调用它表示本页已处理完，加载状态随之结束。
     */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        if (mState == STATE_LOADING) {
            finishLoadMore();
        }
        return this;
    }

    /**
     * 设置是否已没有更多数据。调用它表示数据已到达，正在进行的刷新或加载更多随之结束。
     */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState == STATE_REFRESHING) {
            finishRefresh();
        } else if (mState == STATE_LOADING) {
            finishLoadMore();
        }
        // 加载更多时加载视图先关闭、底部还在回弹，这时也要更新底部文字
        updateFooterText();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Does nothing unless refreshing, so repeated or late calls have no effect. The finish
        // text stays until the next drag updates the header.
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            mHeaderView.setText(R.string.ea_refresh_header_finish);
            animateSpinnerTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            // The state is reset first because updateFooterText skips while loading; only then can
            // it show the no-more or pull text.
            updateFooterText();
            animateSpinnerTo(0);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    // ------------------------------------------------------------------ 状态切换

    private boolean canLoadMore() {
        // Used for auto load more and for a released footer drag. A drag up can still start when
        // no more data is set, but its release only springs back.
        return mState == STATE_NONE && mEnableLoadMore && !mNoMoreData;
    }

    private void startRefresh() {
        // The state and spring target are set before the listener runs. A listener that calls
        // finishRefresh synchronously therefore finds the refreshing state and animates the header
        // back.
        mState = STATE_REFRESHING;
        mHeaderView.setText(R.string.ea_refresh_header_refreshing);
        animateSpinnerTo(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooterView.setText(R.string.ea_refresh_footer_loading);
        // A negative target moves the content up by the footer height to reveal the footer.
        animateSpinnerTo(-mFooterHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void updateFooterText() {
        // Keeps the loading text while loading. Otherwise no-more-data wins over the drag
        // threshold; with a 150 px footer, a 150 px pull shows the release text.
        if (mState == STATE_LOADING) {
            return;
        }
        if (mNoMoreData) {
            mFooterView.setText(R.string.ea_refresh_footer_nothing);
        } else if (-mSpinner >= mFooterHeight) {
            mFooterView.setText(R.string.ea_refresh_footer_release);
        } else {
            mFooterView.setText(R.string.ea_refresh_footer_pull);
        }
    }

    private void updateHeaderText() {
        // Runs only while idle, so the refreshing and finish texts set elsewhere are not replaced.
        if (mState != STATE_NONE) {
            return;
        }
        mHeaderView.setText(mSpinner >= mHeaderHeight ? R.string.ea_refresh_header_release : R.string.ea_refresh_header_pull);
    }

    private void animateSpinnerTo(int target) {
        // Any running animation is cancelled first so that only one animator writes mSpinner; an
        // unchanged target starts nothing.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames move with isDragging false, so header and footer texts stay as the state
                // changes set them.
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    /**
     * 移动头部、内容和底部。
     */
    private void moveSpinner(int spinner, boolean isDragging) {
        // Footer exposure is taken before and after the move, and the listener fires only when it
        // changes, so header movement never reaches onFooterMoving.
        int oldFooterOffset = Math.max(0, -mSpinner);
        mSpinner = spinner;
        mHeaderView.setTranslationY(spinner);
        mFooterView.setTranslationY(spinner);
        if (mContentView != null) {
            mContentView.setTranslationY(spinner);
        }
        if (isDragging) {
            if (spinner > 0) {
                updateHeaderText();
            } else if (spinner < 0) {
                updateFooterText();
            }
        }
        int footerOffset = Math.max(0, -spinner);
        if (footerOffset != oldFooterOffset && mMultiPurposeListener != null) {
            // Percent reaches 1 at the release threshold. With a 150 px footer and 75 px exposed
            // it is 0.5, and the maximum drag passed is 375 px.
            mMultiPurposeListener.onFooterMoving(mFooterView, isDragging, footerOffset * 1f / mFooterHeight,
                    footerOffset, mFooterHeight, getMaxFooterDrag());
        }
    }

    private int getMaxHeaderDrag() {
        // The drag limit is 2.5 header heights, for example 375 px for a 150 px header.
        return (int) (mHeaderHeight * 2.5f);
    }

    private int getMaxFooterDrag() {
        return (int) (mFooterHeight * 2.5f);
    }

    // ------------------------------------------------------------------ 触摸

    private View getContentView() {
        // Resolved lazily and cached: the first child that is neither header nor footer becomes
        // the content. The cache is only cleared in onViewRemoved, so the scroll listener is added
        // once per content view.
        if (mContentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContentView = child;
                    if (child instanceof RecyclerView) {
                        ((RecyclerView) child).addOnScrollListener(mAutoLoadMoreListener);
                    }
                    break;
                }
            }
        }
        return mContentView;
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View content = getContentView();
        return content != null && content.canScrollVertically(1);
    }

    /**
     * 根据移动距离判断是否开始拖动头部或底部。
     */
    private boolean checkStartDrag(float y) {
        if (mState != STATE_NONE || getContentView() == null) {
            return false;
        }
        float dy = y - mInitialY;
        // A pull down past the touch slop starts only when refresh is enabled and the content is
        // at its top. A pull up starts only when load more is enabled and the content is at its
        // bottom.
        if (dy > mTouchSlop && mEnableRefresh && !canContentScrollUp()) {
            mDragDown = true;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canContentScrollDown()) {
            mDragDown = false;
        } else {
            return false;
        }
        // Grabbing a springing header or footer stops the animation, so the finger takes over from
        // the current offset.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mIsBeingDragged = true;
        // Rebases the start so that (y - mInitialY) * DRAG_RATE equals mSpinner right now. With
        // mSpinner 40 and y 500, mInitialY becomes 420, and moving to 520 gives an offset of 50.
        mInitialY = y - mSpinner / DRAG_RATE;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Events go to children until a drag starts; returning true then sends the rest of the
        // gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mIsBeingDragged = false;
                // Claims the gesture on a down that no child handled, so later moves arrive here
                // even over empty areas.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves before the slop is passed are consumed without moving anything.
                if (!mIsBeingDragged && !checkStartDrag(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - mInitialY) * DRAG_RATE;
                int spinner;
                if (mDragDown) {
                    // Each side is clamped. Pulling back past the start stops at 0 instead of
                    // revealing the other indicator, and the far end stops at 2.5 indicator
                    // heights.
                    spinner = (int) Math.min(Math.max(offset, 0), getMaxHeaderDrag());
                } else {
                    spinner = (int) Math.max(Math.min(offset, 0), -getMaxFooterDrag());
                }
                moveSpinner(spinner, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Only an up can trigger; a cancel always springs back.
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease(boolean isUp) {
        // Refresh needs the header fully revealed. Load more needs the footer fully revealed and
        // canLoadMore; otherwise the offset eases back to 0.
        if (isUp && mDragDown && mSpinner >= mHeaderHeight && mEnableRefresh) {
            startRefresh();
        } else if (isUp && !mDragDown && -mSpinner >= mFooterHeight && canLoadMore()) {
            startLoadMore();
        } else {
            animateSpinnerTo(0);
        }
    }

    // ------------------------------------------------------------------ 测量与布局

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Resolves the content once inflation is done, which also attaches the auto load more
        // listener before the first scroll.
        getContentView();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContentView) {
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).removeOnScrollListener(mAutoLoadMoreListener);
            }
            // Cleared so that the next getContentView picks a new content view.
            mContentView = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            // Only the content sizes the layout; the header and footer are measured afterwards at
            // the final width and their fixed heights.
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int indicatorWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        mHeaderView.measure(indicatorWidthSpec, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooterView.measure(indicatorWidthSpec, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The header sits just above the top edge and the footer just below the bottom, outside
        // the layout's bounds until moveSpinner's translation brings them in.
        mHeaderView.layout(0, -mHeaderHeight, width, 0);
        mFooterView.layout(0, height, width, height + mFooterHeight);
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Forces children to carry this class's margin params, so the MarginLayoutParams casts in
        // onMeasure and onLayout hold.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            // Keeps margins when converting from margin params.
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer moves the views after detachment; mSpinner stays at
        // its last value.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
