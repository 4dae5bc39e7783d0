/*
 * Runs the launch screen: it fetches a token when the user is not logged in, makes sure the user
 * agreement was accepted, then enters the app no sooner than one second later. The token request
 * and the delay run side by side, linked by isNeedWaitTokenResponse, and goHome re-posts itself
 * every second until the token callback clears that flag. A failed token request finishes the
 * activity instead.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.dialogs.AgreementDialog;
import com.quarania.android.jxjy.entity.local.SPAuthEntity;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ILaunchView;
import com.quarania.android.jxjy.util.MyAesUtil;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

public class LaunchPresenter extends MVPPresenter<ILaunchView> {
    /**
     * Kept as one Runnable instance because Handler.removeCallbacks only removes posts of that
     * same object, so a fresh lambda per post could not be cancelled in onDestroy.
     */
    private final Runnable runnable2Home;

    public LaunchPresenter(ILaunchView view) {
        super(view);
        runnable2Home = this::goHome;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending goHome post, so enterApp is not reached through it after the presenter
        // is destroyed.
        removeCallback();
    }

    /**
     * True only while the token request is in flight; it stays false when the user is already
     * logged in, so goHome enters on its first run.
     */
    private boolean isNeedWaitTokenResponse = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the agreement check, so the token can arrive while the dialog is open or
        // the delay runs.
        requestToken();
        if (MyApplication.getInstance().getSpAuthEntity().isHaveAgreementInSplash) {
            startGoHomeThread();
        } else {
            AgreementDialog agreementDialog = new AgreementDialog(getActivity());
            agreementDialog.setOnAgreeListener(view -> {
                SPAuthEntity spAuthEntity = MyApplication.getInstance().getSpAuthEntity();
                // Saved and committed so the dialog is skipped on the next launch.
                spAuthEntity.isHaveAgreementInSplash = true;
                spAuthEntity.commit();
                startGoHomeThread();
            }).show();
        }
    }

    private void startGoHomeThread() {
        MyApplication.getInstance().getUiHandler().postDelayed(runnable2Home, 1000);
    }

    private void removeCallback() {
        MyApplication.getInstance().getUiHandler().removeCallbacks(runnable2Home);
    }

    /**
     * 请求token
     */
    public void requestToken() {
        if (MyApplication.getInstance().isAlreadyLogin()) {
            return;
        }
        isNeedWaitTokenResponse = true;
        EasyHttp.post(ApiPathConstants.FIND_TOKEN).params("appCode", MyApplication.getInstance().getModuleCode())
                .params("platform", "Android").execute(new MyHttpNoViewCallBack<String>(true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        isNeedWaitTokenResponse = false;
                        getActivity().finish();
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<String> responseBean) {
                        String token = responseBean.getIncludeNull();
                        SPAuthEntity spAuthEntity = MyApplication.getInstance().getSpAuthEntity();
                        spAuthEntity.accessToken = MyAesUtil.getAccessTokenByToken(token);
                        spAuthEntity.token = token;
                        spAuthEntity.commit();
                        isNeedWaitTokenResponse = false;
                    }
                }, getLifecycleProvider());
    }

    /**
     * 前往首页
     * (1秒后调用)
     */
    private void goHome() {
        if (isNeedWaitTokenResponse) {
            // Waits another second and checks again; for example, a token that arrives at 2.5 s
            // leads to entry at the 3 s check.
            MyApplication.getInstance().getUiHandler().postDelayed(runnable2Home, 1000);
            return;
        }
        getView().enterApp();
    }
}
