/*
 * Butter Knife binder that fills the activity's tab layout and pager fields from a root view and
 * clears them on unbind; no click handlers are wired here.
 */
package com.quarania.android.jxjy.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.CustomViewPagerAddCache;
import com.jalrevio.easyandroid.weigit.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root searched when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another type.
    target.mBottomCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mBottomCommonTabLayout, "field 'mBottomCommonTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPagerAddCache.class);
  }

  @Override
  public void unbind() {
    HomeActivity _target = this.target;
    // Clearing target first makes a later unbind fail fast.
    if (_target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    _target.mBottomCommonTabLayout = null;
    _target.mViewPager = null;
  }
}
