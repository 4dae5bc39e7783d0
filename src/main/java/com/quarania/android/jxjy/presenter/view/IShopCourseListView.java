package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;

/**
 * Paged shop course list using the IBasePageView callbacks.
 */
public interface IShopCourseListView extends IBasePageView<ShopCourseItemBean> {
}
