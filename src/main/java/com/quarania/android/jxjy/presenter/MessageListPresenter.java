/*
 * Pages through the message list, 20 items per page. refreshList sets the page to 1 and
 * loadMoreList advances it, and both call requestList. requestList writes the page into a reused
 * request bean and also formats the token, page and size into the path. The response's own
 * isFirstPage flag, not the local counter, decides whether the view replaces or extends its rows.
 * isLastPage is passed along in both cases.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.MessageListRequestBean;
import com.quarania.android.jxjy.entity.response.MessageItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMessageListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpPageListResponseBean;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class MessageListPresenter extends MVPPresenter<IMessageListView> {
    /**
     * 1-based page. It is 0 until refreshList runs, so calling loadMoreList first asks for page 1.
     */
    private int mCurrentPageNo;

    public MessageListPresenter(IMessageListView iMessageListView) {
        super(iMessageListView);
    }

    /**
     * A single bean is reused for every request, with cpage and pageSize overwritten each time.
     */
    private final MessageListRequestBean mMessageListRequestBean = new MessageListRequestBean();

    private void requestList() {
        mMessageListRequestBean.cpage = mCurrentPageNo;
        mMessageListRequestBean.pageSize = 20;
        // The page and the size are sent both in the path and in the body bean.
        PostRequest postRequest = EasyHttp.post(MessageFormat.format(ApiPathConstants.MESSAGE_LIST_FORMAT_SIZE3,
                MyApplication.getInstance().getToken(), mCurrentPageNo, 20));


        postRequest.params("appCode", MyApplication.getInstance().getModuleCode());
        postRequest
                .upObject(mMessageListRequestBean)
                .execute(new MyHttpCallBack<HttpPageListResponseBean<MessageItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<HttpPageListResponseBean<MessageItemBean>> t) {
                        super.onSuccess(t);
                        HttpPageListResponseBean<MessageItemBean> myBaseResponseBean = t.getIncludeNull();
                        // A null body leaves the view unchanged.
                        if (myBaseResponseBean == null) {
                            return;
                        }
                        // Example: a response the server marks as page 1 replaces the rows, while
                        // any later page is appended.
                        if (myBaseResponseBean.isFirstPage()) {
                            getView().onRefreshPageSuccess(myBaseResponseBean.getList(), myBaseResponseBean.isLastPage());
                        } else {
                            getView().onLoadMorePageSuccess(myBaseResponseBean.getList(), myBaseResponseBean.isLastPage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (mCurrentPageNo > 1) {
                            mCurrentPageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }

    //刷新第一页
    public void refreshList() {
        mCurrentPageNo = 1;
        requestList();
    }

    public void loadMoreList() {
        mCurrentPageNo++;
        requestList();
    }


}
