/*
 * View callback receiving MajorItemBean entries; its signature matches IMajorListView's, but the
 * two interfaces are unrelated types.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MajorItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface IAddMajorView extends MVPView {

    /**
     * 展示课程列表
     * @param result
     */
    void showCourseList(List<MajorItemBean> result);

}
