/*
 * Sends a verification code to the server for checking and tells the view when the server accepts
 * it. The code and the token are both formatted into the URL, code first, while the module code
 * goes as a parameter. A progress dialog tied to the current activity covers the request.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ICheckVerifyCodeView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class CheckVerifyCodePresenter extends MVPPresenter<ICheckVerifyCodeView> {

    public CheckVerifyCodePresenter(ICheckVerifyCodeView view) {
        super(view);
    }

    public void checkVerifyCode(String verifyCode) {
        PostRequest req = EasyHttp
                .post(MessageFormat.format(ApiPathConstants.CHECK_VERIFYCODE_FORMAT_SIZE2, verifyCode, MyApplication.getInstance().getToken()))
                .params("appCode", MyApplication.getInstance().getModuleCode())
                ;
        // Only the success path is overridden here.
        req.upObject(null)
        .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<Object> result) {
                // The reply carries no data that is used; success alone is reported to the view.
                getView().onCheckSuccess();
            }
        });
    }

}
