/*
 * Binds CourseDetailActivity's annotated view fields with ButterKnife and wires its back and buy
 * buttons to backPage and buyCourse. The constructor looks up each id under a root view, which is
 * the window's decor view when none is given, and stores the result in the activity's fields.
 * unbind reverses this: it nulls each field, removes both click listeners, and works only once.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View backImageButtonView;

  /**
   * Kept so that unbind can detach the click listener from the buy button.
   */
  private View buyTextViewView;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails right here, with
   * the quoted field description in the message.
   */
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBgView = Utils.findRequiredViewAsType(source, R.id.mTopBgView, "field 'mTopBgView'", ImageView.class);
    // Found as a plain View first because the same view needs both the typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.mBackImageButton, "field 'mBackImageButton' and method 'backPage'");
    target.mBackImageButton = Utils.castView(view, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    backImageButtonView = view;
    // DebouncingOnClickListener drops repeated taps that arrive close together, so one quick
    // double tap cannot start buyCourse or backPage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPage();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.mInfoTextView, "field 'mInfoTextView'", HtmlTextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.mPriceTextView, "field 'mPriceTextView'", TextView.class);
    target.mDiscountPriceTextView = Utils.findRequiredViewAsType(source, R.id.mDiscountPriceTextView, "field 'mDiscountPriceTextView'", TextView.class);
    target.mBottomDiscountPriceTextView = Utils.findRequiredViewAsType(source, R.id.mBottomDiscountPriceTextView, "field 'mBottomDiscountPriceTextView'", TextView.class);
    target.mTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.mTypeNameTextView, "field 'mTypeNameTextView'", TextView.class);
    target.mCounterTextView = Utils.findRequiredViewAsType(source, R.id.mCounterTextView, "field 'mCounterTextView'", TextView.class);
    target.mCourseInfoTextView = Utils.findRequiredViewAsType(source, R.id.mCourseInfoTextView, "field 'mCourseInfoTextView'", HtmlTextView.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mCatalogRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCatalogRecyclerView, "field 'mCatalogRecyclerView'", RecyclerView.class);
    target.mBottomPriceTextView = Utils.findRequiredViewAsType(source, R.id.mBottomPriceTextView, "field 'mBottomPriceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBuyTextView, "field 'mBuyTextView' and method 'buyCourse'");
    target.mBuyTextView = Utils.castView(view, R.id.mBuyTextView, "field 'mBuyTextView'", TextView.class);
    buyTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCourse();
      }
    });
    target.mContentRootView = Utils.findRequiredViewAsType(source, R.id.mContentRootView, "field 'mContentRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind throws instead of clearing everything again; the target is cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBgView = null;
    target.mBackImageButton = null;
    target.mTitleTextView = null;
    target.mInfoTextView = null;
    target.mPriceTextView = null;
    target.mDiscountPriceTextView = null;
    target.mBottomDiscountPriceTextView = null;
    target.mTypeNameTextView = null;
    target.mCounterTextView = null;
    target.mCourseInfoTextView = null;
    target.mTabRecyclerView = null;
    target.mCatalogRecyclerView = null;
    target.mBottomPriceTextView = null;
    target.mBuyTextView = null;
    target.mContentRootView = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    backImageButtonView.setOnClickListener(null);
    backImageButtonView = null;
    buyTextViewView.setOnClickListener(null);
    buyTextViewView = null;
  }
}
