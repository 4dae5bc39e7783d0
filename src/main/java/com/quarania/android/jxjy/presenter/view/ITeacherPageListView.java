package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.TeacherBean;

/**
 * Paged teacher list; ITeacherSearchView extends it with search history.
 */
public interface ITeacherPageListView extends IBasePageView<TeacherBean>{
}
