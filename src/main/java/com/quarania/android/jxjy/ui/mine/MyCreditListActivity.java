/*
 * Shows a paged list of MyCreditItemBean rows in a RecyclerView wrapped by a SmartRefreshLayout,
 * with MyCreditListPresenter fetching the pages and reporting back through the IMyCreditListView
 * methods this activity implements. The first load and each pull-to-refresh go through
 * refreshList, which empties the adapter before asking for the first page; pull-up asks the
 * presenter for the next page. Rows offer a detail button, which opens CreditDetailActivity with
 * the row id, and a resubmit button, which opens AddCreditActivity with the whole item. The title
 * bar's right button also opens AddCreditActivity, and any successful return from it reloads the
 * list.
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
import com.quarania.android.jxjy.entity.response.MyCreditItemBean;
import com.quarania.android.jxjy.presenter.MyCreditListPresenter;
import com.quarania.android.jxjy.presenter.view.IMyCreditListView;
import com.quarania.android.jxjy.ui.adapter.MyCreditListAdapter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * @des   学分列表
 */
public class MyCreditListActivity extends BaseMVPActivity implements IMyCreditListView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private final MyCreditListAdapter mMyCreditListAdapter = new MyCreditListAdapter(R.layout.item_my_credit_list);
    /**
     * Receives this activity as its IMyCreditListView, so the two page callbacks below are how
     * page data reaches this screen.
     */
    private final MyCreditListPresenter mMyCreditListPresenter = new MyCreditListPresenter(this);
    private final int REQUEST_ADD_EDIT_CREDIT = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The title-bar add action and the row resubmit button both start AddCreditActivity under
        // this same request code 100, so a RESULT_OK from either reloads from the first page; a
        // cancel keeps the current list.
        if (RESULT_OK == resultCode && REQUEST_ADD_EDIT_CREDIT == requestCode) {
            //保存了学分记录，刷新列表
            refreshList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_credit_list;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    protected void onTitleBarClicked(View v, int action, String extra) {
        super.onTitleBarClicked(v, action, extra);
        // Only the right-hand button is handled, after the base class has seen the click; unlike
        // the resubmit path, no bundle is passed to AddCreditActivity.
        if (CommonTitleBar.ACTION_RIGHT_BUTTON == action) {
            //点击添加
            readyGoForResult(AddCreditActivity.class, REQUEST_ADD_EDIT_CREDIT);
        }
    }

    /**
     * After the base behaviour, stops both the load-more and the refresh indicator, because this
     * hook takes no argument saying which gesture started the request.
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
        mRecyclerView.setAdapter(mMyCreditListAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mMyCreditListPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });
        mMyCreditListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is read once, before the view id decides between the detail and the
                // resubmit branch.
                MyCreditItemBean myCreditItemBean = mMyCreditListAdapter.getItem(position);
                if (R.id.mDetailButtonTextView == view.getId()) {
                    //点击查看详情
                    if (null == myCreditItemBean) {
                        // A null item from getItem makes the detail click do nothing.
                        return;
                    }
                    readyGo(CreditDetailActivity.class,
                            CreditDetailActivity.buildBundle(myCreditItemBean.getId()));
                } else if (R.id.mReSubmitButtonTextView == view.getId()) {
                    //重新提交
                    readyGoForResult(AddCreditActivity.class,
                            REQUEST_ADD_EDIT_CREDIT, AddCreditActivity.buildBundle(myCreditItemBean));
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
        mMyCreditListAdapter.clearEmptyView();
        mMyCreditListAdapter.clearList();
        mMyCreditListPresenter.refreshList();
    }

    @Override
    public void onRefreshPageSuccess(List<MyCreditItemBean> list, boolean isNoMoreDate) {
        // When isNoMoreDate is true the layout treats the list as complete and stops offering
        // load-more until a later refresh passes false.
        mSmartRefreshLayout.setNoMoreData(isNoMoreDate);
        mMyCreditListAdapter.setNewData(list);
        // Installed after the new data, so for an empty first page the adapter has zero rows and
        // shows the empty_view_hint text instead.
        mMyCreditListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
    }

    @Override
    public void onLoadMorePageSuccess(List<MyCreditItemBean> list, boolean isNoMoreDate) {
        mSmartRefreshLayout.setNoMoreData(isNoMoreDate);
        // Leaves the empty view alone and only adds rows after those already shown, so a load-more
        // page never replaces earlier pages.
        mMyCreditListAdapter.addListBottom(list);
    }
}
