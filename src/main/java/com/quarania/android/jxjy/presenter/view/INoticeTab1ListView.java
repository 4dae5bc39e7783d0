/*
 * Paged list view for NoticeTab1ItemBean, adding nothing to IBasePageView's paging callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;

public interface INoticeTab1ListView extends IBasePageView<NoticeTab1ItemBean> {
}
