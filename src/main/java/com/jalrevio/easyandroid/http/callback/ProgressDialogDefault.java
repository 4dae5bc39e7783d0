/*
 * Builds the dialog's content in code: a vertical layout holding a spinner and white text on a
 * rounded translucent black box, sized by screen density, in a window whose background is made
 * transparent. Since back and outside taps are disabled, only a call to dismiss closes it.
 */
package com.jalrevio.easyandroid.http.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认的模态进度对话框：转圈加“加载中...”，不能被返回键或点击外部关闭
 */
public class ProgressDialogDefault extends Dialog {

    public ProgressDialogDefault(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView; Android throws if the feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Every size scales by density, e.g. at 2.0 the padding is 40px, minimum width 240px,
        // corner radius 16px and text gap 24px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        rootView.setMinimumWidth((int) (120 * density));
        rootView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        rootView.setBackground(background);

        rootView.addView(new ProgressBar(context));

        TextView messageView = new TextView(context);
        messageView.setText("加载中...");
        messageView.setTextColor(Color.WHITE);
        // The plain setTextSize value is taken in sp, so it follows the user's font scale.
        messageView.setTextSize(14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (12 * density);
        rootView.addView(messageView, messageParams);

        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            // Only the rounded box is drawn; the default dialog frame would show around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
