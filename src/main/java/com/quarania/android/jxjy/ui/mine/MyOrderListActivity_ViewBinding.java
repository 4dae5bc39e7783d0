/*
 * Connects MyOrderListActivity's four @BindView fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Utils.findRequiredViewAsType fails with a message
 * naming the field when a view is missing or of the wrong type. unbind nulls each field and may
 * run once only.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class MyOrderListActivity_ViewBinding implements Unbinder {
    private MyOrderListActivity target;

    public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
        // Uses the whole window as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
        this.target = target;

        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
        target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
        target.mOrderListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mOrderListRecyclerView, "field 'mOrderListRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderListActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleBar = null;
        target.mTabRecyclerView = null;
        target.mOrderListRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
