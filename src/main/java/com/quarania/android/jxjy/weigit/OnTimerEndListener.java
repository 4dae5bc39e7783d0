package com.quarania.android.jxjy.weigit;

/**
 * 倒计时结束监听
 */
public interface OnTimerEndListener {

    /**
     * 倒计时结束
     */
    void onTimerEnd();
}
