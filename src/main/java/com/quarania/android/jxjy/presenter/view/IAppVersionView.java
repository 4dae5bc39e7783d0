/*
 * Marker view type that adds no methods of its own to MVPView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.jalrevio.easyandroid.mvp.MVPView;

public interface IAppVersionView extends MVPView {

}
