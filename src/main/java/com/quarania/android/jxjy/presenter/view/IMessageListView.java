/*
 * Paged list view for MessageItemBean, adding nothing to IBasePageView's paging callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MessageItemBean;

public interface IMessageListView extends IBasePageView<MessageItemBean> {
}
