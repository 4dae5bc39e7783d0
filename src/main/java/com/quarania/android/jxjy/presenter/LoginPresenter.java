/*
 * Handles login by account and by phone code. Each flow checks its input locally and shows a toast
 * when a field is empty. It then posts to a path with the current token formatted in. On success
 * it sets isAlreadyLogin in the stored auth entity and commits it before telling the view. On
 * error each flow shows a toast and asks the application to refresh its access token, the same
 * call made when the presenter is created.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.SPAuthEntity;
import com.quarania.android.jxjy.entity.request.LoginRequestBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ILoginView;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class LoginPresenter extends MVPPresenter<ILoginView> {

    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
    }

    //刷新accessToken
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so a token is requested before the first login attempt
        // formats it into a path.
        MyApplication.getInstance().refreshAccessToken();
    }

    public void login(String userName, String password) {
        // Only the user name is checked here; the password is sent as given.
        if (TextUtils.isEmpty(userName)) {
            EasyToast.getDEFAULT().show(R.string.inputAccount);
            return;
        }
        LoginRequestBean requestBean = new LoginRequestBean();
        requestBean.loginName = userName;
        requestBean.password = password;
        // appCode comes from the application's module code, the same value the phone flow sends as
        // a request parameter.
        requestBean.appCode = MyApplication.getInstance().getModuleCode();

        PostRequest postRequest = EasyHttp.post(MessageFormat.format(ApiPathConstants.LOGIN_PATH_FORMAT_SIZE1, MyApplication.getInstance().getToken()));
        postRequest
                .upObject(requestBean)
                .execute(new ProgressDialogCallBack<String>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The exception's own message is shown, unlike the phone flow, which shows
                        // fixed text.
                        EasyToast.getDEFAULT().show(e.getMessage());
                        // The refresh runs after a failure, so the next attempt formats a fresh
                        // token into the path.
                        MyApplication.getInstance().refreshAccessToken();
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<String> t) {
                        SPAuthEntity authEntity = MyApplication.getInstance().getSpAuthEntity();
                        authEntity.isAlreadyLogin = true;
                        // The commit persists the logged-in flag before the view is told of
                        // success.
                        authEntity.commit();
                        // The 500 ms delay on the UI handler defers onLoginSuccess, whereas the
                        // phone flow calls it at once.
                        MyApplication.getInstance().getUiHandler().postDelayed(() -> getView().onLoginSuccess(), 500);
                    }
                }, getLifecycleProvider());
    }

    public void loginByPhone(String phone, String validateCode) {
        if (TextUtils.isEmpty(phone)) {
            EasyToast.getDEFAULT().show(R.string.inputPhoneNumber);
            return;
        }
        if (TextUtils.isEmpty(validateCode)) {
            EasyToast.getDEFAULT().show(R.string.inputValidateCode);
            return;
        }

        // Phone, code and token fill the path's three placeholders in that order, and the body
        // object is null.
        PostRequest postRequest = EasyHttp.post(MessageFormat.format(ApiPathConstants.LOGIN_MOBILE_PATH_FORMAT_SIZE3, phone, validateCode, MyApplication.getInstance().getToken()));
        postRequest
                .upObject(null)
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .execute(new ProgressDialogCallBack<String>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Fixed text meaning that login failed and the user should try again
                        // later.
                        EasyToast.getDEFAULT().show("登陆失败，请稍后重试");
                        MyApplication.getInstance().refreshAccessToken();
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<String> t) {
                        SPAuthEntity authEntity = MyApplication.getInstance().getSpAuthEntity();
                        authEntity.isAlreadyLogin = true;
                        authEntity.commit();
                        getView().onLoginSuccess();
                    }
                }, getLifecycleProvider());
    }
}
