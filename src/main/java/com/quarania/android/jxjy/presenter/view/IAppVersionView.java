package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

/**
 * Declares no callbacks of its own; only the MVPView contract applies.
 */
public interface IAppVersionView extends MVPView {

}
