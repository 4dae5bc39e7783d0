/*
 * Shows a paged list of MyLearnItemBean rows in a RecyclerView wrapped by a SmartRefreshLayout,
 * with MyLearnListPresenter fetching the pages and reporting back through the IMyLearnListView
 * methods this activity implements. The first load in initPage and every pull-to-refresh both go
 * through refreshList, which empties the adapter before asking the presenter for the first page,
 * while pull-up asks for the next page. Refresh results replace the adapter data and install the
 * empty hint; load-more results are appended at the bottom. The detail button on a row hands that
 * row's learn id to LearnDetailActivity.
 */
package com.quarania.android.jxjy.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MyLearnItemBean;
import com.quarania.android.jxjy.presenter.MyLearnListPresenter;
import com.quarania.android.jxjy.presenter.view.IMyLearnListView;
import com.quarania.android.jxjy.ui.adapter.MyLearnListAdapter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * @des   培训记录
 */
public class MyLearnListActivity extends BaseMVPActivity implements IMyLearnListView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private final MyLearnListAdapter mMyLearnListAdapter = new MyLearnListAdapter(R.layout.item_my_learn_list);
    /**
     * Receives this activity as its IMyLearnListView, so onRefreshPageSuccess and
     * onLoadMorePageSuccess below are the way page data reaches this screen.
     */
    private final MyLearnListPresenter mMyLearnListPresenter = new MyLearnListPresenter(this);
    private final int REQUEST_ADD_EDIT_CREDIT = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page only when the request code equals REQUEST_ADD_EDIT_CREDIT
        // (100) and the result is RESULT_OK; a cancelled result or any other request code leaves
        // the list as it is.
        if (RESULT_OK == resultCode && REQUEST_ADD_EDIT_CREDIT == requestCode) {
            refreshList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_learn_list;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    /**
     * After the base behaviour, stops both the load-more and the refresh indicator, because this
     * hook takes no argument saying which of the two gestures started the request.
     */
    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row spacing comes from R.dimen.general_item_margin, converted to whole pixels by
        // getDimensionPixelOffset.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.general_item_margin)));
        mRecyclerView.setAdapter(mMyLearnListAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mMyLearnListPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        mMyLearnListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is read before the view id is checked; getItem can return null, and the
                // detail branch then does nothing.
                MyLearnItemBean myLearnItemBean = mMyLearnListAdapter.getItem(position);
                if (R.id.mDetailButtonTextView == view.getId()) {
                    if (null == myLearnItemBean) {
                        return;
                    }
                    readyGo(LearnDetailActivity.class,
                            LearnDetailActivity.buildBundle(myLearnItemBean.getLearnId()));
                }
            }
        });
        // The first load runs last, after the adapter and both listeners are attached.
        refreshList();
    }

    /**
     * Order matters: the empty view and the old rows are removed before the request starts, so
     * neither stale rows nor the empty hint stay on screen while the first page is pending; the
     * hint is set again only in onRefreshPageSuccess.
     */
    private void refreshList() {
        mMyLearnListAdapter.clearEmptyView();
        mMyLearnListAdapter.clearList();
        mMyLearnListPresenter.refreshList();
    }

    @Override
    public void onRefreshPageSuccess(List<MyLearnItemBean> list, boolean isNoMoreDate) {
        // When isNoMoreDate is true the layout treats the list as complete and stops offering
        // load-more until a later refresh passes false.
        mSmartRefreshLayout.setNoMoreData(isNoMoreDate);
        mMyLearnListAdapter.setNewData(list);
        // Installed after the new data, so for an empty first page the adapter has zero rows and
        // shows the empty_view_hint text instead.
        mMyLearnListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
    }

    @Override
    public void onLoadMorePageSuccess(List<MyLearnItemBean> list, boolean isNoMoreDate) {
        mSmartRefreshLayout.setNoMoreData(isNoMoreDate);
        // Leaves the empty view alone and only adds rows after those already shown, so a load-more
        // page never replaces earlier pages.
        mMyLearnListAdapter.addListBottom(list);
    }
}
