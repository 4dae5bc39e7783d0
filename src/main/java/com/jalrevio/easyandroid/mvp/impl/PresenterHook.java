package com.jalrevio.easyandroid.mvp.impl;

import com.jalrevio.easyandroid.mvp.MVPPresenter;

/**
 * 基类页面转给各个 presenter 的生命周期回调
 */
interface PresenterHook {
    void run(MVPPresenter<?> presenter);

    /** Runs the hook on each presenter of createPresenters(), skipping null ones. */
    static void forEach(MVPPresenter<?>[] presenters, PresenterHook hook) {
        if (presenters != null) {
            for (MVPPresenter<?> presenter : presenters) {
                if (presenter != null) {
                    hook.run(presenter);
                }
            }
        }
    }
}
