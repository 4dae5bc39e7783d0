package com.jalrevio.easyandroid.mvp

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.trello.rxlifecycle2.LifecycleProvider

/**
 * MVP P层
 * 一共有如下方法
 * [.onCreate]
 * [.onStart]
 * [.onRestoreInstanceState]
 * [.onResume]
 * [.onSaveInstanceState]
 * [.onPause]
 * [.onStop]
 * [.onRestart]
 * [.onDestroy]
 */
open class MVPPresenter<T : MVPView> /**
 * 创建一个新的实例 表现层
 *
 * @param view 视图
 */
(
        // 用户界面，有可能为空
        private var view: T?) {


    /**
     * 附属于某个视图
     *
     * @param view 视图
     */
    fun attach(view: T) {
        this.view = view
    }

    /**
     * 与某个视图的离开
     */
    fun detach() {
        // After this, isViewAttached() is false and activity throws until attach() is called
        // again.
        this.view = null
    }

    /**
     * 获取LifecycleProvider组件视图 ，某些api需要这个
     *
     * @return [LifecycleProvider] or `null`
     */
    fun getLifecycleProvider(): LifecycleProvider<*>? {
        return if (view is LifecycleProvider<*>) {
            view as LifecycleProvider<*>
        } else null
    }

    /**
     * 返回不为空的视图，未绑定视图时抛出异常
     *
     * @return  [com.jalrevio.easyandroid.mvp.MVPView]
     */
    fun getView(): T {
        return view as T
    }

    /**
     * 判断当前视图是否为空
     *
     * @return true_附属于某个视图，false_未绑定
     */
    fun isViewAttached(): Boolean {
        return view != null
    }

    /**
     * 获取当前视图的活动
     *
     * @return Activity活动实例
     */
    val activity: Activity
        get() {
            // Throws rather than returning null, both when no view is attached and when the
            // attached view reports no host activity.
            val hostActivity = view?.hostActivity
            if (hostActivity != null) {
                return hostActivity
            }
            throw RuntimeException("Could not call getActivity if the View is not attached")
        }

    open fun onCreate(bundle: Bundle?) {}

    /**
     * 在onCreate之后
     */
    open fun onStart() {}

    /**
     * 在onStart()之后
     *
     * @param savedInstanceState 此处的参数在旋转屏幕才会有数值
     */
    open fun onRestoreInstanceState(savedInstanceState: Bundle?) {}

    /**
     * 在onRestoreInstanceState()之后
     */
    open fun onResume() {}

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * 保存状态时回调的方法
     * Override for set your own behaviour
     *
     * @param outState 保存状态用的Bundle
     */
    open fun onSaveInstanceState(outState: Bundle?) {}

    /**
     * 在onSaveInstanceState()之后
     */
    open fun onPause() {}

    /**
     * 在onPause()之后
     */
    open fun onStop() {}

    /**
     * 在onStop()之后重新启动时调用
     */
    open fun onRestart() {}

    /**
     * activity实例被销毁就会调用
     * 主要责任:释放被耗尽的内存资源：一些数据源、缓存、还有一些其他的资源。通知其他对象关于视图的销毁过程。
     */
    open fun onDestroy() {}
}
