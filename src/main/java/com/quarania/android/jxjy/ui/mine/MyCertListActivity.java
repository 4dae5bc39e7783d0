/*
 * Shows a paged list of MyCertItemBean rows in a RecyclerView wrapped by a SmartRefreshLayout,
 * with MyCertListPresenter fetching the pages and reporting back through the IMyCertListView
 * methods this activity implements. The first load in initPage and every pull-to-refresh both go
 * through refreshList, which empties the adapter before asking the presenter for the first page,
 * while pull-up asks the presenter for the next page. Refresh results replace the adapter data and
 * install the empty hint; load-more results are appended at the bottom. The detail button on a row
 * hands that row's cert id to CertDetailActivity.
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
import com.quarania.android.jxjy.entity.response.MyCertItemBean;
import com.quarania.android.jxjy.presenter.MyCertListPresenter;
import com.quarania.android.jxjy.presenter.view.IMyCertListView;
import com.quarania.android.jxjy.ui.adapter.MyCertListAdapter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * @des   证书列表
 */
public class MyCertListActivity extends BaseMVPActivity implements IMyCertListView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private final MyCertListAdapter mMyCertListAdapter = new MyCertListAdapter(R.layout.item_my_cert_list);
    /**
     * Receives this activity as its IMyCertListView, so onRefreshPageSuccess and
     * onLoadMorePageSuccess below are the way page data reaches this screen.
     */
    private final MyCertListPresenter mMyCertListPresenter = new MyCertListPresenter(this);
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
        return R.layout.activity_my_cert_list;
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
        mRecyclerView.setAdapter(mMyCertListAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mMyCertListPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        mMyCertListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is read before the view id is checked; getItem can return null, and the
                // detail branch then does nothing.
                MyCertItemBean myCertItemBean = mMyCertListAdapter.getItem(position);
                if (R.id.mDetailButtonTextView == view.getId()) {
                    if (null == myCertItemBean) {
                        return;
                    }
                    readyGo(CertDetailActivity.class,
                            CertDetailActivity.buildBundle(myCertItemBean.getCertId()));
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
        mMyCertListAdapter.clearEmptyView();
        mMyCertListAdapter.clearList();
        mMyCertListPresenter.refreshList();
    }

    @Override
    public void onRefreshPageSuccess(List<MyCertItemBean> list, boolean isNoMoreDate) {
        // When isNoMoreDate is true the layout treats the list as complete and stops offering
        // load-more until a later refresh passes false.
        mSmartRefreshLayout.setNoMoreData(isNoMoreDate);
        mMyCertListAdapter.setNewData(list);
        // Installed after the new data, so for an empty first page the adapter has zero rows and
        // shows the empty_view_hint text instead.
        mMyCertListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
    }

    @Override
    public void onLoadMorePageSuccess(List<MyCertItemBean> list, boolean isNoMoreDate) {
        mSmartRefreshLayout.setNoMoreData(isNoMoreDate);
        // Leaves the empty view alone and only adds rows after those already shown, so a load-more
        // page never replaces earlier pages.
        mMyCertListAdapter.addListBottom(list);
    }
}
