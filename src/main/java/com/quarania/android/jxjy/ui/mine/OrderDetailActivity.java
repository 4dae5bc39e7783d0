/*
 * Shows one order's details. The caller passes a bundle from buildBundle with the order number,
 * initPage reads it back under the same literal key, and OrderDetailPresenter loads the order. The
 * presenter answers through showOrderDetail, which fills the image, title, type, order number,
 * price, end time and detail text. It also shows or hides the invoice section depending on whether
 * the invoice text is empty. The key string is written in buildBundle and read in initPage, so
 * both must change together.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.OrderDetailBean;
import com.quarania.android.jxjy.presenter.OrderDetailPresenter;
import com.quarania.android.jxjy.presenter.view.IOrderDetailView;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;

/**
 * 我的订单详情
 */
public class OrderDetailActivity extends BaseMVPActivity implements IOrderDetailView {

    private final OrderDetailPresenter mOrderDetailPresenter = new OrderDetailPresenter(this);


    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;

    @BindView(R.id.mOrderNoTextView)
    TextView mOrderNoTextView;

    @BindView(R.id.mImageView)
    ImageView mImageView;

    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;

    @BindView(R.id.mInfoTextView)
    TextView mInfoTextView;

    @BindView(R.id.mTimeTextView)
    TextView mTimeTextView;

    @BindView(R.id.mPriceTextView)
    TextView mPriceTextView;

    @BindView(R.id.mOrderDetailInfoTextView)
    TextView mOrderDetailInfoTextView;

    @BindView(R.id.mInvoiceInfoRootView)
    View mInvoiceInfoRootView;

    @BindView(R.id.mInvoiceDetailInfoTextView)
    TextView mInvoiceDetailInfoTextView;


    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Null when the activity is started without buildBundle's extras; the value is passed on
        // to the presenter unchanged.
        final String orderNo = getIntent().getStringExtra("key_order_no_string");

        mOrderDetailPresenter.refreshOrderDetail(orderNo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void showOrderDetail(OrderDetailBean pOrderDetailBean) {
        // A null result is ignored, leaving the views as the layout defines them.
        if (pOrderDetailBean == null) return;

        final OrderDetailBean.OrderItemDtosDTO orderItemDtosDTO = pOrderDetailBean.getOrderItem();

        // Loads the product image by full URL with corners rounded by 5.
        EasyGlide.loadRoundCornerImage(this,MyServerFormatUtil.getFullFileUlr(orderItemDtosDTO.getProductImg()),5,mImageView);

        mTitleTextView.setText(orderItemDtosDTO.getProductName());

        mInfoTextView.setText(orderItemDtosDTO.getTypeName());

        // MessageFormat fills the {0} placeholder of each format resource with the order number or
        // amount.
        mOrderNoTextView.setText(MessageFormat.format(getString(R.string.format_orderNo), pOrderDetailBean.getOrderNo()));
        mPriceTextView.setText(MessageFormat.format(getString(R.string.format_moneyPre), orderItemDtosDTO.getAmount()));

        // The formatted end-time text is parsed as HTML, so markup in the resource is rendered
        // rather than shown.
        mTimeTextView.setText(Html.fromHtml(MessageFormat.format(getString(R.string.htmlFormat_endTime), MyServerFormatUtil.getUIDate(pOrderDetailBean.getEndTime()))));

        mOrderDetailInfoTextView.setText(pOrderDetailBean.getUIDetailInfo());

        String invoiceInfo = pOrderDetailBean.getUIInvoiceInfo();
        // Null or empty invoice text hides the whole invoice section; otherwise it is shown and
        // filled.
        if (TextUtils.isEmpty(invoiceInfo)){
            mInvoiceInfoRootView.setVisibility(View.GONE);
        }else {
            mInvoiceInfoRootView.setVisibility(View.VISIBLE);
            mInvoiceDetailInfoTextView.setText(invoiceInfo);
        }
    }

    /**
     * Builds the extras that initPage expects; pass it to the launch call that starts this
     * activity.
     */
    public static Bundle buildBundle(String orderNo){
        final Bundle bundle = new Bundle();
        bundle.putString("key_order_no_string",orderNo);

        return bundle;
    }
}
