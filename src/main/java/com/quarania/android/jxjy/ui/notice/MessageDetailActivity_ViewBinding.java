/*
 * Connects the message detail screen's five view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any root it is given. A required view that is missing or has the wrong type makes
 * construction fail, so no field is left null. unbind can run only once.
 */
package com.quarania.android.jxjy.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // The decor view is the root of the activity's window, so this needs the content view to
        // be set already or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        this.target = target;

        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
        target.mBottomLeftTextView = Utils.findRequiredViewAsType(source, R.id.mBottomLeftTextView, "field 'mBottomLeftTextView'", TextView.class);
        target.mBottomRightTextView = Utils.findRequiredViewAsType(source, R.id.mBottomRightTextView, "field 'mBottomRightTextView'", TextView.class);
        target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.mContentTextView, "field 'mContentTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailActivity target = this.target;
        // The stored target is cleared before the fields are nulled, so a second unbind reaches
        // this check and throws instead of running quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleBar = null;
        target.mTitleTextView = null;
        target.mBottomLeftTextView = null;
        target.mBottomRightTextView = null;
        target.mContentTextView = null;
    }
}
