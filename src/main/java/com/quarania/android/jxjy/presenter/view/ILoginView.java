/*
 * Success-only login callback that passes no user data to the view.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface ILoginView extends MVPView {

    /**
     * 登录成功
     */
    void onLoginSuccess();

}
