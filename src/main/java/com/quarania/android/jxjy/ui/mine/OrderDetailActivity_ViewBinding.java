/*
 * Connects OrderDetailActivity's ten @BindView fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup fails with a message naming the field when
 * the view is missing, and typed lookups also fail on a wrong type. unbind nulls every field and
 * may run only once; a second call throws IllegalStateException.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // The window's decor view is the search root, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the failure message, so a missing id in
        // activity_order_detail points straight at the field.
        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
        target.mOrderNoTextView = Utils.findRequiredViewAsType(source, R.id.mOrderNoTextView, "field 'mOrderNoTextView'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
        target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.mInfoTextView, "field 'mInfoTextView'", TextView.class);
        target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.mTimeTextView, "field 'mTimeTextView'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.mPriceTextView, "field 'mPriceTextView'", TextView.class);
        target.mOrderDetailInfoTextView = Utils.findRequiredViewAsType(source, R.id.mOrderDetailInfoTextView, "field 'mOrderDetailInfoTextView'", TextView.class);
        // mInvoiceInfoRootView is declared as a plain View, so it uses the lookup without a type
        // check.
        target.mInvoiceInfoRootView = Utils.findRequiredView(source, R.id.mInvoiceInfoRootView, "field 'mInvoiceInfoRootView'");
        target.mInvoiceDetailInfoTextView = Utils.findRequiredViewAsType(source, R.id.mInvoiceDetailInfoTextView, "field 'mInvoiceDetailInfoTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Clearing this.target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleBar = null;
        target.mOrderNoTextView = null;
        target.mImageView = null;
        target.mTitleTextView = null;
        target.mInfoTextView = null;
        target.mTimeTextView = null;
        target.mPriceTextView = null;
        target.mOrderDetailInfoTextView = null;
        target.mInvoiceInfoRootView = null;
        target.mInvoiceDetailInfoTextView = null;
    }
}
