/*
 * Binds the title bar, recycler view and refresh layout into ProductCourseListActivity's fields,
 * searching the window's decor view or a given root. Each lookup throws if its id is missing or of
 * the wrong type. unbind clears those fields and may run only once.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class ProductCourseListActivity_ViewBinding implements Unbinder {
  private ProductCourseListActivity target;

  public ProductCourseListActivity_ViewBinding(ProductCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCourseListActivity_ViewBinding(ProductCourseListActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductCourseListActivity target = this.target;
    // A second unbind throws here, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
