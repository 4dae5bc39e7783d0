/*
 * Wires a ShareAppActivity to its inflated layout. The constructor finds each required view by ID,
 * stores it in the activity's fields and attaches click handlers. The back button calls closePage,
 * and the save and share text views both call saveImage. unbind reverses all of this and may run
 * only once after construction.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ShareAppActivity target;

  /**
   * Clickable views are also held here so unbind can still detach their listeners after the
   * activity's own fields are nulled.
   */
  private View mBackImageButtonClickView;

  private View mShareTextViewClickView;

  private View mSaveTextViewClickView;

  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleRootView = Utils.findRequiredView(source, R.id.mTitleRootView, "field 'mTitleRootView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    // Found as a plain View first so one reference can be cast into the field and also receive the
    // listener; the description string is used in the error thrown if the ID is absent.
    view = Utils.findRequiredView(source, R.id.mBackImageButton, "field 'mBackImageButton' and method 'closePage'");
    target.mBackImageButton = Utils.castView(view, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    mBackImageButtonClickView = view;
    // The debouncing listener ignores a tap that arrives before the main thread has processed the
    // previous one, so a quick double tap runs closePage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "field 'mSaveTextView' and method 'saveImage'");
    target.mSaveTextView = Utils.castView(view, R.id.mSaveTextView, "field 'mSaveTextView'", TextView.class);
    mSaveTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareTextView, "field 'mShareTextView' and method 'saveImage'");
    target.mShareTextView = Utils.castView(view, R.id.mShareTextView, "field 'mShareTextView'", TextView.class);
    mShareTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImage();
      }
    });
    target.mShareImageView = Utils.findRequiredViewAsType(source, R.id.mShareImageView, "field 'mShareImageView'", ImageView.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.mShareView, "field 'mShareView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShareAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRootView = null;
    target.mImageView = null;
    target.mBackImageButton = null;
    target.mSaveTextView = null;
    target.mShareTextView = null;
    target.mShareImageView = null;
    target.mShareView = null;

    // Clearing the listeners removes the views' references back to the activity held by the
    // anonymous handler classes.
    mBackImageButtonClickView.setOnClickListener(null);
    mBackImageButtonClickView = null;
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
    mShareTextViewClickView.setOnClickListener(null);
    mShareTextViewClickView = null;
  }
}
