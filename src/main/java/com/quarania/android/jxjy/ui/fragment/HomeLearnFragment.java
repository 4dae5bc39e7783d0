/*
 * Drives the Learn tab, which shows either an empty-state panel or a strip of major tabs with a
 * pager holding one LearnMajorDetailFragment per major. refreshViewStatus picks the state on each
 * lazy load and on login, logout, payment and profile events from EventBus. It checks three
 * conditions in order: logged in, then ID number and real name present, then at least one major.
 * Only when all three pass does it ask LearnHomePresenter for the owned courses. showOwnCourseList
 * builds the pages from educatesList and gives every page one shared map from type code to owned
 * course. Tab taps and pager swipes each update the other.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.response.OwnCourseItemBean;
import com.quarania.android.jxjy.entity.response.ProductInfoBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.LearnHomePresenter;
import com.quarania.android.jxjy.presenter.view.ILearnHomeView;
import com.quarania.android.jxjy.ui.adapter.LearnMajorTabListAdapter;
import com.quarania.android.jxjy.ui.adapter.LearnViewPagerAdapter;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.ui.mine.MajorManagerActivity;
import com.quarania.android.jxjy.ui.mine.UserInfoActivity;
import com.quarania.android.jxjy.weigit.CustomViewPagerAddCache;
import com.quarania.android.jxjy.weigit.LazyViewPagerAddCache;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPFragment;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ILearnHomeView so the presenter, built with this fragment, can hand the owned-course
 * list back through showOwnCourseList.
 */
