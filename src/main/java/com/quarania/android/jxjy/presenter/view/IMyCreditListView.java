/*
 * Paged list view for MyCreditItemBean, adding nothing to IBasePageView's paging callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyCreditItemBean;

public interface IMyCreditListView extends IBasePageView<MyCreditItemBean> {
}
