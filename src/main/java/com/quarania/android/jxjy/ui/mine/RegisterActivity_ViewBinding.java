package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * Connects each annotated field and click method of RegisterActivity to its view. unbind undoes
 * all of it.
 */
public class RegisterActivity_ViewBinding implements Unbinder {

  private RegisterActivity target;

  /**
   * These view references are kept only so unbind can detach the click listeners.
   */
  private View view2131231277;

  private View view2131231272;

  private View view2131231331;

  private View view2131231242;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set. Any
    // required view that is missing throws.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    // This view is both a field and a click target, so it is looked up once and then cast to the
    // field type.
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    view2131231277 = view;
    // The debouncing listener drops a click that comes before an earlier click has been handled,
    // so a quick double tap calls sendCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.mPasswordEditText, "field 'mPasswordEditText'", ContainsEmojiEditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.mPhoneEditText, "field 'mPhoneEditText'", ContainsEmojiEditText.class);
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.mUserNameEditText, "field 'mUserNameEditText'", ContainsEmojiEditText.class);
    target.mPasswordTwoEditText = Utils.findRequiredViewAsType(source, R.id.mPasswordTwoEditText, "field 'mPasswordTwoEditText'", ContainsEmojiEditText.class);
    target.mLineCenter = Utils.findRequiredView(source, R.id.mLineCenter, "field 'mLineCenter'");
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "field 'mSaveTextView' and method 'register'");
    target.mSaveTextView = Utils.castView(view, R.id.mSaveTextView, "field 'mSaveTextView'", TextView.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.mAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.mAgreementCheckBox, "field 'mAgreementCheckBox'", CheckBox.class);
    // The agreement links have click methods but no fields, so only their listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.mUserAgreementTextView, "method 'showUserAgreement'");
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.mPrivateAgreementTextView, "method 'showPrivateAgreement'");
    view2131231242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivateAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;
    target.mPasswordEditText = null;
    target.mPhoneEditText = null;
    target.mUserNameEditText = null;
    target.mPasswordTwoEditText = null;
    target.mLineCenter = null;
    target.mSaveTextView = null;
    target.mAgreementCheckBox = null;

    // Clearing each listener stops these views from keeping the activity reachable after
    // unbinding.
    view2131231277.setOnClickListener(null);
    view2131231277 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
  }
}
