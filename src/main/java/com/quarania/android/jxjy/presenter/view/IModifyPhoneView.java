/*
 * Combines verification-code check success with save success in one view type.
 */
package com.quarania.android.jxjy.presenter.view;

public interface IModifyPhoneView extends ICheckVerifyCodeView,ISaveInfoView {
}
