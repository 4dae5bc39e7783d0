package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

/**
 * Only a success callback is declared, and it carries no user data.
 */
public interface ILoginView extends MVPView {

    /**
     * 登录成功
     */
    void onLoginSuccess();

}
