/*
 * Paged list view for MyCertItemBean, adding nothing to IBasePageView's paging callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyCertItemBean;

public interface IMyCertListView extends IBasePageView<MyCertItemBean> {
}
