package com.quarania.android.jxjy.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * Fills the activity's bound view fields from the inflated layout and clears them again in unbind.
 */
public class MyLearnListActivity_ViewBinding implements Unbinder {
  private MyLearnListActivity target;

  @UiThread
  public MyLearnListActivity_ViewBinding(MyLearnListActivity target) {
    // Looks the views up under the window's decor view, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLearnListActivity_ViewBinding(MyLearnListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, at bind time, instead of leaving a null
    // field.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLearnListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
