/*
 * Loads first-tab notices page by page for an INoticeTab1ListView, and requests page 1 as soon as
 * onCreate runs. The page number lives in the request bean: refreshList sets it to 1, loadMoreList
 * increments it, and a failed request steps it back. sendRequest posts that bean, picks the view's
 * refresh or load-more method by the page captured at send time, and treats fewer than 20 items as
 * the last page. The latest request's Disposable is kept so that cancelRequest can stop it.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetNoticeTab1RequestBean;
import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.INoticeTab1ListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

public class NoticeTab1ListPresenter extends MVPPresenter<INoticeTab1ListView> {

    /**
     * This bean is the only store of the page number; every request posts it as is.
     */
    private final GetNoticeTab1RequestBean requestBean = new GetNoticeTab1RequestBean();
    /**
     * Only the most recent request is held; each sendRequest overwrites it, so cancelRequest
     * reaches just the latest one.
     */
    Disposable disposable;

    public NoticeTab1ListPresenter(INoticeTab1ListView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first page is requested while the presenter is being created, so the view does not
        // have to start the load.
        refreshList();
    }

    public void refreshList() {
        requestBean.pageNo = 1;
        sendRequest();
    }

    public void loadMoreList() {
        requestBean.pageNo++;
        sendRequest();
    }

    public void cancelRequest() {
        // Before the first request the field is null, and cancelling does nothing.
        if (disposable == null) {
            return;
        }
        // Disposing the RxJava subscription stops further callbacks for that request.
        disposable.dispose();
    }

    private void sendRequest() {
        String token = MyApplication.getInstance().getToken();
        // The callback reads this page, not the bean, which a newer request may have changed.
        final int pageNo = requestBean.pageNo;
        disposable = EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_NOTICE_TAB1_LIST_FORMAT_SIZE1, token))
                .upObject(requestBean)
                .execute(new MyHttpCallBack<List<NoticeTab1ItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<NoticeTab1ItemBean>> httpResponseOptional) {
                        List<NoticeTab1ItemBean> list = httpResponseOptional.getIncludeNull();
                        boolean isLastPage;
                        // For example, 20 items leave more to load, while 3 items or null mark the
                        // last page.
                        if (list == null || list.size() < 20) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }
                        // Page 1 replaces the list; later pages are appended.
                        if (1 == pageNo) {
                            getView().onRefreshPageSuccess(list, isLastPage);
                        } else {
                            getView().onLoadMorePageSuccess(list, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (requestBean.pageNo > 1) {
                            requestBean.pageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }
}
