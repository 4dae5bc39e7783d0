/*
 * Binds the seven annotated views of TeacherSearchActivity by id and wires clicks on the delete
 * text view to deleteHistory, then undoes both on unbind. Each lookup fails if the id is missing
 * under the root or the view has the wrong type. A reference to the delete view is kept so its
 * click listener can be removed later, and unbind may run only once per instance.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class TeacherSearchActivity_ViewBinding implements Unbinder {
  private TeacherSearchActivity target;

  /**
   * Held only so unbind can detach the click listener set below; the other views get no listener
   * and need no such cleanup.
   */
  private View deleteTextView;

  public TeacherSearchActivity_ViewBinding(TeacherSearchActivity target) {
    // Uses the window's decor view as the search root by default, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSearchActivity_ViewBinding(final TeacherSearchActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mDeleteTextView, "field 'mDeleteTextView' and method 'deleteHistory'");
    target.mDeleteTextView = Utils.castView(view, R.id.mDeleteTextView, "field 'mDeleteTextView'", TextView.class);
    deleteTextView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not toggle delete
    // mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteHistory();
      }
    });
    target.mSearchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSearchHistoryRecyclerView, "field 'mSearchHistoryRecyclerView'", RecyclerView.class);
    target.mSearchHistoryRootView = Utils.findRequiredViewAsType(source, R.id.mSearchHistoryRootView, "field 'mSearchHistoryRootView'", LinearLayout.class);
    target.mLoadingContentView = Utils.findRequiredViewAsType(source, R.id.mLoadingContentView, "field 'mLoadingContentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TeacherSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mDeleteTextView = null;
    target.mSearchHistoryRecyclerView = null;
    target.mSearchHistoryRootView = null;
    target.mLoadingContentView = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep holding.
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
  }
}
