package com.jalrevio.easyandroid.mvp

import android.app.Activity

/**
 * MVP V层
 */
interface MVPView {

    /**
     * 显示加载视图
     *
     * @param massage 消息
     */
    fun showLoadingView(massage: String)

    /**
     * 隐藏加载中的视图
     */
    fun hideLoadingView()

    /**
     * 显示空视图
     *
     * @param massage 消息
     */
    fun showEmptyView(massage: String)

    /**
     * 显示错误
     *
     * @param massage 消息
     */
    fun showErrorView(massage: String)

    /**
     * 显示网络错误视图
     *
     * @param massage 消息
     */
    fun showNetworkErrorView(massage: String)

    /**
     * toast消息
     *
     * @param message 消息
     */
    fun toastMessage(message: String)

    /**
     * toast消息
     *
     * @param resId 消息
     */
    fun toastMessage(resId: Int)

    /**
     * 宿主Activity
     *
     * @return 宿主Activity，可能为空
     */
    val hostActivity: Activity?
}
