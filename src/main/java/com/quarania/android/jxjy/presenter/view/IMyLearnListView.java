/*
 * Paged list view for MyLearnItemBean, adding nothing to IBasePageView's paging callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MyLearnItemBean;

public interface IMyLearnListView extends IBasePageView<MyLearnItemBean> {
}
