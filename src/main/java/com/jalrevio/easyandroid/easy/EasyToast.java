/*
 * Shows a short toast from any thread. show(int) resolves the text through the application context
 * and passes it to show(String), which calls showNow directly on the main thread or posts it
 * there. showNow rereads the context before displaying. A missing application context or an empty
 * message ends either path with nothing shown.
 */
package com.jalrevio.easyandroid.easy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.jalrevio.easyandroid.BaseApplication;

/**
 * Toast工具，任意线程调用，在主线程显示
 */
public final class EasyToast {

    private static final EasyToast DEFAULT = new EasyToast();

    private EasyToast() {
    }

    public static EasyToast getDEFAULT() {
        return DEFAULT;
    }

    public void show(@StringRes int resId) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        show(context.getString(resId));
    }

    public void show(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Comparing loopers tells whether the caller is already on the main thread; any other
        // thread posts the work, so makeText always runs on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(message);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(message);
                }
            });
        }
    }

    private void showNow(String message) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
