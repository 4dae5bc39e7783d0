/*
 * Connects a LearnMajorDetailFragment to the views of its inflated layout, then later disconnects
 * it. The constructor looks up each view id under source and stores most of the views in the
 * fragment's fields. It also attaches debounced click listeners that call six fragment methods,
 * and keeps each clicked view in a private field of its own. unbind reverses all of this exactly
 * once: it nulls the fragment's view fields, removes the listeners and drops its own references.
 * So the constructor must run before unbind, and a second unbind call fails.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.glide.progress.CircleProgressView;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.scrolleparent.ConsecutiveScrollerLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever created this binding can release the fragment's
 * views by calling unbind.
 */
public class LearnMajorDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null target means the bindings were already
   * cleared.
   */
  private LearnMajorDetailFragment target;

  /**
   * The clicked views are kept separately from the fragment's fields so that unbind can detach
   * their listeners. Three of them (apply cert, show record, close) have no fragment field, so
   * these private fields are the only references to them.
   */
  private View mCourseTimeProveTextViewClickView;

  private View mSubCourseTimeTextViewClickView;

  private View mRecordRowClickView;

  private View mApplyCertButtonTextViewClickView;

  private View mShowRecordImageButtonClickView;

  private View mCloseImageButtonClickView;

  /**
   * Each findRequired… call fails with an exception when the id is absent from source, and the
   * quoted string names the field or method for that error. The AsType variants also fail when the
   * view is not of the given class, so a layout change that removes or retypes an id breaks here
   * rather than later.
   */
  public LearnMajorDetailFragment_ViewBinding(final LearnMajorDetailFragment target, View source) {
    this.target = target;

    target.mStatisticsTitleTextView = Utils.findRequiredViewAsType(source, R.id.mStatisticsTitleTextView, "field 'mStatisticsTitleTextView'", TextView.class);
    target.mStatisticsTitleTagTextView = Utils.findRequiredViewAsType(source, R.id.mStatisticsTitleTagTextView, "field 'mStatisticsTitleTagTextView'", TextView.class);
    target.mStatisticsCircleProgressView = Utils.findRequiredViewAsType(source, R.id.mStatisticsCircleProgressView, "field 'mStatisticsCircleProgressView'", CircleProgressView.class);
    target.mStatisticsProgressCurrentTextView = Utils.findRequiredViewAsType(source, R.id.mStatisticsProgressCurrentTextView, "field 'mStatisticsProgressCurrentTextView'", TextView.class);
    target.mStatisticsProgressTotalTextView = Utils.findRequiredViewAsType(source, R.id.mStatisticsProgressTotalTextView, "field 'mStatisticsProgressTotalTextView'", TextView.class);
    target.mStatisticsCircleCenterRow = Utils.findRequiredViewAsType(source, R.id.mStatisticsCircleCenterRow, "field 'mStatisticsCircleCenterRow'", LinearLayout.class);
    // A scratch reference reused for every view that needs a click listener; only the ...ClickView
    // fields keep it afterwards.
    View view;
    // The view is found once as a plain View and then cast, because the same instance must both
    // fill the fragment field and receive the listener.
    view = Utils.findRequiredView(source, R.id.mCourseTimeProveTextView, "field 'mCourseTimeProveTextView' and method 'showCourseTimeProve'");
    target.mCourseTimeProveTextView = Utils.castView(view, R.id.mCourseTimeProveTextView, "field 'mCourseTimeProveTextView'", TextView.class);
    mCourseTimeProveTextViewClickView = view;
    // The debouncing listener ignores rapid repeat clicks. This keeps a double tap from calling
    // showCourseTimeProve twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCourseTimeProve();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSubCourseTimeTextView, "field 'mSubCourseTimeTextView' and method 'showSubCourseTimeProve'");
    target.mSubCourseTimeTextView = Utils.castView(view, R.id.mSubCourseTimeTextView, "field 'mSubCourseTimeTextView'", TextView.class);
    mSubCourseTimeTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSubCourseTimeProve();
      }
    });
    target.mConsecutiveScrollerLayout = Utils.findRequiredViewAsType(source, R.id.mConsecutiveScrollerLayout, "field 'mConsecutiveScrollerLayout'", ConsecutiveScrollerLayout.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.mEmptyTextView, "field 'mEmptyTextView'", TextView.class);
    target.mEmptyRootView = Utils.findRequiredViewAsType(source, R.id.mEmptyRootView, "field 'mEmptyRootView'", LinearLayout.class);
    target.mStatisticsLeftInfoTableLayout = Utils.findRequiredViewAsType(source, R.id.mStatisticsLeftInfoTableLayout, "field 'mStatisticsLeftInfoTableLayout'", TableLayout.class);
    target.mRequiredTextView = Utils.findRequiredViewAsType(source, R.id.mRequiredTextView, "field 'mRequiredTextView'", TextView.class);
    target.mNotRequiredTextView = Utils.findRequiredViewAsType(source, R.id.mNotRequiredTextView, "field 'mNotRequiredTextView'", TextView.class);
    target.mCourseTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCourseTabRecyclerView, "field 'mCourseTabRecyclerView'", RecyclerView.class);
    target.mCourseListViewPager = Utils.findRequiredViewAsType(source, R.id.mCourseListViewPager, "field 'mCourseListViewPager'", ViewPager.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecordTitleTextView = Utils.findRequiredViewAsType(source, R.id.mRecordTitleTextView, "field 'mRecordTitleTextView'", TextView.class);
    // The record row is both a field and a click target, so tapping anywhere in the row calls
    // startLearnByRecord.
    view = Utils.findRequiredView(source, R.id.mRecordRow, "field 'mRecordRow' and method 'startLearnByRecord'");
    target.mRecordRow = Utils.castView(view, R.id.mRecordRow, "field 'mRecordRow'", LinearLayout.class);
    mRecordRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLearnByRecord();
      }
    });
    target.mRecordRootView = Utils.findRequiredViewAsType(source, R.id.mRecordRootView, "field 'mRecordRootView'", FrameLayout.class);
    // These two are bound as plain Views with no cast, so any view type in the layout is accepted
    // for them.
    target.mShowingRecordRootView = Utils.findRequiredView(source, R.id.mShowingRecordRootView, "field 'mShowingRecordRootView'");
    target.mHidedRecordRootView = Utils.findRequiredView(source, R.id.mHidedRecordRootView, "field 'mHidedRecordRootView'");
    // Bound only for its click: the fragment gets no field for this view, just the applyCert call.
    view = Utils.findRequiredView(source, R.id.mApplyCertButtonTextView, "method 'applyCert'");
    mApplyCertButtonTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyCert();
      }
    });
    // This listener and the one after it form a pair. One calls showRecordView and the other calls
    // hideRecordView on the same fragment, and each is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.mShowRecordImageButton, "method 'showRecordView'");
    mShowRecordImageButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecordView();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseImageButton, "method 'hideRecordView'");
    mCloseImageButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideRecordView();
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this implementation, so the
   * fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LearnMajorDetailFragment target = this.target;
    // Guards against a second call, because every reference below has already been nulled after
    // the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step throws, this binding is
    // already marked as used.
    this.target = null;

    // Nulling the fragment's view fields keeps the fragment from holding destroyed views. Fragment
    // code that touches them after unbind will see null.
    target.mStatisticsTitleTextView = null;
    target.mStatisticsTitleTagTextView = null;
    target.mStatisticsCircleProgressView = null;
    target.mStatisticsProgressCurrentTextView = null;
    target.mStatisticsProgressTotalTextView = null;
    target.mStatisticsCircleCenterRow = null;
    target.mCourseTimeProveTextView = null;
    target.mSubCourseTimeTextView = null;
    target.mConsecutiveScrollerLayout = null;
    target.mEmptyTextView = null;
    target.mEmptyRootView = null;
    target.mStatisticsLeftInfoTableLayout = null;
    target.mRequiredTextView = null;
    target.mNotRequiredTextView = null;
    target.mCourseTabRecyclerView = null;
    target.mCourseListViewPager = null;
    target.mSmartRefreshLayout = null;
    target.mRecordTitleTextView = null;
    target.mRecordRow = null;
    target.mRecordRootView = null;
    target.mShowingRecordRootView = null;
    target.mHidedRecordRootView = null;

    // Each anonymous listener holds the target fragment, so it is removed from its view before the
    // view reference is dropped.
    mCourseTimeProveTextViewClickView.setOnClickListener(null);
    mCourseTimeProveTextViewClickView = null;
    mSubCourseTimeTextViewClickView.setOnClickListener(null);
    mSubCourseTimeTextViewClickView = null;
    mRecordRowClickView.setOnClickListener(null);
    mRecordRowClickView = null;
    mApplyCertButtonTextViewClickView.setOnClickListener(null);
    mApplyCertButtonTextViewClickView = null;
    mShowRecordImageButtonClickView.setOnClickListener(null);
    mShowRecordImageButtonClickView = null;
    mCloseImageButtonClickView.setOnClickListener(null);
    mCloseImageButtonClickView = null;
  }
}
