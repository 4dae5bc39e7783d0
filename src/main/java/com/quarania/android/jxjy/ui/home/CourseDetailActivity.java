/*
 * Shows one shop course's detail page and decides whether the user may buy it. initPage reads a
 * ShopCourseItemBean from the intent as JSON and passes its product code to the detail and
 * tab-list presenters, which answer through showCourseDetail and showCourseDetailTabList. Loading
 * the tab list or tapping a tab calls refreshCatalog, which asks the course list presenter; its
 * answer fills the catalog in showCourseList. The buy button's look depends on both the detail and
 * the tab count, so each of those two callbacks calls refreshButtonStatus, whichever arrives last.
 * EventBus is registered in initPage and unregistered in onDestroy, so login and payment events
 * reach the page only between those two calls.
 */
package com.quarania.android.jxjy.ui.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.response.CourseDetailBean;
import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.quarania.android.jxjy.entity.response.ProductCourseItemBean;
import com.quarania.android.jxjy.entity.response.ProductInfoBean;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.CourseDetailPresenter;
import com.quarania.android.jxjy.presenter.CourseTabListPresenter;
import com.quarania.android.jxjy.presenter.ProductCourseListPresenter;
import com.quarania.android.jxjy.presenter.view.ICourseDetailView;
import com.quarania.android.jxjy.presenter.view.ICourseTabListView;
import com.quarania.android.jxjy.presenter.view.IProductCourseListView;
import com.quarania.android.jxjy.ui.adapter.CourseCatalogListAdapter;
import com.quarania.android.jxjy.ui.adapter.CourseDetailTabListAdapter;
import com.quarania.android.jxjy.util.MyPriceUtil;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseMVPActivity implements ICourseDetailView, ICourseTabListView, IProductCourseListView {
    @BindView(R.id.mTopBgView)
    ImageView mTopBgView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;
    @BindView(R.id.mInfoTextView)
    HtmlTextView mInfoTextView;
    @BindView(R.id.mPriceTextView)
    TextView mPriceTextView;
    @BindView(R.id.mDiscountPriceTextView)
    TextView mDiscountPriceTextView;
    @BindView(R.id.mBottomDiscountPriceTextView)
    TextView mBottomDiscountPriceTextView;
    @BindView(R.id.mTypeNameTextView)
    TextView mTypeNameTextView;
    @BindView(R.id.mCounterTextView)
    TextView mCounterTextView;
    @BindView(R.id.mCourseInfoTextView)
    HtmlTextView mCourseInfoTextView;
    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.mCatalogRecyclerView)
    RecyclerView mCatalogRecyclerView;
    @BindView(R.id.mBottomPriceTextView)
    TextView mBottomPriceTextView;
    @BindView(R.id.mBuyTextView)
    TextView mBuyTextView;
    @BindView(R.id.mContentRootView)
    LinearLayout mContentRootView;

    /**
     * Each presenter gets this activity as its view and answers through the matching interface
     * method further down.
     */
    private final CourseDetailPresenter mCourseDetailPresenter = new CourseDetailPresenter(this);
    private final ProductCourseListPresenter mProductCourseListPresenter = new ProductCourseListPresenter(this);
    private final CourseTabListPresenter mCourseTabListPresenter = new CourseTabListPresenter(this);

    /**
     * Besides showing tabs, this adapter holds the selected tab for refreshCatalog, and its item
     * count decides between main-major and added-major buying.
     */
    private final CourseDetailTabListAdapter mCourseDetailTabListAdapter = new CourseDetailTabListAdapter(R.layout.item_course_detail_tab, true);
    private final CourseCatalogListAdapter mCourseCatalogListAdapter = new CourseCatalogListAdapter(R.layout.item_catalog_list);
    /**
     * Parsed from the intent in initPage and later stored in the shared cache for the order page;
     * it is null if the extra is missing or cannot be parsed.
     */
    private ShopCourseItemBean mShopCourseItemBean;

    /**
     * May be null when mShopCourseItemBean is null; it is sent to the presenters as is, and reused
     * when a login event refreshes the tabs.
     */
    private String productCode;

    /**
     * The key must match the one initPage reads; the bean travels as a JSON string rather than as
     * a Parcelable.
     */
    public static Bundle buildBundle(ShopCourseItemBean shopCourseItemBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key_shop_course_item_json_string", JsonUtils.toJson(shopCourseItemBean));
        return bundle;
    }

    @OnClick(R.id.mBackImageButton)
    public void backPage() {
        onBackPressed();
    }

    /**
     * Stays null until showCourseDetail runs, and while it is null buyCourse does nothing and the
     * button stays gray.
     */
    private CourseDetailBean mCourseDetailBean;

    /**
     * Repeats refreshButtonStatus's major checks and adds a toast for each failure. A user who is
     * not logged in is sent to reLogin, and the login event later reloads the tabs. Example: 2
     * tabs, main major "A", product type "B" with "B" among the added majors gives cantBuy_info1.
     * One tab with product type "A" gives cantBuy_info2. One tab with product type "C" that is not
     * in the set gives addThisAddedMajor.
     */
    @OnClick(R.id.mBuyTextView)
    public void buyCourse() {
        if (null == mCourseDetailBean) return;
        ProductInfoBean productInfo = mCourseDetailBean.getProductInfo();
        if (null == productInfo) return;
        if (!MyApplication.getInstance().isAlreadyLogin()) {
            MyApplication.getInstance().reLogin();
            return;
        }
        String mainMajorTypeCode = null;
        Set<String> majorTypeCodeSet = new HashSet<>();
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> educates = MyApplication.getInstance().getSpUserEntity().getEducates();
        if (null == educates || educates.isEmpty()) {
            EasyToast.getDEFAULT().show(getString(R.string.addMajorFirst));
            return;
        }
        // Entries with an empty type code are ignored. An entry whose master is "yes" (any case)
        // becomes the main major, and the last such entry wins; every other entry goes into the
        // added-major set.
        for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : educates) {
            if (TextUtils.isEmpty(educatesDTO.getTypeCode())) continue;
            if ("yes".equalsIgnoreCase(educatesDTO.getMaster())) {
                mainMajorTypeCode = educatesDTO.getTypeCode();
            } else {
                majorTypeCodeSet.add(educatesDTO.getTypeCode());
            }
        }
        int size = mCourseDetailTabListAdapter.getData().size();
        boolean toBuyMainMajor = size > 1;/*当前选择要购买主修 还是增修  当前有多个专业tab的时候 就是主修需求*/
        if (toBuyMainMajor && (null == mainMajorTypeCode || !mainMajorTypeCode.equalsIgnoreCase(productInfo.getTypeCode()))) {
            /*没有主修专业 或者 选择的主修专业不是用户的主修专业-- toast提醒用户添加主修或 该增修专业不可购买*/
            if (majorTypeCodeSet.contains(productInfo.getTypeCode())) {
                EasyToast.getDEFAULT().show(R.string.cantBuy_info1);
            } else {
                EasyToast.getDEFAULT().show(R.string.addThisMainMajor);
            }
            return;

        } else if (!toBuyMainMajor && null != mainMajorTypeCode && mainMajorTypeCode.equalsIgnoreCase(productInfo.getTypeCode())) {
            /*当前选择增修专业  但是选择的专业和主修专业相同*/
            EasyToast.getDEFAULT().show(getString(R.string.cantBuy_info2));
            return;
        } else if (!toBuyMainMajor && !majorTypeCodeSet.contains(productInfo.getTypeCode())) {
            /*当前是要添加增修该专业  但是  已有的专业列表里不包含选择的该专业*/
            EasyToast.getDEFAULT().show(getString(R.string.addThisAddedMajor));
            return;
        }

        // The order page gets its data from this cache rather than from intent extras, so commit
        // runs before readyGo.
        SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
        spCacheEntity.cacheCourseDetailBean = mCourseDetailBean;
        spCacheEntity.cacheShopCourseItemBean = mShopCourseItemBean;
        spCacheEntity.commit();
        readyGo(CourseBuyOrderActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detial;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Only when the status bar has been made transparent is the back button pushed down by the
        // status bar height, so the bar does not cover it; the margin is replaced, not added to.
        if (StatusBarUtils.transparentStatusBar(getWindow())) {
            StatusBarUtils.setLightMode(getWindow());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBackImageButton.getLayoutParams();
            layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        }
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        mTabRecyclerView.setAdapter(mCourseDetailTabListAdapter);

        mCatalogRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCatalogRecyclerView.setAdapter(mCourseCatalogListAdapter);

        // The selection changes first, because refreshCatalog reads the selected item to build its
        // request.
        mCourseDetailTabListAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCourseDetailTabListAdapter.setSelectedIndex(position);
            refreshCatalog();
        });

        mShopCourseItemBean = JsonUtils.object(getIntent().getStringExtra("key_shop_course_item_json_string"), ShopCourseItemBean.class);
        productCode = mShopCourseItemBean == null ? null : mShopCourseItemBean.getProductCode();
        mCourseDetailPresenter.refreshCourseDetail(productCode);
        mCourseTabListPresenter.refreshCourseTabList(productCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        // Unknown codes are ignored. On payment success this page finishes so that back from the
        // result does not return to it. On failure it stays open, so leaving the result page
        // brings the user back here to buy again.
        switch (eventMessageBean.code) {
            case EventMessageBean.CODE_LOGIN_SUCCESS:
                mCourseTabListPresenter.refreshCourseTabList(productCode);
                break;
            case EventMessageBean.CODE_PAY_SUCCESS_COURSE:
                /*支付成功*/
                readyGo(PayResultActivity.class, PayResultActivity.buildBundle(true, mTitleTextView.getText().toString()));
                finish();
                break;
            case EventMessageBean.CODE_PAY_ERROR:
                /*支付失败*/
                readyGo(PayResultActivity.class, PayResultActivity.buildBundle(false, mTitleTextView.getText().toString()));
                break;
        }
    }

    @Override
    public void showCourseDetail(CourseDetailBean courseDetailBean) {
        // A null detail is stored too, which clears any earlier detail and disables buying. The
        // buy count is shown only when the count object is present.
        mCourseDetailBean = courseDetailBean;
        if (null == courseDetailBean) return;
        if (null != courseDetailBean.getCountProductDto()) {
            mCounterTextView.setText(MessageFormat.format(getString(R.string.format_buyCount), courseDetailBean.getCountProductDto().getBuyNum()));
        }
        ProductInfoBean productInfoBean = courseDetailBean.getProductInfo();
        if (null == productInfoBean) return;
        mTitleTextView.setText(productInfoBean.getProductName());
        mInfoTextView.setHtml(productInfoBean.getIntro());
        mCourseInfoTextView.setHtml(productInfoBean.getIntro());
        mTypeNameTextView.setText(productInfoBean.getTypeName());
        /*价格*/
        mPriceTextView.setText(MyPriceUtil.getUIPrice2Yuan(productInfoBean.getUIPrice()));
        mDiscountPriceTextView.setText(MyPriceUtil.getUIPrice2Yuan(productInfoBean.getUILinePrice()));
        mDiscountPriceTextView.getPaint().setFlags(mDiscountPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mBottomDiscountPriceTextView.getPaint().setFlags(mBottomDiscountPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mBottomPriceTextView.setText(mPriceTextView.getText());
        mBottomDiscountPriceTextView.setText(mDiscountPriceTextView.getText());
        refreshButtonStatus();
    }

    @Override
    public void showCourseDetailTabList(List<CourseDetailTabItemBean> courseDetailTabItemBeans) {
        // Replacing the tabs means the catalog and the button must follow, since both depend on
        // the selected tab and on the tab count.
        mCourseDetailTabListAdapter.setNewData(courseDetailTabItemBeans);
        /*拉取目录*/
        refreshCatalog();
        /*按钮状态*/
        refreshButtonStatus();
    }

    /**
     * Resets the button to gray first, so every early return leaves it gray, and only a product
     * that fits the user's majors turns it red. Unlike buyCourse, it does not check login.
     * Example: 3 tabs, main major "A", product type "a" turns it red because the comparison
     * ignores case. One tab with added majors {"B"} and product type "B" turns it red. When there
     * is no main major, equalsIgnoreCase(null) returns false, so main-major mode stays gray.
     */
    private void refreshButtonStatus() {
        mBuyTextView.setBackgroundResource(R.drawable.bg_gray_selector);
        mBuyTextView.setTextColor(getResources().getColor(R.color.text_666));
        if (null == mCourseDetailBean || null == mCourseDetailBean.getProductInfo()) return;
        String productTypeCode = mCourseDetailBean.getProductInfo().getTypeCode();
        if (TextUtils.isEmpty(productTypeCode)) return;
        String mainMajorTypeCode = null;
        Set<String> majorTypeCodeSet = new HashSet<>();
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> educates = MyApplication.getInstance().getSpUserEntity().getEducates();
        if (null == educates || educates.isEmpty()) return;
        for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : educates) {
            if (TextUtils.isEmpty(educatesDTO.getTypeCode())) continue;
            if ("yes".equalsIgnoreCase(educatesDTO.getMaster())) {
                mainMajorTypeCode = educatesDTO.getTypeCode();
            } else {
                majorTypeCodeSet.add(educatesDTO.getTypeCode());
            }
        }
        int size = mCourseDetailTabListAdapter.getData().size();
        boolean toBuyMainMajor = size > 1;/*当前选择要购买主修 还是增修  当前有多个专业tab的时候 就是主修需求*/

        if (toBuyMainMajor && !productTypeCode.equalsIgnoreCase(mainMajorTypeCode)) {
            return;
        } else if (!toBuyMainMajor && !majorTypeCodeSet.contains(productTypeCode)) {
            return;
        }
        mBuyTextView.setBackgroundResource(R.drawable.bg_red_selector);
        mBuyTextView.setTextColor(getResources().getColor(R.color.text_white));
    }

    /**
     * With no selected tab no request is sent, and the catalog keeps what it showed before.
     */
    private void refreshCatalog() {
        CourseDetailTabItemBean selectedItem = mCourseDetailTabListAdapter.getSelectedItem();
        if (null == selectedItem) return;
        mProductCourseListPresenter.requestCourseList(selectedItem.getResourceCabpid(), selectedItem.getProductCode());
    }

    @Override
    public void showCourseList(List<ProductCourseItemBean> productCourseItemBeans) {
        // Each answer replaces the whole catalog list instead of adding to it.
        mCourseCatalogListAdapter.setNewData(productCourseItemBeans);
    }

    @Override
    public int getMultipleStatusContentViewId() {
        return R.id.mContentRootView;
    }
}
