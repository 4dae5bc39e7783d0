/*
 * Declares the hooks a page implements to supply a multi-status content view, an optional title
 * bar and a retry action.
 */
package com.jalrevio.easyandroid.mvp

import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar

/**
 * 如果Activity或者Fragment需要多装态布局和标题栏，则需要实现该接口
 */
interface IPageMultipleStatusView {
    fun getMultipleStatusContentViewId(): Int
    fun isNeedShowMultipleStatusView(): Boolean
    /**
     * The return type is nullable, so an implementer may return null.
     */
    fun getCommonTitleBar(): CommonTitleBar?
    fun onRetryClick()
}
