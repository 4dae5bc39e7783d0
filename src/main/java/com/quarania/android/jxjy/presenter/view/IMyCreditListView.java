package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyCreditItemBean;

/**
 * Paged credit list built on IBasePageView with MyCreditItemBean items.
 */
public interface IMyCreditListView extends IBasePageView<MyCreditItemBean> {
}
