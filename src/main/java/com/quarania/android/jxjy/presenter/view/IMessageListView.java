package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MessageItemBean;

/**
 * Paged message list; refresh and load-more callbacks come from IBasePageView.
 */
public interface IMessageListView extends IBasePageView<MessageItemBean> {
}
