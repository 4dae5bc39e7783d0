/*
 * Binds the three @BindView fields of MyCreditListActivity to views looked up by id, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given root view. Each lookup fails when no view has that
 * id or the view found is of another type.
 */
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

public class MyCreditListActivity_ViewBinding implements Unbinder {
  private MyCreditListActivity target;

  @UiThread
  public MyCreditListActivity_ViewBinding(MyCreditListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreditListActivity_ViewBinding(MyCreditListActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditListActivity target = this.target;
    // target is set to null before the fields are cleared, so a second call to unbind fails here
    // instead of running twice; nulling the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
