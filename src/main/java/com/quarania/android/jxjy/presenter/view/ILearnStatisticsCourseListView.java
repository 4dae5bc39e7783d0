/*
 * Paged list view for LearnCourseItemBean, declaring no methods beyond IBasePageView's paging
 * callbacks.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.LearnCourseItemBean;

public interface ILearnStatisticsCourseListView extends IBasePageView<LearnCourseItemBean> {
}
