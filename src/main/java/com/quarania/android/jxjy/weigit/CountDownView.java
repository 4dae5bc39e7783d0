/*
 * Adds nothing to TextCountDownView; its three constructors pass straight through, so all
 * countdown behaviour lives in the superclass.
 */
package com.quarania.android.jxjy.weigit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 倒计时控件：即 {@link TextCountDownView}，考试页面布局中使用的名字
 */
public class CountDownView extends TextCountDownView {

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
