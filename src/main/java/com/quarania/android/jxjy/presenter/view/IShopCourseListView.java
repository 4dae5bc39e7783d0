/*
 * Paged list view for ShopCourseItemBean, adding nothing to IBasePageView's paging callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;

public interface IShopCourseListView extends IBasePageView<ShopCourseItemBean> {
}
