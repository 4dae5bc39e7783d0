/*
 * Wires ForgotPasswordActivity's seven view fields and its two click handlers. The constructor
 * finds each view by id under a root view, assigns it, and attaches debounced listeners that call
 * sendCode and resetPassword. unbind reverses all of this. The two clickable views are also kept
 * in this binder, so unbind can detach their listeners after the activity fields are cleared.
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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own field is nulled before that.
   */
  private View mSendCodeTextViewClickView;

  private View mSaveTextViewClickView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.mPhoneEditText, "field 'mPhoneEditText'", ContainsEmojiEditText.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    // The view is fetched once and serves both the field, through a checked cast, and the
    // listener; the description covers both uses in the error message if the id is not found.
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    mSendCodeTextViewClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.mPasswordEditText, "field 'mPasswordEditText'", ContainsEmojiEditText.class);
    target.mPasswordTwoEditText = Utils.findRequiredViewAsType(source, R.id.mPasswordTwoEditText, "field 'mPasswordTwoEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "field 'mSaveTextView' and method 'resetPassword'");
    target.mSaveTextView = Utils.castView(view, R.id.mSaveTextView, "field 'mSaveTextView'", TextView.class);
    mSaveTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mPhoneEditText = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;
    target.mPasswordEditText = null;
    target.mPasswordTwoEditText = null;
    target.mSaveTextView = null;

    // Listeners are removed through the binder's own references, which stay valid after the
    // activity fields above are nulled.
    mSendCodeTextViewClickView.setOnClickListener(null);
    mSendCodeTextViewClickView = null;
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
  }
}
