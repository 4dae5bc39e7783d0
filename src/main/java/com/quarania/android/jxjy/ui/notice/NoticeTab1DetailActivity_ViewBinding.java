/*
 * Connects the six annotated fields of the tab 0 detail screen, including the HTML text view, to
 * views found by id under a root, and nulls them on unbind. The one-argument constructor uses the
 * activity's decor view as that root. A view that is missing or not of the declared type makes
 * construction fail instead of leaving a field null.
 */
package com.quarania.android.jxjy.ui.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class NoticeTab1DetailActivity_ViewBinding implements Unbinder {
    private NoticeTab1DetailActivity target;

    @UiThread
    public NoticeTab1DetailActivity_ViewBinding(NoticeTab1DetailActivity target) {
        // The decor view covers the whole window, so the content view must already be set for the
        // lookups below to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeTab1DetailActivity_ViewBinding(NoticeTab1DetailActivity target, View source) {
        this.target = target;

        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
        target.mBottomLeftTextView = Utils.findRequiredViewAsType(source, R.id.mBottomLeftTextView, "field 'mBottomLeftTextView'", TextView.class);
        target.mBottomCenterTextView = Utils.findRequiredViewAsType(source, R.id.mBottomCenterTextView, "field 'mBottomCenterTextView'", TextView.class);
        target.mBottomRightTextView = Utils.findRequiredViewAsType(source, R.id.mBottomRightTextView, "field 'mBottomRightTextView'", TextView.class);
        // The field is typed as HtmlTextView, so the view with this id must be that class or a
        // subclass, not a plain TextView.
        target.mHtmlTextView = Utils.findRequiredViewAsType(source, R.id.mHtmlTextView, "field 'mHtmlTextView'", HtmlTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeTab1DetailActivity target = this.target;
        // The target is cleared before the fields, so calling unbind a second time throws here
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleBar = null;
        target.mTitleTextView = null;
        target.mBottomLeftTextView = null;
        target.mBottomCenterTextView = null;
        target.mBottomRightTextView = null;
        target.mHtmlTextView = null;
    }
}
