/*
 * Finds the three views HomeMessageFragment marks with @BindView in the inflated layout and
 * assigns them to its fields, then clears those fields on unbind. findRequiredViewAsType throws
 * when an id is missing or the view has another type, so the layout must contain all three.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class HomeMessageFragment_ViewBinding implements Unbinder {
  private HomeMessageFragment target;

  public HomeMessageFragment_ViewBinding(HomeMessageFragment target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeMessageFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
