package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;

/**
 * Paged system notice list using the IBasePageView callbacks.
 */
public interface INoticeTab1ListView extends IBasePageView<NoticeTab1ItemBean> {
}
