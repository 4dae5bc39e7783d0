/*
 * Connects AddMajorCertificateActivity's view fields to the views in its layout by id and attaches
 * click handlers that call selectTime and submit. The constructor resolves every view under source
 * and fails if any is missing or has the wrong type. unbind clears the fields and removes the two
 * click listeners. It may be called only once per binding.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class AddMajorCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value to detect a second
   * call.
   */
  private AddMajorCertificateActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View mTimeTextViewClickView;

  private View mSubmitTextViewClickView;

  public AddMajorCertificateActivity_ViewBinding(AddMajorCertificateActivity target) {
    // Without an explicit root view, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with the quoted field text in its message, if the id is absent
   * from source or the view has a different type.
   */
  public AddMajorCertificateActivity_ViewBinding(final AddMajorCertificateActivity target, View source) {
    this.target = target;

    View view;
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mMajorListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorListRecyclerView, "field 'mMajorListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTimeTextView, "field 'mTimeTextView' and method 'selectTime'");
    target.mTimeTextView = Utils.castView(view, R.id.mTimeTextView, "field 'mTimeTextView'", TextView.class);
    mTimeTextViewClickView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap calls selectTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.mNoEditText = Utils.findRequiredViewAsType(source, R.id.mNoEditText, "field 'mNoEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.mSubmitTextView, "field 'mSubmitTextView' and method 'submit'");
    target.mSubmitTextView = Utils.castView(view, R.id.mSubmitTextView, "field 'mSubmitTextView'", TextView.class);
    mSubmitTextViewClickView = view;
    // The same debouncing applies to submit, so repeated taps do not send the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    AddMajorCertificateActivity target = this.target;
    // A second unbind fails immediately instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabRecyclerView = null;
    target.mMajorListRecyclerView = null;
    target.mTimeTextView = null;
    target.mNoEditText = null;
    target.mSubmitTextView = null;
    target.mCommonTitleBar = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    mTimeTextViewClickView.setOnClickListener(null);
    mTimeTextViewClickView = null;
    mSubmitTextViewClickView.setOnClickListener(null);
    mSubmitTextViewClickView = null;
  }
}
