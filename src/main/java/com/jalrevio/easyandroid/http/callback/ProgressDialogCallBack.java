/*
 * Shows the given dialog in onStart, dismisses it in onCompleted or onCancel, and toasts error
 * messages that are not empty. A null dialog just skips the show and dismiss steps.
 */
package com.jalrevio.easyandroid.http.callback;

import android.text.TextUtils;

import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.exception.ApiException;

/**
 * 请求期间显示一个模态进度对话框的回调；失败时 toast 错误信息
 */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    private final ProgressDialogDefault mProgressDialog;

    public ProgressDialogCallBack(ProgressDialogDefault progressDialog) {
        mProgressDialog = progressDialog;
    }

    @Override
    public void onStart() {
        // The isShowing check avoids calling show on a dialog that is already visible, e.g. one
        // dialog shared by several callbacks.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Dismissed before onSuccess/onError, so those may open the next dialog or request freely.
     */
    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    @Override
    public void onError(ApiException e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            EasyToast.getDEFAULT().show(e.getMessage());
        }
    }

    private void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
