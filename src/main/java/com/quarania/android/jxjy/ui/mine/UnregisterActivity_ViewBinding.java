/*
 * Connects an UnregisterActivity to its layout. The constructor finds the title bar, phone, code
 * and send views and stores them on the activity, and it routes the send and save taps to sendCode
 * and unregister. unbind undoes this once.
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

public class UnregisterActivity_ViewBinding implements Unbinder {
  private UnregisterActivity target;

  private View mSaveTextViewClickView;

  private View mSendCodeTextViewClickView;

  public UnregisterActivity_ViewBinding(UnregisterActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnregisterActivity_ViewBinding(final UnregisterActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.mPhoneTextView, "field 'mPhoneTextView'", TextView.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, R.id.mCodeEditText, "field 'mCodeEditText'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.mSendCodeTextView, "field 'mSendCodeTextView' and method 'sendCode'");
    target.mSendCodeTextView = Utils.castView(view, R.id.mSendCodeTextView, "field 'mSendCodeTextView'", TextView.class);
    mSendCodeTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // The save view is needed only for its click handler, so it is kept here and never assigned to
    // an activity field.
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "method 'unregister'");
    mSaveTextViewClickView = view;
    // Debounced, so a second tap that arrives before the main thread has handled the first does
    // not call unregister again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unregister();
      }
    });
  }

  @Override
  public void unbind() {
    UnregisterActivity target = this.target;
    // Throws on a second call; a null target marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mPhoneTextView = null;
    target.mCodeEditText = null;
    target.mSendCodeTextView = null;

    // Listeners are cleared so the views stop referencing the activity through the anonymous
    // handlers.
    mSendCodeTextViewClickView.setOnClickListener(null);
    mSendCodeTextViewClickView = null;
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
  }
}
