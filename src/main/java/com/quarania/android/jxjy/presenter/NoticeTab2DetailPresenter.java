/*
 * Fetches a single notice from the second notice tab with a GET request. The path is formatted
 * from the notice id, the token and the application's module code, and the parsed item goes to the
 * view's showDetail. No state is kept between calls.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.INoticeTab2DetailView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class NoticeTab2DetailPresenter extends MVPPresenter<INoticeTab2DetailView> {

    public NoticeTab2DetailPresenter(INoticeTab2DetailView view) {
        super(view);
    }

    public void refreshInfo(String sNoticeId) {
        EasyHttp
                .get(MessageFormat.format(ApiPathConstants.GET_NOTICE_TAB2_DETAIL_FORMAT_SIZE3, sNoticeId, MyApplication.getInstance().getToken(), MyApplication.getInstance().getModuleCode()))
                .execute(new MyHttpCallBack<NoticeTab2ItemBean>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<NoticeTab2ItemBean> httpResponseOptional) {
                        // The item is passed on as getIncludeNull returns it, null included.
                        getView().showDetail(httpResponseOptional.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }
}
