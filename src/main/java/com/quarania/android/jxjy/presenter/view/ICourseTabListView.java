/*
 * View callback receiving course-detail tabs as CourseDetailTabItemBean entries;
 * ILearnStatisticsView reuses the same bean type for its resource list.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface ICourseTabListView extends MVPView {

    /**
     * 展示课程详情Tab列表
     * @param result
     */
    void showCourseDetailTabList(List<CourseDetailTabItemBean> result);

}
