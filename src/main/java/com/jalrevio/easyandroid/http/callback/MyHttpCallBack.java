/*
 * Callback tied to an MVPView: onStart shows the loading view with a fixed message, onCompleted
 * hides it, and the default onError picks the network-error or generic error view by exception
 * code. Each step does nothing when the view is null.
 */
package com.jalrevio.easyandroid.http.callback;

import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPView;

/**
 * 绑定页面的回调：请求时显示页面的加载视图，结束后隐藏；失败时显示错误视图（页面没有多状态视图时由页面 toast 错误信息）
 */
public abstract class MyHttpCallBack<T> extends CallBack<T> {

    private static final String LOADING_MESSAGE = "加载中...";

    private final MVPView mView;

    public MyHttpCallBack(MVPView view) {
        mView = view;
    }

    @Override
    public void onStart() {
        if (mView != null) {
            mView.showLoadingView(LOADING_MESSAGE);
        }
    }

    /**
     * Loading is hidden before onSuccess/onError, so an error view shown by onError is not undone.
     */
    @Override
    public void onCompleted() {
        if (mView != null) {
            mView.hideLoadingView();
        }
    }

    /**
     * 默认不做处理：加载视图在此之前已经隐藏
     */
    @Override
    public void onSuccess(HttpResponseOptional<T> response) {
    }

    /**
     * 默认网络错误显示网络错误视图，其余显示错误视图，都带着错误信息
     */
    @Override
    public void onError(ApiException e) {
        if (mView == null) {
            return;
        }
        // A null message becomes an empty string, so the view always receives non-null text.
        String message = e.getMessage() == null ? "" : e.getMessage();
        // Only ERROR_NETWORK selects the network view; server codes, HTTP status, parse and file
        // errors all go to the generic one.
        if (e.getCode() == ApiException.ERROR_NETWORK) {
            mView.showNetworkErrorView(message);
        } else {
            mView.showErrorView(message);
        }
    }
}
