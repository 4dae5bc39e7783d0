/*
 * Events BaseMVPActivity publishes from its matching lifecycle callbacks, used for request
 * binding.
 */
package com.jalrevio.easyandroid.mvp.impl;

/**
 * Activity生命周期事件，供RxLifecycle绑定请求使用
 */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
