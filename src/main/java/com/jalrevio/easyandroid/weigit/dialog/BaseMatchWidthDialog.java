/*
 * Base dialog whose window spans the full screen width and wraps its content height. It sits where
 * the subclass's getGravity says, read in onCreate.
 */
package com.jalrevio.easyandroid.weigit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 宽度占满屏幕的对话框，位置由 getGravity() 决定（如 Gravity.BOTTOM）。
 * <p>
 * 子类自己 setContentView 和绑定视图；窗口背景透明，背景由子类布局提供。
 */
public abstract class BaseMatchWidthDialog extends Dialog {

    public BaseMatchWidthDialog(Context context) {
        super(context);
        // The title feature has to be requested before content is set, so it is done here, ahead
        // of any setContentView in the subclass.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 对话框在屏幕中的位置，Gravity 常量。
     */
    protected abstract int getGravity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clears the decor view's own padding so MATCH_PARENT reaches both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(getGravity());
        }
    }
}
