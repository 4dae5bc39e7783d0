/*
 * Binds the pay-result screen's views from its layout into the activity's fields, and routes
 * clicks on the back button and on the submit text to the same closePage method. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. The two clickable views are also held here so that unbind can detach their listeners
 * after the activity's fields are cleared. A binding can be unbound only once.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected and rejected.
   */
  private PayResultActivity target;

  /**
   * Held apart from the activity field so unbind can still reach this view after it nulls that
   * field.
   */
  private View mBackImageButtonView;

  private View mSubmitTextViewView;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Searches the whole window, so every id below must be present in the layout set as the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView; the quoted text names the field
    // in that error.
    target.mTopBgImageView = Utils.findRequiredViewAsType(source, R.id.mTopBgImageView, "field 'mTopBgImageView'", ImageView.class);
    View view;
    // Looked up untyped once so the same view can be both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.mBackImageButton, "field 'mBackImageButton' and method 'closePage'");
    target.mBackImageButton = Utils.castView(view, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    mBackImageButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call closePage
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closePage();
      }
    });
    target.mPayStatusTextView = Utils.findRequiredViewAsType(source, R.id.mPayStatusTextView, "field 'mPayStatusTextView'", TextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.mInfoTextView, "field 'mInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSubmitTextView, "field 'mSubmitTextView' and method 'closePage'");
    target.mSubmitTextView = Utils.castView(view, R.id.mSubmitTextView, "field 'mSubmitTextView'", TextView.class);
    mSubmitTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closePage();
      }
    });
    target.mTitleRootView = Utils.findRequiredView(source, R.id.mTitleRootView, "field 'mTitleRootView'");
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBgImageView = null;
    target.mBackImageButton = null;
    target.mPayStatusTextView = null;
    target.mInfoTextView = null;
    target.mSubmitTextView = null;
    target.mTitleRootView = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captured as final target.
    mBackImageButtonView.setOnClickListener(null);
    mBackImageButtonView = null;
    mSubmitTextViewView.setOnClickListener(null);
    mSubmitTextViewView = null;
  }
}
