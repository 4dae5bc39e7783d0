package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.MajorItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

/**
 * Has the same showCourseList signature as IMajorListView, but the two interfaces are unrelated
 * types.
 */
public interface IAddMajorView extends MVPView {

    /**
     * 展示课程列表
     * @param result
     */
    void showCourseList(List<MajorItemBean> result);

}
