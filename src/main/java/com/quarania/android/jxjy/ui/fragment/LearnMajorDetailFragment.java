/*
 * Shows one purchased profession's learning page: study statistics, certificate status, the latest
 * learning record and a tabbed pager of course lists. The caller supplies the type code and master
 * flag through buildIntentData and the owned-course map through setAllOwnCourseCodeMap.
 * refreshViewStatus looks the code up in that map and, when it is found, asks the presenter for
 * the record, certificate status, statistics and resource list. The presenter answers through the
 * ILearnStatisticsView callbacks, and showResourceList builds one child list fragment per tab, to
 * which tab clicks, page swipes and load-more are then forwarded. EventBus messages and
 * pull-to-refresh rerun refreshViewStatus, and the record panel's shown or hidden choice is kept
 * per type code in a static map.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.constants.CertStatus;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.LocalCourseLearnPagerData;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.request.LearnTabCourseListRequestBean;
import com.quarania.android.jxjy.entity.request.SaveLearnRecordRequestBean;
import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.quarania.android.jxjy.entity.response.LearnCourseItemBean;
import com.quarania.android.jxjy.entity.response.LearnStatisticsInfoBean;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.quarania.android.jxjy.entity.response.OwnCourseItemBean;
import com.quarania.android.jxjy.entity.response.ProductInfoBean;
import com.quarania.android.jxjy.entity.response.RecordItemBean;
import com.quarania.android.jxjy.entity.response.ResourceDetailBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.LearnStatisticsPresenter;
import com.quarania.android.jxjy.presenter.view.ILearnStatisticsView;
import com.quarania.android.jxjy.ui.adapter.CourseDetailTabListAdapter;
import com.quarania.android.jxjy.ui.adapter.LearnMajorCourseListViewPagerAdapter;
import com.quarania.android.jxjy.ui.learn.CourseLearnActivity;
import com.quarania.android.jxjy.ui.mine.MyCreditListActivity;
import com.quarania.android.jxjy.ui.mine.MyLearnListActivity;
import com.quarania.android.jxjy.util.MyListUtil;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.dw.util.MathUtil;
import com.jalrevio.easyandroid.glide.progress.CircleProgressView;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPFragment;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshFooter;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.SimpleMultiPurposeListener;
import com.jalrevio.easyandroid.weigit.scrolleparent.ConsecutiveScrollerLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习-专业-统计-详情-右侧页
 */
public class LearnMajorDetailFragment extends BaseMVPFragment implements ILearnStatisticsView {

    /**
     * Owned courses keyed by type code, set from outside. While it is null or lacks
     * mCurrentTypeCode, refreshViewStatus shows the not-bought empty view instead of the content.
     */
    private HashMap<String, OwnCourseItemBean> allOwnCourseCodeMap;

    public HashMap<String, OwnCourseItemBean> getAllOwnCourseCodeMap() {
        return allOwnCourseCodeMap;
    }

    public void setAllOwnCourseCodeMap(HashMap<String, OwnCourseItemBean> allOwnCourseCodeMap) {
        this.allOwnCourseCodeMap = allOwnCourseCodeMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_major_detail;
    }

    @Override
    public int getMultipleStatusContentViewId() {
        // Names the refresh layout, rather than the whole page, as the content view id handed to
        // the base fragment.
        return R.id.mSmartRefreshLayout;
    }

    //region showRecordView
    private static final HashMap<String, Boolean> mRecordViewVisibleMap = new HashMap<>();
    //endregion

