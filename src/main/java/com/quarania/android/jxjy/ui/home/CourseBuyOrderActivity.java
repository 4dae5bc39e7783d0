/*
 * Shows the checkout page for a single course and starts payment for it. When the page opens, it
 * reads the cached shop item and course detail to fill the cover image, title, prices and
 * struck-through list price. It then asks PayPresenter for the user's default invoice, which comes
 * back through onGetDefaultInvoiceInfo. The chosen invoice is stored in mInvoiceInfoBean, either
 * from that default or from SelectInvoiceDialog, and pay sends it with the order request. Payment
 * results come in as EventBus messages: the page is registered with EventBus in initPage and
 * unregistered in onDestroy.
 */
package com.quarania.android.jxjy.ui.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.dialogs.SelectInvoiceDialog;
import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.request.CreatePayOrderRequestBean;
import com.quarania.android.jxjy.entity.response.CourseDetailBean;
import com.quarania.android.jxjy.entity.response.ProductInfoBean;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.presenter.PayPresenter;
import com.quarania.android.jxjy.presenter.view.IPayView;
import com.quarania.android.jxjy.util.MyPriceUtil;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.BaseApplication;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程购买页面
 */
public class CourseBuyOrderActivity extends BaseMVPActivity implements IPayView {
    /**
     * The presenter is created together with the activity and given this activity as its IPayView,
     * so its results, such as the default invoice, come back through the overridden callbacks.
     */
    private final PayPresenter mPayPresenter = new PayPresenter(this);
    @BindView(R.id.mCommonTitleBar)
    public CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mImageView)
    public ImageView mImageView;
    @BindView(R.id.mTitleTextView)
    public TextView mTitleTextView;
    @BindView(R.id.mInfoTextView)
    public TextView mInfoTextView;
    @BindView(R.id.mPriceTextView)
    public TextView mPriceTextView;
    @BindView(R.id.mDiscountPriceTextView)
    public TextView mDiscountPriceTextView;
    @BindView(R.id.mBottomPriceTextView)
    TextView mBottomPriceTextView;
    @BindView(R.id.mBottomDiscountPriceTextView)
    TextView mBottomDiscountPriceTextView;
    @BindView(R.id.mInvoiceTextView)
    TextView mInvoiceTextView;
    /**
     * 当前选中的发票信息
     */
    private InvoiceInfoBean mInvoiceInfoBean;

    /**
     * Runs on the main thread because it calls finish and the presenter. A course payment success
     * closes the page. The CODE_ZFB_PAY_SUCCESS and CODE_WX_PAY_SUCCESS codes instead ask the
     * presenter to reload the order status. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        switch (eventMessageBean.code) {
            case EventMessageBean.CODE_PAY_SUCCESS_COURSE:
                finish();
                break;
            case EventMessageBean.CODE_ZFB_PAY_SUCCESS:
            case EventMessageBean.CODE_WX_PAY_SUCCESS:
                mPayPresenter.refreshOrderStatus();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initPage, so this activity stops getting events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_buy_order;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    /**
     * EventBus registration comes first so that payment events can reach the page from the moment
     * it is set up. After that the page reads both cached beans from the application's shared
     * cache entity.
     */
    @Override
    public void initPage(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        SPCacheEntity cacheEntity = MyApplication.getInstance().getSpCacheEntity();
        ShopCourseItemBean itemBean = cacheEntity.cacheShopCourseItemBean;
        // The header is filled only when a shop item is cached. Without one, the image, title and
        // type keep whatever the layout shows by default.
        if (itemBean != null) {
            mDiscountPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            EasyGlide.loadRoundCornerImage(BaseApplication.getInstance(), MyServerFormatUtil.getFullFileUlr(itemBean.getCoverImage()), 5, mImageView);

            mTitleTextView.setText(itemBean.getProductName());
            mInfoTextView.setText(itemBean.getTypeName());
        }
        // Both list-price views get the strike-through style whether or not any cached data is
        // present.
        mDiscountPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBottomDiscountPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        CourseDetailBean courseDetailBean = cacheEntity.cacheCourseDetailBean;
        // The bottom bar copies the text already formatted for the top views, so both places
        // always show the same sale price and list price.
        if (courseDetailBean != null && courseDetailBean.getProductInfo() != null) {
            mPriceTextView.setText(MyPriceUtil.getUIPrice2Yuan(courseDetailBean.getProductInfo().getUIPrice()));
            mDiscountPriceTextView.setText(MyPriceUtil.getUIPrice2Yuan(courseDetailBean.getProductInfo().getUILinePrice()));
            mBottomPriceTextView.setText(mPriceTextView.getText());
            mBottomDiscountPriceTextView.setText(mDiscountPriceTextView.getText());
        }

        //请求默认的发票信息
        mPayPresenter.refreshInvoiceDefaultInfo();
    }

    @OnClick(R.id.mInvoiceTextView)
    public void selectInvoice() {
        // The dialog callback replaces the current invoice and updates the label at once. If the
        // dialog is closed without a choice, mInvoiceInfoBean stays unchanged.
        SelectInvoiceDialog selectInvoiceDialog = new SelectInvoiceDialog(this);
        selectInvoiceDialog.setOnInvoiceSelectedListener(invoiceInfoBean -> {
            mInvoiceInfoBean = invoiceInfoBean;
            refreshInvoiceInfo();
        });
        selectInvoiceDialog.show();
    }

    /**
     * Builds the order from the cached course detail and the cached shop item, then passes it to
     * the presenter together with the product's minimum price.
     */
    @OnClick(R.id.mBuyTextView)
    public void pay() {
        SPCacheEntity cacheEntity = MyApplication.getInstance().getSpCacheEntity();
        CourseDetailBean courseDetailBean = cacheEntity.cacheCourseDetailBean;
        // The method returns without any message when the course detail, its product info, or the
        // price-pattern list is missing or empty, so no order is created.
        if (courseDetailBean == null || courseDetailBean.getProductInfo() == null) return;
        ShopCourseItemBean itemBean = cacheEntity.cacheShopCourseItemBean;


        List<ProductInfoBean.PricePatternDTO> pricePatternDTOList = courseDetailBean.getProductInfo().getPricePattern();
        if (pricePatternDTOList == null || pricePatternDTOList.isEmpty()) return;

        List<CreatePayOrderRequestBean.OrderProductDtosDTO> orderProductDtosDTOList = new ArrayList<>();
        // Adds one order line per price pattern, each with amount "1". For example, two patterns
        // give two lines that share the same product code and differ only in their unique value.
        for (ProductInfoBean.PricePatternDTO pricePatternDTO : pricePatternDTOList) {
            CreatePayOrderRequestBean.OrderProductDtosDTO orderProductDtosDTO = new CreatePayOrderRequestBean.OrderProductDtosDTO();
            orderProductDtosDTO.setAmount("1");
            orderProductDtosDTO.setProductCode(itemBean.getProductCode());
            orderProductDtosDTO.setUnique(pricePatternDTO.getUnique());
            orderProductDtosDTOList.add(orderProductDtosDTO);
        }


        CreatePayOrderRequestBean request = new CreatePayOrderRequestBean();
        request.setOrderProductDtos(orderProductDtosDTOList);
        // The invoice can be null when the user made no choice and no default has arrived, and it
        // is passed to the request as it is.
        request.setUserInvoiceDto(mInvoiceInfoBean);
        // 创建 订单 并进行支付
        mPayPresenter.createPayOrder(request, courseDetailBean.getProductInfo().getMinPrice());
    }

    /**
     * A null invoice shows the invoiceEmpty string resource. Otherwise the label shows the
     * invoice's own description text.
     */
    private void refreshInvoiceInfo() {
        if (mInvoiceInfoBean == null) {
            mInvoiceTextView.setText(R.string.invoiceEmpty);
        } else {
            mInvoiceTextView.setText(mInvoiceInfoBean.getUIDescriptionInfo());
        }
    }

    @Override
    public void onGetDefaultInvoiceInfo(InvoiceInfoBean invoiceInfoBean) {
        mInvoiceInfoBean = invoiceInfoBean;
        refreshInvoiceInfo();
    }

}
