/*
 * Shows the user's orders as a list filtered by a horizontal row of status tabs, with
 * pull-to-refresh and paging, and lets each row open its detail screen, retry payment or cancel.
 * Start-up, tab clicks and pull-down all go through refreshList, which empties the list and asks
 * MyOrderListPresenter for the first page of the selected tab's status. The presenter answers
 * through onRefreshPageSuccess and onLoadMorePageSuccess, and hideLoadingView stops whichever
 * refresh animation is running. Payment and cancel outcomes arrive as EventBus messages on the
 * main thread, so the activity registers in initPage and unregisters in onDestroy.
 * mCurrentPayCourseName is written when a pay button is tapped and read when a pay result screen
 * opens, while MyTimerUtil runs from the first order's server time until an empty result or
 * destroy stops it.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.LocalOrderStatusTabItemBean;
import com.quarania.android.jxjy.entity.response.MyOrderItemBean;
import com.quarania.android.jxjy.presenter.MyOrderListPresenter;
import com.quarania.android.jxjy.presenter.PayPresenter;
import com.quarania.android.jxjy.presenter.view.IMyOrderListView;
import com.quarania.android.jxjy.presenter.view.IPayView;
import com.quarania.android.jxjy.ui.adapter.MyOrderListAdapter;
import com.quarania.android.jxjy.ui.adapter.OrderStatusTabListAdapter;
import com.quarania.android.jxjy.ui.home.PayResultActivity;
import com.quarania.android.jxjy.util.MyTimerUtil;
import com.jalrevio.easyandroid.dw.util.TimeUtil;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单列表页面
 */
public class MyOrderListActivity extends BaseMVPActivity implements IMyOrderListView, IPayView {


    /**
     * Holds the four status filters; its selected item decides which status string refreshList
     * sends to the presenter.
     */
    private final OrderStatusTabListAdapter mOrderStatusTabListAdapter = new OrderStatusTabListAdapter(R.layout.item_my_order_tab);

    /**
     * Order rows: emptied by each refreshList, replaced by onRefreshPageSuccess and extended by
     * onLoadMorePageSuccess.
     */
    private final MyOrderListAdapter mMyOrderListAdapter = new MyOrderListAdapter(R.layout.item_my_order_list);

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;

    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;

    @BindView(R.id.mOrderListRecyclerView)
    RecyclerView mOrderListRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * loadMoreList is called with no status, so paging relies on whatever this presenter kept from
     * the last refreshList call.
     */
    private final MyOrderListPresenter mMyOrderListPresenter = new MyOrderListPresenter(this);

    /**
     * Drives retrying payment, cancelling an order and refreshing order status after a payment
     * event.
     */
    private final PayPresenter mPayPresenter = new PayPresenter(this);

    /**
     * Course name passed to PayResultActivity; it is only set by a pay button tap, so a pay event
     * arriving before any tap passes null.
     */
    private String mCurrentPayCourseName;

