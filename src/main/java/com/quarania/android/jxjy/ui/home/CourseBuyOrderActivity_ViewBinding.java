/*
 * Connects the course checkout activity to its layout views and its two click handlers, and later
 * disconnects them. The constructor assigns nine view fields on the activity. It attaches
 * debounced listeners to the invoice text and the buy button, which call selectInvoice and pay.
 * Those two views are kept here so that unbind, the only other call, can detach their listeners
 * and clear the activity's fields.
 */
package com.quarania.android.jxjy.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class CourseBuyOrderActivity_ViewBinding implements Unbinder {
  private CourseBuyOrderActivity target;

  private View mInvoiceTextViewClickView;

  private View mBuyTextViewClickView;

  public CourseBuyOrderActivity_ViewBinding(CourseBuyOrderActivity target) {
    // For an activity, the root to search is the window's decor view, so every view in the content
    // layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view, or one of the wrong type, throws with the given description, which names the
   * field or method that could not be bound.
   */
  public CourseBuyOrderActivity_ViewBinding(CourseBuyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
    target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.mInfoTextView, "field 'mInfoTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.mPriceTextView, "field 'mPriceTextView'", TextView.class);
    target.mDiscountPriceTextView = Utils.findRequiredViewAsType(source, R.id.mDiscountPriceTextView, "field 'mDiscountPriceTextView'", TextView.class);
    target.mBottomPriceTextView = Utils.findRequiredViewAsType(source, R.id.mBottomPriceTextView, "field 'mBottomPriceTextView'", TextView.class);
    target.mBottomDiscountPriceTextView = Utils.findRequiredViewAsType(source, R.id.mBottomDiscountPriceTextView, "field 'mBottomDiscountPriceTextView'", TextView.class);
    // The invoice text is both stored in a field and made clickable. A tap calls selectInvoice,
    // and DebouncingOnClickListener drops quick repeated taps.
    view = Utils.findRequiredView(source, R.id.mInvoiceTextView, "field 'mInvoiceTextView' and method 'selectInvoice'");
    target.mInvoiceTextView = Utils.castView(view, R.id.mInvoiceTextView, "field 'mInvoiceTextView'", TextView.class);
    mInvoiceTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectInvoice();
      }
    });
    // The buy button only needs a listener and has no field on the activity, so unbind removes its
    // listener but has no field to null for it.
    view = Utils.findRequiredView(source, R.id.mBuyTextView, "method 'pay'");
    mBuyTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    CourseBuyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mInfoTextView = null;
    target.mPriceTextView = null;
    target.mDiscountPriceTextView = null;
    target.mBottomPriceTextView = null;
    target.mBottomDiscountPriceTextView = null;
    target.mInvoiceTextView = null;

    mInvoiceTextViewClickView.setOnClickListener(null);
    mInvoiceTextViewClickView = null;
    mBuyTextViewClickView.setOnClickListener(null);
    mBuyTextViewClickView = null;
  }
}
