/*
 * Connects ModifyPasswordActivity's annotated fields to views in its layout and routes clicks on
 * the send and save views to sendCode and savePassword. The constructor looks up each view by id
 * under a root view and fails at once if one is absent or of the wrong class. unbind reverses all
 * of this. Binding has to happen after the layout is inflated, and unbind may run only once.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null after unbind, which marks the
   * binding as used up.
   */
  private ModifyPasswordActivity target;

  /**
   * The clickable view is kept separately so its listener can still be removed after the target's
   * field is nulled.
   */
  private View mSendCodeTextViewClickView;

  private View mSaveTextViewClickView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is not found or
    // the view is not the expected class.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.mPhoneTextView, "field 'mPhoneTextView'", TextView.class);
    target.mLineCenter = Utils.findRequiredView(source, R.id.mLineCenter, "field 'mLineCenter'");
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    // The view is fetched once without a type so it can serve both as the field value and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    mSendCodeTextViewClickView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a double tap gives one sendCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mLineBottom = Utils.findRequiredView(source, R.id.mLineBottom, "field 'mLineBottom'");
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.mPasswordEditText, "field 'mPasswordEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "field 'mSaveTextView' and method 'savePassword'");
    target.mSaveTextView = Utils.castView(view, R.id.mSaveTextView, "field 'mSaveTextView'", TextView.class);
    mSaveTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePassword();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.mCommonTitleBar = null;
    target.mPhoneTextView = null;
    target.mLineCenter = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;
    target.mLineBottom = null;
    target.mPasswordEditText = null;
    target.mSaveTextView = null;

    // Listeners are removed so a late click cannot call into an activity whose fields are already
    // null.
    mSendCodeTextViewClickView.setOnClickListener(null);
    mSendCodeTextViewClickView = null;
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
  }
}
