/*
 * Binds LearnDetailActivity's annotated fields to views from its layout in the Butter Knife style.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it,
 * and it also attaches a debounced click listener that calls saveImage. unbind reverses this by
 * clearing the target, every field and that listener, and it may run only once.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class LearnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private LearnDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View mSaveTextViewClickView;

  public LearnDetailActivity_ViewBinding(LearnDetailActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LearnDetailActivity_ViewBinding(final LearnDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mMajorNameTextView = Utils.findRequiredViewAsType(source, R.id.mMajorNameTextView, "field 'mMajorNameTextView'", TextView.class);
    target.mStatusNameTextView = Utils.findRequiredViewAsType(source, R.id.mStatusNameTextView, "field 'mStatusNameTextView'", TextView.class);
    target.mCreateTimeTextView = Utils.findRequiredViewAsType(source, R.id.mCreateTimeTextView, "field 'mCreateTimeTextView'", TextView.class);
    target.mIsMajorMainTextView = Utils.findRequiredViewAsType(source, R.id.mIsMajorMainTextView, "field 'mIsMajorMainTextView'", TextView.class);
    target.mSubTimeTextView = Utils.findRequiredViewAsType(source, R.id.mSubTimeTextView, "field 'mSubTimeTextView'", TextView.class);
    target.mGetTimeTextView = Utils.findRequiredViewAsType(source, R.id.mGetTimeTextView, "field 'mGetTimeTextView'", TextView.class);
    target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.mProgressTextView, "field 'mProgressTextView'", TextView.class);
    target.mGetMainTimeTextView = Utils.findRequiredViewAsType(source, R.id.mGetMainTimeTextView, "field 'mGetMainTimeTextView'", TextView.class);
    target.mGetSelectTimeTextView = Utils.findRequiredViewAsType(source, R.id.mGetSelectTimeTextView, "field 'mGetSelectTimeTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    // Looked up as a plain View first, because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "field 'mSaveTextView' and method 'saveImage'");
    target.mSaveTextView = Utils.castView(view, R.id.mSaveTextView, "field 'mSaveTextView'", TextView.class);
    mSaveTextViewClickView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not start two
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImage();
      }
    });
    target.mCategoryNameTextView = Utils.findRequiredViewAsType(source, R.id.mCategoryNameTextView, "field 'mCategoryNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnDetailActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding no longer
    // holds on to the activity.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mMajorNameTextView = null;
    target.mStatusNameTextView = null;
    target.mCreateTimeTextView = null;
    target.mIsMajorMainTextView = null;
    target.mSubTimeTextView = null;
    target.mGetTimeTextView = null;
    target.mProgressTextView = null;
    target.mGetMainTimeTextView = null;
    target.mGetSelectTimeTextView = null;
    target.mImageView = null;
    target.mSaveTextView = null;
    target.mCategoryNameTextView = null;

    // The listener is removed as well, because it keeps a reference to the activity.
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
  }
}
