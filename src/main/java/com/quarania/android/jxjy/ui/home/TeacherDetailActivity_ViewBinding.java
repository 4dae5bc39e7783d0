/*
 * Binds TeacherDetailActivity's fields to its layout views and sends back-button clicks to back();
 * unbind clears all of it. Views are found under the window's decor view unless a source view is
 * passed in. Each required lookup fails if the id is missing or the view has a different type.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View mBackImageButtonClickView;

  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBackImageButton, "field 'mBackImageButton' and method 'back'");
    target.mBackImageButton = Utils.castView(view, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    mBackImageButtonClickView = view;
    // The listener is debounced, so a second tap arriving right after the first does not call
    // back() again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.mSpace, "field 'mSpace'", Space.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.mNameTextView, "field 'mNameTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.mDescriptionTextView, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // Calling unbind twice throws an exception instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mBackImageButton = null;
    target.mSpace = null;
    target.mNameTextView = null;
    target.mDescriptionTextView = null;

    // Detached so the button no longer refers to the activity after unbinding.
    mBackImageButtonClickView.setOnClickListener(null);
    mBackImageButtonClickView = null;
  }
}
