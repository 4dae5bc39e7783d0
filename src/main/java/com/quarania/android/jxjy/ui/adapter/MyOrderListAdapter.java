/*
 * Renders each order row with product image, name, type, status, order number, amount and end
 * time, and ties the visibility of the cancel, pay, detail and timer views to the order status and
 * the continue-payment flag. For unpaid orders that can still be paid, the row's countdown view
 * runs from the server time to the end time. When the countdown ends, the item's server time is
 * set to its end time and the whole list is rebound. Rows without an order item are not bound.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.text.Html;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MyOrderItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.quarania.android.jxjy.weigit.OnTimerEndListener;
import com.quarania.android.jxjy.weigit.TextCountDownView;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.dw.util.TimeUtil;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.text.MessageFormat;

public class MyOrderListAdapter extends BaseQuickRecyclerViewAdapter<MyOrderItemBean> {

    public MyOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderItemBean item) {
        MyOrderItemBean.OrderItemDtosDTO product = item.getOrderItem();

        boolean isSigned = "signed".equals(item.getOrderStatus());
        boolean isNotPay = "not_pay".equals(item.getOrderStatus());
        boolean isCanPayContinue = item.isCanPayContinue();

        // Image, title and price all come from the product line, so binding stops here before any
        // view is touched when there is none.
        if (product == null) {
            return;
        }
        TextCountDownView countDownView = helper.getView(R.id.mCountDownView);
        // The countdown is set up only when both flags hold. Otherwise the end listener is
        // removed, so a view that last showed a payable order no longer triggers the refresh
        // below.
        if (isNotPay && isCanPayContinue) {
            countDownView.setStopTime(TimeUtil.string2Millis(item.getServiceTime()), TimeUtil.string2Millis(item.getEndTime()));
            countDownView.setOnTimerEndListener(new OnTimerEndListener() {
                @Override
                public void onTimerEnd() {
                    if (item == null) {
                        return;
                    }
                    // After this, the next bind passes equal start and stop times to setStopTime,
                    // instead of starting again from the old server time.
                    item.setServiceTime(item.getEndTime());
                    notifyDataSetChanged();
                }
            });
        } else {
            countDownView.setOnTimerEndListener(null);
        }

        helper.setImageUrl(R.id.mImageView, MyServerFormatUtil.getFullFileUlr(product.getProductImg()), 5)
                .setText(R.id.mTitleTextView, product.getProductName())
                .setText(R.id.mInfoTextView, product.getTypeName())
                .setText(R.id.mOrderStatusTextView, MyServerFormatUtil.getUIOrderStatusName(item.getOrderStatus()))
                .addOnClickListener(R.id.mOrderDetailButtonTextView)
                .addOnClickListener(R.id.mOrderCancelButtonTextView)
                .addOnClickListener(R.id.mPayButtonTextView)
                .setGone(R.id.mOrderCancelButtonTextView, isNotPay)
                .setGone(R.id.mPayButtonTextView, isNotPay && isCanPayContinue)
                .setGone(R.id.mTimerRootView, isNotPay && isCanPayContinue)
                .setGone(R.id.mOrderDetailButtonTextView, !isNotPay)
        .setTextResColor(R.id.mOrderStatusTextView,isSigned? R.color.text_success:R.color.text_red)
        ;

        // The single argument fills the {0} slot of each string-resource pattern through
        // MessageFormat. The price and end-time patterns are HTML, so they pass through
        // Html.fromHtml, and the end time is first converted to display form.
        helper.setText(R.id.mOrderNoTextView, MessageFormat.format(mContext.getString(R.string.format_orderNo), item.getOrderNo()))
                .setText(R.id.mPriceTextView, Html.fromHtml(MessageFormat.format(mContext.getString(R.string.htmlFormat_realAmount), product.getAmount())))
                .setText(R.id.mTimeTextView, Html.fromHtml(MessageFormat.format(mContext.getString(R.string.htmlFormat_endTime), MyServerFormatUtil.getUIDate(item.getEndTime()))))
        ;
    }
}
