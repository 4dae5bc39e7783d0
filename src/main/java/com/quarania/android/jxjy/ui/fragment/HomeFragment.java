/*
 * Shows the home screen and sends its taps to other screens. The single HomeFragmentPresenter
 * fetches data and passes it back through the IHomeFragmentView callbacks (showBanner, showNotify,
 * showTeacherList, showBookList, showProductList), and each callback fills or hides one section. A
 * reload starts from pull-to-refresh or from a city-change event posted on EventBus; the
 * subscription is registered in initPage and removed in onDestroy. The city label and one image's
 * background come from the application-wide SPCacheEntity and are read again whenever lazyLoad
 * runs. The seven product images keep their bean as a view tag so that the shared click handler
 * can tell which product was tapped.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.quarania.android.jxjy.entity.local.LocalHomeNotifyItemBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.response.HomeBannerItemBean;
import com.quarania.android.jxjy.entity.response.HomeBookInfoBean;
import com.quarania.android.jxjy.entity.response.HomeProductItemBean;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.quarania.android.jxjy.presenter.HomeFragmentPresenter;
import com.quarania.android.jxjy.presenter.view.IHomeFragmentView;
import com.quarania.android.jxjy.ui.HtmlActivity;
import com.quarania.android.jxjy.ui.adapter.HomeBannerImageAdapter;
import com.quarania.android.jxjy.ui.adapter.HomeBookListAdapter;
import com.quarania.android.jxjy.ui.adapter.HomeNotifyAdapter;
import com.quarania.android.jxjy.ui.adapter.TeacherListAdapter;
import com.quarania.android.jxjy.ui.home.ProductCourseListActivity;
import com.quarania.android.jxjy.ui.home.SelectOrgListActivity;
import com.quarania.android.jxjy.ui.home.ShopCourseListActivity;
import com.quarania.android.jxjy.ui.home.TeacherListActivity;
import com.quarania.android.jxjy.ui.notice.NoticeInfoHomeActivity;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPFragment;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.banner.Banner;
import com.jalrevio.easyandroid.weigit.banner.listener.OnBannerListener;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshListener;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMVPFragment implements IHomeFragmentView {

    private boolean isStatusBarTrans;
    /**
     * Created when the field is initialised, with this fragment as its view, so it already exists
     * when createPresenters passes it to the base class.
     */
    private final HomeFragmentPresenter mHomeFragmentPresenter = new HomeFragmentPresenter(this);
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mProvinceTextView)
    TextView mProvinceTextView;
    @BindView(R.id.mHomeNotifyImageView)
    ImageView mHomeNotifyImageView;
    @BindView(R.id.mHomeNotifyBanner)
    Banner<LocalHomeNotifyItemBean, HomeNotifyAdapter> mHomeNotifyBanner;
    @BindView(R.id.mHomeTopBanner)
    Banner<HomeBannerItemBean, HomeBannerImageAdapter> mHomeTopBanner;
    @BindView(R.id.mCourseRow1)
    LinearLayout mCourseRow1;
    @BindView(R.id.mCourseRow2)
    LinearLayout mCourseRow2;
    @BindView(R.id.mLearnOrderImageView)
    ImageView mLearnOrderImageView;
    @BindView(R.id.mHomeNotifyRow)
    LinearLayout mHomeNotifyRow;
    @BindView(R.id.mHomeTeamsRecyclerView)
    RecyclerView mHomeTeamsRecyclerView;
    @BindView(R.id.mTeamsMoreTextView)
    TextView mTeamsMoreTextView;
    @BindView(R.id.mBookRecyclerView)
    RecyclerView mBookRecyclerView;
    @BindView(R.id.mShoppingMallTextView)
    TextView mShoppingMallTextView;
    @BindView(R.id.mHomeCourse1ImageView)
    ImageView mHomeCourse1ImageView;
    @BindView(R.id.mHomeCourse2ImageView)
    ImageView mHomeCourse2ImageView;
    @BindView(R.id.mHomeCourse3ImageView)
    ImageView mHomeCourse3ImageView;
    @BindView(R.id.mHomeCourse4ImageView)
    ImageView mHomeCourse4ImageView;
    @BindView(R.id.mHomeCourse5ImageView)
    ImageView mHomeCourse5ImageView;
    @BindView(R.id.mHomeCourse6ImageView)
    ImageView mHomeCourse6ImageView;
    @BindView(R.id.mHomeCourse7ImageView)
    ImageView mHomeCourse7ImageView;
    @BindView(R.id.mCourseInfoRootView)
    View mCourseInfoRootView;
    /**
     * These adapters are created once and reused, and the show callbacks only swap their data,
     * whereas the two banners get a new adapter on every call.
     */
    private final TeacherListAdapter mTeacherListAdapter = new TeacherListAdapter(R.layout.item_home_teacher_list);
    private final HomeBookListAdapter mHomeBookListAdapter = new HomeBookListAdapter(R.layout.item_home_book_list);

    /**
     * Factory that puts the flag into the fragment's arguments under "is_status_bar_trans"; the
     * arguments bundle is kept when the system re-creates the fragment.
     */
    public static HomeFragment buildIntentData(boolean isTrans) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_status_bar_trans", isTrans);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public MVPPresenter<?>[] createPresenters() {
        // Returns the one presenter built with the field, so the base class drives the same
        // instance that refresh and the event handler call.
        return new HomeFragmentPresenter[]{mHomeFragmentPresenter};
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPage(Bundle bundle) {
        // Paired with unregister in onDestroy; onMessageEvent receives city updates only while
        // this registration holds.
        EventBus.getDefault().register(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once, not when new data arrives; the reload itself is
                // left to the presenter.
                mSmartRefreshLayout.finishRefresh();
                mHomeFragmentPresenter.refreshAllData();
            }
        });
        // Teachers scroll sideways and use the larger item margin, while books scroll vertically
        // with the normal margin.
        mHomeTeamsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int maxItemMargin = getResources().getDimensionPixelOffset(R.dimen.general_item_margin_max);
        mHomeTeamsRecyclerView.addItemDecoration(new DefaultItemDecoration(0, maxItemMargin, maxItemMargin));
        mHomeTeamsRecyclerView.setAdapter(mTeacherListAdapter);

        mBookRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        int itemMargin = getResources().getDimensionPixelOffset(R.dimen.general_item_margin);
        mBookRecyclerView.addItemDecoration(new DefaultItemDecoration(0, itemMargin, itemMargin));
        mBookRecyclerView.setAdapter(mHomeBookListAdapter);
        mHomeBookListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the buy button inside a row are handled; clicks on other child
                // views are ignored here.
                if (view.getId() == R.id.mBuyTextView) {
                    HomeBookInfoBean homeBookInfoBean = mHomeBookListAdapter.getItem(position);
                    // getItem can give null for a position outside the current data, and in that
                    // case the tap is dropped.
                    if (homeBookInfoBean == null) {
                        return;
                    }
                    // Opens the book's page in HtmlActivity with the app name as its title, not
                    // the book's own title.
                    readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(getString(R.string.app_name), homeBookInfoBean.getUIUrl()));
                }
            }
        });
        mHomeTopBanner.setBannerGalleryEffect(10, 0);
        // The notice banner scrolls vertically, while the top banner keeps its own direction
        // together with the gallery effect set above.
        mHomeNotifyBanner.setOrientation(Banner.VERTICAL);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        // Any other event code is ignored. The city label is updated first, and then every section
        // is reloaded for the new city.
        if (EventMessageBean.CODE_UPDATE_CITY_SUCCESS == eventMessageBean.code) {
            refreshCityName();
            mHomeFragmentPresenter.refreshAllData();
        }
    }

    private void refreshCityName() {
        SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
        mProvinceTextView.setText(spCacheEntity.getCurrentCityName());
        // A city id of exactly "0" selects the alternate learn-order background. Any other id,
        // null included, gets the default one, because the constant sits on the left of equals.
        if ("0".equals(spCacheEntity.getCurrentCityId())) {
            mLearnOrderImageView.setBackgroundResource(R.drawable.bg_home_learn_order2);
        } else {
            mLearnOrderImageView.setBackgroundResource(R.drawable.bg_home_learn_order);
        }
    }

    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
        super.lazyLoad(isVisibleToUser);
        // lazyLoad can run while the fragment has no activity, and then there is no window to
        // style, so the method stops here.
        if (getActivity() == null) {
            return;
        }
        // isVisibleToUser is not checked, so each call restyles the host activity's window
        // (transparent status bar, dark mode) and reads the city again, which brings in a change
        // made while this page was hidden.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.transparent), 0);
        StatusBarUtils.setDarkMode(getActivity().getWindow());
        refreshCityName();
    }

    @OnClick({R.id.mHomeNotifyImageView})
    public void showAllNoticeInfo() {
        readyGo(NoticeInfoHomeActivity.class);
    }

    @Override
    public void showBanner(List<HomeBannerItemBean> dataList) {
        // A missing or empty list hides the whole top banner. Visibility is set on both paths, so
        // a later non-empty list shows the banner again.
        if (dataList == null || dataList.isEmpty()) {
            mHomeTopBanner.setVisibility(View.GONE);
            return;
        }
        mHomeTopBanner.setVisibility(View.VISIBLE);
        // A fresh adapter is built on each call and replaces the previous one together with its
        // click listener.
        HomeBannerImageAdapter adapter = new HomeBannerImageAdapter(dataList);
        adapter.setOnBannerListener(new OnBannerListener<HomeBannerItemBean>() {
            @Override
            public void OnBannerClick(HomeBannerItemBean data, int position) {
                // Taps on items with no bean or no page address do nothing; otherwise the item's
                // own title heads the HtmlActivity.
                if (data == null) {
                    return;
                }
                String htmlUrl = data.getUIUrl();
                if (TextUtils.isEmpty(htmlUrl)) {
                    return;
                }
                readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(data.getTitle(), htmlUrl));
            }
        });
        mHomeTopBanner.setAdapter(adapter);
    }

    @Override
    public void showNotify(List<LocalHomeNotifyItemBean> dataList) {
        // The whole notice row is hidden for a missing or empty list, not just the banner inside
        // it.
        if (dataList == null || dataList.isEmpty()) {
            mHomeNotifyRow.setVisibility(View.GONE);
            return;
        }
        mHomeNotifyRow.setVisibility(View.VISIBLE);
        HomeNotifyAdapter homeNotifyAdapter = new HomeNotifyAdapter(dataList);
        mHomeNotifyBanner.setAdapter(homeNotifyAdapter);
        // The listener ignores which notice was tapped, so every item opens the same notice list
        // screen.
        homeNotifyAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                readyGo(NoticeInfoHomeActivity.class);
            }
        });
    }

    @Override
    public void showTeacherList(List<TeacherBean> dataList) {
        // The list goes straight to the adapter, so handling of null or empty data is left to
        // BaseQuickAdapter.setNewData.
        mTeacherListAdapter.setNewData(dataList);
    }

    @Override
    public void showBookList(List<HomeBookInfoBean> dataList) {
        mHomeBookListAdapter.setNewData(dataList);
    }

    @Override
    public void showProductList(List<HomeProductItemBean> dataList) {
        // The section is hidden first, so a null or empty list leaves it hidden even if an earlier
        // call showed it.
        mCourseInfoRootView.setVisibility(View.GONE);
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mCourseInfoRootView.setVisibility(View.VISIBLE);
        // Exactly seven slots are filled from the first seven items, and any extra items are
        // ignored. With three items, slots 1–3 get their image and bean, while slots 4–7 get a
        // null url and a null bean, so tapping them shows the no-course toast.
        for (int pos = 0; pos < 7; pos++) {
            HomeProductItemBean homeProductItemBean = dataList.size() > pos ? dataList.get(pos) : null;
            String url = null;
            if (homeProductItemBean != null) {
                // The image address is the item's host joined directly to its picture path, with
                // no separator added.
                url = homeProductItemBean.getHost() + homeProductItemBean.getAdPic();
            }
            switch (pos) {
                case 0:
                    setProductItemInfo(mHomeCourse1ImageView, homeProductItemBean, url);
                    break;
                case 1:
                    setProductItemInfo(mHomeCourse2ImageView, homeProductItemBean, url);
                    break;
                case 2:
                    setProductItemInfo(mHomeCourse3ImageView, homeProductItemBean, url);
                    break;
                case 3:
                    setProductItemInfo(mHomeCourse4ImageView, homeProductItemBean, url);
                    break;
                case 4:
                    setProductItemInfo(mHomeCourse5ImageView, homeProductItemBean, url);
                    break;
                case 5:
                    setProductItemInfo(mHomeCourse6ImageView, homeProductItemBean, url);
                    break;
                case 6:
                    setProductItemInfo(mHomeCourse7ImageView, homeProductItemBean, url);
                    break;
            }

        }
    }

    /**
     * Loads the image through EasyGlide's placeholder variant. It then stores the bean, possibly
     * null, under the view's own id as the tag key, which overwrites what an earlier call stored.
     * Keyed setTag needs a resource id, and R.id values qualify.
     */
    private void setProductItemInfo(ImageView imageView, HomeProductItemBean homeProductItemBean, String url) {
        EasyGlide.loadImageWithHolder(getContext(), url, imageView);
        imageView.setTag(imageView.getId(), homeProductItemBean);
    }

    @OnClick({R.id.mProvinceTextView})
    public void selectProvince() {
        readyGo(SelectOrgListActivity.class);
    }

    @OnClick({R.id.mShoppingMallTextView})
    public void showShopCourseList() {
        readyGo(ShopCourseListActivity.class);
    }

    /**
     * Shares its name with the showTeacherList(List) callback but takes no argument; this overload
     * is the click handler that opens the full teacher list.
     */
    @OnClick({R.id.mTeamsMoreTextView})
    public void showTeacherList() {
        readyGo(TeacherListActivity.class);
    }

    @OnClick({R.id.mHomeCourse1ImageView,
            R.id.mHomeCourse2ImageView,
            R.id.mHomeCourse3ImageView,
            R.id.mHomeCourse4ImageView,
            R.id.mHomeCourse5ImageView,
            R.id.mHomeCourse6ImageView,
            R.id.mHomeCourse7ImageView})
    public void showProductCourseList(View view) {
        // Reads the tag that setProductItemInfo stored under the same key. A null tag, from an
        // unfilled slot or from a tap before any product data arrived, fails instanceof and falls
        // through to the toast.
        Object tag = view.getTag(view.getId());
        if (tag instanceof HomeProductItemBean) {
            HomeProductItemBean homeProductItemBean = (HomeProductItemBean) tag;
            // The whole tapped bean is handed over through ProductCourseListActivity.buildBundle.
            readyGo(ProductCourseListActivity.class, ProductCourseListActivity.buildBundle(homeProductItemBean));
        } else {
            EasyToast.getDEFAULT().show("当前专业暂无相关课程");
        }
    }
}
