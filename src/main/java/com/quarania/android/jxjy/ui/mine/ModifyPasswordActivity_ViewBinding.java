package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * Binds ModifyPasswordActivity's views and sends send and save clicks to it; unbind undoes both.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Kept only so unbind can detach the send button's listener.
   */
  private View view2131231277;

  /**
   * Kept only so unbind can detach the save button's listener.
   */
  private View view2131231272;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Lookups search the whole window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong class; the quoted
    // text names the field in that error.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.mPhoneTextView, "field 'mPhoneTextView'", TextView.class);
    target.mLineCenter = Utils.findRequiredView(source, R.id.mLineCenter, "field 'mLineCenter'");
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    view2131231277 = view;
    // Repeated taps in quick succession are dropped, so a double tap sends one request.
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
    view2131231272 = view;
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
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mPhoneTextView = null;
    target.mLineCenter = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;
    target.mLineBottom = null;
    target.mPasswordEditText = null;
    target.mSaveTextView = null;

    // Clearing listeners stops the views from keeping the listener, and through it the activity,
    // alive.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
  }
}
