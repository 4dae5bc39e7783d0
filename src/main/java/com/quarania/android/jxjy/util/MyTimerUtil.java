/*
 * Runs a one-second ticker that posts an order-timer event and counts milliseconds elapsed since
 * startTimer. Countdowns are then derived from the server base time without asking the server
 * again.
 */
package com.quarania.android.jxjy.util;

import android.os.Handler;

import com.quarania.android.jxjy.entity.local.EventMessageBean;

import org.greenrobot.eventbus.EventBus;

public class MyTimerUtil {
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have one.
     */
    private final static Handler mHandler = new Handler();
    private static long mCurrentTimerValue;
    private static long mBaseServerTime;
    private final static Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            /**
             * 广播一个计时信号
             */
            EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_ORDER_TIMER_UPDATE));
            mCurrentTimerValue += 1000;
            mHandler.postDelayed(mTimerRunnable, 1000);
        }
    };

    private MyTimerUtil() {
    }

    public static long getTimerValueByServerTime(long nowServerTime, long toCalculateServerTime) {
        // nowServerTime cancels out, leaving target − (base + elapsed). For example, base 10000,
        // elapsed 3000 and target 20000 give 7000, and the result is floored at 0.
        long nearestDeadlineTimeValue = toCalculateServerTime - nowServerTime - (mBaseServerTime - nowServerTime + mCurrentTimerValue);
        return Math.max(0, nearestDeadlineTimeValue);
    }

    public static void startTimer(long baseServerTime) {
        mBaseServerTime = baseServerTime;
        mCurrentTimerValue = 0;
        // Removing pending ticks first keeps a restart from running two tick chains.
        mHandler.removeCallbacks(mTimerRunnable);
        mHandler.post(mTimerRunnable);
    }

    public static void stopTimer() {
        // The values are kept, so later calculations use the elapsed time from when the timer
        // stopped.
        mHandler.removeCallbacks(mTimerRunnable);
    }
}
