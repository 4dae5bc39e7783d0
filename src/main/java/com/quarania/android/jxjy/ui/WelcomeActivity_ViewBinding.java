/*
 * Butter Knife binder for the intro screen: it fills the pager, both image buttons and the
 * indicator fields, and points both buttons' clicks at closePage. unbind clears the fields and
 * removes both listeners.
 */
package com.quarania.android.jxjy.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.viewpager.indicator.CirclePageIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View mCloseImageButtonView;
    private View mStartImageButtonView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);

        View view;
        // The close button is both a field and a click target, so it is found once and then cast
        // to ImageButton; the lookup throws if it is absent and the cast throws if the type
        // differs.
        view = Utils.findRequiredView(source, R.id.mCloseImageButton, "field 'mCloseImageButton' and method 'closePage'");
        target.mCloseImageButton = Utils.castView(view, R.id.mCloseImageButton, "field 'mCloseImageButton'", ImageButton.class);
        // Kept apart from the field so unbind can detach its listener after the field is nulled.
        mCloseImageButtonView = view;
        // Taps in quick succession are ignored, so a quick double tap starts one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closePage();
            }
        });

        // Same steps as the close button; both end in the same handler.
        view = Utils.findRequiredView(source, R.id.mStartImageButton, "field 'mStartImageButton' and method 'closePage'");
        target.mStartImageButton = Utils.castView(view, R.id.mStartImageButton, "field 'mStartImageButton'", ImageButton.class);
        mStartImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closePage();
            }
        });

        // A field-only lookup, so it needs no listener or extra view reference.
        target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.mCirclePageIndicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity _target = this.target;
        // Bindings can be cleared once; a second call throws.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        _target.mViewPager = null;
        _target.mCloseImageButton = null;
        _target.mStartImageButton = null;
        _target.mCirclePageIndicator = null;

        // Removing each listener drops the views' hold on the activity.
        mCloseImageButtonView.setOnClickListener(null);
        mCloseImageButtonView = null;
        mStartImageButtonView.setOnClickListener(null);
        mStartImageButtonView = null;
    }
}
