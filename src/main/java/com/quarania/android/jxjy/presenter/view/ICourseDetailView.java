/*
 * View callback that receives one CourseDetailBean, the single method this interface adds to
 * MVPView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.CourseDetailBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface ICourseDetailView extends MVPView {

    /**
     * 展示课程详情
     * @param result
     */
    void showCourseDetail(CourseDetailBean result);

}