    @Override
    public void onGetDefaultInvoiceInfo(InvoiceInfoBean bean) {
        //该页面不需要实现此方法
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    /**
     * Ends both the load-more and the refresh animation, so one hide call covers either path.
     */
    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();

    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps EventBus from holding this
        // activity after it is gone.
        EventBus.getDefault().register(this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mTabRecyclerView.setLayoutManager(linearLayoutManager);

        // Tab positions are fixed: 0 is all (null status, no filter), then not paid, finished and
        // user cancelled; the status strings go to the presenter unchanged.
        mOrderStatusTabListAdapter.addListBottom(new LocalOrderStatusTabItemBean(getString(R.string.all), null));
        mOrderStatusTabListAdapter.addListBottom(new LocalOrderStatusTabItemBean(getString(R.string.orderStatus_notPay), "not_pay"));
        mOrderStatusTabListAdapter.addListBottom(new LocalOrderStatusTabItemBean(getString(R.string.orderStatus_finished), "signed"));
        mOrderStatusTabListAdapter.addListBottom(new LocalOrderStatusTabItemBean(getString(R.string.orderStatus_userCancel), "user_cancel"));

        mTabRecyclerView.setAdapter(mOrderStatusTabListAdapter);

        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListRecyclerView.addItemDecoration(new DefaultItemDecoration(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.general_item_margin)));

        mOrderListRecyclerView.setAdapter(mMyOrderListAdapter);

        // The selection must change before refreshList runs, because refreshList reads the
        // selected tab to choose the status.
        mOrderStatusTabListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mOrderStatusTabListAdapter.setSelectedIndex(position);
                refreshList();
            }
        });

        // Pull-up fetches the next page; pull-down restarts from the first page with the current
        // tab.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mMyOrderListPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshList();
            }
        });

        mMyOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MyOrderItemBean orderItemBean = mMyOrderListAdapter.getItem(position);
                // A tap on a position with no item is ignored.
                if (orderItemBean == null) return;
                // Which button inside the row was tapped decides the action: detail screen, retry
                // payment or cancel.
                if (R.id.mOrderDetailButtonTextView == view.getId()) {
                    readyGo(OrderDetailActivity.class, OrderDetailActivity.buildBundle(orderItemBean.getOrderNo()));
                } else if (R.id.mPayButtonTextView == view.getId()) {
                    final MyOrderItemBean.OrderItemDtosDTO orderItemDtosDTO = orderItemBean.getOrderItem();
                    // The result screen shows the product name of the order item, or the app name
                    // when the order has no item.
                    mCurrentPayCourseName = orderItemDtosDTO == null ? orderItemBean.getAppName() : orderItemDtosDTO.getProductName();
                    mPayPresenter.retry2PayOrder(orderItemBean.getOrderNo(), orderItemBean.getPayAmount());
                } else if (R.id.mOrderCancelButtonTextView == view.getId()) {
                    mPayPresenter.cancelPayOrder(orderItemBean.getOrderNo());
                }
            }
        });

        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyTimerUtil.stopTimer();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        // Course pay success opens the success screen and closes this list; the two other success
        // codes only ask the presenter to refresh order status; an error opens the failure screen
        // but keeps the list; a cancel success reloads the list. Any other code is ignored.
        final int code = eventMessageBean.code;
        switch (code) {
            case EventMessageBean.CODE_PAY_SUCCESS_COURSE:
                readyGo(PayResultActivity.class, PayResultActivity.buildBundle(true, mCurrentPayCourseName));
                finish();
                break;
            case EventMessageBean.CODE_ZFB_PAY_SUCCESS:
            case EventMessageBean.CODE_WX_PAY_SUCCESS:
                mPayPresenter.refreshOrderStatus();
                break;
            case EventMessageBean.CODE_PAY_ERROR:
                readyGo(PayResultActivity.class, PayResultActivity.buildBundle(false, mCurrentPayCourseName));
                break;
            case EventMessageBean.CODE_CANCEL_ORDER_SUCCESS:
                refreshList();
                break;
        }
    }

    /**
     * The old empty-view hint is removed first so it does not show over the list while the new
     * page loads.
     */
    private void refreshList() {
        mMyOrderListAdapter.clearEmptyView();
        mMyOrderListAdapter.clearList();

        final LocalOrderStatusTabItemBean selectedTab = mOrderStatusTabListAdapter.getSelectedItem();
        // No selection is treated like the all tab: a null status means no filter.
        if (selectedTab == null) {
            mMyOrderListPresenter.refreshList(null);
        } else {
            mMyOrderListPresenter.refreshList(selectedTab.orderStatus);
        }
    }

    @Override
    public void onRefreshPageSuccess(List<MyOrderItemBean> pageData, boolean isLastPage) {
        // On the last page this disables further load-more so pull-up stops asking for pages.
        mSmartRefreshLayout.setNoMoreData(isLastPage);
        mMyOrderListAdapter.setNewData(pageData);
        // The empty-view hint is installed again after each first page, since refreshList removed
        // it.
        mMyOrderListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mOrderListRecyclerView);

        if (pageData != null && pageData.size() > 0) {
            // The timer starts from the first order's serviceTime converted to milliseconds; an
            // empty or null page stops it instead.
            MyTimerUtil.startTimer(TimeUtil.string2Millis(pageData.get(0).getServiceTime()));
        } else {
            MyTimerUtil.stopTimer();
        }
    }

    @Override
    public void onLoadMorePageSuccess(List<MyOrderItemBean> pageData, boolean isLastPage) {
        // Appends without touching the empty view or the timer, which only the first page sets.
        mSmartRefreshLayout.setNoMoreData(isLastPage);
        mMyOrderListAdapter.addListBottom(pageData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }
}
