/*
 * Connects ModifyPhoneStep1Activity's fields to views in its layout and routes taps on the send
 * and next views to sendCode and nextStep. Each view is looked up by id under a root view, and a
 * missing or wrongly typed view fails at once. unbind clears the fields and removes both
 * listeners, and may be called only once.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class ModifyPhoneStep1Activity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null afterwards, which marks the binding as
   * used up.
   */
  private ModifyPhoneStep1Activity target;

  /**
   * Held apart from the target's field so its listener can still be removed during unbind.
   */
  private View mSendCodeTextViewClickView;

  private View mNextTextViewClickView;

  public ModifyPhoneStep1Activity_ViewBinding(ModifyPhoneStep1Activity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneStep1Activity_ViewBinding(final ModifyPhoneStep1Activity target, View source) {
    this.target = target;

    View view;
    // Missing ids or views of the wrong class raise IllegalStateException naming the field.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.mPhoneTextView, "field 'mPhoneTextView'", TextView.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    // Fetched once without a type so the same view serves as the field value and the click source.
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    mSendCodeTextViewClickView = view;
    // Clicks arriving before the previous one is handled are ignored, so a double tap requests one
    // code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mLineCenter = Utils.findRequiredView(source, R.id.mLineCenter, "field 'mLineCenter'");
    view = Utils.findRequiredView(source, R.id.mNextTextView, "field 'mNextTextView' and method 'nextStep'");
    target.mNextTextView = Utils.castView(view, R.id.mNextTextView, "field 'mNextTextView'", TextView.class);
    mNextTextViewClickView = view;
    // Same debouncing for next, so one tap runs a single verification check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneStep1Activity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released while the activity object may still exist.
    target.mCommonTitleBar = null;
    target.mPhoneTextView = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;
    target.mLineCenter = null;
    target.mNextTextView = null;

    // Removing the listeners stops late taps from calling into an activity whose fields are
    // already null.
    mSendCodeTextViewClickView.setOnClickListener(null);
    mSendCodeTextViewClickView = null;
    mNextTextViewClickView.setOnClickListener(null);
    mNextTextViewClickView = null;
  }
}
