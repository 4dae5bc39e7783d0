/*
 * Connects ShopCourseListActivity's annotated fields to the views in its layout, and sends clicks
 * on the Cancel and Confirm texts to closeCategoryView; unbind undoes all of this. Views are
 * looked up under the given source view, which is the window's decor view by default, so binding
 * must happen after the layout has been set.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class ShopCourseListActivity_ViewBinding implements Unbinder {
  private ShopCourseListActivity target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View mCancelTextViewClickView;

  private View mConfirmTextViewClickView;

  public ShopCourseListActivity_ViewBinding(ShopCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCourseListActivity_ViewBinding(final ShopCourseListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // error message names the field.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mCategory1RecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory1RecyclerView, "field 'mCategory1RecyclerView'", RecyclerView.class);
    target.mCategory2RecyclerView = Utils.findRequiredViewAsType(source, R.id.mCategory2RecyclerView, "field 'mCategory2RecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mCancelTextView, "field 'mCancelTextView' and method 'closeCategoryView'");
    target.mCancelTextView = Utils.castView(view, R.id.mCancelTextView, "field 'mCancelTextView'", TextView.class);
    mCancelTextViewClickView = view;
    // The listener is debounced, so a second tap arriving right after the first is dropped. Both
    // texts call the same method, which checks the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCategoryView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mConfirmTextView, "field 'mConfirmTextView' and method 'closeCategoryView'");
    target.mConfirmTextView = Utils.castView(view, R.id.mConfirmTextView, "field 'mConfirmTextView'", TextView.class);
    mConfirmTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeCategoryView(p0);
      }
    });
    target.mCategoryRootView = Utils.findRequiredViewAsType(source, R.id.mCategoryRootView, "field 'mCategoryRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCourseListActivity target = this.target;
    // Calling unbind a second time is an error rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mCategory1RecyclerView = null;
    target.mCategory2RecyclerView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;
    target.mCategoryRootView = null;

    // The listeners are removed because each one captures the activity.
    mCancelTextViewClickView.setOnClickListener(null);
    mCancelTextViewClickView = null;
    mConfirmTextViewClickView.setOnClickListener(null);
    mConfirmTextViewClickView = null;
  }
}
