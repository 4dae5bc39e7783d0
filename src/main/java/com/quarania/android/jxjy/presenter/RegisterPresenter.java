/*
 * Submits a registration. The SMS code and the token go into the path, the RegisterRequestBean
 * becomes the body, and on success the save-info view is told. A progress dialog covers the
 * request, and no lifecycle provider is passed.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.RegisterRequestBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class RegisterPresenter extends MVPPresenter<ISaveInfoView> {
    public RegisterPresenter(ISaveInfoView view) {
        super(view);
    }

    /**
     * smsCode is argument 0 and the token argument 1 of the path pattern. Nothing here checks the
     * code or the bean before sending.
     */
    public void register(String smsCode, RegisterRequestBean registerRequestBean) {

        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.REGISTER_FORMAT_SIZE2
                        , smsCode
                        , MyApplication.getInstance().getToken()
                ))
                .upObject(registerRequestBean);

        request.execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<Object> optional) {
                // The view hears only of success; this callback adds no error handling of its own.
                getView().onSaveSuccess();
            }
        });
    }
}
