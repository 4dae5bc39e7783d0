/*
 * Wires SettingActivity's ButterKnife fields and click handlers to the views of its layout and
 * undoes that wiring on unbind. Each required view is looked up under the given source, stored on
 * the activity where it has a field, and given a debouncing listener that calls the matching
 * activity method. The account-removal and version-check rows are clickable only, so this binding
 * holds their views just to clear their listeners later.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {

  private SettingActivity target;

  private View mModifyPasswordTextViewClickView;

  private View mLogoutTextViewClickView;

  private View mUnRegisterTextViewClickView;

  private View mCheckVersionRowClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    // The change-password and logout views are both fields and click targets, so each is looked up
    // once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.mModifyPasswordTextView, "field 'mModifyPasswordTextView' and method 'modifyPassword'");
    target.mModifyPasswordTextView = Utils.castView(view, R.id.mModifyPasswordTextView, "field 'mModifyPasswordTextView'", TextView.class);
    mModifyPasswordTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.mVersionTextView, "field 'mVersionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLogoutTextView, "field 'mLogoutTextView' and method 'logout'");
    target.mLogoutTextView = Utils.castView(view, R.id.mLogoutTextView, "field 'mLogoutTextView'", TextView.class);
    mLogoutTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.mLoginInfoRootView = Utils.findRequiredView(source, R.id.mLoginInfoRootView, "field 'mLoginInfoRootView'");
    // mUnRegisterTextView and mCheckVersionRow have no activity field; only the click listener is
    // attached to them.
    view = Utils.findRequiredView(source, R.id.mUnRegisterTextView, "method 'unRegister'");
    mUnRegisterTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCheckVersionRow, "method 'checkVersion'");
    mCheckVersionRowClickView = view;
    // The debouncing listener keeps a burst of taps from starting several version checks at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind() a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mModifyPasswordTextView = null;
    target.mVersionTextView = null;
    target.mLogoutTextView = null;
    target.mLoginInfoRootView = null;

    // Listeners are detached after the fields are nulled; the binding's own view references still
    // point at the views at this point.
    mModifyPasswordTextViewClickView.setOnClickListener(null);
    mModifyPasswordTextViewClickView = null;
    mLogoutTextViewClickView.setOnClickListener(null);
    mLogoutTextViewClickView = null;
    mUnRegisterTextViewClickView.setOnClickListener(null);
    mUnRegisterTextViewClickView = null;
    mCheckVersionRowClickView.setOnClickListener(null);
    mCheckVersionRowClickView = null;
  }
}
