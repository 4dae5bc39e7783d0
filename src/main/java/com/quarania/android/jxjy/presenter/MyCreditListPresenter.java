/*
 * Loads the user's credit records page by page for an IMyCreditListView. refreshList sets the page
 * counter to 1 and loadMoreList advances it, and both then call requestList, which writes the page
 * into a shared request bean and posts it. On success, a reply with fewer than 20 items marks the
 * last page. The view's refresh or load-more method is chosen by the page number held in the bean.
 * On error the counter steps back.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetCreditRequestBean;
import com.quarania.android.jxjy.entity.response.MyCreditItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMyCreditListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class MyCreditListPresenter extends MVPPresenter<IMyCreditListView> {

    /**
     * Every request posts this same bean. userName is set once from the stored user entity, and
     * pageNo and pageSize are rewritten before each post.
     */
    private final GetCreditRequestBean mGetCreditRequestBean = new GetCreditRequestBean();
    /**
     * Starts at 0, so the first call of either public method sends page 1.
     */
    private int mCurrentPageNo;

    public MyCreditListPresenter(IMyCreditListView view) {
        super(view);
        mGetCreditRequestBean.userName = MyApplication.getInstance().getSpUserEntity().getUserName();
    }

    private void requestList() {
        mGetCreditRequestBean.pageNo = mCurrentPageNo;
        // The page size here and the 20 in the last-page test below must agree.
        mGetCreditRequestBean.pageSize = 20;
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_CREDIT_FORMAT_SIZE1,
                        MyApplication.getInstance().getToken()))
                .upObject(mGetCreditRequestBean)
                .execute(new MyHttpCallBack<List<MyCreditItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<MyCreditItemBean>> httpResponseOptional) {
                        super.onSuccess(httpResponseOptional);

                        List<MyCreditItemBean> list = httpResponseOptional.getIncludeNull();
                        boolean isLastPage;
                        // A null or short list is the last page. For example, a reply of 20 items
                        // keeps paging open, while 12 items close it.
                        if (list == null || list.size() < 20) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }
                        // Reads the bean's pageNo when the reply arrives, and page 1 counts as a
                        // refresh.
                        if (mGetCreditRequestBean.pageNo == 1) {
                            getView().onRefreshPageSuccess(list, isLastPage);
                        } else {
                            getView().onLoadMorePageSuccess(list, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The counter is kept at 1 or above, so a failed refresh leaves page 1 in
                        // place.
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (mCurrentPageNo > 1) {
                            mCurrentPageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }

    public void refreshList() {
        mCurrentPageNo = 1;
        requestList();
    }

    public void loadMoreList() {
        mCurrentPageNo++;
        requestList();
    }
}
