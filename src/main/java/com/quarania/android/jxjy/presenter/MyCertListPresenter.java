/*
 * Loads the user's certificates page by page for an IMyCertListView. refreshList sets the page
 * counter to 1 and loadMoreList advances it, and both then call requestList, which writes the page
 * into a shared request bean and posts it. The reply goes to the view's refresh or load-more
 * method, chosen by the page that was sent. A reply with fewer than 20 items marks the last page.
 * On error the counter steps back.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetCertRequestBean;
import com.quarania.android.jxjy.entity.response.MyCertItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMyCertListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class MyCertListPresenter extends MVPPresenter<IMyCertListView> {

    /**
     * Every request posts this same bean. userName is set once in the constructor from the stored
     * user entity, and the page fields are rewritten before each post.
     */
    private final GetCertRequestBean mGetCertRequestBean = new GetCertRequestBean();
    /**
     * Starts at 0. If loadMoreList runs before refreshList, it requests page 1, and that reply
     * goes to onRefreshPageSuccess.
     */
    private int mCurrentPageNo;

    public MyCertListPresenter(IMyCertListView view) {
        super(view);
        mGetCertRequestBean.userName = MyApplication.getInstance().getSpUserEntity().getUserName();
    }

    private void requestList() {
        mGetCertRequestBean.pageNo = mCurrentPageNo;
        // The callback reads this page, not the bean, which a newer request may have changed.
        final int pageNo = mCurrentPageNo;
        // This 20 must match the 20 in the last-page test below; changing only one makes full
        // pages look final or hides the end.
        mGetCertRequestBean.pageSize = 20;
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_CERT_FORMAT_SIZE1,
                        MyApplication.getInstance().getToken()))
                .upObject(mGetCertRequestBean)
                .execute(new MyHttpCallBack<List<MyCertItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<MyCertItemBean>> httpResponseOptional) {
                        super.onSuccess(httpResponseOptional);

                        List<MyCertItemBean> list = httpResponseOptional.getIncludeNull();
                        boolean isLastPage;
                        // A null list or a short page ends paging. For example, 20 items leave
                        // more pages open, while 7 items or null mark the last page. If exactly 20
                        // items remain, one more request follows and returns fewer.
                        if (list == null || list.size() < 20) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }
                        if (pageNo == 1) {
                            getView().onRefreshPageSuccess(list, isLastPage);
                        } else {
                            getView().onLoadMorePageSuccess(list, isLastPage);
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

    public void refreshList() {
        mCurrentPageNo = 1;
        requestList();
    }

    public void loadMoreList() {
        mCurrentPageNo++;
        requestList();
    }
}
