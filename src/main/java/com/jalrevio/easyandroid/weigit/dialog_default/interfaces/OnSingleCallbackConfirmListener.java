package com.jalrevio.easyandroid.weigit.dialog_default.interfaces;

import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;

/**
 * 单选对话框点击确定时回调；回调前对话框已关闭。
 */
public interface OnSingleCallbackConfirmListener {

    /**
     * @param index 选中项在 items 列表中的位置
     * @param text  选中项的文字
     */
    void onSingleCallbackConfirmed(MyAppDialog dialog, int index, String text);
}
