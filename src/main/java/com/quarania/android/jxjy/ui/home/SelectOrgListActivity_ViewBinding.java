/*
 * Binds the title bar and recycler view into SelectOrgListActivity's fields, searching the
 * window's decor view or a given root. A missing or wrongly typed view throws. unbind clears both
 * fields and may run only once.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class SelectOrgListActivity_ViewBinding implements Unbinder {
  private SelectOrgListActivity target;

  public SelectOrgListActivity_ViewBinding(SelectOrgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectOrgListActivity_ViewBinding(SelectOrgListActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectOrgListActivity target = this.target;
    // A second unbind fails here because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
  }
}
