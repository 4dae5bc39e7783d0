/*
 * Text view that shows the time left until an end time and redraws it whenever a timer-update
 * event arrives on EventBus. setStopTime stores the server's current time and the end time, then
 * draws once. While the view is attached it is registered with EventBus, and each
 * CODE_ORDER_TIMER_UPDATE event redraws it if it is visible. The remaining time comes from
 * MyTimerUtil, and a set OnTimerEndListener is told on each redraw where that time is zero or
 * less.
 */
package com.quarania.android.jxjy.weigit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.util.MyTimerUtil;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带有时间倒计时的控件
 */
public class TextCountDownView extends AppCompatTextView {

    /**
     * Server time given to setStopTime; it is passed unchanged, with mTimeEnd, to MyTimerUtil on
     * every refresh.
     */
    private long mTimeServerCurrent;
    private long mTimeEnd;
    private OnTimerEndListener onTimerEndListener;


    public TextCountDownView(Context context) {
        super(context);
    }

    public TextCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnTimerEndListener getOnTimerEndListener() {
        return onTimerEndListener;
    }

    public void setOnTimerEndListener(OnTimerEndListener onTimerEndListener) {
        this.onTimerEndListener = onTimerEndListener;
    }

    /**
     * 设置倒计时的信息
     *
     * @param timeServerCurrent 当前服务器的时间
     * @param timeEnd           结束的时间
     */
    public void setStopTime(long timeServerCurrent, long timeEnd) {
        mTimeServerCurrent = timeServerCurrent;
        mTimeEnd = timeEnd;
        refreshTimerValue();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach and unregistration on detach must stay paired, so events are
        // delivered only while the view is in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        if (eventMessageBean != null) {
            // 130: 计时刷新消息
            if (EventMessageBean.CODE_ORDER_TIMER_UPDATE == eventMessageBean.code) {
                // Hidden or gone views skip the redraw, so their text keeps its last value and the
                // end listener is not called until the view is visible and another event arrives.
                if (getVisibility() != View.VISIBLE) return;
                refreshTimerValue();
            }
        }
    }

    /**
     * Formats the remaining milliseconds as HH小时MM分钟 when an hour or more is left, otherwise as
     * MM分钟SS秒. For example, 3725000 ms gives 3725 s, h=1, m=2, s=5, shown as "01小时02分钟". Hours are
     * not wrapped, so 100 or more hours show in full.
     */
    private void refreshTimerValue() {
        long time = MyTimerUtil.getTimerValueByServerTime(mTimeServerCurrent, mTimeEnd);
        // Integer division drops the leftover milliseconds, so 59999 ms counts as 59 s.
        int second = (int) (time / 1000);
        int s = second % 60;
        int m = second / 60 % 60;
        int h = second / 3600;
        String content;
        if (h >= 1) {
            content = MessageFormat.format("{0}小时{1}分钟", forMatString(h),
                    forMatString(m));
        } else {
            content = MessageFormat.format("{0}分钟{1}秒", forMatString(m),
                    forMatString(s));
        }
        setText(content);
        // The listener runs on every refresh where time is at or below zero, not just once, so
        // later events can call it again.
        if (onTimerEndListener != null) {
            if (time <= 0) {
                onTimerEndListener.onTimerEnd();
            }
        }
    }

    /**
     * Pads single-digit values to two characters, so 7 gives 07; 10 or more is unchanged, and so
     * is -5, since it already has two characters.
     */
    public String forMatString(int value) {
        String result = String.valueOf(value);
        if (result.length() == 1) {
            result = "0" + result;
        }
        return result;
    }
}
