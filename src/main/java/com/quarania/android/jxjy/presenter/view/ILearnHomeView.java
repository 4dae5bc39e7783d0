/*
 * View callback receiving the owned-course list as OwnCourseItemBean entries in a single call,
 * without paging flags.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.OwnCourseItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface ILearnHomeView extends MVPView {

    /**
     * 展示已购课程列表
     * @param result
     */
    void showOwnCourseList(List<OwnCourseItemBean> result);

}
