/*
 * Runs a two-tab notice screen in which one RecyclerView and one pull-to-refresh layout are shared
 * by a tab 0 list and a tab 1 list, each with its own presenter and adapter. A tab switch, a
 * pull-down refresh, a RESULT_OK return from the tab 1 detail screen and a successful mark-as-read
 * all call refreshList. refreshList empties both adapters, cancels both list requests and loads
 * only the current tab. The presenters report back through the page callbacks, which attach the
 * matching adapter to the list and, for tab 1, switch the title bar's right icon to match the
 * items' read state. An item tap stores the chosen bean in the application cache entity before it
 * opens the detail screen that reads it.
 */
package com.quarania.android.jxjy.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;
import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.quarania.android.jxjy.presenter.Mark2ReadNoticeTab2Presenter;
import com.quarania.android.jxjy.presenter.NoticeTab1ListPresenter;
import com.quarania.android.jxjy.presenter.NoticeTab2ListPresenter;
import com.quarania.android.jxjy.presenter.view.IMark2ReadView;
import com.quarania.android.jxjy.presenter.view.INoticeTab1ListView;
import com.quarania.android.jxjy.presenter.view.INoticeTab2ListView;
import com.quarania.android.jxjy.ui.adapter.NoticeTab1ListAdapter;
import com.quarania.android.jxjy.ui.adapter.NoticeTab2ListAdapter;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.tablayout.SegmentTabLayout;
import com.jalrevio.easyandroid.weigit.tablayout.listener.OnTabSelectListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * Implements three view interfaces so that each presenter built below can send its results
 * straight to this activity.
 */