public class HomeLearnFragment extends BaseMVPFragment implements ILearnHomeView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mEmptyTextView)
    TextView mEmptyTextView;
    @BindView(R.id.mEmptyButtonTextView)
    TextView mEmptyButtonTextView;
    @BindView(R.id.mEmptyRootView)
    LinearLayout mEmptyRootView;
    @BindView(R.id.mLearnContentRootView)
    LinearLayout mLearnContentRootView;
    @BindView(R.id.mMajorTabRecyclerView)
    RecyclerView mMajorTabRecyclerView;
    @BindView(R.id.mViewPager)
    CustomViewPagerAddCache mViewPager;

    private final LearnHomePresenter mLearnHomePresenter = new LearnHomePresenter(this);
    private final LearnMajorTabListAdapter mLearnMajorTabListAdapter = new LearnMajorTabListAdapter(R.layout.item_learn_major_tab);

    /**
     * These codes only choose where the empty-state button leads in addMajor; they are not shown
     * on screen.
     */
    private final int STATUS_NOT_LOGIN = 0;
    private final int STATUS_EMPTY_USER_INFO = 1;
    private final int STATUS_EMPTY_MAJOR = 2;
    private int mCurrentViewStatus = STATUS_NOT_LOGIN;
    /**
     * Set by refreshViewStatus and read later by showOwnCourseList, so the pages follow the majors
     * from the most recent refresh.
     */
    private List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> educatesList;
    /**
     * Emptied and refilled on every course-list response; the pager adapter receives this same
     * list.
     */
    private final List<LearnMajorDetailFragment> fragments = new ArrayList<>();

    /**
     * Stores the flag in the arguments Bundle under "is_status_bar_trans", where it can be read
     * once the fragment is created.
     */
    public static HomeLearnFragment buildIntentData(boolean isStatusBarTrans) {
        HomeLearnFragment homeLearnFragment = new HomeLearnFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_status_bar_trans", isStatusBarTrans);
        homeLearnFragment.setArguments(bundle);
        return homeLearnFragment;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_learn;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so events reach this fragment
        // from page setup until destruction.
        EventBus.getDefault().register(this);
        initTabListView();

        mCommonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the right-hand text action is handled; it opens major management, and other
                // title bar actions are ignored.
                if (CommonTitleBar.ACTION_RIGHT_TEXT == action) {
                    readyGo(MajorManagerActivity.class);
                }
            }
        });
    }

    private void initTabListView() {
        mMajorTabRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        // The spacing between tabs comes from the general_item_margin_max dimension, converted to
        // whole pixels.
        int defaultItemSize = getResources().getDimensionPixelOffset(R.dimen.general_item_margin_max);
        mMajorTabRecyclerView.addItemDecoration(new DefaultItemDecoration(0, defaultItemSize, defaultItemSize));
        mMajorTabRecyclerView.setAdapter(mLearnMajorTabListAdapter);
        mLearnMajorTabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tab tap moves the pager when the pager has a page at that position.
                mLearnMajorTabListAdapter.setSelectedIndex(position);

                // Tabs can outnumber pages, or the pager may have no adapter before the first
                // course response. The pager only moves when a page exists, though the tab
                // highlight still changes.
                if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > position) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        mViewPager.setOnPageChangeListener(new LazyViewPagerAddCache.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager drives the strip too: it highlights the tab and scrolls the strip so
                // the selected tab is on screen.
                mLearnMajorTabListAdapter.setSelectedIndex(position);
                mMajorTabRecyclerView.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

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
        // Each of the six listed codes can change login state, profile or majors, so any of them
        // reruns the full state check; other codes are ignored.
        if (EventMessageBean.CODE_LOGIN_SUCCESS == eventMessageBean.code
                || EventMessageBean.CODE_LOGOUT == eventMessageBean.code
                || EventMessageBean.CODE_PAY_SUCCESS_COURSE == eventMessageBean.code
                || EventMessageBean.CODE_UPDATE_MajorList_Success == eventMessageBean.code
                || EventMessageBean.CODE_UPDATE_USER_INFO_SUCCESS == eventMessageBean.code
                || EventMessageBean.CODE_REFRESH_USER_INFO_SUCCESS == eventMessageBean.code
        ) {
            refreshViewStatus();
        }
    }

    @OnClick(R.id.mEmptyButtonTextView)
    public void addMajor() {
        // The button action follows the last state set by refreshViewStatus; for example, status 2
        // (no major) opens MajorManagerActivity.
        if (STATUS_NOT_LOGIN == mCurrentViewStatus) {
            readyGo(LoginActivity.class);
        } else if (STATUS_EMPTY_MAJOR == mCurrentViewStatus) {
            readyGo(MajorManagerActivity.class);
        } else if (STATUS_EMPTY_USER_INFO == mCurrentViewStatus) {
            readyGo(UserInfoActivity.class);
        }
    }

    @Override
    protected void lazyLoad(boolean isVisible) {
        super.lazyLoad(isVisible);

        // Without an attached activity there is no window whose status bar could be styled, so the
        // refresh is skipped too.
        if (getActivity() == null) {
            return;
        }

        // The status bar is made transparent with dark icons on every lazy load call, before the
        // state refresh.
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.transparent), 0);
        StatusBarUtils.setDarkMode(getActivity().getWindow());
        refreshViewStatus();
    }

    private void refreshViewStatus() {
        // Content and title bar are hidden first. Each empty branch below then shows only the
        // panel, and the content appears again only in showOwnCourseList.
        mLearnContentRootView.setVisibility(View.GONE);
        mCommonTitleBar.setVisibility(View.GONE);
        if (!MyApplication.getInstance().isAlreadyLogin()) {
            mEmptyRootView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(R.string.notLogin);
            mEmptyButtonTextView.setText(R.string.login);
            mCurrentViewStatus = STATUS_NOT_LOGIN;

            return;
        }

        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        UserInfoResponseBean.ZaUserInfoDtoDTO userInfo = null;
        // A logged-in user whose stored entity has no userInfo is handled like missing identity
        // info.
        if (spUserEntity.userInfo != null) {
            userInfo = spUserEntity.userInfo.getZaUserInfoDto();
        }

        // Both the ID number and the real name are required; an empty string counts as missing,
        // the same as null.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getIdNumber()) || TextUtils.isEmpty(userInfo.getRealName())) {
            // 基本信息未完善
            mEmptyRootView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(R.string.empty_userInfo);
            mEmptyButtonTextView.setText(R.string.fillInfo);
            mCurrentViewStatus = STATUS_EMPTY_USER_INFO;

            return;
        }

        educatesList = userInfo.getEducatesList();
        if (educatesList == null || educatesList.isEmpty()) {
            // 学习专业未选择
            mEmptyRootView.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(R.string.empty_major);
            mEmptyButtonTextView.setText(R.string.selectMajor);
            mCurrentViewStatus = STATUS_EMPTY_MAJOR;

            return;
        }

        // The content stays hidden until showOwnCourseList is called with the result.
        mLearnHomePresenter.refreshOwnCourseList();
    }

    @Override
    public void showOwnCourseList(List<OwnCourseItemBean> response) {
        // The list is emptied before the null check, so without majors the old pages are dropped
        // and no adapter is set.
        fragments.clear();
        if (educatesList == null) {
            return;
        }

        // 为每个专业生成对应页面
        for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO info : educatesList) {
            // The master flag compares case-insensitively with "yes": "YES" or "Yes" gives true,
            // and null or "no" gives false.
            fragments.add(LearnMajorDetailFragment.buildIntentData(info.getTypeCode(), "yes".equalsIgnoreCase(info.getMaster())));
        }
        mEmptyRootView.setVisibility(View.GONE);
        mLearnContentRootView.setVisibility(View.VISIBLE);
        mCommonTitleBar.setVisibility(View.VISIBLE);

        // 专业tab选择器
        mLearnMajorTabListAdapter.setNewData(educatesList);

        // 专业课程列表
        HashMap<String, OwnCourseItemBean> allOwnCourseCodeMap = new HashMap<>();
        for (OwnCourseItemBean item : response) {
            // Each course's product info is a JSON string parsed into ProductInfoBean; a course
            // whose parse returns null is left out of the map.
            ProductInfoBean productInfoBean = JsonUtils.object(item.getProductInfo(), ProductInfoBean.class);
            if (productInfoBean == null) {
                continue;
            }

            // Keys are type codes, so with two courses of the same type code the later one in the
            // response overwrites the earlier.
            allOwnCourseCodeMap.put(productInfoBean.getTypeCode(), item);
        }

        for (LearnMajorDetailFragment fragment : fragments) {
            // Every page receives the same map instance, and each can pick its own major's course
            // by type code.
            fragment.setAllOwnCourseCodeMap(allOwnCourseCodeMap);
        }

        // A fresh adapter on the child fragment manager replaces the previous one on every
        // response, so page count always equals the major count.
        mViewPager.setAdapter(new LearnViewPagerAdapter(getChildFragmentManager(), fragments));
    }
}
