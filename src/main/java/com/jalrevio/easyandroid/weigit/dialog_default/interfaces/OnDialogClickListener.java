/*
 * Callback for the standard buttons of MyAppDialog, which receive the clicked dialog.
 */
package com.jalrevio.easyandroid.weigit.dialog_default.interfaces;

import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;

/**
 * 对话框按钮点击回调；回调前对话框已关闭。
 */
public interface OnDialogClickListener {

    void onDialogButtonClicked(MyAppDialog dialog);
}
