/*
 * Connects LoginActivity to its layout. The constructor assigns fourteen view fields found by id
 * under a root view and attaches nine debounced click listeners that call the activity's handlers.
 * unbind clears the fields and detaches those listeners. Four of the clickable views (forgot
 * password, the two agreement links and register) have no field on the activity and only hold a
 * listener. Every clickable view is also stored in this binder, because that is the only reference
 * unbind has to those four.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One reference per clickable view, nine in all; each is set once in the constructor and read
   * only by unbind.
   */
  private View mAccountLoginTextViewClickView;

  private View mPhoneLoginTextViewClickView;

  private View mSendCodeTextViewClickView;

  private View mCloseImageButtonClickView;

  private View mLoginTextViewClickView;

  private View mForgotPasswordTextViewClickView;

  private View mAgreementTextViewClickView;

  private View mAgreementTextView2ClickView;

  private View mRegisterTextViewClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so this must run after the layout is set; any required
    // view not yet present makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTabRootView = Utils.findRequiredViewAsType(source, R.id.mTabRootView, "field 'mTabRootView'", LinearLayout.class);
    // Views with a handler are first found untyped, then cast for the field; the same object
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.mAccountLoginTextView, "field 'mAccountLoginTextView' and method 'changeLoginType'");
    target.mAccountLoginTextView = Utils.castView(view, R.id.mAccountLoginTextView, "field 'mAccountLoginTextView'", TextView.class);
    mAccountLoginTextViewClickView = view;
    // Debounced: a further click that arrives before this one has been handled is dropped, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; the account and phone tabs share changeLoginType, so the activity
        // tells them apart by this argument.
        target.changeLoginType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPhoneLoginTextView, "field 'mPhoneLoginTextView' and method 'changeLoginType'");
    target.mPhoneLoginTextView = Utils.castView(view, R.id.mPhoneLoginTextView, "field 'mPhoneLoginTextView'", TextView.class);
    mPhoneLoginTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLoginType(p0);
      }
    });
    target.mLoginNameEditText = Utils.findRequiredViewAsType(source, R.id.mLoginNameEditText, "field 'mLoginNameEditText'", ContainsEmojiEditText.class);
    target.mLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.mLoginPasswordEditText, "field 'mLoginPasswordEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    mSendCodeTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // The agreement checkbox is bound for reading only; its two text links further down get
    // listeners but no fields.
    target.mAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.mAgreementCheckBox, "field 'mAgreementCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mCloseImageButton, "field 'mCloseImageButton' and method 'closePage'");
    target.mCloseImageButton = Utils.castView(view, R.id.mCloseImageButton, "field 'mCloseImageButton'", ImageButton.class);
    mCloseImageButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage();
      }
    });
    target.mHelpTextView = Utils.findRequiredViewAsType(source, R.id.mHelpTextView, "field 'mHelpTextView'", TextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.mInfoTextView, "field 'mInfoTextView'", TextView.class);
    // The two lines are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.mLineCenter = Utils.findRequiredView(source, R.id.mLineCenter, "field 'mLineCenter'");
    target.mLineBottom = Utils.findRequiredView(source, R.id.mLineBottom, "field 'mLineBottom'");
    view = Utils.findRequiredView(source, R.id.mLoginTextView, "field 'mLoginTextView' and method 'login'");
    target.mLoginTextView = Utils.castView(view, R.id.mLoginTextView, "field 'mLoginTextView'", TextView.class);
    mLoginTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // login also receives the tapped view, unlike the other single-view handlers here.
        target.login(p0);
      }
    });
    target.mLoginTopImageView = Utils.findRequiredViewAsType(source, R.id.mLoginTopImageView, "field 'mLoginTopImageView'", ImageView.class);
    // From here on the views carry only a method binding and nothing is assigned on the activity,
    // so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.mForgotPasswordTextView, "method 'forgotPassword'");
    mForgotPasswordTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgreementTextView, "method 'showUserAgreement'");
    mAgreementTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAgreementTextView2, "method 'showPrivateAgreement'");
    mAgreementTextView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivateAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRegisterTextView, "method 'register'");
    mRegisterTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the check above rather than null
    // the fields twice.
    this.target = null;

    target.mTabRootView = null;
    target.mAccountLoginTextView = null;
    target.mPhoneLoginTextView = null;
    target.mLoginNameEditText = null;
    target.mLoginPasswordEditText = null;
    target.mSendCodeTextView = null;
    target.mAgreementCheckBox = null;
    target.mCloseImageButton = null;
    target.mHelpTextView = null;
    target.mInfoTextView = null;
    target.mLineCenter = null;
    target.mLineBottom = null;
    target.mLoginTextView = null;
    target.mLoginTopImageView = null;

    // Listeners are detached after the fields are nulled; this works because the binder holds its
    // own references, including the four views the activity never stored.
    mAccountLoginTextViewClickView.setOnClickListener(null);
    mAccountLoginTextViewClickView = null;
    mPhoneLoginTextViewClickView.setOnClickListener(null);
    mPhoneLoginTextViewClickView = null;
    mSendCodeTextViewClickView.setOnClickListener(null);
    mSendCodeTextViewClickView = null;
    mCloseImageButtonClickView.setOnClickListener(null);
    mCloseImageButtonClickView = null;
    mLoginTextViewClickView.setOnClickListener(null);
    mLoginTextViewClickView = null;
    mForgotPasswordTextViewClickView.setOnClickListener(null);
    mForgotPasswordTextViewClickView = null;
    mAgreementTextViewClickView.setOnClickListener(null);
    mAgreementTextViewClickView = null;
    mAgreementTextView2ClickView.setOnClickListener(null);
    mAgreementTextView2ClickView = null;
    mRegisterTextViewClickView.setOnClickListener(null);
    mRegisterTextViewClickView = null;
  }
}
