/*
 * Lists the lifecycle stages that BaseMVPFragment emits.
 */
package com.jalrevio.easyandroid.mvp.impl;

/**
 * Fragment生命周期事件，供RxLifecycle绑定请求使用
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
