package com.jalrevio.easyandroid.picture.listener;

import java.util.List;

/**
 * 选择结果回调（主线程）
 */
public interface OnResultCallbackListener<T> {

    /**
     * @param result 选择结果（含传入的已选数据）
     */
    void onResult(List<T> result);

    /**
     * 用户取消或没有得到任何图片
     */
    void onCancel();
}
