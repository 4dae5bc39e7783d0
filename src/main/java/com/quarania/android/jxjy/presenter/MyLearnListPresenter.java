/*
 * Loads the user's learning records page by page for an IMyLearnListView. refreshList sets the
 * page counter to 1 and loadMoreList advances it, and both then call requestList, which writes the
 * page into a shared request bean and posts it. On success, fewer than 20 items means the last
 * page. The bean's pageNo picks the view's refresh or load-more method. On error the counter steps
 * back.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetLearnListRequestBean;
import com.quarania.android.jxjy.entity.response.MyLearnItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMyLearnListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class MyLearnListPresenter extends MVPPresenter<IMyLearnListView> {

    /**
     * Every request posts this same bean. userName is set once in the constructor from the stored
     * user entity, and only the page fields change afterwards.
     */
    private final GetLearnListRequestBean mGetLearnListRequestBean = new GetLearnListRequestBean();
    /**
     * Starts at 0, so the first call of either public method sends page 1.
     */
    private int mCurrentPageNo;

    public MyLearnListPresenter(IMyLearnListView view) {
        super(view);
        mGetLearnListRequestBean.userName = MyApplication.getInstance().getSpUserEntity().getUserName();
    }

    private void requestList() {
        mGetLearnListRequestBean.pageNo = mCurrentPageNo;
        // This 20 must match the size checked in onSuccess, or full and final pages are told apart
        // wrongly.
        mGetLearnListRequestBean.pageSize = 20;
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_LEARN_LIST_FORMAT_SIZE1,
                        MyApplication.getInstance().getToken()))
                .upObject(mGetLearnListRequestBean)
                .execute(new MyHttpCallBack<List<MyLearnItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<MyLearnItemBean>> httpResponseOptional) {
                        super.onSuccess(httpResponseOptional);

                        List<MyLearnItemBean> list = httpResponseOptional.getIncludeNull();
                        boolean isLastPage;
                        // For example, a reply of 20 items leaves more to load, while 5 items or
                        // null end the list.
                        if (list == null || list.size() < 20) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }
                        // Page 1 replaces the list through onRefreshPageSuccess; any later page is
                        // appended through onLoadMorePageSuccess.
                        if (mGetLearnListRequestBean.pageNo == 1) {
                            getView().onRefreshPageSuccess(list, isLastPage);
                        } else {
                            getView().onLoadMorePageSuccess(list, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Keeping the counter at 1 or above means a failed refresh never sends
                        // page 0 next.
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
