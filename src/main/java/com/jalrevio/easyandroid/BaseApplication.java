/*
 * Keeps a static reference to the running Application so any code can reach a Context. It also
 * tracks each Activity of this process from onActivityCreated to onActivityDestroyed, so AppExit
 * can finish them all before killing the process. sInstance is assigned in onCreate, so getContext
 * and getInstance return null until then. Subclasses supply reLogin.
 */
package com.jalrevio.easyandroid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：提供全局Context、当前Application实例、退出应用，以及token失效时的重新登录入口。
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sInstance;

    /**
     * 已创建且尚未销毁的Activity，按创建顺序
     */
    private final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * 全局Context（即当前Application），onCreate之后可用
     */
    public static Context getContext() {
        return sInstance;
    }

    /**
     * 当前运行的Application，onCreate之前为null
     */
    public static BaseApplication getInstance() {
        return sInstance;
    }

    /**
     * 关闭所有打开的Activity并结束进程
     */
    public void AppExit() {
        // Iterates over a copy because finish() can lead to onActivityDestroyed removing entries
        // from mActivities. Walking from the end finishes the most recently created Activity
        // first.
        List<Activity> activities = new ArrayList<>(mActivities);
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
        // Ends the current process right after the finish() requests, so callers should not rely
        // on anything after AppExit returning.
        Process.killProcess(Process.myPid());
    }

    /**
     * 登录信息失效（服务器返回401）时由网络层调用，子类负责清除登录状态并打开登录页
     */
    public abstract void reLogin();
}
