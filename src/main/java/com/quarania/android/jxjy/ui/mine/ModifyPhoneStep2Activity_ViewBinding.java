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
 * Binds ModifyPhoneStep2Activity's views and sends send and next clicks to it; unbind undoes both.
 */
public class ModifyPhoneStep2Activity_ViewBinding implements Unbinder {
  private ModifyPhoneStep2Activity target;

  /**
   * Kept only so unbind can detach the send button's listener.
   */
  private View view2131231277;

  /**
   * Kept only so unbind can detach the next button's listener.
   */
  private View view2131231215;

  public ModifyPhoneStep2Activity_ViewBinding(ModifyPhoneStep2Activity target) {
    // Lookups search the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPhoneStep2Activity_ViewBinding(final ModifyPhoneStep2Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the class is wrong; the quoted text names
    // the field.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.mInfoTextView, "field 'mInfoTextView'", TextView.class);
    target.mNewPhoneEditText = Utils.findRequiredViewAsType(source, R.id.mNewPhoneEditText, "field 'mNewPhoneEditText'", ContainsEmojiEditText.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    view2131231277 = view;
    // Quick repeated taps are dropped, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mLineCenter = Utils.findRequiredView(source, R.id.mLineCenter, "field 'mLineCenter'");
    view = Utils.findRequiredView(source, R.id.mNextTextView, "field 'mNextTextView' and method 'nextStep'");
    target.mNextTextView = Utils.castView(view, R.id.mNextTextView, "field 'mNextTextView'", TextView.class);
    view2131231215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneStep2Activity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mInfoTextView = null;
    target.mNewPhoneEditText = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;
    target.mLineCenter = null;
    target.mNextTextView = null;

    // Clearing listeners stops the views from keeping the activity alive.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
  }
}
