/*
 * Keeps one lazily inflated status view and reuses it for every state until release() drops it.
 * show() finds a host through attach. The host is either the content's parent, with the content's
 * layout params copied, or a StatusWrapperLayout swapped in around the content. The overlay is
 * then placed just above the content and configured for the state. mState records what is shown,
 * so hideLoading can tell a loading overlay from an empty or error one. The retry button removes
 * the overlay before running the callback given to the constructor.
 */
package com.jalrevio.easyandroid.mvp.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrevio.easyandroid.R;

/**
 * 多状态视图：把加载中/空/错误/网络错误视图(layout/ea_status_view)盖在内容View上。
 * 内容View的父布局是FrameLayout、RelativeLayout或ConstraintLayout时直接盖在父布局里，
 * 否则（如LinearLayout）先用一个FrameLayout包住内容View，再盖在这个FrameLayout里。
 */
final class MultipleStatusViewHelper {

    /**
     * Non-zero state codes. mState is 0 whenever nothing is shown.
     */
    static final int STATE_LOADING = 1;
    static final int STATE_EMPTY = 2;
    static final int STATE_ERROR = 3;
    static final int STATE_NETWORK_ERROR = 4;

    private final Runnable mRetryAction;
    private View mStatusView;
    private int mState;

    /**
     * @param retryAction 点击重试按钮时执行（状态视图已移除）
     */
    MultipleStatusViewHelper(Runnable retryAction) {
        this.mRetryAction = retryAction;
    }

    /**
     * 在内容View上显示某个状态
     *
     * @return false_内容View为空或无法承载状态视图
     */
    boolean show(View content, int state, String message) {
        // A failed attach also clears any earlier overlay, so a stale state does not stay over
        // content that can no longer host one.
        if (content == null || !attach(content)) {
            remove();
            return false;
        }
        mState = state;
        Context context = mStatusView.getContext();
        View progress = mStatusView.findViewById(R.id.ea_status_progress);
        TextView messageView = mStatusView.findViewById(R.id.ea_status_message);
        View retry = mStatusView.findViewById(R.id.ea_status_retry);
        boolean loading = state == STATE_LOADING;
        // Loading shows the spinner without retry. Every other state hides the spinner and shows
        // retry.
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        retry.setVisibility(loading ? View.GONE : View.VISIBLE);
        // A null or empty message is replaced by the default text for the state.
        messageView.setText(TextUtils.isEmpty(message) ? context.getString(defaultMessage(state)) : message);
        mStatusView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * 只移除加载中状态，空/错误状态保留
     */
    void hideLoading() {
        if (mState == STATE_LOADING) {
            remove();
        }
    }

    /**
     * 移除状态视图
     */
    void remove() {
        // The parent check covers a view that was never added or was already removed.
        if (mStatusView != null && mStatusView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mStatusView.getParent()).removeView(mStatusView);
        }
        // Resetting to 0 makes a later hideLoading do nothing.
        mState = 0;
    }

    /**
     * 页面View销毁时调用，丢弃旧的状态视图
     */
    void release() {
        remove();
        // The next show() inflates a new view from the new content's context.
        mStatusView = null;
    }

    private boolean attach(View content) {
        ViewParent viewParent = content.getParent();
        // Content that is not yet in a hierarchy cannot be overlaid.
        if (!(viewParent instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) viewParent;
        ViewGroup host;
        ViewGroup.LayoutParams params;
        // The content was already wrapped by an earlier call. Reusing the wrapper avoids nesting a
        // second one.
        if (parent instanceof StatusWrapperLayout) {
            host = parent;
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = copyOverlayParams(parent, content.getLayoutParams());
            if (params != null) {
                host = parent;
            } else {
                host = wrap(parent, content);
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        if (mStatusView == null) {
            // The host is passed only so inflation resolves the root layout params. The view is
            // not added yet.
            mStatusView = LayoutInflater.from(content.getContext()).inflate(R.layout.ea_status_view, host, false);
            mStatusView.findViewById(R.id.ea_status_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removed before the callback, so the retry action can show a new state, such
                    // as loading, right away.
                    remove();
                    mRetryAction.run();
                }
            });
        }
        // Re-adds the overlay if it sits in another host or was placed below the content.
        // Inserting at the content's index plus one draws it on top. Example: content at index 2
        // puts the overlay at 3.
        if (mStatusView.getParent() != host || host.indexOfChild(mStatusView) < host.indexOfChild(content)) {
            if (mStatusView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mStatusView.getParent()).removeView(mStatusView);
            }
            host.addView(mStatusView, host.indexOfChild(content) + 1, params);
        }
        return true;
    }

    /**
     * 可叠放子View的父布局：复制内容View的布局参数，让状态视图占据同样的位置
     */
    private static ViewGroup.LayoutParams copyOverlayParams(ViewGroup parent, ViewGroup.LayoutParams lp) {
        // These parents position children by layout params, so a copy puts the overlay over
        // exactly the content's bounds.
        if (parent instanceof ConstraintLayout && lp instanceof ConstraintLayout.LayoutParams) {
            return new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) lp);
        }
        if (parent instanceof RelativeLayout && lp instanceof RelativeLayout.LayoutParams) {
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        }
        // Matches the exact FrameLayout class only. Subclasses get wrapped instead.
        if (parent.getClass() == FrameLayout.class && lp instanceof FrameLayout.LayoutParams) {
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        }
        return null;
    }

    /**
     * 用FrameLayout替换内容View原来的位置，内容View放进其中
     */
    private static ViewGroup wrap(ViewGroup parent, View content) {
        // The wrapper takes the content's index and original layout params, so siblings are laid
        // out as before.
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        parent.removeView(content);
        StatusWrapperLayout wrapper = new StatusWrapperLayout(content.getContext());
        wrapper.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(wrapper, index, lp);
        return wrapper;
    }

    private static int defaultMessage(int state) {
        switch (state) {
            case STATE_LOADING:
                return R.string.ea_status_loading;
            case STATE_EMPTY:
                return R.string.ea_status_empty;
            case STATE_NETWORK_ERROR:
                return R.string.ea_status_network_error;
            default:
                // STATE_ERROR and any unknown code share the generic error text.
                return R.string.ea_status_error;
        }
    }

    /**
     * 包裹内容View的容器
     */
    private static final class StatusWrapperLayout extends FrameLayout {
        StatusWrapperLayout(Context context) {
            super(context);
        }
    }
}
