/*
 * Wires RegisterActivity's ButterKnife fields and click handlers to the views of its layout and
 * can later undo that wiring. The constructor looks up each required view, stores it in the
 * activity's package-private fields and attaches debouncing click listeners that call the matching
 * activity methods. It keeps its own references to the clicked views so that unbind() can detach
 * their listeners after the activity's fields have been set to null.
 */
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

public class RegisterActivity_ViewBinding implements Unbinder {

  private RegisterActivity target;

  /**
   * These four click views are kept only so that unbind() can remove their listeners; two of them
   * are not stored as fields on the activity.
   */
  private View mSendCodeTextViewClickView;

  private View mSaveTextViewClickView;

  private View mUserAgreementTextViewClickView;

  private View mPrivateAgreementTextViewClickView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, the lookup runs over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type, so a layout change shows up at bind time, not at first use.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    // A single lookup serves both the field and its click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    mSendCodeTextViewClickView = view;
    // DebouncingOnClickListener ignores extra taps that arrive before the first one has been
    // handled, so a double tap cannot send two code requests or two registrations.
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
    mSaveTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    target.mAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.mAgreementCheckBox, "field 'mAgreementCheckBox'", CheckBox.class);
    // The agreement links have click handlers but no activity field, so this view is held only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.mUserAgreementTextView, "method 'showUserAgreement'");
    mUserAgreementTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.mPrivateAgreementTextView, "method 'showPrivateAgreement'");
    mPrivateAgreementTextViewClickView = view;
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
    // A second unbind() throws, because target is nulled on the first call.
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

    // Removing the listeners drops the anonymous classes that hold the activity, so the views can
    // no longer reach it after unbinding.
    mSendCodeTextViewClickView.setOnClickListener(null);
    mSendCodeTextViewClickView = null;
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
    mUserAgreementTextViewClickView.setOnClickListener(null);
    mUserAgreementTextViewClickView = null;
    mPrivateAgreementTextViewClickView.setOnClickListener(null);
    mPrivateAgreementTextViewClickView = null;
  }
}