    @BindView(R.id.mStatisticsTitleTextView)
    TextView mStatisticsTitleTextView;
    /**
     * Tag beside the title, switched between finished (red) and in-progress (green) by
     * onGetCertStatusSuccess.
     */
    @BindView(R.id.mStatisticsTitleTagTextView)
    TextView mStatisticsTitleTagTextView;
    /**
     * Also enabled or disabled by certificate status: it is disabled only when the status is TG.
     */
    @BindView(R.id.mSubCourseTimeTextView)
    TextView mSubCourseTimeTextView;
    @BindView(R.id.mCourseTimeProveTextView)
    TextView mCourseTimeProveTextView;
    @BindView(R.id.mConsecutiveScrollerLayout)
    ConsecutiveScrollerLayout mConsecutiveScrollerLayout;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mCourseTabRecyclerView)
    RecyclerView mCourseTabRecyclerView;
    @BindView(R.id.mCourseListViewPager)
    ViewPager mCourseListViewPager;

    /**
     * Rebuilt from scratch on every statistics result, one inflated two-text row per period entry.
     */
    @BindView(R.id.mStatisticsLeftInfoTableLayout)
    TableLayout mStatisticsLeftInfoTableLayout;
    @BindView(R.id.mStatisticsCircleProgressView)
    CircleProgressView mStatisticsCircleProgressView;
    @BindView(R.id.mStatisticsCircleCenterRow)
    LinearLayout mStatisticsCircleCenterRow;
    @BindView(R.id.mStatisticsProgressCurrentTextView)
    TextView mStatisticsProgressCurrentTextView;
    @BindView(R.id.mStatisticsProgressTotalTextView)
    TextView mStatisticsProgressTotalTextView;
    @BindView(R.id.mRequiredTextView)
    TextView mRequiredTextView;
    @BindView(R.id.mNotRequiredTextView)
    TextView mNotRequiredTextView;

    @BindView(R.id.mRecordTitleTextView)
    TextView mRecordTitleTextView;
    /**
     * Starts hidden in initPage and only becomes visible once showRecord receives at least one
     * record.
     */
    @BindView(R.id.mRecordRootView)
    FrameLayout mRecordRootView;
    /**
     * mShowingRecordRootView and mHidedRecordRootView are two alternative states of the record
     * panel; refreshRecordView keeps exactly one of them visible.
     */
    @BindView(R.id.mShowingRecordRootView)
    View mShowingRecordRootView;
    @BindView(R.id.mRecordRow)
    LinearLayout mRecordRow;
    @BindView(R.id.mHidedRecordRootView)
    View mHidedRecordRootView;

    @BindView(R.id.mEmptyRootView)
    LinearLayout mEmptyRootView;
    @BindView(R.id.mEmptyTextView)
    TextView mEmptyTextView;

    /**
     * Created with this fragment as its view, so all server results come back through the
     * ILearnStatisticsView methods below.
     */
    private final LearnStatisticsPresenter mLearnStatisticsPresenter = new LearnStatisticsPresenter(this);

    /**
     * Factory that stores the type code and master flag under the same keys initPage reads back;
     * the flag is later sent to the server as "yes" or "no".
     */
    public static LearnMajorDetailFragment buildIntentData(String mTypeCode, boolean isMaster) {
        LearnMajorDetailFragment fragment = new LearnMajorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_code_string", mTypeCode);
        bundle.putBoolean("IS_MASTER", isMaster);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mCurrentTypeCode;
    private boolean mIsMaster = false;

    @Override
    public void initPage(Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so the fragment has to be created
        // through buildIntentData.
        mCurrentTypeCode = getArguments().getString("key_code_string");
        mIsMaster = getArguments().getBoolean("IS_MASTER", false);

        // Registered here and unregistered in onDestroy, so messages reach onMessageEvent for the
        // whole life of the fragment, not only while it is shown.
        EventBus.getDefault().register(this);
        // Hidden until showRecord has a record to display; an empty result also hides it again.
        mRecordRootView.setVisibility(View.GONE);
        initTabListView();
        initCourseListView();
    }

    @OnClick(R.id.mCourseTimeProveTextView)
    public void showCourseTimeProve() {
        readyGo(MyLearnListActivity.class);
    }

    @OnClick(R.id.mSubCourseTimeTextView)
    public void showSubCourseTimeProve() {
        readyGo(MyCreditListActivity.class);
    }

    private void initCourseListView() {
        // Load-more is delegated to the current child list page, while pull-to-refresh ends the
        // indicator at once and then reloads the whole page through refreshViewStatus.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshCourseList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishRefresh();
                refreshViewStatus();
            }
        });
        // Set once here; this fragment never sets it back, so any further loading depends on the
        // child list pages.
        mSmartRefreshLayout.setNoMoreData(true);
        mSmartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // Passes the footer's drag offset to the scroller so that sticky views move
                // together with the footer while it is pulled.
                mConsecutiveScrollerLayout.setStickyOffset(offset);
            }
        });
    }

    /**
     * Builds a save-record request from one course item. Section, chapter, course id and the fixed
     * content type "sj" are filled only when the item has an sj part, and the course type only
     * when a tab is selected. Period is always empty and exam count always "1". Order number and
     * profession come from the owned course for the current type code, whose product info is a
     * JSON string parsed into ProductInfoBean.
     */
    private SaveLearnRecordRequestBean getSaveLearnRecordRequestBean(LearnCourseItemBean courseData) {
        if (courseData == null) {
            return null;
        }
        LearnCourseItemBean.SjDTO sjDTO = courseData.getSj();
        SaveLearnRecordRequestBean requestBean = new SaveLearnRecordRequestBean();
        requestBean.setRequired(courseData.getRequired());
        requestBean.setPeriod("");
        if (sjDTO != null) {
            requestBean.setSectionId(sjDTO.getSlaveCabpid());
            requestBean.setSectionName(sjDTO.getTitle());
            requestBean.setChapterId(sjDTO.getMasterCatalogSn());
            requestBean.setContentType("sj");
            requestBean.setCourseId(sjDTO.getResourceId());
        }
        CourseDetailTabItemBean item = mCourseDetailTabListAdapter.getSelectedItem();
        if (item != null) {
            requestBean.setCourseType(item.getResourceType());
        }
        requestBean.setExamCount("1");
        requestBean.setIsMaster(mIsMaster ? "yes" : "no");
        OwnCourseItemBean itemBean = allOwnCourseCodeMap.get(mCurrentTypeCode);
        if (itemBean != null) {
            requestBean.setOrderNo(itemBean.getOrderNo());
            ProductInfoBean productInfoBean = JsonUtils.object(itemBean.getProductInfo(), ProductInfoBean.class);
            if (productInfoBean != null) {
                requestBean.setProfessionCode(productInfoBean.getTypeCode());
                requestBean.setProfessionName(productInfoBean.getTypeName());
            }
        }
        OrgItemBean orgItemBean = MyApplication.getInstance().getSpCacheEntity().cacheOrgItemBean;
        // The cached organisation id wins; the string resource default is used when there is no
        // cached organisation or its id is empty.
        String cureentCityId = getString(R.string.cityDefaultId);
        if (orgItemBean != null && !TextUtils.isEmpty(orgItemBean.getId())) {
            cureentCityId = orgItemBean.getId();
        }
        requestBean.setOrganizationId(cureentCityId);
        requestBean.setProductCode(courseData.getProductCode());
        requestBean.setUserName(MyApplication.getInstance().getSpUserEntity().getUserName());
        requestBean.setVideoCount(courseData.getNum());
        return requestBean;
    }

    @OnClick(R.id.mApplyCertButton)
    public void applyCert() {
        // Certificate request sent as plain string pairs. Module code and token are always put;
        // user name, ID number and gender only when the cached user info and its nested user DTO
        // exist; order number only when the owned course exists; profession fields and the master
        // flag only when its product info also parses.
        Map<String, String> requestBean = new HashMap<>();
        OwnCourseItemBean itemBean = allOwnCourseCodeMap.get(mCurrentTypeCode);
        UserInfoResponseBean userInfoDTO = MyApplication.getInstance().getSpUserEntity().userInfo;
        UserInfoResponseBean.ZaUserInfoDtoDTO zaUserInfoDtoDTO = null;
        if (userInfoDTO != null) {
            zaUserInfoDtoDTO = userInfoDTO.getZaUserInfoDto();
        }
        requestBean.put("moduleCode", MyApplication.getInstance().getModuleCode());
        requestBean.put("token", MyApplication.getInstance().getToken());
        if (zaUserInfoDtoDTO != null) {
            requestBean.put("userName", zaUserInfoDtoDTO.getUserName());
            requestBean.put("idNumber", zaUserInfoDtoDTO.getIdNumber());
            requestBean.put("gender", zaUserInfoDtoDTO.getGender());
        }
        if (itemBean != null) {
            requestBean.put("orderNo", itemBean.getOrderNo());
            ProductInfoBean productInfoBean = JsonUtils.object(itemBean.getProductInfo(), ProductInfoBean.class);
            if (productInfoBean != null) {
                requestBean.put("professionCode", productInfoBean.getTypeCode());
                requestBean.put("professionName", productInfoBean.getTypeName());
                requestBean.put("master", mIsMaster ? "yes" : "no");
            }
        }
        mLearnStatisticsPresenter.applyCert(requestBean);
    }

    /**
     * The certificate button text view is looked up by id on every call rather than bound, and
     * nothing happens when the fragment has no view yet or the view lacks that id.
     */
    private void showApplyCertButton(String name, boolean isEnable) {
        TextView applyCertButton = getView() == null ? null : getView().findViewById(R.id.mApplyCertButtonTextView);
        if (applyCertButton != null) {
            applyCertButton.setText(name);
            applyCertButton.setEnabled(isEnable);
        }
    }

    /**
     * Holds the tab list; its selected index is kept in step with the pager position by both
     * listeners in initTabListView.
     */
    private final CourseDetailTabListAdapter mCourseDetailTabListAdapter = new CourseDetailTabListAdapter(R.layout.item_course_detail_tab);

    private void initTabListView() {
        // Tabs scroll horizontally above the pager; each tab position equals the pager page
        // position, because showResourceList builds one page per tab in the same order.
        mCourseTabRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mCourseTabRecyclerView.setAdapter(mCourseDetailTabListAdapter);
        mCourseListViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe moves the tab highlight to the new page and reloads that page's first
                // list page.
                mCourseDetailTabListAdapter.setSelectedIndex(position);
                refreshCourseList(false);
            }
        });

        mCourseDetailTabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tab click selects the tab, moves the pager to the matching page and reloads
                // that page's list.
                mCourseDetailTabListAdapter.setSelectedIndex(position);
                mCourseListViewPager.setCurrentItem(position);
                refreshCourseList(false);
            }
        });
    }

    /**
     * Does nothing until showResourceList has created the pager adapter. Otherwise it asks the
     * adapter for the fragment at the current page and forwards the call only when that fragment
     * is a LearnMajorDetailCourseListFragment; true means load the next page, false reload from
     * the start.
     */
    private void refreshCourseList(boolean isLoadMore) {
        if (mCourseListViewPagerAdapter == null) {
            return;
        }
        Fragment fragment = mCourseListViewPagerAdapter.getItem(mCourseListViewPager.getCurrentItem());
        if (fragment instanceof LearnMajorDetailCourseListFragment) {
            ((LearnMajorDetailCourseListFragment) fragment).refreshCourseList(isLoadMore);
        }
    }

    /**
     * Null until the first non-empty resource list arrives; replaced with a new adapter each time
     * showResourceList runs.
     */
    private LearnMajorCourseListViewPagerAdapter mCourseListViewPagerAdapter;

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // Stops both the refresh and the load-more indicators whenever the base class hides
        // loading, so neither keeps spinning after a request ends.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        // Events are ignored when no type code was given, since every refresh depends on it.
        if (TextUtils.isEmpty(mCurrentTypeCode)) {
            return;
        }
        // A submitted exam refreshes the page for any profession, while a changed learning record
        // refreshes it only when the event's string data equals this page's type code, ignoring
        // case; for example "ABC" matches a page opened with "abc".
        if (EventMessageBean.CODE_EXAM_SUBMIT_SUCCESS == eventMessageBean.code) {
            refreshViewStatus();
        } else if (EventMessageBean.CODE_LEARN_RECORD_CHANGED == eventMessageBean.code) {
            if (eventMessageBean.data instanceof String) {
                if (mCurrentTypeCode.equalsIgnoreCase((String) eventMessageBean.data)) {
                    refreshViewStatus();
                }
            }
        }
    }

    private RecordItemBean recordItemBean;

    @OnClick(R.id.mRecordRootView)
    public void startLearnByRecord() {
        // Nothing to resume until showRecord has stored a record.
        if (recordItemBean == null) {
            return;
        }
        // Course type and name come from the selected tab when one exists. The course (its id is
        // the resource id), chapter, section, profession, product and order come from the saved
        // record, so the record's own course opens whichever tab is selected or loaded.
        CourseDetailTabItemBean itemBean = mCourseDetailTabListAdapter.getSelectedItem();
        LocalCourseLearnPagerData learnPagerData = new LocalCourseLearnPagerData();
        learnPagerData.resourceId = recordItemBean.getCourseId();
        if (itemBean != null) {
            learnPagerData.courseType = itemBean.getResourceType();
            learnPagerData.courseName = itemBean.getTypesName();
        }
        learnPagerData.isMaster = mIsMaster ? "yes" : "no";
        learnPagerData.masterCatalogSn = recordItemBean.getChapterId();
        learnPagerData.sectionId = recordItemBean.getSectionId();
        learnPagerData.courseId = recordItemBean.getCourseId();
        learnPagerData.professionCode = recordItemBean.getProfessionCode();
        learnPagerData.productCode = recordItemBean.getProductCode();
        learnPagerData.orderNo = recordItemBean.getOrderNo();
        learnPagerData.userName = MyApplication.getInstance().getSpUserEntity().getUserName();
        SPCacheEntity appCache = MyApplication.getInstance().getSpCacheEntity();
        // The learning target is handed over through the shared cache rather than through intent
        // extras, and it is committed before the activity starts.
        appCache.courseLearnPagerData = learnPagerData;
        appCache.commit();

        readyGo(CourseLearnActivity.class);
    }

    @Override
    protected void lazyLoad(boolean isFirst) {
        super.lazyLoad(isFirst);
        // Every lazy load reloads the page, on the first and on later loads alike.
        refreshViewStatus();
    }

    private void refreshViewStatus() {
        // With no map, no type code or no entry for the code, the course content is hidden and the
        // not-bought message shown, and no request is made.
        if (allOwnCourseCodeMap == null || TextUtils.isEmpty(mCurrentTypeCode) || !allOwnCourseCodeMap.containsKey(mCurrentTypeCode)) {
            mConsecutiveScrollerLayout.setVisibility(View.GONE);
            mEmptyRootView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(R.string.notBuy);
            return;
        }
        mConsecutiveScrollerLayout.setVisibility(View.VISIBLE);
        mEmptyRootView.setVisibility(View.GONE);
        // Requests are sent only while the fragment is visible; a hidden page gets its content
        // view toggled but its data loads later, through lazyLoad.
        if (!isVisible()) {
            return;
        }
        // The product code comes from the owned course's product info JSON; when that is missing
        // or does not parse, null is passed on to every request below.
        ProductInfoBean productInfoBean = getProductInfoBean();
        String productCode = null;
        if (productInfoBean != null) {
            productCode = productInfoBean.getProductCode();
        }
        mLearnStatisticsPresenter.refreshRecord(productCode);
        OwnCourseItemBean itemBean = allOwnCourseCodeMap.get(mCurrentTypeCode);
        if (itemBean != null) {
            // The certificate status needs the order number, so it is requested only when the
            // owned course entry exists.
            mLearnStatisticsPresenter.refreshCourseCert(productCode, mCurrentTypeCode, itemBean.getOrderNo());
        }
        mLearnStatisticsPresenter.refreshCourseStatistics(productCode, mCurrentTypeCode, mIsMaster);
        // When tabs already exist, only the current child list is reloaded; otherwise the resource
        // list is fetched, and its result in showResourceList builds the tabs and pages.
        if (mCourseDetailTabListAdapter.getData().size() > 0) {
            refreshCourseList(false);
        } else {
            mLearnStatisticsPresenter.refreshProductResourceList(productCode);
        }
    }

    /**
     * Parses the current owned course's product info JSON; returns null when the map or the entry
     * is missing.
     */
    private ProductInfoBean getProductInfoBean() {
        if (allOwnCourseCodeMap == null) {
            return null;
        }
        OwnCourseItemBean itemBean = allOwnCourseCodeMap.get(mCurrentTypeCode);
        if (itemBean == null) {
            return null;
        }
        return JsonUtils.object(itemBean.getProductInfo(), ProductInfoBean.class);
    }

    @Override
    public void showStatisticsInfo(LearnStatisticsInfoBean learnStatisticsInfoBean) {
        if (learnStatisticsInfoBean == null) {
            return;
        }
        // An empty or null period list leaves the previous statistics on screen, because the table
        // is cleared only after this check.
        List<LearnStatisticsInfoBean.PeriodDataDTO> periodData = learnStatisticsInfoBean.getPeriodData();
        if (periodData == null || periodData.isEmpty()) {
            return;
        }
        mStatisticsLeftInfoTableLayout.removeAllViews();
        int maxCourseTime = 0;
        int currentCourseTime = 0;
        for (int i = 0; i < periodData.size(); i++) {
            LearnStatisticsInfoBean.PeriodDataDTO periodDataDTO = periodData.get(i);
            if (periodDataDTO == null) {
                continue;
            }
            // An entry with this exact name gets no row and adds nothing to either total.
            if ("抵扣学时".equals(periodDataDTO.getName())) {
                continue;
            }
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_text_2, null, false);
            TextView mTextView1 = rowView.findViewById(R.id.mTextView1);
            TextView mTextView2 = rowView.findViewById(R.id.mTextView2);
            mTextView1.setText(periodDataDTO.getName());
            mTextView2.setText(MessageFormat.format(":{0}", periodDataDTO.getValue()));
            mStatisticsLeftInfoTableLayout.addView(rowView);
            // Tracks the largest value and the sum over the remaining entries. For values "10",
            // "20" and "5": max = 20, sum = 35.
            maxCourseTime = Math.max(MathUtil.getIntegerNumber(periodDataDTO.getValue()), maxCourseTime);
            currentCourseTime += MathUtil.getIntegerNumber(periodDataDTO.getValue());
        }
        mStatisticsCircleProgressView.setMax(maxCourseTime);
        // The progress given to the view is the sum minus the largest value, 35 − 20 = 15 in the
        // example above, with the largest value as the maximum.
        mStatisticsCircleProgressView.setProgress(currentCourseTime - maxCourseTime);

        // The total reads "/" plus the maximum, "/20" in the example, and the current text is read
        // back from the progress view rather than recomputed.
        mStatisticsProgressTotalTextView.setText("/");
        mStatisticsProgressTotalTextView.append(String.valueOf(maxCourseTime));
        mStatisticsProgressCurrentTextView.setText(String.valueOf(mStatisticsCircleProgressView.getProgress()));

        // Required and elective totals come straight from the response and are placed into the
        // localized format strings.
        mRequiredTextView.setText(MessageFormat.format(getString(R.string.format_required), learnStatisticsInfoBean.getPeriodRequired()));
        mNotRequiredTextView.setText(MessageFormat.format(getString(R.string.format_not_required), learnStatisticsInfoBean.getPeriodElective()));
    }

    @Override
    public void showResourceList(List<CourseDetailTabItemBean> data) {
        // A null or empty list keeps the existing tabs and pager unchanged.
        if (MyListUtil.isEmptyList(data)) {
            return;
        }
        // For non-master pages, tabs whose resource type ends in "ZH" are removed before anything
        // is built. For example, types "A" and "BZH" leave only "A". The caller's list is modified
        // in place.
        if (!mIsMaster) {
            List<CourseDetailTabItemBean> deleteList = new ArrayList<>();
            for (CourseDetailTabItemBean itemBean : data) {
                if (!TextUtils.isEmpty(itemBean.getResourceType())) {
                    if (itemBean.getResourceType().endsWith("ZH")) {
                        deleteList.add(itemBean);
                    }
                }
            }
            data.removeAll(deleteList);
        }
        mCourseDetailTabListAdapter.setNewData(data);
        // One child list fragment per remaining tab, indexed the same as the adapter data, which
        // keeps tab index and page index interchangeable.
        Fragment[] fragments = new Fragment[data.size()];
        for (int i = 0; i < data.size(); i++) {
            CourseDetailTabItemBean itemBean = data.get(i);
            LearnTabCourseListRequestBean requestBean = new LearnTabCourseListRequestBean();
            // Each request carries the owned course's order number and its product type name as
            // the course name, or an empty name when the product info does not parse. The resource
            // fields come from the tab, and the profession code is the page's type code.
            OwnCourseItemBean ownCourseItemBean = allOwnCourseCodeMap.get(mCurrentTypeCode);
            if (ownCourseItemBean != null) {
                requestBean.orderNo = ownCourseItemBean.getOrderNo();
                ProductInfoBean productInfoBean = JsonUtils.object(ownCourseItemBean.getProductInfo(), ProductInfoBean.class);
                requestBean.courseName = productInfoBean == null ? "" : productInfoBean.getTypeName();
            }

            requestBean.isMaster = mIsMaster ? "yes" : "no";
            requestBean.courseType = itemBean.getResourceType();
            requestBean.resourceId = itemBean.getResourceId();
            requestBean.resourceCabpid = itemBean.getResourceCabpid();
            requestBean.productCode = itemBean.getProductCode();
            requestBean.professionCode = mCurrentTypeCode;
            fragments[i] = LearnMajorDetailCourseListFragment.buildIntentData(requestBean);
        }
        // Uses the child fragment manager because these pages are nested inside this fragment;
        // after the adapter is set, the current page is loaded at once.
        mCourseListViewPagerAdapter = new LearnMajorCourseListViewPagerAdapter(getChildFragmentManager(), fragments);
        mCourseListViewPager.setAdapter(mCourseListViewPagerAdapter);
        refreshCourseList(false);
    }

    @OnClick(R.id.mShowingRecordRootView)
    public void showRecordView() {
        // The choice is stored per type code in the static map, so it survives for that code
        // across instances of this fragment in the same process.
        mRecordViewVisibleMap.put(mCurrentTypeCode, true);
        refreshRecordView();
    }

    @OnClick(R.id.mHidedRecordRootView)
    public void hideRecordView() {
        mRecordViewVisibleMap.put(mCurrentTypeCode, false);
        refreshRecordView();
    }

    @Override
    public void showRecord(List<RecordItemBean> data) {
        if (data == null || data.isEmpty()) {
            // With no records the stored choice is cleared, so when records appear again the panel
            // starts in its default shown state.
            mRecordViewVisibleMap.put(mCurrentTypeCode, null);
            mRecordRootView.setVisibility(View.GONE);
            return;
        }
        mRecordRootView.setVisibility(View.VISIBLE);
        // Only the first record is kept; it is displayed and used by startLearnByRecord.
        this.recordItemBean = data.get(0);
        mRecordTitleTextView.setText(recordItemBean.getTitle());
        refreshRecordView();
    }

    @Override
    public void showResourceDetail(ResourceDetailBean resourceDetailBean) {

    }

    @Override
    public void onGetCertStatusSuccess(CertStatus certStatus) {
        // Only TG marks the profession finished and disables the sub-course-time link; every other
        // status marks it in progress and enables the link.
        if (CertStatus.TG == certStatus) {
            mStatisticsTitleTagTextView.setBackgroundResource(R.drawable.bg_course_tag_red);
            mStatisticsTitleTagTextView.setText(R.string.learnStatus_finish);
            mSubCourseTimeTextView.setEnabled(false);
        } else {
            mSubCourseTimeTextView.setEnabled(true);
            mStatisticsTitleTagTextView.setBackgroundResource(R.drawable.bg_course_tag_green);
            mStatisticsTitleTagTextView.setText(R.string.learnStatus_doing);
        }
        // WSQ and SB leave the certificate button clickable, while DSH and TG disable it. Any
        // other status leaves the button as it was, but the tag and link are still updated above.
        switch (certStatus) {
            case WSQ:
            case SB:
                showApplyCertButton(certStatus.getButtonName(), true);
                break;
            case DSH:
            case TG:
                showApplyCertButton(certStatus.getButtonName(), false);
                break;
        }
    }

    /**
     * 刷新学习状态条目的显示
     */
    private void refreshRecordView() {
        // A missing entry, meaning never toggled or cleared by an empty record list, counts as
        // shown. For example, a new type code displays mShowingRecordRootView.
        Boolean isShow = mRecordViewVisibleMap.get(mCurrentTypeCode);
        if (isShow == null) {
            isShow = true;
        }
        if (isShow) {
            mShowingRecordRootView.setVisibility(View.VISIBLE);
            mHidedRecordRootView.setVisibility(View.GONE);
        } else {
            mShowingRecordRootView.setVisibility(View.GONE);
            mHidedRecordRootView.setVisibility(View.VISIBLE);
        }
    }
}
