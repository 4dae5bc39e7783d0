/*
 * Paged list view for TeacherBean, and the base that ITeacherSearchView extends.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.TeacherBean;

public interface ITeacherPageListView extends IBasePageView<TeacherBean>{
}
