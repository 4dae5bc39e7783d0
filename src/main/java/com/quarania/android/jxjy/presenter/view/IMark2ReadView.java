/*
 * Success-only callback for marking items read; no data is passed.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface IMark2ReadView extends MVPView {

    /**
     * 标记已读成功
     */
    void onMark2ReadSuccess();
}
