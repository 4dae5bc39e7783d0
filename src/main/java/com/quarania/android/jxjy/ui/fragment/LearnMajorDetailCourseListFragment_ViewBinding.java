/*
 * Assigns the fragment's mRecyclerView from the inflated layout and clears it on unbind. The
 * lookup throws unless the layout has a RecyclerView with id mRecyclerView.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class LearnMajorDetailCourseListFragment_ViewBinding implements Unbinder {
  private LearnMajorDetailCourseListFragment target;

  public LearnMajorDetailCourseListFragment_ViewBinding(LearnMajorDetailCourseListFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LearnMajorDetailCourseListFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
