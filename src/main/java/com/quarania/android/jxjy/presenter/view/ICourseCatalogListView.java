/*
 * View callback receiving a course's chapter list as CourseCatalogItemBean entries in one call,
 * with none of the paging flags used by IBasePageView types.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.CourseCatalogItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface ICourseCatalogListView extends MVPView {

    /**
     * 展示课程详情章节列表
     * @param result
     */
    void showCourseDetailCatalogList(List<CourseCatalogItemBean> result);

}
