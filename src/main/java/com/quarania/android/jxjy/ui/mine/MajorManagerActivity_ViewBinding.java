/*
 * Binds the activity's views by id and wires the save text view's click to saveMajors, then undoes
 * all of it in unbind. The one-argument constructor looks views up under the activity window's
 * decor view, and the two-argument one looks them up under any given root. Each required lookup
 * fails at bind time if the view is absent or has the wrong type. After unbind the target is null,
 * so a second unbind throws.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class MajorManagerActivity_ViewBinding implements Unbinder {
  private MajorManagerActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it and drop the reference.
   */
  private View mSaveTextViewClickView;

  public MajorManagerActivity_ViewBinding(MajorManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MajorManagerActivity_ViewBinding(final MajorManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mMainMajorRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMainMajorRecyclerView, "field 'mMainMajorRecyclerView'", RecyclerView.class);
    target.mAddedMajorRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAddedMajorRecyclerView, "field 'mAddedMajorRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "field 'mSaveTextView' and method 'saveMajors'");
    target.mSaveTextView = Utils.castView(view, R.id.mSaveTextView, "field 'mSaveTextView'", TextView.class);
    mSaveTextViewClickView = view;
    // The debouncing listener drops repeat taps until the main looper runs its next post, so a
    // fast double tap calls saveMajors only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveMajors();
      }
    });
  }

  @Override
  public void unbind() {
    MajorManagerActivity target = this.target;
    // The target is cleared first, so any later unbind fails here instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mTabRecyclerView = null;
    target.mMainMajorRecyclerView = null;
    target.mAddedMajorRecyclerView = null;
    target.mSaveTextView = null;

    // The listener captures the activity, so it is removed as well as the fields.
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
  }
}
