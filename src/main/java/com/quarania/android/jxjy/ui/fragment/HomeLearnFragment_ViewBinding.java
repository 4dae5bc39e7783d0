/*
 * Connects a HomeLearnFragment to its layout views through ButterKnife's Unbinder contract. The
 * constructor looks up and casts seven required views and stores them on the fragment; a missing
 * id throws at once. Only the empty-state button gets a debouncing click listener, which calls
 * addMajor. unbind must run once: it nulls the fields and removes that listener.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.CustomViewPagerAddCache;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class HomeLearnFragment_ViewBinding implements Unbinder {
    private HomeLearnFragment target;

    /**
     * Kept so unbind can remove the listener after the fragment's field has been nulled.
     */
    private View mEmptyButtonTextViewClickView;

    public HomeLearnFragment_ViewBinding(final HomeLearnFragment target, View source) {
        this.target = target;

        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.mEmptyTextView, "field 'mEmptyTextView'", TextView.class);
        View view;
        // The raw view is reused as the field, the stored click view and the listener host.
        view = Utils.findRequiredView(source, R.id.mEmptyButtonTextView, "field 'mEmptyButtonTextView' and method 'addMajor'");
        target.mEmptyButtonTextView = Utils.castView(view, R.id.mEmptyButtonTextView, "field 'mEmptyButtonTextView'", TextView.class);
        mEmptyButtonTextViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMajor();
            }
        });
        target.mEmptyRootView = Utils.findRequiredViewAsType(source, R.id.mEmptyRootView, "field 'mEmptyRootView'", LinearLayout.class);
        target.mLearnContentRootView = Utils.findRequiredViewAsType(source, R.id.mLearnContentRootView, "field 'mLearnContentRootView'", LinearLayout.class);
        target.mMajorTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorTabRecyclerView, "field 'mMajorTabRecyclerView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPagerAddCache.class);
    }

    @Override
    public void unbind() {
        HomeLearnFragment target = this.target;
        // A second unbind call throws here, because the first call cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleBar = null;
        target.mEmptyTextView = null;
        target.mEmptyButtonTextView = null;
        target.mEmptyRootView = null;
        target.mLearnContentRootView = null;
        target.mMajorTabRecyclerView = null;
        target.mViewPager = null;

        // Removing the listener drops the view's hold on the fragment that the anonymous listener
        // captures.
        mEmptyButtonTextViewClickView.setOnClickListener(null);
        mEmptyButtonTextViewClickView = null;
    }
}
