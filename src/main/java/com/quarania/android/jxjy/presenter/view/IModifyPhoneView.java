package com.quarania.android.jxjy.presenter.view;

/**
 * Combines the verify-code check and save callbacks, so implementers provide both onCheckSuccess
 * and onSaveSuccess.
 */
public interface IModifyPhoneView extends ICheckVerifyCodeView,ISaveInfoView {
}
