package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.LearnCourseItemBean;

/**
 * Paged list of LearnCourseItemBean; all of its callbacks come from IBasePageView.
 */
public interface ILearnStatisticsCourseListView extends IBasePageView<LearnCourseItemBean> {
}
