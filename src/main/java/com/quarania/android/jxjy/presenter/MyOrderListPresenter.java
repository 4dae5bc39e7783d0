/*
 * Loads the user's orders page by page for an IMyOrderListView, filtered by an order status.
 * refreshList stores the status in a shared request bean, sets the page counter to 1 and calls
 * requestList. loadMoreList advances the counter and reuses the stored status. Unlike the other
 * list presenters, first-page and last-page flags come from the server's page wrapper, not from
 * counting items. A null wrapper sends nothing to the view, and on error the counter steps back.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetMyOrderListRequestBean;
import com.quarania.android.jxjy.entity.response.MyOrderItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMyOrderListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpPageListResponseBean;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class MyOrderListPresenter extends MVPPresenter<IMyOrderListView> {

    /**
     * The bean keeps orderStatus between calls, so load-more pages use the filter from the latest
     * refresh.
     */
    private final GetMyOrderListRequestBean mGetMyOrderListRequestBean = new GetMyOrderListRequestBean();
    /**
     * Starts at 0, so the first call of either public method sends page 1.
     */
    private int mCurrentPageNo;

    public MyOrderListPresenter(IMyOrderListView view) {
        super(view);
    }

    private void requestList() {
        // The page is sent in the bean as cpage, and the same page goes into the path as well.
        mGetMyOrderListRequestBean.cpage = mCurrentPageNo;
        mGetMyOrderListRequestBean.pageSize = 20;
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_MY_ORDER_LIST_FORMAT_SIZE3, mGetMyOrderListRequestBean.pageSize,
                        mCurrentPageNo, MyApplication.getInstance().getToken()))
                .upObject(mGetMyOrderListRequestBean)
                .execute(new MyHttpCallBack<HttpPageListResponseBean<MyOrderItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<HttpPageListResponseBean<MyOrderItemBean>> httpResponseOptional) {
                        super.onSuccess(httpResponseOptional);

                        HttpPageListResponseBean<MyOrderItemBean> pageData = httpResponseOptional.getIncludeNull();
                        // With no page data the view gets no call, so its refresh or load-more
                        // state is left as it was.
                        if (pageData == null) {
                            return;
                        }
                        // The server's isFirstPage picks refresh or load-more, and its isLastPage
                        // is passed straight to the view.
                        if (pageData.isFirstPage()) {
                            getView().onRefreshPageSuccess(pageData.getList(), pageData.isLastPage());
                        } else {
                            getView().onLoadMorePageSuccess(pageData.getList(), pageData.isLastPage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The counter never drops below 1, so after a failed refresh the next load
                        // more asks for page 2.
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (mCurrentPageNo > 1) {
                            mCurrentPageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }

    public void refreshList(String orderStatus) {
        // The status is set before the page reset, and both are in place before requestList copies
        // the page.
        mGetMyOrderListRequestBean.orderStatus = orderStatus;
        mCurrentPageNo = 1;
        requestList();
    }

    public void loadMoreList() {
        mCurrentPageNo++;
        requestList();
    }
}
