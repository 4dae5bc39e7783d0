package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyCertItemBean;

/**
 * Paged certificate list built on IBasePageView with MyCertItemBean items.
 */
public interface IMyCertListView extends IBasePageView<MyCertItemBean> {
}