public class NoticeInfoHomeActivity extends BaseMVPActivity implements INoticeTab1ListView, INoticeTab2ListView, IMark2ReadView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mSegmentTabLayout)
    SegmentTabLayout mSegmentTabLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The only request code here; it marks tab 1 detail launches so that onActivityResult knows
     * when to reload.
     */
    private final int REQUEST_SHOW_DETAIL = 100;

    /**
     * Each presenter is built during field initialisation with this activity as its view, so it
     * exists before initPage runs.
     */
    private final NoticeTab1ListPresenter mNoticeTab1ListPresenter = new NoticeTab1ListPresenter(this);
    private final NoticeTab2ListPresenter mNoticeTab2ListPresenter = new NoticeTab2ListPresenter(this);
    private final Mark2ReadNoticeTab2Presenter mMark2ReadNoticeTab2Presenter = new Mark2ReadNoticeTab2Presenter(this);

    /**
     * Both adapters last as long as the activity, but only one is attached to the RecyclerView at
     * a time, and the refresh callbacks choose which.
     */
    private final NoticeTab1ListAdapter mNoticeTab1ListAdapter = new NoticeTab1ListAdapter(R.layout.item_notice_tab1_list);
    private final NoticeTab2ListAdapter mNoticeTab2ListAdapter = new NoticeTab2ListAdapter(R.layout.item_notice_tab2_list);

    /**
     * Read once in initPage. It is passed to the tab 1 adapter and decides whether the
     * mark-all-read title action can appear.
     */
    private boolean isLoginAlready = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results leave the list unchanged.
        if (REQUEST_SHOW_DETAIL == requestCode) {
            if (RESULT_OK == resultCode) {
                refreshList();
            }
        }
    }

    @Override
    protected void onTitleBarClicked(View v, int action, String extra) {
        super.onTitleBarClicked(v, action, extra);
        // 3：点击标题栏右侧文字
        if (CommonTitleBar.ACTION_RIGHT_TEXT == action) {
            // Only the tab 1 items the adapter holds now are sent, so pages not yet loaded are not
            // marked.
            List<NoticeTab2ItemBean> datas = mNoticeTab2ListAdapter.getData();
            if (null == datas) {
                return;
            }
            //批量标记为已读
            StringBuilder stringBuilder = new StringBuilder();
            for (NoticeTab2ItemBean noticeTab2ItemBean : datas) {
                // A comma goes before every id but the first; ids 7, 9 and 12 become "7,9,12".
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(noticeTab2ItemBean.getNoticeId());
            }
            // On success the presenter calls onMark2ReadSuccess, which reloads the current tab.
            mMark2ReadNoticeTab2Presenter.mark2Read(stringBuilder.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_info_home;
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        isLoginAlready = MyApplication.getInstance().isAlreadyLogin();
        mNoticeTab2ListAdapter.setLoginAlready(isLoginAlready);

        // The order of this array sets the indices used below: the first string is tab 0 and the
        // second is tab 1.
        mSegmentTabLayout.setTabData(new String[]{getString(R.string.noticeInfoHome_tab1), getString(R.string.noticeInfoHome_tab2)});

        //标记为已读
        mCommonTitleBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_title_clear_gray, 0, 0, 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tab 0's adapter is attached first, so the list has an adapter before any data arrives.
        mRecyclerView.setAdapter(mNoticeTab1ListAdapter);

        mNoticeTab1ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
                // The tapped item is stored and committed before navigating, because the detail
                // screen reads it from the cache entity in its own initPage.
                spCacheEntity.cacheNoticeTab1ItemBean = mNoticeTab1ListAdapter.getItem(position);
                spCacheEntity.commit();
                readyGo(NoticeTab1DetailActivity.class);
            }
        });
        mNoticeTab2ListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
                spCacheEntity.cacheNoticeTab2ItemBean = mNoticeTab2ListAdapter.getItem(position);
                spCacheEntity.commit();
                // Started for a result so that a RESULT_OK return reloads this list through
                // onActivityResult.
                readyGoForResult(NoticeTab2DetailActivity.class, REQUEST_SHOW_DETAIL);
            }
        });

        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Choosing another tab reloads from scratch, while reselecting the current tab
                // does nothing.
                refreshList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more always goes to whichever tab is current when the gesture happens.
                loadMoreList(mSegmentTabLayout.getCurrentTab());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        refreshList();
    }

    private void refreshList() {
        // Both tabs are reset, not just the current one, so rows or an empty view left by the
        // other tab cannot appear after a switch. Both pending requests are cancelled so that only
        // the request started below is meant to report back.
        int currentTabIndex = mSegmentTabLayout.getCurrentTab();

        mNoticeTab1ListAdapter.clearList();
        mNoticeTab2ListAdapter.clearList();
        mNoticeTab1ListAdapter.clearEmptyView();
        mNoticeTab2ListAdapter.clearEmptyView();
        mNoticeTab1ListPresenter.cancelRequest();
        mNoticeTab2ListPresenter.cancelRequest();

        // The mark-all-read action appears only for a logged-in user on tab 1. A logged-out user
        // on tab 1, or any user on tab 0, sees it hidden.
        if (isLoginAlready && 1 == currentTabIndex) {
            mCommonTitleBar.getRightTextView().setVisibility(View.VISIBLE);//仅消息tab才显示“全部标记为已读”
        } else {
            mCommonTitleBar.getRightTextView().setVisibility(View.GONE);//仅消息tab才显示“全部标记为已读”
        }

        // An index other than 0 or 1 starts no load and leaves the list empty.
        switch (currentTabIndex) {
            case 0:
                mNoticeTab1ListPresenter.refreshList();
                break;
            case 1:
                mNoticeTab2ListPresenter.refreshList();
                break;
        }
    }

    private void loadMoreList(int tabIndex) {
        switch (tabIndex) {
            case 0:
                mNoticeTab1ListPresenter.loadMoreList();
                break;
            case 1:
                mNoticeTab2ListPresenter.loadMoreList();
                break;
        }
    }

    @NonNull
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.mCommonTitleBar;
    }

    @Override
    public void hideLoadingView() {
        // This one hook serves both refresh and load-more, so both finish calls are made whichever
        // animation is running.
        super.hideLoadingView();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshPageSuccess(@NonNull List<NoticeTab1ItemBean> datas, boolean isNoMoreData) {
        // A refresh replaces the data and attaches this adapter again, which is what moves the
        // shared RecyclerView back to tab 0. The empty view is set after the data so that an empty
        // page shows the hint.
        mSmartRefreshLayout.setNoMoreData(isNoMoreData);
        mNoticeTab1ListAdapter.setNewData(datas);
        mRecyclerView.setAdapter(mNoticeTab1ListAdapter);
        mNoticeTab1ListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
    }

    @Override
    public void onLoadMorePageSuccess(@NonNull List<NoticeTab1ItemBean> datas, boolean isNoMoreData) {
        // Load-more adds the rows to the end of the adapter without attaching it again.
        mSmartRefreshLayout.setNoMoreData(isNoMoreData);
        mNoticeTab1ListAdapter.addListBottom(datas);
    }

    @Override
    public void onRefreshTab2PageSuccess(@NonNull List<NoticeTab2ItemBean> datas, boolean isNoMoreData) {
        // Handles a tab 1 refresh the same way as tab 0, then sets the title icon from the new
        // page's read state.
        mSmartRefreshLayout.setNoMoreData(isNoMoreData);
        mNoticeTab2ListAdapter.setNewData(datas);
        mRecyclerView.setAdapter(mNoticeTab2ListAdapter);
        mNoticeTab2ListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
        checkReaded(datas);
    }

    @Override
    public void onLoadMoreTab2PageSuccess(@NonNull List<NoticeTab2ItemBean> datas, boolean isNoMoreData) {
        mSmartRefreshLayout.setNoMoreData(isNoMoreData);
        mNoticeTab2ListAdapter.addListBottom(datas);
        // The whole adapter list is checked here, not only the new page, because one unread item
        // anywhere should keep the active icon.
        checkReaded(mNoticeTab2ListAdapter.getData());
    }

    @Override
    public void onMark2ReadSuccess() {
        // Reloads the current tab, so the marked items are fetched again from the presenter.
        refreshList();
    }

    /**
     * 根据是否有未读消息切换“全部标记为已读”的图标
     */
    private void checkReaded(List<NoticeTab2ItemBean> tab2ItemBeans) {
        // Stops at the first item whose read flag is rejected by isTrueValue and shows the active
        // icon. A null list, or one in which every item is read, falls through to the gray icon.
        // For example, flags read, unread, read give the active icon at the second item.
        if (null != tab2ItemBeans) {
            for (NoticeTab2ItemBean noticeTab2ItemBean : tab2ItemBeans) {
                if (!MyServerFormatUtil.isTrueValue(noticeTab2ItemBean.getIsRead())) {
                    mCommonTitleBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_title_clear, 0, 0, 0);
                    return;
                }
            }
        }
        mCommonTitleBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_title_clear_gray, 0, 0, 0);
    }
}
