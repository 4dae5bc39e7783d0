/*
 * Loads one credit record's details by posting its id, wrapped in a request bean, to a URL
 * carrying the token, then shows the result in the view. It follows the same request shape as the
 * certificate detail loader.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetCreditDetailRequestBean;
import com.quarania.android.jxjy.entity.response.CreditDetailResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ICreditDetailView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class CreditDetailPresenter extends MVPPresenter<ICreditDetailView> {

    public CreditDetailPresenter(ICreditDetailView view) {
        super(view);
    }

    public void refreshCreditDetail(String id) {
        PostRequest req = EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_CREDIT_DETAIL_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .upObject(new GetCreditDetailRequestBean(id));
        req.execute(new MyHttpCallBack<CreditDetailResponseBean>(getView()){
            @Override
            public void onSuccess(HttpResponseOptional<CreditDetailResponseBean> result) {
                // super.onSuccess runs first, so the base callback's own success handling finishes
                // before showCreditDetail receives the data.
                super.onSuccess(result);
                getView().showCreditDetail(result.getIncludeNull());
            }
        }, getLifecycleProvider());
    }
}
