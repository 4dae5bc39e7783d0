/*
 * Butter Knife binding that fills the activity's @BindView fields and later clears them. The
 * constructor looks up each view under a root view and assigns it to the matching field. unbind
 * nulls every field and may be called only once per binding.
 */
package com.quarania.android.jxjy.ui.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class NoticeTab2DetailActivity_ViewBinding implements Unbinder {
  private NoticeTab2DetailActivity target;

  public NoticeTab2DetailActivity_ViewBinding(NoticeTab2DetailActivity target) {
    // With no source given, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeTab2DetailActivity_ViewBinding(NoticeTab2DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the field name
    // appears in the error.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
    target.mBottomLeftTextView = Utils.findRequiredViewAsType(source, R.id.mBottomLeftTextView, "field 'mBottomLeftTextView'", TextView.class);
    target.mBottomRightTextView = Utils.findRequiredViewAsType(source, R.id.mBottomRightTextView, "field 'mBottomRightTextView'", TextView.class);
    target.mHtmlTextView = Utils.findRequiredViewAsType(source, R.id.mHtmlTextView, "field 'mHtmlTextView'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    NoticeTab2DetailActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call is detected above.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mTitleTextView = null;
    target.mBottomLeftTextView = null;
    target.mBottomRightTextView = null;
    target.mHtmlTextView = null;
  }
}
