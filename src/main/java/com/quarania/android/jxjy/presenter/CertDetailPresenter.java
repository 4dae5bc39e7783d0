/*
 * Loads one certificate's details: the token is formatted into the URL, the id is wrapped in a
 * request bean sent as the POST body, and the reply goes to the view.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetCertDetailRequestBean;
import com.quarania.android.jxjy.entity.response.CertDetailResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ICertDetailView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class CertDetailPresenter extends MVPPresenter<ICertDetailView> {

    public CertDetailPresenter(ICertDetailView view) {
        super(view);
    }

    /**
     * Each call sends a fresh request; nothing here caches or merges repeated calls for the same
     * id.
     */
    public void refreshCertDetail(String id) {
        PostRequest req = EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_CERT_DETAIL_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .upObject(new GetCertDetailRequestBean(id));
        req.execute(new MyHttpCallBack<CertDetailResponseBean>(getView()){
            @Override
            public void onSuccess(HttpResponseOptional<CertDetailResponseBean> result) {
                // The base callback's success handling runs before the view is given the data, so
                // anything it does happens first.
                super.onSuccess(result);
                getView().showCertDetail(result.getIncludeNull());
            }
        }, getLifecycleProvider());
    }
}
