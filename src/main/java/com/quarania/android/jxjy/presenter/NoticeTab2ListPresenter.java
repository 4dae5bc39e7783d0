/*
 * Loads second-tab notices page by page for an INoticeTab2ListView, and requests page 1 when
 * onCreate runs. The page number lives in the request bean: refreshList sets it to 1, loadMoreList
 * increments it, and a failed request steps it back. sendRequest posts the bean and keeps its
 * Disposable for cancelRequest. On success it treats fewer than 20 items as the last page and
 * calls the view's tab-2 refresh or load-more method.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetNoticeTab2RequestBean;
import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.INoticeTab2ListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

public class NoticeTab2ListPresenter extends MVPPresenter<INoticeTab2ListView> {

    /**
     * This bean holds the page number between calls, and every request posts this same object.
     */
    private final GetNoticeTab2RequestBean requestBean = new GetNoticeTab2RequestBean();
    /**
     * Only the latest request is kept, because each sendRequest replaces it.
     */
    Disposable disposable;

    public NoticeTab2ListPresenter(INoticeTab2ListView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first page is loaded without any call from the view.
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
        // Before the first request there is nothing to cancel.
        if (disposable == null) {
            return;
        }
        disposable.dispose();
    }

    private void sendRequest() {
        String token = MyApplication.getInstance().getToken();
        disposable = EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_NOTICE_TAB2_LIST_FORMAT_SIZE1, token))
                .upObject(requestBean)
                .execute(new MyHttpCallBack<List<NoticeTab2ItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<NoticeTab2ItemBean>> httpResponseOptional) {
                        List<NoticeTab2ItemBean> list = httpResponseOptional.getIncludeNull();
                        boolean isLastPage;
                        // For example, 20 items keep paging open, while 9 items or null end it.
                        if (list == null || list.size() < 20) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }
                        // Reads the bean's page when the reply arrives. Page 1 goes to
                        // onRefreshTab2PageSuccess and later pages go to
                        // onLoadMoreTab2PageSuccess.
                        if (1 == requestBean.pageNo) {
                            getView().onRefreshTab2PageSuccess(list, isLastPage);
                        } else {
                            getView().onLoadMoreTab2PageSuccess(list, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The page is kept at 1 or above, so a failed refresh leaves page 1 in the
                        // bean.
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (requestBean.pageNo > 1) {
                            requestBean.pageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }
}
