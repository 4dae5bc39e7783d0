package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * Connects each annotated field and click method of SettingActivity to its view. unbind undoes all
 * of it.
 */
public class SettingActivity_ViewBinding implements Unbinder {

  private SettingActivity target;

  /**
   * These view references are kept only so unbind can detach the click listeners.
   */
  private View view2131231210;

  private View view2131231195;

  private View view2131231330;

  private View view2131231081;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set. Any
    // required view that is missing throws.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    // This view is both a field and a click target, so it is looked up once and then cast to the
    // field type.
    view = Utils.findRequiredView(source, R.id.mModifyPasswordTextView, "field 'mModifyPasswordTextView' and method 'modifyPassword'");
    target.mModifyPasswordTextView = Utils.castView(view, R.id.mModifyPasswordTextView, "field 'mModifyPasswordTextView'", TextView.class);
    view2131231210 = view;
    // The debouncing listener drops a click that comes before an earlier click has been handled,
    // so a double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.mVersionTextView, "field 'mVersionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLogoutTextView, "field 'mLogoutTextView' and method 'logout'");
    target.mLogoutTextView = Utils.castView(view, R.id.mLogoutTextView, "field 'mLogoutTextView'", TextView.class);
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    target.mLoginInfoRootView = Utils.findRequiredView(source, R.id.mLoginInfoRootView, "field 'mLoginInfoRootView'");
    // The unregister and version rows have click methods but no fields, so only their listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.mUnRegisterTextView, "method 'unRegister'");
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCheckVersionRow, "method 'checkVersion'");
    view2131231081 = view;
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
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mModifyPasswordTextView = null;
    target.mVersionTextView = null;
    target.mLogoutTextView = null;
    target.mLoginInfoRootView = null;

    // Clearing each listener stops these views from keeping the activity reachable after
    // unbinding.
    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
  }
}
