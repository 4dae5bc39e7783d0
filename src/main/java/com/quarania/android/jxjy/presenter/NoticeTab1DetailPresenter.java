/*
 * Fetches a single notice from the first notice tab with a GET request. The path is formatted from
 * the notice id and the token, and the parsed item goes to the view's showDetail. No state is kept
 * between calls, so each call is an independent request.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.INoticeTab1DetailView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class NoticeTab1DetailPresenter extends MVPPresenter<INoticeTab1DetailView> {

    public NoticeTab1DetailPresenter(INoticeTab1DetailView view) {
        super(view);
    }

    public void refreshInfo(String sNoticeId) {
        EasyHttp
                .get(MessageFormat.format(ApiPathConstants.GET_NOTICE_TAB1_DETAIL_FORMAT_SIZE2, sNoticeId, MyApplication.getInstance().getToken()))
                .execute(new MyHttpCallBack<NoticeTab1ItemBean>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<NoticeTab1ItemBean> httpResponseOptional) {
                        // The item is passed on exactly as getIncludeNull returns it, null
                        // included, so showDetail receives the value unchecked.
                        getView().showDetail(httpResponseOptional.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }
}
