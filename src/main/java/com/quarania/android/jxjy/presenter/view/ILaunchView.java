/*
 * Two navigation callbacks for launch, one to the welcome page and one into the main screen.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface ILaunchView extends MVPView {

    /**
     * 进入app欢迎界面
     */
    void enterWelcomePage();

    /**
     * 进入app主界面
     */
    void enterApp();

}
