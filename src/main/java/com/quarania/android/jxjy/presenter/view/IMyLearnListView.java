package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyLearnItemBean;

/**
 * Paged learning list built on IBasePageView with MyLearnItemBean items.
 */
public interface IMyLearnListView extends IBasePageView<MyLearnItemBean> {
}
