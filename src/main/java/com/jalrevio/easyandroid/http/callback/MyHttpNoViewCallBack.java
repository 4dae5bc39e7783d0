/*
 * Callback with no page attached: nothing shows while loading, and onError toasts only when the
 * constructor flag was true and the message is not empty.
 */
package com.jalrevio.easyandroid.http.callback;

import android.text.TextUtils;

import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.exception.ApiException;

/**
 * 不绑定页面的回调：不显示加载状态
 */
public abstract class MyHttpNoViewCallBack<T> extends CallBack<T> {

    private final boolean mIsShowErrorToast;

    /**
     * 失败时什么也不显示
     */
    public MyHttpNoViewCallBack() {
        this(false);
    }

    /**
     * @param isShowErrorToast 失败时是否 toast 错误信息
     */
    public MyHttpNoViewCallBack(boolean isShowErrorToast) {
        mIsShowErrorToast = isShowErrorToast;
    }

    @Override
    public void onError(ApiException e) {
        if (mIsShowErrorToast && !TextUtils.isEmpty(e.getMessage())) {
            EasyToast.getDEFAULT().show(e.getMessage());
        }
    }
}
